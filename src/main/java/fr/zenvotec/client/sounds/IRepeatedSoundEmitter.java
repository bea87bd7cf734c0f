/*
 * Exposes a tile entity with resource names and durations for a start sound, a main sound and a
 * stop sound.
 */
package fr.zenvotec.client.sounds;

import net.minecraft.tileentity.TileEntity;

public interface IRepeatedSoundEmitter {

    Long getDuration();

    Long getStartSoundDuration();

    Long getStopSoundDuration();

    String getStartSoundResource();

    String getStopSoundResource();

    String getSoundResource();

    TileEntity getTileEntity();
}
