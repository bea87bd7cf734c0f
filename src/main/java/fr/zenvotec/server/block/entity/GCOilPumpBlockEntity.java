/*
 * Runs a powered oil pump block that first lowers a pipe column beneath itself until it meets
 * ground, then drains oil blocks around the bottom of that column into a canister held in its
 * inventory. The update method works on a timer whose period grows as durability falls. On each
 * cycle with enough energy it deducts durability and rereads upgrades from the lore of the item in
 * the upgrade slot, setting coeffConso and coeffSpeed, which receiveElectricity then uses to scale
 * incoming energy. lastYChecked and foundGround carry the digging state between cycles, and the
 * block form of the pipe column shows whether oil is being pumped. The NBT methods persist the
 * three slots and the custom name, and the description packet sends the same NBT.
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.relauncher.Side;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.NGElectrictityUtils;
import fr.zenvotec.ngupgrades.NGUpgrades;
import fr.zenvotec.ngupgrades.common.block.entity.TileEntitySandOil;

import java.util.ArrayList;
import java.util.EnumSet;

import micdoodle8.mods.galacticraft.api.transmission.ElectricityPack;
import micdoodle8.mods.galacticraft.core.GCCoreAnnotations;
import micdoodle8.mods.galacticraft.core.network.IPacketReceiver;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityElectricBlock;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

public class GCOilPumpBlockEntity extends GCCoreTileEntityElectricBlock implements IInventory, IPacketReceiver {

	/* Inventory */

	private ItemStack[] itemStacks = new ItemStack[3];
	/**
	 * Treated as a custom name only when non-null and non-empty, see func_94042_c.
	 */
	private String customName;

	/**
	 * Slot indices into itemStacks; SLOT_CANISTER and SLOT_UPGRADE are also checked by
	 * func_94041_b.
	 */
	public static final int SLOT_BATTERY = 0;
	public static final int SLOT_CANISTER = 1;
	public static final int SLOT_UPGRADE = 2;

	/**
	 * Counts server ticks; a work cycle runs only when it is a multiple of the interval computed
	 * in func_70316_g.
	 */
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	private int updateTick;

	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public float progress;

	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public boolean foundGround = false;

	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public boolean foundPetrol = false;

	/**
	 * Y of the next position to test while digging, and after ground is found the Y of the first
	 * block that stopped the dig; 0 means digging has not started.
	 */
	public int lastYChecked = 0;

	/**
	 * Cycles through 0 to 6, one step per work cycle, and resets to 0 when the pump stops.
	 */
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public int state;

	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public boolean active;

	/* Electricity */

	/** Watts consumed per tick when activated */
	public static final float WATTS_PER_TICK = 0.5F;

	/**
	 * Divides incoming watts before they are stored, so a value below 1 makes each received watt
	 * fill more storage.
	 */
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public float coeffConso = 1;

	/**
	 * Weights the first term of the cycle interval, so a smaller value gives shorter cycles.
	 */
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public float coeffSpeed = 1;

	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public boolean hasUpgradeDurability = false;

	public GCOilPumpBlockEntity() {
		super(WATTS_PER_TICK, 5);
	}

	/**
	 * Stores watts divided by coeffConso, capped at the maximum, and reports the accepted amount
	 * in incoming watts. Example: coeffConso 0.5, stored 95, max 100, receiving 10: min(95 + 20,
	 * 100) = 100, so it returns 5 * 0.5 = 2.5.
	 */
	@Override
	public float receiveElectricity(ElectricityPack receive, boolean doReceive) {
		if (receive != null) {
			final float prevEnergyStored = this.getEnergyStored();
			final float newStoredEnergy = Math.min(this.getEnergyStored() + receive.getWatts() * (1 / coeffConso), this.getMaxEnergyStored());
			if (doReceive) {
				this.setEnergyStored(newStoredEnergy);
			}

			return Math.max(newStoredEnergy - prevEnergyStored, 0) * coeffConso;
		}

		return 0;
	}

	@Override
	public void func_70316_g() {
		super.func_70316_g();
		// Calls func_72902_n on the pump's own position every tick, before the side check below.
		field_70331_k.func_72902_n(field_70329_l, field_70330_m, field_70327_n);

		if (!field_70331_k.field_72995_K) {
			this.updateTick++;
			// Interval = 20 * coeffSpeed + 20 * (1 - durability / 100). Example: coeffSpeed 1 and
			// durability 100 give a cycle every 20 ticks; durability 50 gives 20 + 10 = 30 ticks.
			if (updateTick % (int) ( (20.0f * coeffSpeed) + (20.0f * (1.0f - (Math.max(1, durability) / 100.0f)))) == 0) {
				if (hasEnoughEnergyToRun) {

					// Deducts the same interval value each cycle, or 80% of it with the durability
					// upgrade, so a 20-tick interval costs 20, or (int)(16.0) = 16.
					if (!hasUpgradeDurability)
						deductDurability((int) ( (20.0f * coeffSpeed) + (20.0f * (1.0f - (durability / 100.0f)))));
					else
						deductDurability((int) (( (20.0f * coeffSpeed) + (20.0f * (1.0f - (durability / 100.0f)))) * 0.8f));

					state = state == 6 ? 0 : state + 1;

					/* Upgrade */
					ArrayList<String> lores = NGElectrictityUtils.getItemLores(this.func_70301_a(2));
					// Coefficients are reset before the lore scan so that removing the upgrade
					// item restores them on the next cycle; several matching lore lines multiply
					// coeffConso, while coeffSpeed is only overwritten.
					coeffConso = 1;
					coeffSpeed = 1;
					hasUpgradeDurability = false;

					if (lores.size() > 0) {
						for (String lore : lores) {
							if (lore.contains(NGElectricity.CONFIG.upgradeDurabilityNumber))
								hasUpgradeDurability = true;

							if (lore.contains(NGElectricity.CONFIG.upgradeConsumptionNumber))
								coeffConso *= NGElectricity.CONFIG.upgradeConsumptionBonus;

							if (lore.contains(NGElectricity.CONFIG.upgradeProductionSpeedNumber)) {
								coeffSpeed = NGElectricity.CONFIG.upgradeProductionSpeedBonus;
								coeffConso *= NGElectricity.CONFIG.upgradeProductionSpeedMalus;
							}
						}
					}

					// Digging places one pipe per cycle, so a column of five water blocks takes
					// five cycles before pumping can begin.
					if (!foundGround) {
						active = true;
						int y = field_70330_m - 1;
						// The first dig cycle starts one block below the pump; later cycles resume
						// from the stored lastYChecked.
						if (lastYChecked == 0)
							lastYChecked = y;
						else
							y = lastYChecked;

						// Dig down through water and existing pipes until solid ground is reached
						if (field_70331_k.func_72798_a(field_70329_l, y, field_70327_n) == 8
								|| field_70331_k.func_72798_a(field_70329_l, y, field_70327_n) == 9
								|| field_70331_k.func_72798_a(field_70329_l, y, field_70327_n) == NGElectricity.WIRE_PETROL.field_71990_ca
								|| field_70331_k.func_72798_a(field_70329_l, y, field_70327_n) == NGElectricity.WIRE_PETROL_FILLED.field_71990_ca) {
							// The tested position becomes a plain pipe and the next cycle tests
							// one block lower; any other block ends the dig and leaves
							// lastYChecked on it.
							field_70331_k.func_94575_c(field_70329_l, y, field_70327_n, NGElectricity.CONFIG.wirePetrol);
							lastYChecked--;
						} else
							this.foundGround = true;
					} else if (itemStacks[1] != null && itemStacks[1].field_77993_c == 10134 && itemStacks[1].func_77960_j() > 1) {
						active = true;
						this.foundPetrol = false;
						// Scans a 9x9x9 cube centred on the bottom of the pipe. Each
						// TileEntitySandOil found drains one unit in the same cycle, while the
						// canister is not yet full (damage above 1).
						for (int x = -4; x <= 4; x++) {
							for (int y = -4; y <= 4; y++) {
								for (int z = -4; z <= 4; z++) {
									if (field_70331_k.func_72798_a(field_70329_l + x, lastYChecked + y, field_70327_n + z) == NGUpgrades.SANDOIL.field_71990_ca) {
										this.foundPetrol = true;

										// The block just above lastYChecked serves as the marker
										// for the whole column, so the column is rewritten to the
										// filled form only when that block is not already filled.
										if (field_70331_k.func_72798_a(field_70329_l, this.lastYChecked + 1, field_70327_n) != NGElectricity.WIRE_PETROL_FILLED.field_71990_ca)
											for (int j = lastYChecked + 1; j < field_70330_m; j++)
												field_70331_k.func_94575_c(field_70329_l, j, field_70327_n, NGElectricity.CONFIG.wirePetrolFilled);

										TileEntity blockEntity = field_70331_k.func_72796_p(field_70329_l + x, lastYChecked + y, field_70327_n + z);
										if (blockEntity instanceof TileEntitySandOil && itemStacks[1].func_77960_j() > 1) {
											if ( ((TileEntitySandOil) blockEntity).petrolQt > 0) {
												((TileEntitySandOil) blockEntity).petrolQt = -- ((TileEntitySandOil) blockEntity).petrolQt;
												// Example: damage 500, fill rate 100 and max damage
												// 1000 give newDamage 400 and progress 1 - 400 /
												// 1000 = 0.6; the clamp keeps damage at 1 or above,
												// which also stops later draining.
												int newDamage = func_70301_a(SLOT_CANISTER).func_77960_j() - NGElectricity.CONFIG.oilPumpFillRate;
												if (newDamage < 1)
													newDamage = 1;
												itemStacks[1].func_77964_b(newDamage);
												progress = 1.0f - (((float) newDamage) / ((float) func_70301_a(SLOT_CANISTER).func_77958_k()));
											} else {
												// An oil tile whose petrolQt has reached 0 gets
												// func_94578_a with false and is then replaced by
												// Block.field_71939_E, so later scans stop matching
												// it.
												field_70331_k.func_94578_a(field_70329_l + x, lastYChecked + y, field_70327_n + z, false);
												field_70331_k.func_94575_c(field_70329_l + x, lastYChecked + y, field_70327_n + z, Block.field_71939_E.field_71990_ca);
											}
										}
									}
								}
							}
						}

						// With no oil block left in range, the column goes back to plain pipe so
						// it no longer shows as filled.
						if (!this.foundPetrol) {
							active = false;
							if (field_70331_k.func_72798_a(field_70329_l, this.lastYChecked + 1, field_70327_n) == NGElectricity.WIRE_PETROL_FILLED.field_71990_ca) {
								for (int j = lastYChecked + 1; j < field_70330_m; j++)
									field_70331_k.func_94575_c(field_70329_l, j, field_70327_n, NGElectricity.CONFIG.wirePetrol);
							}
						}
					} else {
						// Without a valid canister the pump idles and empties the column display,
						// but keeps foundGround and lastYChecked so it resumes at once.
						progress = 0.0f;
						state = 0;
						active = false;
						if (field_70331_k.func_72798_a(field_70329_l, this.lastYChecked + 1, field_70327_n) == NGElectricity.WIRE_PETROL_FILLED.field_71990_ca) {
							for (int j = lastYChecked + 1; j < field_70330_m; j++)
								field_70331_k.func_94575_c(field_70329_l, j, field_70327_n, NGElectricity.CONFIG.wirePetrol);
						}
					}
				} else {
					state = 0;
					active = false;
					progress = 0.0f;
				}
			}
		}
	}

	/**
	 * Walks down from the block below the pump and calls func_94578_a with false on each pipe of
	 * either form, stopping at the first other block, so any gap ends the walk.
	 */
	public void removePipes() {

		for (int y = field_70330_m - 1; field_70331_k.func_72798_a(field_70329_l, y, field_70327_n) == NGElectricity.WIRE_PETROL.field_71990_ca
				|| field_70331_k.func_72798_a(field_70329_l, y, field_70327_n) == NGElectricity.WIRE_PETROL_FILLED.field_71990_ca; y--) {
			field_70331_k.func_94578_a(field_70329_l, y, field_70327_n, false);
		}
	}

	/** Reads a tile entity from NBT. */
	@Override
	public void func_70307_a(NBTTagCompound compound) {
		super.func_70307_a(compound);
		NBTTagList itemsTag = compound.func_74761_m("Items");
		// The new array takes its size from the current one, so entries whose Slot is outside 0 to
		// 2 are skipped instead of overflowing.
		this.itemStacks = new ItemStack[this.func_70302_i_()];

		for (int i = 0; i < itemsTag.func_74745_c(); ++i) {
			NBTTagCompound itemTag = (NBTTagCompound) itemsTag.func_74743_b(i);
			byte slot = itemTag.func_74771_c("Slot");

			if (slot >= 0 && slot < this.itemStacks.length) {
				this.itemStacks[slot] = ItemStack.func_77949_a(itemTag);
			}
		}

		if (compound.func_74764_b("CustomName")) {
			this.customName = compound.func_74779_i("CustomName");
		}
	}

	/** Writes a tile entity to NBT. */
	@Override
	public void func_70310_b(NBTTagCompound compound) {
		super.func_70310_b(compound);
		NBTTagList itemsTag = new NBTTagList();

		for (int i = 0; i < this.itemStacks.length; ++i) {
			if (this.itemStacks[i] != null) {
				NBTTagCompound itemTag = new NBTTagCompound();
				itemTag.func_74774_a("Slot", (byte) i);
				this.itemStacks[i].func_77955_b(itemTag);
				itemsTag.func_74742_a(itemTag);
			}
		}

		compound.func_74782_a("Items", itemsTag);

		// The name is written only when non-empty, which matches the presence check used when
		// reading.
		if (this.func_94042_c()) {
			compound.func_74778_a("CustomName", this.customName);
		}
	}

	@Override
	public Packet func_70319_e() {
		final NBTTagCompound nbt = new NBTTagCompound();
		// The packet carries the full NBT, inventory included, so the client gets the same
		// contents as a save.
		this.func_70310_b(nbt);
		return new Packet132TileEntityData(field_70329_l, field_70330_m, field_70327_n, 3, nbt);
	}

	@Override
	public EnumSet<ForgeDirection> getElectricalOutputDirections() {
		// DOWN and UNKNOWN are reported as output sides, while power is taken in only through UP.
		return EnumSet.of(ForgeDirection.DOWN, ForgeDirection.UNKNOWN);
	}

	@Override
	public boolean shouldUseEnergy() {
		return true;
	}

	@Override
	public ForgeDirection getElectricInputDirection() {
		return ForgeDirection.UP;
	}

	/**
	 * Returns the item stack in the battery slot.
	 */
	public ItemStack getBatteryInSlot() {
		return this.func_70301_a(SLOT_BATTERY);
	}

	/**
	 * Returns the number of slots in the inventory.
	 */
	@Override
	public int func_70302_i_() {
		return this.itemStacks.length;
	}

	/**
	 * Returns the stack in the given slot
	 */
	@Override
	public ItemStack func_70301_a(int slot) {
		return this.itemStacks[slot];
	}

	/**
	 * Removes from an inventory slot (first arg) up to a specified number
	 * (second arg) of items and returns them in a new stack.
	 */
	@Override
	public ItemStack func_70298_a(int slot, int stackSize) {
		if (this.itemStacks[slot] != null) {
			ItemStack itemstack;

			// Example: a slot of 10 asked for 3 returns a split stack of 3 and keeps 7; asked for
			// 10 or more it returns the whole stack and empties the slot.
			if (this.itemStacks[slot].field_77994_a <= stackSize) {
				itemstack = this.itemStacks[slot];
				this.itemStacks[slot] = null;
				return itemstack;
			} else {
				itemstack = this.itemStacks[slot].func_77979_a(stackSize);

				if (this.itemStacks[slot].field_77994_a == 0) {
					this.itemStacks[slot] = null;
				}

				return itemstack;
			}
		} else {
			return null;
		}
	}

	/**
	 * When some containers are closed they call this on each slot, then drop
	 * whatever it returns as an EntityItem - like when you close a workbench
	 * GUI.
	 */
	@Override
	public ItemStack func_70304_b(int slot) {
		if (this.itemStacks[slot] != null) {
			final ItemStack itemstack = this.itemStacks[slot];
			this.itemStacks[slot] = null;
			return itemstack;
		} else {
			return null;
		}
	}

	/**
	 * Sets the given item stack to the specified slot in the inventory.
	 */
	@Override
	public void func_70299_a(int slot, ItemStack itemStack) {
		this.itemStacks[slot] = itemStack;

		// Oversized stacks are cut down to 64 in place, so the caller's stack object changes as
		// well.
		if (itemStack != null && itemStack.field_77994_a > this.func_70297_j_()) {
			itemStack.field_77994_a = this.func_70297_j_();
		}

	}

	/**
	 * Returns the name of the inventory
	 */
	@Override
	public String func_70303_b() {
		return this.func_94042_c() ? this.customName : "tile.oil_pump_machine.name";
	}

	/**
	 * Returns if the inventory is named
	 */
	@Override
	public boolean func_94042_c() {
		return this.customName != null && this.customName.length() > 0;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	/**
	 * Returns the maximum stack size for an inventory slot.
	 */
	@Override
	public int func_70297_j_() {
		return 64;
	}

	/**
	 * Returns true if the player is close enough to use this inventory.
	 */
	@Override
	public boolean func_70300_a(EntityPlayer player) {
		// Fails when the tile at the pump's position is no longer this instance; otherwise
		// compares func_70092_e from the block centre with 64.0.
		return this.field_70331_k.func_72796_p(this.field_70329_l, this.field_70330_m, this.field_70327_n) != this ? false : player.func_70092_e(this.field_70329_l + 0.5D, this.field_70330_m + 0.5D, this.field_70327_n + 0.5D) <= 64.0D;
	}

	@Override
	public void func_70295_k_() {
	}

	@Override
	public void func_70305_f() {
	}

	@Override
	/**
	 * Returns true if automation is allowed to insert the given stack
	 * (ignoring stack size) into the given slot.
	 */
	public boolean func_94041_b(int slotID, ItemStack itemstack) {
		// The battery slot accepts any item; the upgrade slot takes only items whose func_77973_b
		// equals UPGRADE_ITEM, and the canister slot only id 10134.
		if (slotID == SLOT_UPGRADE && !itemstack.func_77973_b().equals(NGElectricity.UPGRADE_ITEM))
			return false;
		else if (slotID == SLOT_CANISTER && itemstack.field_77993_c != 10134)
			return false;
		return true;
	}

}
