/*
 * Repairs nearby Galacticraft electrical machines by spending stored cogs. Once per 1200 counted
 * ticks, while it is powered and holding cogs, it scans a sphere of radius 25 and raises each
 * machine's durability by up to two cogs' worth, capped at 100. The machine fills two spaces: a
 * fake block is placed above it on creation and removed along with it on destruction. cogQuantity
 * is saved in NBT and sent to clients through the description packet, and energy is drawn only
 * while cogs remain.
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.relauncher.Side;

import fr.zenvotec.NGElectricity;

import micdoodle8.mods.galacticraft.api.transmission.tile.IElectrical;
import micdoodle8.mods.galacticraft.api.vector.Vector3;
import micdoodle8.mods.galacticraft.core.GCCoreAnnotations;
import micdoodle8.mods.galacticraft.core.blocks.GCCoreBlockMulti;
import micdoodle8.mods.galacticraft.core.blocks.GCCoreBlocks;
import micdoodle8.mods.galacticraft.core.network.IPacketReceiver;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityElectricBlock;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityUniversalElectrical;
import micdoodle8.mods.galacticraft.core.tile.IMultiBlock;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

public class GCRenovatorBlockEntity extends GCCoreTileEntityElectricBlock implements IElectrical, IPacketReceiver, IMultiBlock
{

	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public int					cogQuantity;
	private static final int	RANGE				= 25;
	private static final int	TICK_FOR_1_CYCLE	= 1200;
	private static final int	MAX_COG_PER_CYCLE	= 2;
	public static final float	WATTS_PER_TICK = 1.25f;
	private int					updateTick;
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	private Vector3				mainBlockPosition;

	public GCRenovatorBlockEntity()
	{
		super(1.25f, 7.5f);
	}

	@Override
	public void func_70316_g()
	{
		super.func_70316_g();
		this.field_70331_k.func_72902_n(this.field_70329_l, this.field_70330_m, this.field_70327_n);
		// With short-circuit evaluation, updateTick is incremented only on server ticks with cogs
		// and power, so the first such tick (count 0) repairs at once and the next repair comes
		// 1200 qualifying ticks later.
		if (!this.field_70331_k.field_72995_K && this.hasCog() && hasEnoughEnergyToRun && updateTick++ % TICK_FOR_1_CYCLE == 0)
		{
			// Walks the cube from -25 to 24 on each axis, 50 × 50 × 50 positions, and keeps those
			// where the square root of func_70318_a is under RANGE, trimming the cube to a sphere.
			for (int xi = -RANGE; xi < RANGE; xi++)
			{
				for (int yi = -RANGE; yi < RANGE; yi++)
				{
					for (int zi = -RANGE; zi < RANGE; zi++)
					{
						if (Math.sqrt(this.func_70318_a(this.field_70329_l + xi, this.field_70330_m + yi, this.field_70327_n + zi)) < RANGE)
						{
							TileEntity te = this.field_70331_k.func_72796_p(this.field_70329_l + xi, this.field_70330_m + yi, this.field_70327_n + zi);
							if (te instanceof GCCoreTileEntityUniversalElectrical)
							{
								GCCoreTileEntityUniversalElectrical tile = (GCCoreTileEntityUniversalElectrical) te;
								// Each machine below 100 takes up to MAX_COG_PER_CYCLE cogs; at
								// durability 99 both cogs are still spent though only 1 point
								// fits. Machines are served in x, then y, then z order until the
								// cogs run out.
								if (tile.durability < 100) tile.durability = Math.min(100, tile.durability + consumeCog());
							}
						}
					}
				}
			}
		}
	}

	@Override
	public boolean onActivated(EntityPlayer entityPlayer)
	{
		// Passes activation to the block's own handler at this position with side 0.
		return this.func_70311_o().func_71903_a(this.field_70331_k, this.field_70329_l, this.field_70330_m, this.field_70327_n, entityPlayer, 0,
				this.field_70329_l, this.field_70330_m, this.field_70327_n);
	}

	@Override
	public void onCreate(Vector3 placedPosition)
	{
		// Places a fake block one space above, linked back to placedPosition, so the machine fills
		// two spaces.
		this.mainBlockPosition = placedPosition;
		((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
				new Vector3(placedPosition.x, placedPosition.y + 1, placedPosition.z), placedPosition, 4);
	}

	@Override
	public void onDestroy(TileEntity callingBlock)
	{
		Vector3 thisBlock = new Vector3(this);

		if (this.field_70331_k.field_72995_K)
		{
			// Client only: a 10% chance of break effects at the upper space, using the FUEL_PUMP
			// block id.
			if (this.field_70331_k.field_73012_v.nextDouble() < 0.1D)
			{
				FMLClientHandler
						.instance()
						.getClient()
						.field_71452_i
						.func_78871_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ(),
								NGElectricity.FUEL_PUMP.field_71990_ca, 0);
			}
		}

		// The upper fake block is removed with false and this block with true as the last
		// argument, then this position is set to id 0 with flag 3.
		this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ(), false);

		this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ(), true);
		this.field_70331_k.func_72832_d(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ(), 0, 0, 3);
	}

	@Override
	public int getPacketCooldown()
	{
		return 1;
	}

	@Override
	public double getPacketRange()
	{
		return 20.0D;
	}

	@Override
	public boolean isNetworkedTile()
	{
		return true;
	}

	@Override
	public void func_70307_a(NBTTagCompound compound)
	{
		super.func_70307_a(compound);
		this.cogQuantity = compound.func_74762_e("cogQuantity");
	}

	@Override
	public void func_70310_b(NBTTagCompound compound)
	{
		super.func_70310_b(compound);
		compound.func_74768_a("cogQuantity", this.cogQuantity);
	}

	@Override
	public boolean shouldUseEnergy()
	{
		return this.hasCog();
	}

	@Override
	public ForgeDirection getElectricInputDirection()
	{
		// Metadata 0 to 3 each pick a single powered side; any other value gives UNKNOWN.
		switch (this.field_70331_k.func_72805_g(this.field_70329_l, this.field_70330_m, this.field_70327_n))
		{
			case 0:
				return ForgeDirection.EAST;
			case 1:
				return ForgeDirection.WEST;
			case 2:
				return ForgeDirection.NORTH;
			case 3:
				return ForgeDirection.SOUTH;
			
			default:
				return ForgeDirection.UNKNOWN;
		}
	}

	@Override
	public ItemStack getBatteryInSlot()
	{
		return null;
	}

	@Override
	public Packet func_70319_e()
	{
		NBTTagCompound tag = new NBTTagCompound();
		// The packet carries the full NBT from func_70310_b, and onDataPacket reads it back with
		// func_70307_a, which is how cogQuantity reaches the client.
		this.func_70310_b(tag);
		return new Packet132TileEntityData(this.field_70329_l, this.field_70330_m, this.field_70327_n, 3, tag);
	}

	@Override
	public void onDataPacket(INetworkManager net, Packet132TileEntityData pkt)
	{
		if (pkt != null)
		{
			this.func_70307_a(pkt.field_73331_e);
		}
	}

	private int consumeCog()
	{
		// Takes at most 2 cogs: with 3 left, the first machine gets 2, the next gets 1, and later
		// ones get 0.
		int consumed = Math.min(this.cogQuantity, MAX_COG_PER_CYCLE);
		this.cogQuantity -= consumed;
		return consumed;
	}

	private boolean hasCog()
	{
		return this.cogQuantity > 0;
	}
}
