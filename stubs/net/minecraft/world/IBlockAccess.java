// Stand-in for Minecraft 1.6.4's net.minecraft.world.IBlockAccess (not the real interface): read access to blocks.
package net.minecraft.world;

import net.minecraft.tileentity.TileEntity;

public interface IBlockAccess {
    /** getBlockId */
    int func_72798_a(int x, int y, int z);
    /** getBlockTileEntity */
    TileEntity func_72796_p(int x, int y, int z);
    /** getBlockMetadata */
    int func_72805_g(int x, int y, int z);
    /** isAirBlock */
    boolean func_72799_c(int x, int y, int z);
}
