/*
 * Defines a silo machine block that stores a single kind of cereal in its GCSiloBlockEntity tile.
 * Placement is refused in the nether and needs a replaceable column three wide, three deep and
 * five tall starting at the spot. After placement the tile's onCreate receives the position, and
 * onDestroy runs before the parent's break handling. On the server, right-clicking with a cereal
 * pours as much of the held stack into the tile as fits; on the client, any other click opens the
 * block's GUI. Rotation steps the metadata through four horizontal facings.
 */
package fr.zenvotec.server.block;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.ngcontent.NGContent;
import fr.zenvotec.server.block.entity.GCSiloBlockEntity;

import micdoodle8.mods.galacticraft.api.vector.Vector3;
import micdoodle8.mods.galacticraft.core.blocks.GCCoreBlocks;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public class SiloBlock extends NGElectricityBlock {

	public SiloBlock()
	{
		super("silo_machine", NGElectricity.CONFIG.siloID);
		func_111022_d("ngelectricity:silo");
	}

	@Override
	public TileEntity createTileEntity(World world, int meta)
	{
		return new GCSiloBlockEntity();
	}

	@Override
	public ForgeDirection[] getValidRotations(World worldObj, int x, int y, int z)
	{
		return new ForgeDirection[] {
				ForgeDirection.NORTH, ForgeDirection.SOUTH, ForgeDirection.EAST, ForgeDirection.WEST
		};
	}

	@Override
	public boolean rotateBlock(World world, int x, int y, int z, ForgeDirection axis)
	{
		// Only the four horizontal axes rotate, and the change is made on the server only, so a
		// client call returns false.
		if(axis == ForgeDirection.NORTH || axis == ForgeDirection.SOUTH || axis == ForgeDirection.EAST || axis == ForgeDirection.WEST)
		{
			if(!world.field_72995_K)
			{
				// Metadata steps by one and wraps after 3: 3 becomes 4, which resets to 0.
				int direction = world.func_72805_g(x, y, z) + 1;

				if(direction > 3)
					direction = 0;

		        world.func_72921_c(x, y, z, direction, 3);

		        return true;
			}
		}

		return false;
	}

	@Override
    public void func_71860_a(World world, int x, int y, int z, EntityLivingBase living, ItemStack stack)
    {
        super.func_71860_a(world, x, y, z, living, stack);

        // onCreate is called after the parent's placement handling, with the block position as a
        // Vector3; tiles of any other type are skipped.
        TileEntity tile = world.func_72796_p(x, y, z);
        
        if (tile instanceof GCSiloBlockEntity)
        {
            ((GCSiloBlockEntity) tile).onCreate(new Vector3(x, y, z));
        }
    }

    @Override
    public void func_71852_a(World world, int x, int y, int z, int blockId, int meta)
    {
        // onDestroy is called before the parent's break handling runs.
        TileEntity tile = world.func_72796_p(x, y, z);

        if (tile instanceof GCSiloBlockEntity)
        {
            ((GCSiloBlockEntity) tile).onDestroy(tile);
        }

        super.func_71852_a(world, x, y, z, blockId, meta);
    }

    @Override
    public boolean func_71850_a_(World world, int baseX, int baseY, int baseZ, int side)
    {
        // Placement is refused in any dimension whose name is nether, ignoring case.
        if (world.field_73011_w.func_80007_l().equalsIgnoreCase("nether"))
        {
            return false;
        }

        // All 45 positions, from the spot up four blocks and one block out in each horizontal
        // direction, must pass canReplaceBlock; a single failure refuses placement.
        for (int y = 0; y <= 4; y++)
        {
            for (int x = -1; x <= 1; x++)
            {
                for (int z = -1; z <= 1; z++)
                {
                    if (!canReplaceBlock(world, baseX + x, baseY + y, baseZ + z))
                    {
                        return false;
                    }
                }
            }
        }

        // Finally, the block one step opposite the clicked side, the one clicked on, must not be
        // Galacticraft's fake block.
        return new Vector3(baseX, baseY, baseZ).clone().modifyPositionFromSide(ForgeDirection.getOrientation(side).getOpposite()).getBlockID(world) != GCCoreBlocks.fakeBlock.field_71990_ca;
    }

    @Override
	public boolean func_71903_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ)
	{
		if(world.field_72995_K)
		{
			// The client opens the GUI only for an empty hand or a non-cereal item, and the server
			// handles only cereal items, so the two sides cover separate cases.
			if(player.func_70694_bm() == null || !NGElectricity.CEREALS_IDS.contains(player.func_70694_bm().field_77993_c))
			{
				player.openGui(NGElectricity.INSTANCE, this.field_71990_ca, world, x, y, z);
			}
		}
		else if(player.func_70694_bm() != null && NGElectricity.CEREALS_IDS.contains(player.func_70694_bm().field_77993_c))
		{
			TileEntity tile = world.func_72796_p(x, y, z);
			if(tile instanceof GCSiloBlockEntity)
			{
				String cerealType = NGContent.getCerealNameFromId(player.func_70694_bm().field_77993_c);
				// A silo holds one cereal: an empty type accepts any cereal, otherwise only the
				// same one is accepted.
				if(((GCSiloBlockEntity) tile).cerealType.isEmpty() || ((GCSiloBlockEntity) tile).cerealType.equals(cerealType))
				{
					int qteToAdd = player.func_70694_bm().field_77994_a;

					// The amount is capped by the free space. For example, a stack of 64 with
					// MAX_QTE - quantity = 10 adds 10 and leaves 54 in hand.
					qteToAdd = Math.min(qteToAdd, GCSiloBlockEntity.MAX_QTE - ((GCSiloBlockEntity) tile).quantity);

					((GCSiloBlockEntity) tile).quantity += qteToAdd;
					((GCSiloBlockEntity) tile).cerealType = cerealType;

					ItemStack itemStack = player.func_70694_bm();
					itemStack.field_77994_a -= qteToAdd;

					// Writes the reduced stack back into the player's selected hotbar slot.
					player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, itemStack);
				}
			}
		}

		// The click is always reported as handled, on both sides.
		return true;
	}

    @Override
    public int func_71857_b()
    {
        // -1 tells the standard block renderer to skip this block.
        return -1;
    }

    @Override
    public boolean func_71926_d()
    {
        return false;
    }
}
