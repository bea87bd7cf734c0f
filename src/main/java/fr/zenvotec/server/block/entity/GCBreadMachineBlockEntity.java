/*
 * A powered machine tile that takes up a 2×2×2 group of cells: the main block plus seven fake
 * blocks. onCreate reads field_70325_p from the world at this tile's position. For values 0 to 3
 * it places fake blocks in one of four diagonal layouts, each pointing back at the placed
 * position. onDestroy clears those same cells and then the main block itself. onBlockRemoval lets
 * a tile that knows mainBlockPosition find the main tile and ask it to tear the whole structure
 * down. mainBlockPosition and lastBreadCraft are stored in NBT and marked for sending to the
 * client.
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.relauncher.Side;

import fr.zenvotec.NGElectricity;

import micdoodle8.mods.galacticraft.api.vector.Vector3;
import micdoodle8.mods.galacticraft.core.GCCoreAnnotations;
import micdoodle8.mods.galacticraft.core.blocks.GCCoreBlockMulti;
import micdoodle8.mods.galacticraft.core.blocks.GCCoreBlocks;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityElectricBlock;
import micdoodle8.mods.galacticraft.core.tile.IMultiBlock;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

/**
 * Electric tile entity that also acts as the main part of a multi-block, so it builds and removes
 * its own fake cells.
 */
public class GCBreadMachineBlockEntity extends GCCoreTileEntityElectricBlock implements IMultiBlock
{

	private String customName;

	/**
	 * Given as the first argument to the electric base class, but shouldUseEnergy below returns
	 * false whatever this value is.
	 */
	public static final float WATTS_PER_TICK = 0.2F;

