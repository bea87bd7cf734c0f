// Stand-in for Galacticraft's micdoodle8.mods.galacticraft.core.tile.IMultiBlock (not the real interface):
// a main tile that owns a structure of fake blocks (TileEntityMulti).
package micdoodle8.mods.galacticraft.core.tile;

import micdoodle8.mods.galacticraft.api.vector.Vector3;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

public interface IMultiBlock
{
    /** A fake block of the structure (or the main block) was right-clicked. */
    boolean onActivated(EntityPlayer entityPlayer);

    /** Builds the fake blocks around placedPosition. */
    void onCreate(Vector3 placedPosition);

    /** Removes the structure; callingBlock is the tile whose removal started it. */
    void onDestroy(TileEntity callingBlock);
}
