/*
 * Area shovel base with two actions. func_77660_a clears a box around the block at x, y, z the
 * same way ItemMultiPickaxe does, but with this class's MATERIALS. func_77648_a, when
 * func_70093_af() is true and the held item is an ItemMultiShovel, has
 * ToolUtils.placePossibleBlocks fill a box past the hit face and reports the count to
 * onBlocksPlaced. Subclasses supply range, depth and the canBreakAllBlocks gate both actions
 * share.
 */
package fr.zenvotec.server.item.tools;

import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumToolMaterial;
import net.minecraft.item.ItemSpade;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public abstract class ItemMultiShovel extends ItemSpade {

	public static final Material[] MATERIALS = { Material.field_76251_o, Material.field_76247_b, Material.field_76248_c, Material.field_76259_v, Material.field_76258_w };

	public ItemMultiShovel(final int id, final EnumToolMaterial tool) {
		super(id, tool);
	}

	@Override
	public boolean func_77660_a(final ItemStack stack, final World world, final int blockId, final int x, final int y, final int z, final EntityLivingBase ent) {

		if (!world.field_72995_K) {

			// Callers must pass an EntityPlayer; the cast is unchecked.
			final MovingObjectPosition ray = ToolUtils.rayTraceBlock((EntityPlayer) ent, true);

			if (ray != null && !world.func_72799_c(x, y, z) && this.canBreakAllBlocks(stack, world, x, y, z, ent)) {

				final ForgeDirection direction = ForgeDirection.getOrientation(ray.field_72310_e);

				final int range = this.getRange();
				final int depth = this.getDepth();

				final boolean doX = direction.offsetX == 0;
				final boolean doY = direction.offsetY == 0;
				final boolean doZ = direction.offsetZ == 0;

				// E.g. range 2, depth 1 on the east face (offsetX 1): X 0 to 1, Y -1 to 4, Z -2 to
				// 3.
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
																				ItemMultiShovel.MATERIALS, ToolUtils.getBlock(blockId).field_71989_cb));

			}

		}

		return super.func_77660_a(stack, world, blockId, x, y, z, ent);
	}

	@Override
	public boolean func_77648_a(final ItemStack stack, final EntityPlayer player, final World world, final int x, final int y, final int z, final int meta, final float sideX,
			final float sideY, final float sideZ) {
		if (!world.field_72995_K) {
			// The null checks on the held stack and its item come before the instanceof test;
			// otherwise placement is skipped.
			if (player.func_70093_af() && player.field_71071_by.func_70448_g() != null && player.field_71071_by.func_70448_g().func_77973_b() != null
					&& player.field_71071_by.func_70448_g().func_77973_b() instanceof ItemMultiShovel) {
				// Range and depth come from stack's item, not from the held item tested above.
				final ItemMultiShovel shovel = (ItemMultiShovel) stack.func_77973_b();
				final MovingObjectPosition ray = ToolUtils.rayTraceBlock(player, true);

				if (ray != null && !world.func_72799_c(x, y, z) && this.canBreakAllBlocks(stack, world, x, y, z, player)) {

					final ForgeDirection direction = ForgeDirection.getOrientation(ray.field_72310_e);

					final int range = shovel.getRange();
					final int depth = shovel.getDepth();

					final boolean doX = direction.offsetX == 0;
					final boolean doY = direction.offsetY == 0;
					final boolean doZ = direction.offsetZ == 0;

					// Normal-axis span lies past the hit face: (-depth, 0) for offset -1, else (1,
					// 1 + depth). E.g. range 1, depth 2, top face: X -1 to 2, Y 1 to 3, Z -1 to 2.
					this.onBlocksPlaced(stack,
							ToolUtils.placePossibleBlocks(player, stack, world, x, y, z,
									doX ? -range : direction.offsetX == -1 ? -depth : 1,
											doY ? -1 : direction.offsetY == -1 ? -depth : 1,
													doZ ? -range : direction.offsetZ == -1 ? -depth : 1,
															doX ? range + 1 : direction.offsetX == -1 ? 0 : 1 + depth,
																	doY ? range * 2 : direction.offsetY == -1 ? 0 : 1 + depth,
																			doZ ? range + 1 : direction.offsetZ == -1 ? 0 : 1 + depth));
				}
			}
		}
		// Returns false on every path, whether or not blocks were placed.
		return false;
	}

	public abstract void onBlocksRemoved(ItemStack stack, int count);

	public abstract void onBlocksPlaced(ItemStack stack, int count);

	public abstract boolean canBreakAllBlocks(ItemStack stack, World world, int x, int y, int z, EntityLivingBase entity);

	public abstract int getDepth();

	public abstract int getRange();
}
