package fr.zenvotec.server.item.tools;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.server.block.NGElectricityBlock;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MathHelper;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

import org.lwjgl.opengl.GL11;

/**
 * Helpers of the area tools: the block the player looks at, removal of the blocks of a range with
 * their drops, and filling a range with blocks from the player's inventory. Ranges are offsets
 * from a centre block, start inclusive and end exclusive on each axis.
 */
public class ToolUtils {

	/**
	 * How far the player reaches, in blocks.
	 */
	public static final double REACH = 5.0D;

	/**
	 * Height of the eyes above the feet (posY).
	 */
	public static final double EYE_HEIGHT = 1.62D;

	/**
	 * How much harder than the block actually mined another block of the range may be and still
	 * be removed. Mining stone (1.5) also takes ores (3.0) but not obsidian (50).
	 */
	public static final float HARDNESS_TOLERANCE = 2.0F;

	/**
	 * The first block on the player's line of sight within REACH, or null. Liquids stop the ray
	 * only when stopOnLiquid is true. The result gives the block position and the side hit (0
	 * bottom, 1 top, 2 north, 3 south, 4 west, 5 east).
	 */
	public static MovingObjectPosition rayTraceBlock(EntityPlayer player, boolean stopOnLiquid) {
		World world = player.field_70170_p;

		double eyeX = player.field_70165_t;
		double eyeY = player.field_70163_u + EYE_HEIGHT;
		double eyeZ = player.field_70161_v;

		// Yaw 0 looks toward +z and yaw 90 toward -x; pitch 90 looks straight down.
		double yaw = Math.toRadians(player.field_70177_z);
		double pitch = Math.toRadians(player.field_70125_A);
		double dirX = -Math.sin(yaw) * Math.cos(pitch);
		double dirY = -Math.sin(pitch);
		double dirZ = Math.cos(yaw) * Math.cos(pitch);

		int cellX = MathHelper.func_76128_c(eyeX);
		int cellY = MathHelper.func_76128_c(eyeY);
		int cellZ = MathHelper.func_76128_c(eyeZ);

		int stepX = dirX > 0 ? 1 : -1;
		int stepY = dirY > 0 ? 1 : -1;
		int stepZ = dirZ > 0 ? 1 : -1;

		// Distance along the ray between two cell borders on each axis, and distance to the next
		// border.
		double deltaX = dirX == 0 ? Double.POSITIVE_INFINITY : Math.abs(1.0D / dirX);
		double deltaY = dirY == 0 ? Double.POSITIVE_INFINITY : Math.abs(1.0D / dirY);
		double deltaZ = dirZ == 0 ? Double.POSITIVE_INFINITY : Math.abs(1.0D / dirZ);
		double nextX = dirX == 0 ? Double.POSITIVE_INFINITY : (dirX > 0 ? cellX + 1 - eyeX : eyeX - cellX) * deltaX;
		double nextY = dirY == 0 ? Double.POSITIVE_INFINITY : (dirY > 0 ? cellY + 1 - eyeY : eyeY - cellY) * deltaY;
		double nextZ = dirZ == 0 ? Double.POSITIVE_INFINITY : (dirZ > 0 ? cellZ + 1 - eyeZ : eyeZ - cellZ) * deltaZ;

		// Steps cell by cell across the nearest border; the side hit is the face the ray enters
		// the new cell through.
		while (true) {
			double distance;
			int side;

			if (nextX <= nextY && nextX <= nextZ) {
				distance = nextX;
				cellX += stepX;
				nextX += deltaX;
				side = stepX > 0 ? 4 : 5;
			} else if (nextY <= nextZ) {
				distance = nextY;
				cellY += stepY;
				nextY += deltaY;
				side = stepY > 0 ? 0 : 1;
			} else {
				distance = nextZ;
				cellZ += stepZ;
				nextZ += deltaZ;
				side = stepZ > 0 ? 2 : 3;
			}

			if (distance > REACH || cellY < 0 || cellY > 255) {
				return null;
			}

			int blockId = world.func_72798_a(cellX, cellY, cellZ);
			Block block = getBlock(blockId);

			if (block != null && (stopOnLiquid || !block.field_72018_cp.func_76224_d())) {
				return new MovingObjectPosition(cellX, cellY, cellZ, side, Vec3.func_72443_a(eyeX + dirX * distance, eyeY + dirY * distance, eyeZ + dirZ * distance));
			}
		}
	}

