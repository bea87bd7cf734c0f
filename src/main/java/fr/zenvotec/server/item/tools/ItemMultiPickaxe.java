/*
 * Area-mining base for pickaxes. When func_77660_a runs with world.field_72995_K false and
 * func_72799_c false at x, y, z, the player's view is ray-traced to find the hit face, a box
 * around the block is sized from the subclass's getRange and getDepth, and
 * ToolUtils.removeBlocksInIteration clears it using MATERIALS and the block's field_71989_cb. The
 * returned count goes to onBlocksRemoved, and the superclass handler runs afterwards in every
 * case.
 */
package fr.zenvotec.server.item.tools;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumToolMaterial;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public abstract class ItemMultiPickaxe extends ItemPickaxe {

    public static Block[] minerals = { Block.field_71950_I, Block.field_72047_aN, Block.field_72073_aw, Block.field_72068_bR, Block.field_94342_cr, Block.field_71949_H, Block.field_71947_N, Block.field_71941_G, Block.field_72048_aO };
    /**
     * Materials handed to removeBlocksInIteration on every area pass.
     */
    public static final Material[] MATERIALS = { Material.field_76246_e, Material.field_76243_f, Material.field_76260_u, Material.field_76264_q, Material.field_76233_E, Material.field_82717_g, Material.field_76259_v, Material.field_76258_w, Material.field_76267_y };

    public ItemMultiPickaxe(final int id, final EnumToolMaterial tool) {
        super(id, tool);
    }

    @Override
    public boolean func_77660_a(final ItemStack stack, final World world, final int blockId, final int x, final int y, final int z, final EntityLivingBase ent) {

        if (!world.field_72995_K) {

            // Callers must pass an EntityPlayer as ent; the cast is unchecked.
            final MovingObjectPosition ray = ToolUtils.rayTraceBlock((EntityPlayer) ent, true);

            // A missed ray, func_72799_c true at the position, or a false canBreakAllBlocks skips
            // the area pass; the super call below still runs.
            if (ray != null && !world.func_72799_c(x, y, z) && this.canBreakAllBlocks(stack, world, x, y, z, ent)) {

                final ForgeDirection direction = ForgeDirection.getOrientation(ray.field_72310_e);

                final int range = this.getRange();
                final int depth = this.getDepth();

                // Axes with a zero offset lie in the hit face's plane and take the range span; the
                // single nonzero axis is the face normal and takes the depth span.
                final boolean doX = direction.offsetX == 0;
                final boolean doY = direction.offsetY == 0;
                final boolean doZ = direction.offsetZ == 0;

                // Normal axis gets (0, depth) for offset -1, else (-depth + 1, 1). E.g. range 1,
                // depth 3 on the top face (offsetY 1): X -1 to 2, Y -2 to 1, Z -1 to 2.
                this.onBlocksRemoved(
                        stack,
                        ToolUtils.removeBlocksInIteration(
                                (EntityPlayer) ent,
                                stack,
                                world,
                                x,
                                y,
                                z,
                                doX ? -range : direction.offsetX == -1 ? 0 : -depth + 1,
                                        doY ? -1 : direction.offsetY == -1 ? 0 : -depth + 1,
                                                doZ ? -range : direction.offsetZ == -1 ? 0 : -depth + 1,
                                                        doX ? range + 1 : direction.offsetX == -1 ? depth : 1,
                                                                doY ? range * 2 : direction.offsetY == -1 ? depth : 1,
                                                                        doZ ? range + 1 : direction.offsetZ == -1 ? depth : 1,
                                                                                ItemMultiPickaxe.MATERIALS, ToolUtils.getBlock(blockId).field_71989_cb));

            }

        }

        return super.func_77660_a(stack, world, blockId, x, y, z, ent);

    }

    /**
     * Receives the count returned by removeBlocksInIteration after each area pass.
     */
    public abstract void onBlocksRemoved(ItemStack stack, int count);

    /**
     * Checked before any area pass; false leaves only the super call.
     */
    public abstract boolean canBreakAllBlocks(ItemStack stack, World world, int x, int y, int z, EntityLivingBase entity);

    public abstract int getDepth();

    public abstract int getRange();

}