	/**
	 * Boxed Long that starts at 0. Saving writes it only when it is non-null, and loading keeps
	 * the current value when the key is missing.
	 */
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT) public Long lastBreadCraft = 0L;
	/**
	 * Null until onCreate, setMainBlock or loading sets it. While it is null, saving skips the key
	 * and onBlockRemoval does nothing.
	 */
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT) public Vector3 mainBlockPosition;

	public GCBreadMachineBlockEntity()
	{
		super(GCBreadMachineBlockEntity.WATTS_PER_TICK, 15);
	}

	@Override
	public void func_70316_g()
	{
		// Only delegates to the superclass; this tile adds no behaviour of its own here.
		super.func_70316_g();
	}

	@Override
	public void func_70307_a(NBTTagCompound nbt)
	{
		super.func_70307_a(nbt);

		// Each key is optional, so a compound saved while a field was null loads without
		// overwriting that field's current value.
		if (nbt.func_74764_b("mainBlockPosition"))
		{
			this.mainBlockPosition = new Vector3(nbt.func_74775_l("mainBlockPosition"));
		}
		if (nbt.func_74764_b("lastBreadCraft"))
		{
			this.lastBreadCraft = nbt.func_74763_f("lastBreadCraft");
		}
	}

	@Override
	public void func_70310_b(NBTTagCompound nbt)
	{
		super.func_70310_b(nbt);

		// The null checks keep a missing position or time from being written as a key. Reading
		// then finds no key and leaves the field alone.
		if (this.mainBlockPosition != null)
		{
			nbt.func_74766_a("mainBlockPosition", this.mainBlockPosition.writeToNBT(new NBTTagCompound()));
		}
		if (this.lastBreadCraft != null)
		{
			nbt.func_74772_a("lastBreadCraft", this.lastBreadCraft);
		}
	}

	public boolean shouldUseEnergy()
	{
		return false;
	}

	public ForgeDirection getElectricInputDirection()
	{
		// Adds 2 to the facing value, so facings 0, 1, 2 and 3 map to NORTH, SOUTH, WEST and EAST.
		// Values that fall outside ForgeDirection's range give UNKNOWN.
		return ForgeDirection.getOrientation(this.getFacing() + 2);
	}

	public ItemStack getBatteryInSlot()
	{
		return null;
	}

	public boolean onActivated(EntityPlayer entityPlayer)
	{
		// Forwards the click to the object from func_70311_o. It passes the world, this tile's
		// coordinates, the player, 0, and the same coordinates again in the trailing float slots,
		// then returns that call's result unchanged.
		return this.func_70311_o().func_71903_a(this.field_70331_k, this.field_70329_l, this.field_70330_m, this.field_70327_n, entityPlayer, 0, this.field_70329_l, this.field_70330_m, this.field_70327_n);
	}

	public void onCreate(Vector3 placedPosition)
	{
		this.mainBlockPosition = placedPosition;

		// field_70325_p is re-read from the world here because it alone picks the layout below.
		// The cell above the placed position is filled for every value. A value outside 0 to 3
		// matches none of the four branches, so only that one fake block is made.
		this.field_70325_p = this.field_70331_k.func_72805_g(this.field_70329_l, this.field_70330_m, this.field_70327_n);

		((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 1, placedPosition.z), placedPosition, 5);

		// Each branch fills the six cells that, together with the main cell and the cell above it,
		// form a 2×2×2 cube. Here the cube extends toward -x and +z.
		if (this.field_70325_p == 0)
		{
			((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y, placedPosition.z), placedPosition, 5);
			((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y + 1, placedPosition.z), placedPosition, 5);
			((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y, placedPosition.z + 1), placedPosition, 5);
			((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 1, placedPosition.z + 1), placedPosition, 5);
			((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y, placedPosition.z + 1), placedPosition, 5);
			((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y + 1, placedPosition.z + 1), placedPosition, 5);
		}
		// The cube extends toward +x and -z.
		if (this.field_70325_p == 1)
		{
			((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y, placedPosition.z), placedPosition, 5);
			((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y + 1, placedPosition.z), placedPosition, 5);
			((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y, placedPosition.z - 1), placedPosition, 5);
			((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 1, placedPosition.z - 1), placedPosition, 5);
			((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y, placedPosition.z - 1), placedPosition, 5);
			((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y + 1, placedPosition.z - 1), placedPosition, 5);
		}
		// The cube extends toward +x and +z. For example, placed at (10,64,10) this fills
		// (11,64,10), (11,65,10), (10,64,11), (10,65,11), (11,64,11) and (11,65,11).
		if (this.field_70325_p == 2)
		{
			((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y, placedPosition.z), placedPosition, 5);
			((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y + 1, placedPosition.z), placedPosition, 5);
			((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y, placedPosition.z + 1), placedPosition, 5);
			((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 1, placedPosition.z + 1), placedPosition, 5);
			((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y, placedPosition.z + 1), placedPosition, 5);
			((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y + 1, placedPosition.z + 1), placedPosition, 5);
		}
		// The cube extends toward -x and -z. Any change to these offsets must be repeated in
		// onDestroy, or cells will be left behind or the wrong blocks removed.
		if (this.field_70325_p == 3)
		{
			((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y, placedPosition.z), placedPosition, 5);
			((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y + 1, placedPosition.z), placedPosition, 5);
			((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y, placedPosition.z - 1), placedPosition, 5);
			((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 1, placedPosition.z - 1), placedPosition, 5);
			((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y, placedPosition.z - 1), placedPosition, 5);
			((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y + 1, placedPosition.z - 1), placedPosition, 5);
		}
	}

	@Override
	public void onDestroy(TileEntity callingBlock)
	{
		// The cells are worked out from this tile's own coordinates. They match the cells onCreate
		// filled only when this tile sits at the position onCreate received.
		Vector3 thisBlock = new Vector3(this);

		// field_70325_p is read again so the branch below matches the layout chosen at creation.
		this.field_70325_p = this.field_70331_k.func_72805_g(this.field_70329_l, this.field_70330_m, this.field_70327_n);

		/**
		 * Particles
		 */
		if (this.field_70331_k.field_72995_K)
		{
			// Spawns the particle effect on about one call in ten, and only when field_72995_K is
			// set.
			if (this.field_70331_k.field_73012_v.nextDouble() < 0.1D)
			{
				FMLClientHandler.instance().getClient().field_71452_i.func_78871_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ(), NGElectricity.PETROL_PUMPJACK.field_71990_ca, 0);
			}
		}

		// Each cell in the layout is passed to func_94578_a with false. The main cell alone gets
		// true, at the end.
		this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ(), false);

		// The offsets in these four branches mirror onCreate's branches for the same value.
		if (this.field_70325_p == 0)
		{
			this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY(), thisBlock.intZ(), false);
			this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY() + 1, thisBlock.intZ(), false);
			this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ() + 1, false);
			this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ() + 1, false);
			this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY(), thisBlock.intZ() + 1, false);
			this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY() + 1, thisBlock.intZ() + 1, false);
		}
		if (this.field_70325_p == 1)
		{
			this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY(), thisBlock.intZ(), false);
			this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY() + 1, thisBlock.intZ(), false);
			this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ() - 1, false);
			this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ() - 1, false);
			this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY(), thisBlock.intZ() - 1, false);
			this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY() + 1, thisBlock.intZ() - 1, false);
		}
		if (this.field_70325_p == 2)
		{
			this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY(), thisBlock.intZ(), false);
			this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY() + 1, thisBlock.intZ(), false);
			this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ() + 1, false);
			this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ() + 1, false);
			this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY(), thisBlock.intZ() + 1, false);
			this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY() + 1, thisBlock.intZ() + 1, false);
		}
		if (this.field_70325_p == 3)
		{
			this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY(), thisBlock.intZ(), false);
			this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY() + 1, thisBlock.intZ(), false);
			this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ() - 1, false);
			this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ() - 1, false);
			this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY(), thisBlock.intZ() - 1, false);
			this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY() + 1, thisBlock.intZ() - 1, false);
		}

		// The main cell is handled last, after all fake cells are cleared, and is then passed to
		// func_72832_d with 0, 0 and 3.
		this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ(), true);
		this.field_70331_k.func_72832_d(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ(), 0, 0, 3);
	}

	public void onBlockRemoval()
	{
		if (this.mainBlockPosition != null)
		{
			// Looks up the tile at the stored main position. The structure is torn down only if
			// that tile implements IMultiBlock; otherwise nothing happens.
			TileEntity tileEntity = this.field_70331_k.func_72796_p(this.mainBlockPosition.intX(), this.mainBlockPosition.intY(), this.mainBlockPosition.intZ());

			if (tileEntity != null && tileEntity instanceof IMultiBlock)
			{
				IMultiBlock mainBlock = (IMultiBlock) tileEntity;

				if (mainBlock != null)
				{
					mainBlock.onDestroy(this);
				}
			}
		}
	}

	public void setMainBlock(Vector3 mainBlock)
	{
		this.mainBlockPosition = mainBlock;
		// The world call runs only when field_72995_K is false, and it uses this tile's own
		// coordinates, not the new main position.
		if (!this.field_70331_k.field_72995_K)
		{
			this.field_70331_k.func_72845_h(this.field_70329_l, this.field_70330_m, this.field_70327_n);
		}
	}

}