	/**
	 * The block of an id, or null for air and unused ids.
	 */
	public static Block getBlock(int blockId) {
		if (blockId <= 0 || blockId >= Block.field_71973_m.length) {
			return null;
		}

		return Block.field_71973_m[blockId];
	}

	/**
	 * Removes, with their drops, the blocks at offsets [xs, xe) x [ys, ye) x [zs, ze) around x, y,
	 * z that removeBlockWithDrops accepts. Returns how many were removed.
	 */
	public static int removeBlocksInIteration(EntityPlayer player, ItemStack stack, World world, int x, int y, int z, int xs, int ys, int zs, int xe, int ye, int ze, Material[] materials, float refHardness) {
		int removed = 0;

		for (int i = xs; i < xe; i++) {
			for (int j = ys; j < ye; j++) {
				for (int k = zs; k < ze; k++) {
					if (removeBlockWithDrops(player, stack, world, x + i, y + j, z + k, materials, refHardness)) {
						removed++;
					}
				}
			}
		}

		return removed;
	}

	/**
	 * Removes the block at x, y, z with its drops if its material is one of materials, it is not
	 * much harder than refHardness and the player may break it.
	 */
	public static boolean removeBlockWithDrops(EntityPlayer player, ItemStack stack, World world, int x, int y, int z, Material[] materials, float refHardness) {
		if (!canBreakBlock(world, x, 0, y, 0, z, 0, player)) {
			return false;
		}

		Block block = getBlock(world.func_72798_a(x, y, z));

		if (block.field_71989_cb > refHardness + HARDNESS_TOLERANCE || !hasMaterial(block, materials)) {
			return false;
		}

		world.func_94578_a(x, y, z, true);
		return true;
	}

	/**
	 * True when the block at x + dx, y + dy, z + dz is a block that can be broken (not air, not
	 * unbreakable like bedrock) and the player may mine there.
	 */
	public static boolean canBreakBlock(World world, int x, int dx, int y, int dy, int z, int dz, EntityPlayer player) {
		Block block = getBlock(world.func_72798_a(x + dx, y + dy, z + dz));

		return block != null && block.field_71989_cb >= 0 && world.func_72962_a(player, x + dx, y + dy, z + dz);
	}

	/**
	 * Fills the empty cells at offsets [xs, xe) x [ys, ye) x [zs, ze) around x, y, z with the block
	 * found at x, y, z, taken from the player's main inventory. Returns how many were placed.
	 */
	public static int placePossibleBlocks(EntityPlayer player, ItemStack stack, World world, int x, int y, int z, int xs, int ys, int zs, int xe, int ye, int ze) {
		int blockId = world.func_72798_a(x, y, z);
		List<int[]> cells = getPossibleCells(player, world, blockId, x, y, z, xs, ys, zs, xe, ye, ze);
		ItemStack[] inventory = player.field_71071_by.field_70462_a;
		int placed = 0;

		for (int[] cell : cells) {
			// Takes one block from the first matching stack, emptying the slot at zero.
			for (int slot = 0; slot < inventory.length; slot++) {
				if (inventory[slot] != null && inventory[slot].field_77993_c == blockId && inventory[slot].field_77994_a > 0) {
					world.func_72832_d(cell[0], cell[1], cell[2], blockId, inventory[slot].func_77960_j() & 15, 3);
					inventory[slot].field_77994_a--;

					if (inventory[slot].field_77994_a <= 0) {
						inventory[slot] = null;
					}

					placed++;
					break;
				}
			}
		}

		if (placed > 0) {
			player.field_71069_bz.func_75142_b();
		}

		return placed;
	}

