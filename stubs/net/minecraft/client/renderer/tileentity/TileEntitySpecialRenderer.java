// Stand-in for Minecraft 1.6.4's net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer (not the
// real class): base of the block-entity renderers.
package net.minecraft.client.renderer.tileentity;

import net.minecraft.tileentity.TileEntity;

public abstract class TileEntitySpecialRenderer {
    public abstract void func_76894_a(TileEntity tile, double x, double y, double z, float partialTicks);
}
