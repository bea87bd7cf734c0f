// Stand-in for Forge 1.6.4's net.minecraftforge.client.event.sound.SoundLoadEvent (not the real class): posted when
// the sound system is ready, so handlers can add their sounds to the manager.
package net.minecraftforge.client.event.sound;

import net.minecraft.client.audio.SoundManager;

public class SoundLoadEvent {
    public final SoundManager manager;

    public SoundLoadEvent(SoundManager manager) {
        this.manager = manager;
    }
}