	/**
	 * Client preview of placePossibleBlocks: draws a box on every cell it would fill.
	 */
	@SideOnly(Side.CLIENT)
	public static void drawPossibleBlocks(EntityPlayer player, ItemStack stack, World world, int x, int y, int z, int xs, int ys, int zs, int xe, int ye, int ze) {
		List<int[]> cells = getPossibleCells(player, world, world.func_72798_a(x, y, z), x, y, z, xs, ys, zs, xe, ye, ze);

		if (cells.isEmpty()) {
			return;
		}

		GL11.glPushMatrix();
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 0.3F);
		// The world is drawn relative to the player's position.
		GL11.glTranslated(-player.field_70165_t, -player.field_70163_u, -player.field_70161_v);

		Tessellator tessellator = Tessellator.field_78398_a;
		tessellator.func_78382_b();

		for (int[] cell : cells) {
			addBox(tessellator, cell[0] + 0.05D, cell[1] + 0.05D, cell[2] + 0.05D, cell[0] + 0.95D, cell[1] + 0.95D, cell[2] + 0.95D);
		}

		tessellator.func_78381_a();

		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glPopMatrix();
	}

	/**
	 * The empty cells of the range, as many as the player has blocks of blockId in the main
	 * inventory, in iteration order.
	 */
	private static List<int[]> getPossibleCells(EntityPlayer player, World world, int blockId, int x, int y, int z, int xs, int ys, int zs, int xe, int ye, int ze) {
		List<int[]> cells = new ArrayList<int[]>();

		if (getBlock(blockId) == null) {
			return cells;
		}

		int available = 0;

		for (ItemStack inventoryStack : player.field_71071_by.field_70462_a) {
			if (inventoryStack != null && inventoryStack.field_77993_c == blockId) {
				available += inventoryStack.field_77994_a;
			}
		}

		for (int i = xs; i < xe; i++) {
			for (int j = ys; j < ye; j++) {
				for (int k = zs; k < ze; k++) {
					if (cells.size() >= available) {
						return cells;
					}

					if (NGElectricityBlock.canReplaceBlock(world, x + i, y + j, z + k) && world.func_72962_a(player, x + i, y + j, z + k)) {
						cells.add(new int[] { x + i, y + j, z + k });
					}
				}
			}
		}

		return cells;
	}

	private static boolean hasMaterial(Block block, Material[] materials) {
		for (Material material : materials) {
			if (block.field_72018_cp == material) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Adds the six faces of a box as quads.
	 */
	@SideOnly(Side.CLIENT)
	private static void addBox(Tessellator tessellator, double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		// Bottom and top
		tessellator.func_78377_a(minX, minY, minZ);
		tessellator.func_78377_a(maxX, minY, minZ);
		tessellator.func_78377_a(maxX, minY, maxZ);
		tessellator.func_78377_a(minX, minY, maxZ);
		tessellator.func_78377_a(minX, maxY, minZ);
		tessellator.func_78377_a(minX, maxY, maxZ);
		tessellator.func_78377_a(maxX, maxY, maxZ);
		tessellator.func_78377_a(maxX, maxY, minZ);
		// North and south
		tessellator.func_78377_a(minX, minY, minZ);
		tessellator.func_78377_a(minX, maxY, minZ);
		tessellator.func_78377_a(maxX, maxY, minZ);
		tessellator.func_78377_a(maxX, minY, minZ);
		tessellator.func_78377_a(minX, minY, maxZ);
		tessellator.func_78377_a(maxX, minY, maxZ);
		tessellator.func_78377_a(maxX, maxY, maxZ);
		tessellator.func_78377_a(minX, maxY, maxZ);
		// West and east
		tessellator.func_78377_a(minX, minY, minZ);
		tessellator.func_78377_a(minX, minY, maxZ);
		tessellator.func_78377_a(minX, maxY, maxZ);
		tessellator.func_78377_a(minX, maxY, minZ);
		tessellator.func_78377_a(maxX, minY, minZ);
		tessellator.func_78377_a(maxX, maxY, minZ);
		tessellator.func_78377_a(maxX, maxY, maxZ);
		tessellator.func_78377_a(maxX, minY, maxZ);
	}
}
