/*
 * Defines a powered machine block, built on NGElectricityBlock, that owns a
 * GCFlourMachineBlockEntity. Placing it runs the parent handler and then the entity's onCreate.
 * Breaking it calls onDestroy before the parent. The block reports itself as a redstone source,
 * and both power queries give full strength 15 while the entity's emitRedstone flag is set,
 * otherwise 0. Placement needs a clear 5x5, three-high area outside the nether.
 */
package fr.zenvotec.server.block;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCFlourMachineBlockEntity;

import micdoodle8.mods.galacticraft.api.vector.Vector3;
import micdoodle8.mods.galacticraft.core.blocks.GCCoreBlocks;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public class FlourMachineBlock extends NGElectricityBlock {

	public FlourMachineBlock() {
		super("flour_machine", NGElectricity.CONFIG.flourMachineID);
	}

	@Override
	public TileEntity createTileEntity(World world, int meta) {
		return new GCFlourMachineBlockEntity();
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
	public void func_71860_a(World world, int x, int y, int z, EntityLivingBase par5EntityLiving, ItemStack itemStack) {
		// The parent handler runs first, and then the entity is given its position.
		super.func_71860_a(world, x, y, z, par5EntityLiving, itemStack);

		TileEntity tile = world.func_72796_p(x, y, z);

		if (tile instanceof GCFlourMachineBlockEntity) {
			((GCFlourMachineBlockEntity) tile).onCreate(new Vector3(x, y, z));
		}
	}
	
	@Override
	public void func_71852_a(World world, int x, int y, int z, int blockID, int metadata)
	{
		TileEntity tile = world.func_72796_p(x, y, z);

		if (tile instanceof GCFlourMachineBlockEntity) {
			((GCFlourMachineBlockEntity) tile).onDestroy(tile);
		}

		super.func_71852_a(world, x, y, z, blockID, metadata);
	}
	
	@Override
	public boolean rotateBlock(World world, int x, int y, int z, ForgeDirection axis) {
		// Horizontal axes step the metadata facing from 0 to 3 and back to 0 on the server; other
		// axes and client calls return false.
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
	public ForgeDirection[] getValidRotations(World worldObj, int x, int y, int z) {
		return new ForgeDirection[] {ForgeDirection.NORTH, ForgeDirection.SOUTH, ForgeDirection.EAST, ForgeDirection.WEST};
	}
	
	@Override
	public int func_71865_a(IBlockAccess world, int x, int y, int z, int side) {
		GCFlourMachineBlockEntity tile = (GCFlourMachineBlockEntity) world.func_72796_p(x, y, z);

		// The signal is all or nothing: 15 while emitRedstone is true and 0 otherwise, the same on
		// every side.
		if (tile.emitRedstone) {
			return 15;
		}
		
		return 0;
	}
	
	@Override
    public boolean func_71853_i() {
        return true;
    }
	
	@Override
    public int func_71855_c(IBlockAccess world, int x, int y, int z, int side) {
        // Reads the same flag as the query above, so both power queries always agree.
        GCFlourMachineBlockEntity tile = (GCFlourMachineBlockEntity) world.func_72796_p(x, y, z);

		if (tile.emitRedstone) {
			return 15;
		}
		
		return 0;
    }
	
	@Override
	public boolean func_71850_a_(World world, int blockX, int blockY, int blockZ, int side) {
		if(world.field_73011_w.func_80007_l().equalsIgnoreCase("nether")) {
			return false;
		}
		
		// Checks 75 cells, a 5x5 square centred on the target across its layer and the two above.
		for(int y = 0; y <= 2; ++y) {
			for (int x = -2; x <= 2; ++x) {
				for (int z = -2; z <= 2; ++z) {
					if (!canReplaceBlock(world, blockX + x, blockY + y, blockZ + z)) {
						return false;
					}
				}
			}
		}
		
		// The neighbour one step opposite to the clicked side must not be the Galacticraft fake
		// block.
		return new Vector3(blockX, blockY, blockZ).clone().modifyPositionFromSide(ForgeDirection.getOrientation(side).getOpposite()).getBlockID(world) != GCCoreBlocks.fakeBlock.field_71990_ca;
	}

}
