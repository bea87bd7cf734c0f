/*
 * A machine block backed by GCFuelPumpBlockEntity. On placement, it derives a facing from the
 * placer's field_70177_z, writes it as metadata 0 to 3, and then passes the position to the tile
 * entity's onCreate. On removal, it calls onDestroy and drops no inventory before the superclass
 * call. Rotation, the valid rotations and the func_71850_a_ placement check follow the same rules
 * as in FridgeBlock.
 */
package fr.zenvotec.server.block;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCFuelPumpBlockEntity;

import micdoodle8.mods.galacticraft.api.vector.Vector3;
import micdoodle8.mods.galacticraft.core.blocks.GCCoreBlocks;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public class FuelPumpBlock extends NGElectricityBlock {

	public FuelPumpBlock() {
		// Name "fuelpump_machine", id from CONFIG.fuelPumpID, and texture name
		// "ngelectricity:fuelpump".
		super("fuelpump_machine", NGElectricity.CONFIG.fuelPumpID);
		func_111022_d("ngelectricity:fuelpump");
	}

	@Override
	public TileEntity createTileEntity(World world, int meta) {
		return new GCFuelPumpBlockEntity();
	}

	@Override
	public boolean func_71926_d() {
		return false;
	}

	@Override
	public int func_71857_b() {
		return -1;
	}

	@Override
	public boolean func_71887_s() {
		return true;
	}

	@Override
	public boolean hasTileEntity(int metadata) {
		return true;
	}
	
	@Override
    public void func_71860_a(World world, int x, int y, int z, EntityLivingBase living, ItemStack stack)
    {
		// floor(field_70177_z*4/360 + 2.5) & 3: a value of 0 gives 2, 90 gives 3, 180 gives 4&3 =
		// 0, and -90 gives 1. The mask keeps negative floors in range, so -300 gives floor(-0.83)
		// = -1, and -1&3 = 3.
		int change = MathHelper.func_76128_c((double) (living.field_70177_z * 4F / 360F) + 2.5D) & 3;
		// Unlike the other blocks, this override does not call the superclass version; the
		// metadata is written here before the tile entity is fetched and told its position.
		world.func_72921_c(x, y, z, change, 2);
        TileEntity tile = world.func_72796_p(x, y, z);
        if (tile instanceof GCFuelPumpBlockEntity)
        {
        	((GCFuelPumpBlockEntity)tile).onCreate(new Vector3(x, y, z));
        }
    }
	
	@Override
    public void func_71852_a(World world, int x, int y, int z, int blockID, int metadata) {
        TileEntity blockEntity = world.func_72796_p(x, y, z);

        // onDestroy runs only for a GCFuelPumpBlockEntity; nothing is spilled from an inventory
        // here.
        if (blockEntity instanceof GCFuelPumpBlockEntity) {
            ((GCFuelPumpBlockEntity) blockEntity).onDestroy(blockEntity);
        }
        super.func_71852_a(world, x, y, z, blockID, metadata);
    }

	@Override
    public boolean rotateBlock(World world, int x, int y, int z, ForgeDirection axis) {
        // Only horizontal axes turn the block, and only while world.field_72995_K is false.
        if ((axis == ForgeDirection.NORTH || axis == ForgeDirection.SOUTH || axis == ForgeDirection.EAST || axis == ForgeDirection.WEST) && !world.field_72995_K) {
            // Metadata 3 plus one wraps to 0, so four turns return to the start.
            int metadata = world.func_72805_g(x, y, z) + 1;

            if (metadata > 3) {
                metadata = 0;
            }
            world.func_72921_c(x, y, z, metadata, 3);
            return true;
        }
        return false;
    }

    @Override
    public ForgeDirection[] getValidRotations(World worldObj, int x, int y, int z) {
        return new ForgeDirection[]{ForgeDirection.NORTH, ForgeDirection.SOUTH, ForgeDirection.EAST, ForgeDirection.WEST};
    }

    @Override
    public boolean func_71850_a_(World world, int x, int y, int z, int side) {
        // Refused for a provider named "nether" in any letter case, or when the position above
        // fails canReplaceBlock.
        if (world.field_73011_w.func_80007_l().equalsIgnoreCase("nether")) {
            return false;
        }
        if (!NGElectricityBlock.canReplaceBlock(world, x, y + 1, z)) {
            return false;
        }

        // The neighbour is taken opposite the given side; with side 0 (DOWN), the block above is
        // compared with the fake block's id.
        int blockID = new Vector3(x, y, z).clone().modifyPositionFromSide(ForgeDirection.getOrientation(side).getOpposite()).getBlockID(world);
        if (blockID == GCCoreBlocks.fakeBlock.field_71990_ca) {
            return false;
        }
        return true;
    }

}
