/*
 * Defines a machine block backed by a GCRenovatorBlockEntity that is fed cog items by hand and
 * told when it is placed and removed. Using the block with a CogItem adds that cog type's
 * reparability to the entity's cogQuantity. Placement calls onCreate, and func_71852_a calls
 * onDestroy before the parent runs. Rotation cycles the metadata facing, and func_71850_a_ refuses
 * the nether and any spot against a GCCoreBlocks.fakeBlock.
 */
package fr.zenvotec.server.block;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCRenovatorBlockEntity;
import fr.zenvotec.server.item.CogItem;

import micdoodle8.mods.galacticraft.api.vector.Vector3;
import micdoodle8.mods.galacticraft.core.blocks.GCCoreBlocks;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public class RenovatorBlock extends NGElectricityBlock
{


	public RenovatorBlock()
	{
		super("renovator_machine", NGElectricity.CONFIG.renovatorID);
	}

	@Override
	public TileEntity createTileEntity(World world, int meta)
	{
		return new GCRenovatorBlockEntity();
	}

	@Override
	public boolean func_71903_a(World world, int x, int y, int z, EntityPlayer player, int meta, float sideX, float sideY, float sideZ)
	{
		// Returns false, consuming nothing, when field_72995_K is set, when the hand is empty or
		// when the held item is not a CogItem.
		if (world.field_72995_K) return false;
		if (player.func_70694_bm() == null) return false;
		if (!(player.func_70694_bm().func_77973_b() instanceof CogItem)) return false;

		// The held item's func_77960_j is matched against CogType ordinals. A value of 1 picks the
		// second type, takes one item from the held stack and adds that type's getReparability()
		// to cogQuantity. A value matching no ordinal returns false.
		for (CogItem.CogType type : CogItem.CogType.values())
		{
			if (type.ordinal() == player.func_70694_bm().func_77960_j())
			{
				player.func_70694_bm().field_77994_a--;
				((GCRenovatorBlockEntity)world.func_72796_p(x, y, z)).cogQuantity += type.getReparability();
				return true;
			}
		}

		return false;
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
	    public void func_71860_a(World world, int x, int y, int z, EntityLivingBase living, ItemStack stack)
	    {
	        super.func_71860_a(world, x, y, z, living, stack);
	        TileEntity tile = world.func_72796_p(x, y, z);
	        if (tile instanceof GCRenovatorBlockEntity)
	        {
	            ((GCRenovatorBlockEntity) tile).onCreate(new Vector3(x, y, z));
	        }
	    }

	    @Override
	    public void func_71852_a(World world, int x, int y, int z, int blockID, int metadata)
	    {
	    	TileEntity te = world.func_72796_p(x, y, z);

	        if (te instanceof GCRenovatorBlockEntity)
	        {
	        	((GCRenovatorBlockEntity)te).onDestroy(te);
	        }

	        super.func_71852_a(world, x, y, z, blockID, metadata);
	    }

	    @Override
	    public boolean rotateBlock(World world, int x, int y, int z, ForgeDirection axis)
	    {
	    	if (axis == ForgeDirection.NORTH || axis == ForgeDirection.SOUTH || axis == ForgeDirection.EAST || axis == ForgeDirection.WEST)
	    	{
		        if (world.field_72995_K) return false;

	             // Facing cycles 0, 1, 2, 3 and back to 0: metadata 3 becomes 4 and wraps to 0,
	             // and the new value is written with flag 3.
	             int direction = world.func_72805_g(x, y, z) + 1;

	             if (direction > 3) direction = 0;

	         	world.func_72921_c(x, y, z, direction, 3);

	             return true;
	    	}

	        return false;
	    }

	    @Override
	    public ForgeDirection[] getValidRotations(World worldObj, int x, int y, int z)
	    {
	    	return new ForgeDirection[] { ForgeDirection.NORTH, ForgeDirection.SOUTH, ForgeDirection.EAST, ForgeDirection.WEST };
	    }



	    @Override
	    public boolean func_71850_a_(World world, int x, int y, int z, int side)
	    {
	    	if (world.field_73011_w.func_80007_l().equalsIgnoreCase("nether")) return false;

	        // Placement also needs a replaceable block above. The block on the far side of the
	        // clicked face must not be GCCoreBlocks.fakeBlock.
	        return NGElectricityBlock.canReplaceBlock(world, x, y + 1, z) && (new Vector3(x, y, z).clone().modifyPositionFromSide(ForgeDirection.getOrientation(side).getOpposite()).getBlockID(world) != GCCoreBlocks.fakeBlock.field_71990_ca);
	    }
}
