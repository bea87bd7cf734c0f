/*
 * Turns stored petrol into fuel on the server, one batch every 20 ticks, while the machine has
 * enough energy. Every 20 ticks the tick method reads the lore of the single upgrade slot and
 * resets coeffConso and coeffProd from it. Those coefficients then scale the petrol burned and
 * fuel made per batch, the watts credited in receiveElectricity, and the per-tick petrol request
 * and fuel offer. LITERS_CONSUMED acts as a heat gauge that rises with each batch and falls while
 * idle, and a redstone upgrade sets emitRedstone above 70% of MAX_LITERS_BEFORE_EXPLODE. Slot
 * contents are saved and loaded through NBT on top of the base class state.
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.relauncher.Side;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.NGElectrictityUtils;

import java.util.ArrayList;
import java.util.EnumSet;

import micdoodle8.mods.galacticraft.api.transmission.ElectricityPack;
import micdoodle8.mods.galacticraft.api.transmission.tile.IElectrical;
import micdoodle8.mods.galacticraft.api.vector.Vector3;
import micdoodle8.mods.galacticraft.core.GCCoreAnnotations;
import micdoodle8.mods.galacticraft.core.network.IPacketReceiver;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityPetrolAndFuel;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraftforge.common.ForgeDirection;

public class GCRefineryBlockEntity extends GCCoreTileEntityPetrolAndFuel implements IPacketReceiver, IElectrical,
		IInventory
{
	/**
	 * One slot, index SLOT_UPGRADE; func_70302_i_ returns its length, so NBT loading rebuilds an
	 * array of the same size.
	 */
	public ItemStack[]	itemStacks		= new ItemStack[1];
	private String		customName;
	private int			updateTick;
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public float		progress		= 0;

	public static final int	SLOT_UPGRADE = 0;

	/**
	 * Per-tick petrol step: 20 ticks of 0.0083 make the 0.166 litres one batch burns in the tick
	 * method.
	 */
	public static final float PER_TICK = 0.0083f;
	public static final float WATTS_PER_TICK = 0.25f;

	public boolean emitRedstone = false;
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public boolean active = false;
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public float coeffConso = 1;
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public float coeffProd = 1;
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public boolean hasUpgradeDurability = false;

	/**
	 * Heat ceiling for LITERS_CONSUMED; the redstone checks compare against 70% of it, which is
	 * 210 litres at the default 300.
	 */
	public static float MAX_LITERS_BEFORE_EXPLODE = 300;
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public float LITERS_CONSUMED = 0;

	public GCRefineryBlockEntity()
	{
		super(WATTS_PER_TICK, 10f, WATTS_PER_TICK, PER_TICK, 0.09F, PER_TICK / 2);
	}

	@Override
	public void func_70316_g()
	{
		super.func_70316_g();
		// The counter only schedules the 20-tick batch; produceFuel still runs on every server
		// tick.
		this.updateTick++;
		// All of the work below runs only on the server world; clients get the networked fields.
		if (!this.field_70331_k.field_72995_K)
		{
			if (this.updateTick % 20 == 0)
			{
				ArrayList<String> lores = NGElectrictityUtils.getItemLores(this.func_70301_a(0));
				// Reset on every check so that removing an upgrade takes effect within 20 ticks
				// and multipliers don't compound across checks.
				coeffConso = 1f;
				coeffProd = 1f;
				hasUpgradeDurability = false;
				if (lores.size() > 0)
				{
					for (String lore : lores)
					{
						if (lore.contains(NGElectricity.CONFIG.upgradeDurabilityNumber))
						{
							hasUpgradeDurability = true;
						}
						if (lore.contains(NGElectricity.CONFIG.upgradeHeatNumber))
						{
							// Applied on every 20-tick check while the upgrade is present, so the
							// gauge is pulled down on each check on top of any idle cooling.
							LITERS_CONSUMED -= 0.166f * NGElectricity.CONFIG.upgradeHeatBonus;
							coeffConso *= NGElectricity.CONFIG.upgradeHeatMalus;
						}
						if (lore.contains(NGElectricity.CONFIG.upgradeConsumptionNumber))
						{
							coeffConso *= NGElectricity.CONFIG.upgradeConsumptionBonus;
						}
						if (lore.contains(NGElectricity.CONFIG.upgradeProductionSpeedNumber))
						{
							// This speed upgrade only raises consumption through coeffConso;
							// nothing in this class shortens the 20-tick batch interval.
							coeffConso *= NGElectricity.CONFIG.upgradeProductionSpeedMalus;
						}
						if (lore.contains(NGElectricity.CONFIG.upgradeProductionNumber))
						{
							// Assigned rather than multiplied, so several production lores give
							// the same coeffProd as one.
							coeffProd = NGElectricity.CONFIG.upgradeProductionBonus;
						}
						if (lore.contains(NGElectricity.CONFIG.upgradeHeatRedstoneNumber))
						{
							// Example: 240 / 300 = 0.8 turns the signal on; notifyBlocksAround
							// runs only when emitRedstone actually flips, not on every check.
							if (LITERS_CONSUMED / MAX_LITERS_BEFORE_EXPLODE > .7f)
							{
								if (!this.emitRedstone)
								{
									this.emitRedstone = true;
									this.notifyBlocksAround();
								}
							} else
							{
								if (this.emitRedstone)
								{
									this.emitRedstone = false;
									this.notifyBlocksAround();
								}
							}
						}
					}
				} else
				{
					// Empty slot or no lore clears any signal left over from an earlier redstone
					// upgrade.
					if (this.emitRedstone)
					{
						this.emitRedstone = false;
						this.notifyBlocksAround();
					}
				}
				if (this.hasEnoughEnergyToRun)
				{
					// Batch with both coefficients at 1: it needs 0.166 petrol and room for more
					// fuel, then burns 0.166 petrol and adds 0.083 fuel, capped at
					// getMaxFuelStored.
					if (this.getPetrolStored() >= 0.166f * coeffConso && this.getFuelStored() < this.getMaxFuelStored())
					{
						this.setPetrolStored(this.getPetrolStored() - 0.166f * coeffConso);
						this.setFuelStored(Math.min(this.getMaxFuelStored(), this.getFuelStored() + 0.166f * coeffProd / 2f));
						this.LITERS_CONSUMED += 0.166f;
						// The bar advances 0.2 per batch and resets to 0 once it passes 1, so it
						// cycles as an animation rather than tracking output.
						this.progress += 0.2f;
						if (this.progress > 1.0F)
						{
							this.progress = 0.0F;
						}
						this.active = true;
						// The durability upgrade cuts wear from 20 to 16 per batch.
						if (!hasUpgradeDurability) this.deductDurability(20.0F);
						else this.deductDurability(16.0F);
					} else
					{
						// Out of petrol or out of fuel room: the machine cools and the bar winds
						// down by 0.1 per check.
						if (this.progress > 0)
							this.progress = Math.max(0, this.progress - 0.1f);
						this.active = false;
						this.LITERS_CONSUMED = Math.max(0, this.LITERS_CONSUMED - 0.166f);
					}
				} else
				{
					if (this.progress > 0)
						this.progress = Math.max(0, this.progress - 0.1f);
					this.active = false;

					this.LITERS_CONSUMED = Math.max(0, this.LITERS_CONSUMED - 0.166f);

					// Without power, the signal is dropped as soon as the gauge falls below 70%.
					if (this.LITERS_CONSUMED / MAX_LITERS_BEFORE_EXPLODE < .7f && emitRedstone)
					{
						this.emitRedstone = false;
						this.notifyBlocksAround();
					}
				}
			}
			this.produceFuel();
		}
	}

	@Override
	public float receiveElectricity(ElectricityPack receive, boolean doReceive)
	{
		if (receive != null)
		{
			float prevEnergyStored = this.getEnergyStored();
			// Incoming watts are divided by coeffConso, so with coeffConso 2, 4 watts store 2,
			// capped at getMaxEnergyStored of 10.
			float newStoredEnergy = Math.min(this.getEnergyStored() + receive.getWatts() * (1 / this.coeffConso),
					this.getMaxEnergyStored());

			if (doReceive)
			{
				this.setEnergyStored(newStoredEnergy);
			}

			// Reports the watts drawn, the energy actually added times coeffConso, and never a
			// negative value. With doReceive false it reports the same amount without storing it.
			return Math.max(newStoredEnergy - prevEnergyStored, 0) * this.coeffConso;
		}

		return 0;
	}

	@Override
	public void updateMetadata(Vector3 placedPosition)
	{
		// Refreshes the cached metadata from the world at this position; the petrol and fuel
		// direction methods derive their sides from it.
		this.field_70325_p = this.field_70331_k.func_72805_g(this.field_70329_l, this.field_70330_m, this.field_70327_n);
	}

	@Override
	public void func_70307_a(NBTTagCompound compound)
	{
		super.func_70307_a(compound);
		NBTTagList itemsTag = compound.func_74761_m("Items");
		// The array is rebuilt at its current length, and saved entries whose Slot byte falls
		// outside it are skipped.
		this.itemStacks = new ItemStack[this.func_70302_i_()];

		for (int i = 0; i < itemsTag.func_74745_c(); ++i)
		{
			NBTTagCompound itemTag = (NBTTagCompound) itemsTag.func_74743_b(i);
			byte slot = itemTag.func_74771_c("Slot");

			if (slot >= 0 && slot < this.itemStacks.length)
			{
				this.itemStacks[slot] = ItemStack.func_77949_a(itemTag);
			}
		}
	}

	@Override
	public void func_70310_b(NBTTagCompound compound)
	{
		super.func_70310_b(compound);
		NBTTagList itemsTag = new NBTTagList();

		// Only non-null slots are written, each tagged with its index so loading can put it back
		// in place.
		for (int i = 0; i < this.itemStacks.length; ++i)
		{
			if (this.itemStacks[i] != null)
			{
				NBTTagCompound itemTag = new NBTTagCompound();
				itemTag.func_74774_a("Slot", (byte) i);
				this.itemStacks[i].func_77955_b(itemTag);
				itemsTag.func_74742_a(itemTag);
			}
		}

		compound.func_74782_a("Items", itemsTag);
	}

	@Override
	public float getProvide(ForgeDirection direction)
	{
		return 0;
	}

	@Override
	public EnumSet<ForgeDirection> getElectricalOutputDirections()
	{
		return EnumSet.noneOf(ForgeDirection.class);
	}
	
	@Override
	public float getMaxEnergyStored()
	{
		return 10;
	}

	@Override
	public boolean shouldUseEnergy()
	{
		return true;
	}

	@Override
	public EnumSet<ForgeDirection> getPetrolInputDirections()
	{
		// Metadata 0 to 3 shifts to ForgeDirection ordinals 2 to 5, the horizontal sides; metadata
		// 0 gives NORTH for petrol input and SOUTH for fuel output.
		return EnumSet.of(ForgeDirection.getOrientation(this.func_70322_n() + 2));
	}

	@Override
	public EnumSet<ForgeDirection> getFuelOutputDirections()
	{
		return EnumSet.of(ForgeDirection.getOrientation(this.func_70322_n() + 2).getOpposite());
	}

	@Override
	public ForgeDirection getElectricInputDirection()
	{
		return ForgeDirection.UP;
	}

	@Override
	public ItemStack getBatteryInSlot()
	{
		return null;
	}

	@Override
	public boolean shouldUsePetrol()
	{
		return false;
	}

	@Override
	public boolean shouldPullPetrol()
	{
		// Keeps pulling petrol until the tank is full, even while the machine is idle.
		return this.storedPetrol < this.maxPetrol;
	}

	@Override
	public float getPetrolRequest(ForgeDirection direction)
	{
		// Asks for 0.0083 × coeffConso per tick, or the free room if that is smaller; at
		// coeffConso 1, 20 ticks supply the 0.166 one batch burns.
		return Math.min(PER_TICK * coeffConso, this.maxPetrol - this.storedPetrol);
	}

	@Override
	public float getPetrolProvide(ForgeDirection direction)
	{
		return 0;
	}

	@Override
	public boolean shouldUseFuel()
	{
		return false;
	}
	
	@Override
	public boolean shouldPullFuel()
	{
		return false;
	}

	@Override
	public float getFuelRequest(ForgeDirection direction)
	{
		return 0;
	}

	@Override
	public float getFuelProvide(ForgeDirection direction)
	{
		// Offers fuel only on the output side and only when a full step is stored: at coeffProd 1
		// that is 0.00415 per tick, or 0.083 over 20 ticks, matching one batch.
		return this.getFuelOutputDirections().contains(direction) && this.getFuelStored() >= PER_TICK * coeffProd / 2f
				? Math.min(PER_TICK * coeffProd / 2f, this.getFuelStored()) : 0;
	}

	@Override
	public EnumSet<ForgeDirection> getFuelInputDirections()
	{
		return EnumSet.noneOf(ForgeDirection.class);
	}

	@Override
	public int func_70302_i_()
	{
		return this.itemStacks.length;
	}

	@Override
	public ItemStack func_70301_a(int slot)
	{
		return this.itemStacks[slot];
	}

	@Override
	public ItemStack func_70298_a(int slot, int stackSize)
	{
		if (this.itemStacks[slot] != null)
		{
			ItemStack itemstack;

			// Asking for the whole stack or more empties the slot; otherwise the stack is split
			// and the slot is cleared if the split left it at zero.
			if (this.itemStacks[slot].field_77994_a <= stackSize)
			{
				itemstack = this.itemStacks[slot];
				this.itemStacks[slot] = null;
				return itemstack;
			} else
			{
				itemstack = this.itemStacks[slot].func_77979_a(stackSize);

				if (this.itemStacks[slot].field_77994_a == 0)
				{
					this.itemStacks[slot] = null;
				}

				return itemstack;
			}
		} else
		{
			return null;
		}
	}

	@Override
	public boolean func_70300_a(EntityPlayer player)
	{
		// Usable only while this object is still the tile entity at its position and the player is
		// within 8 blocks (squared distance 64) of the block centre.
		return this.field_70331_k.func_72796_p(this.field_70329_l, this.field_70330_m, this.field_70327_n) != this ? false : player
				.func_70092_e(this.field_70329_l + 0.5D, this.field_70330_m + 0.5D, this.field_70327_n + 0.5D) <= 64.0D;
	}

	@Override
	public boolean func_94041_b(int slot, ItemStack itemStack)
	{
		// Slot 0 accepts only the upgrade item, whose lore the tick method reads.
		if (slot == SLOT_UPGRADE && !itemStack.func_77973_b().equals(NGElectricity.UPGRADE_ITEM)) return false;
		else return true;
	}

	@Override
	public ItemStack func_70304_b(int slot)
	{
		if (this.itemStacks[slot] != null)
		{
			ItemStack itemstack = this.itemStacks[slot];
			this.itemStacks[slot] = null;
			return itemstack;
		} else
		{
			return null;
		}
	}

	@Override
	public void func_70299_a(int slot, ItemStack itemStack)
	{
		this.itemStacks[slot] = itemStack;

		// Stacks above 64 are clamped in place.
		if (itemStack != null && itemStack.field_77994_a > this.func_70297_j_())
		{
			itemStack.field_77994_a = this.func_70297_j_();
		}
	}

	@Override
	public String func_70303_b()
	{
		// Falls back to the translation key when no non-empty custom name is set.
		return this.func_94042_c() ? this.customName : "tile.petrolrefinery_machine.name";
	}

	@Override
	public boolean func_94042_c()
	{
		return this.customName != null && this.customName.length() > 0;
	}

	public void setCustomName(String customName)
	{
		this.customName = customName;
	}

	@Override
	public int func_70297_j_()
	{
		return 64;
	}

	@Override
	public void func_70295_k_()
	{
	}

	@Override
	public void func_70305_f()
	{
	}
}
