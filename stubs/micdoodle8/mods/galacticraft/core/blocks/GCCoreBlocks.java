// Stand-in for Galacticraft's micdoodle8.mods.galacticraft.core.blocks.GCCoreBlocks (not the real class):
// the Galacticraft blocks the mod needs, created on class load.
package micdoodle8.mods.galacticraft.core.blocks;

import micdoodle8.mods.galacticraft.core.tile.TileEntityMulti;
import net.minecraft.block.Block;
import net.minecraft.tileentity.TileEntity;

public class GCCoreBlocks
{
    /** Block id of the multiblock fake block (free in this mod's id range). */
    public static final int FAKE_BLOCK_ID = 3000;

    public static Block fakeBlock = new GCCoreBlockMulti(FAKE_BLOCK_ID);

    static
    {
        TileEntity.func_70306_a(TileEntityMulti.class, "GCTileEntityMulti");
    }
}
