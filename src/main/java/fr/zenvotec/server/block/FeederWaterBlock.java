/*
 * Defines a water feeder block whose FeederWaterBlockEntity counts buckets up to MAX_QTE. Placing
 * it stores a four-way facing in metadata and then passes the position to the entity's onCreate.
 * Breaking it calls onDestroy before the parent's handler. A server-side right-click with a water
 * bucket raises the count by one and swaps in an empty bucket. Placement is refused in the nether,
 * when a 3x3, two-high area is obstructed, or when the block behind the clicked face is a fake
 * block.
 */
package fr.zenvotec.server.block;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.FeederWaterBlockEntity;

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

public class FeederWaterBlock extends Block implements ITileEntityProvider {

	public FeederWaterBlock()
	{
		super(NGElectricity.CONFIG.feederWater, Material.field_76243_f);
		this.func_71864_b("feeder_water");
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
		// Maps the placer's angle to a quarter index, and & 3 wraps negatives into 0..3. For
		// example, 90 gives floor(3.5) = 3, 0 gives 2, and -90 gives floor(1.5) = 1.
		int direction = MathHelper.func_76128_c(par5EntityLiving.field_70177_z * 4.0F / 360.0F + 2.5D) & 3;
		// Stores the facing as block metadata, which rotateBlock later reads and steps forward.
		world.func_72921_c(x, y, z, direction, 2);
		
		TileEntity tile = world.func_72796_p(x, y, z);

		if (tile instanceof FeederWaterBlockEntity) {
			((FeederWaterBlockEntity) tile).onCreate(new Vector3(x, y, z));
		}
	}

	@Override
	public void func_71852_a(World world, int x, int y, int z, int blockID, int metadata)
	{
		TileEntity tile = world.func_72796_p(x, y, z);

		// The entity's onDestroy receives the tile itself and runs before the parent's break
		// handling.
		if (tile instanceof FeederWaterBlockEntity) {
			((FeederWaterBlockEntity) tile).onDestroy(tile);
		}

		super.func_71852_a(world, x, y, z, blockID, metadata);
	}

	@Override
	public boolean rotateBlock(World world, int x, int y, int z, ForgeDirection axis)
    {
		// Only the four horizontal axes rotate the block, cycling metadata from 0 through 3 and
		// back to 0; the client call returns false without writing.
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
		// Returns no entity here; createTileEntity supplies the FeederWaterBlockEntity instead.
		return null;
	}

	@Override
	public TileEntity createTileEntity(World world, int meta)
	{
		return new FeederWaterBlockEntity();
	}

	@Override
	public boolean func_71903_a(World world, int x, int y, int z, EntityPlayer entityPlayer, int side, float hitX, float hitY, float hitZ)
	{
		// Runs only on the server, and only when the held item is a water bucket (id 326).
		if (!world.field_72995_K && entityPlayer.func_70694_bm() != null && entityPlayer.func_70694_bm().field_77993_c == 326)
		{
			TileEntity tile = world.func_72796_p(x, y, z);
			// Each bucket adds one unit. A full feeder takes nothing and the bucket stays full.
			if (tile instanceof FeederWaterBlockEntity && ((FeederWaterBlockEntity) tile).quantity < FeederWaterBlockEntity.MAX_QTE) {
				((FeederWaterBlockEntity) tile).quantity++;
				// Puts an empty bucket (id 325) into the selected hotbar slot.
				entityPlayer.field_71071_by.func_70299_a(entityPlayer.field_71071_by.field_70461_c, new ItemStack(325, 1, 0));
			}
		}
		// The parent's result is returned whether or not water was added.
		return super.func_71903_a(world, x, y, z, entityPlayer, side, hitX, hitY, hitZ);
	}
	
	@Override
	public boolean func_71850_a_(World world, int blockX, int blockY, int blockZ, int side)
	{
		// No placement in a world whose provider name is nether, compared without case.
		if(world.field_73011_w.func_80007_l().equalsIgnoreCase("nether")) {
			return false;
		}
		
		// Scans 18 cells, a 3x3 square around the target on its layer and the one above; any cell
		// that canReplaceBlock rejects blocks placement.
		for(int y = 0; y <= 1; ++y) {
			for (int x = -1; x <= 1; ++x) {
				for (int z = -1; z <= 1; ++z) {
					if (!NGElectricityBlock.canReplaceBlock(world, blockX + x, blockY + y, blockZ + z)) {
						return false;
					}
				}
			}
		}
		
		// The block one step opposite to the clicked side must not be the Galacticraft fake block.
		return new Vector3(blockX, blockY, blockZ).clone().modifyPositionFromSide(ForgeDirection.getOrientation(side).getOpposite()).getBlockID(world) != GCCoreBlocks.fakeBlock.field_71990_ca;
	}

}
