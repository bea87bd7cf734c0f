/*
 * Defines a feeder block whose FeederCerealBlockEntity holds one cereal type and a quantity.
 * Placing it stores a four-way facing in metadata and then passes the position to the entity's
 * onCreate. Breaking it calls onDestroy before the parent's break handling. A server-side
 * right-click with a stack whose item id is in NGElectricity.CEREALS_IDS moves as much of that
 * stack into the entity as fits. Placement is refused in the nether, when any cell of a 3x3,
 * two-high area is obstructed, or when the block behind the clicked face is a fake block.
 */
package fr.zenvotec.server.block;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.ngcontent.NGContent;
import fr.zenvotec.server.block.entity.FeederCerealBlockEntity;

import micdoodle8.mods.galacticraft.api.vector.Vector3;
import micdoodle8.mods.galacticraft.core.blocks.GCCoreBlocks;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public class FeederCerealBlock extends Block implements ITileEntityProvider {

	public FeederCerealBlock()
	{
		super(NGElectricity.CONFIG.feederCereal, Material.field_76243_f);
		this.func_71864_b("feeder_cereal");
		this.func_71849_a(NGElectricity.tabMachines);
		this.func_71848_c(2.0F);
		this.func_111022_d("iron_block");
	}

	@Override
	public boolean func_71926_d()
	{
		return false;
	}

	@Override
	public int func_71857_b()
	{
		return -1;
	}

	@Override
	public boolean func_71887_s()
	{
		return true;
	}

	@Override
	public boolean hasTileEntity(int metadata)
	{
		return true;
	}

	@Override
	public void func_71860_a(World world, int x, int y, int z, EntityLivingBase par5EntityLiving, ItemStack itemStack)
	{
		// Turns the placer's angle into a quarter index, and the & 3 keeps it in 0..3 even for
		// negative angles. For example, 90 gives floor(1 + 2.5) = 3, 0 gives 2, -90 gives
		// floor(1.5) = 1, and -450 gives floor(-2.5) = -3, which masks to 1.
		int direction = MathHelper.func_76128_c(par5EntityLiving.field_70177_z * 4.0F / 360.0F + 2.5D) & 3;
		// The facing is kept as block metadata, the same value that rotateBlock reads back and
		// advances.
		world.func_72921_c(x, y, z, direction, 2);
		
		TileEntity tile = world.func_72796_p(x, y, z);

		// The instanceof test skips the call when no feeder entity sits at this position.
		if (tile instanceof FeederCerealBlockEntity) {
			((FeederCerealBlockEntity) tile).onCreate(new Vector3(x, y, z));
		}
	}

	@Override
	public void func_71852_a(World world, int x, int y, int z, int blockID, int metadata)
	{
		TileEntity tile = world.func_72796_p(x, y, z);

		// onDestroy gets the tile itself as its argument and runs before the parent's break
		// handling.
		if (tile instanceof FeederCerealBlockEntity) {
			((FeederCerealBlockEntity) tile).onDestroy(tile);
		}

		super.func_71852_a(world, x, y, z, blockID, metadata);
	}

	@Override
	public boolean rotateBlock(World world, int x, int y, int z, ForgeDirection axis)
    {
		// Only horizontal axes rotate, and each accepted call steps the facing from 0 to 1 to 2 to
		// 3 and back to 0; on the client nothing changes and false is returned.
		if(axis == ForgeDirection.NORTH || axis == ForgeDirection.SOUTH || axis == ForgeDirection.EAST || axis == ForgeDirection.WEST) {
			if(world.field_72995_K) return false;
			int direction = world.func_72805_g(x, y, z);
			direction++;
			if(direction > 3) direction = 0;
			world.func_72921_c(x, y, z, direction, 3);
			return true;
		}else {
			return false;
		}
    }

	@Override
    public ForgeDirection[] getValidRotations(World worldObj, int x, int y, int z)
    {
		return new ForgeDirection[] { ForgeDirection.NORTH, ForgeDirection.SOUTH, ForgeDirection.EAST, ForgeDirection.WEST };
    }
	
	@Override
	public TileEntity func_72274_a(World world)
	{
		// No entity is made here; the feeder entity comes from createTileEntity, and hasTileEntity
		// returns true for every metadata.
		return null;
	}

	@Override
	public TileEntity createTileEntity(World world, int meta)
	{
		return new FeederCerealBlockEntity();
	}

	@Override
	public boolean func_71903_a(World world, int x, int y, int z, EntityPlayer entityPlayer, int side, float hitX, float hitY, float hitZ)
	{
		// Acts only on the server and only for a held stack whose item id is listed in
		// CEREALS_IDS; otherwise control falls straight through to the parent.
		if (!world.field_72995_K && entityPlayer.func_70694_bm() != null && NGElectricity.CEREALS_IDS.contains(entityPlayer.func_70694_bm().field_77993_c))
		{
			TileEntity tile = world.func_72796_p(x, y, z);
			if (tile instanceof FeederCerealBlockEntity) {
				String cerealType = NGContent.getCerealNameFromId(entityPlayer.func_70694_bm().field_77993_c);
				// A feeder accepts a cereal only when its type is empty or already holds the same
				// name, so two cereals never mix in one feeder.
				if ( ((FeederCerealBlockEntity) tile).cerealType.isEmpty() || ((FeederCerealBlockEntity) tile).cerealType.equals(cerealType)) {
					int qteToAdd = entityPlayer.func_70694_bm().field_77994_a;
					// Caps the transfer at the room left. For example, a stack of 64 with 10 units
					// of room adds 10 and leaves 54 in hand, while a full feeder adds 0.
					qteToAdd = Math.min(qteToAdd, FeederCerealBlockEntity.MAX_QTE - ((FeederCerealBlockEntity) tile).quantity);
					((FeederCerealBlockEntity) tile).quantity += qteToAdd;
					((FeederCerealBlockEntity) tile).cerealType = cerealType;
					ItemStack itemStack = entityPlayer.func_70694_bm();
					itemStack.field_77994_a -= qteToAdd;
					// The reduced stack is written back into the player's current slot.
					entityPlayer.field_71071_by.func_70299_a(entityPlayer.field_71071_by.field_70461_c, itemStack);
				}
			}
		}
		return super.func_71903_a(world, x, y, z, entityPlayer, side, hitX, hitY, hitZ);
	}
	
	@Override
	public boolean func_71850_a_(World world, int blockX, int blockY, int blockZ, int side)
	{
		// Placement is refused when the world provider's name is nether, in any letter case.
		if(world.field_73011_w.func_80007_l().equalsIgnoreCase("nether")) {
			return false;
		}
		
		// Checks 18 cells, a 3x3 square centred on the target on its own layer and the one above;
		// placement fails if canReplaceBlock rejects any of them.
		for(int y = 0; y <= 1; ++y) {
			for (int x = -1; x <= 1; ++x) {
				for (int z = -1; z <= 1; ++z) {
					if (!NGElectricityBlock.canReplaceBlock(world, blockX + x, blockY + y, blockZ + z)) {
						return false;
					}
				}
			}
		}
		
		// Last, the neighbour reached by stepping opposite to the clicked side must not be a
		// Galacticraft fake block.
		return new Vector3(blockX, blockY, blockZ).clone().modifyPositionFromSide(ForgeDirection.getOrientation(side).getOpposite()).getBlockID(world) != GCCoreBlocks.fakeBlock.field_71990_ca;
	}

}
