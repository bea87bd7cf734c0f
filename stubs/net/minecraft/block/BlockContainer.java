// Stand-in for Minecraft 1.6.4's net.minecraft.block.BlockContainer (not the real class): a block that owns a tile entity.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public abstract class BlockContainer extends Block implements ITileEntityProvider {
    protected BlockContainer(int id, Material material) {
        super(id, material);
    }

    public boolean func_71887_s() {
        return true;
    }

    /** onBlockEventReceived: forwarded to the tile entity */
    public boolean func_71883_b(World world, int x, int y, int z, int eventId, int eventParam) {
        TileEntity te = world.func_72796_p(x, y, z);
        return te != null && te.func_70315_b(eventId, eventParam);
    }
}
