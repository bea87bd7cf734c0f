/*
 * Runs a powered machine that pays trader points to an enterprise and builds up heat until it
 * calls func_72876_a on field_70331_k at its own position. func_70316_g does all the work on a
 * pass interval set by coeffSpeed and durability. Each working pass reads the lores of the single
 * slot to rebuild coeffConso and coeffSpeed. receiveElectricity scales incoming power by
 * coeffConso, and the next pass sizes its interval from coeffSpeed. The static serverValue is
 * shared by every instance and compared with each machine's own machineValue to size the payout.
 * The NBT write also fills the description packet.
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.relauncher.Side;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.NGElectrictityUtils;

import java.util.ArrayList;
import java.util.Random;

import micdoodle8.mods.galacticraft.api.transmission.ElectricityPack;
import micdoodle8.mods.galacticraft.core.GCCoreAnnotations;
import micdoodle8.mods.galacticraft.core.network.IPacketReceiver;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityElectricBlock;

import net.ilexiconn.nationsgui.forge.NationsGUI;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraftforge.common.ForgeDirection;

public class GCTraderBlockEntity extends GCCoreTileEntityElectricBlock implements
		IInventory, IPacketReceiver {

	/**
	 * One slot, index SLOT_UPGRADE; the lores of its item decide which upgrades apply on each
	 * working pass.
	 */
	public ItemStack[] itemStacks = new ItemStack[1];
	private String customName;
	/**
	 * Counted only where field_72995_K is false; work runs when it is a multiple of the pass
	 * interval.
	 */
	private int updateTick = 1;

	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public String enterpriseName = "";
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public float progress = 0;
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public static int serverValue = 0;
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public int machineValue = 0;

	public static final int SLOT_UPGRADE = 0;

	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public boolean active = false;

	/**
	 * Heat limit for WATTS_CONSUMED; at 60 added per working pass with no heat upgrade, it is
	 * reached after 750 passes.
	 */
	public static final float MAX_WATTS_BEFORE_EXPLODE = 45000;

	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public float WATTS_CONSUMED = 0;

	public static final float WATTS_PER_TICK = 3;

	public boolean emitRedstone = false;

	/**
	 * Incoming watts are divided by this; each working pass resets it to 1 and multiplies in every
	 * matching upgrade factor.
	 */
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public float coeffConso = 1;

	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public float coeffSpeed = 1;

	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public boolean hasUpgradeDurability = false;

	/**
	 * Wall-clock time of the last payout in milliseconds; starting at 0 lets the first working
	 * pass pay out.
	 */
	public long lastGeneratePoint = 0;
	
	public GCTraderBlockEntity() {
		super(WATTS_PER_TICK, 150);
	}

	@Override
	public float receiveElectricity(ElectricityPack receive, boolean doReceive) {
		if (receive != null) {
			float prevEnergyStored = this.getEnergyStored();
			float newStoredEnergy = Math
			.min(this.getEnergyStored() + receive.getWatts()
					* ((1 / this.coeffConso)), this.getMaxEnergyStored());

			if (doReceive)
				this.setEnergyStored(newStoredEnergy);

			// Reports the watts drawn, the energy actually added times coeffConso. It is never
			// negative, even when the store is already above capacity.
			return Math.max(newStoredEnergy - prevEnergyStored, 0) * this.coeffConso;
		}
		return 0;
	}

	@Override
	public void func_70316_g() {
		super.func_70316_g();
		this.field_70331_k.func_72902_n(this.field_70329_l, this.field_70330_m,
				this.field_70327_n);
		if (!this.field_70331_k.field_72995_K) {
			this.updateTick++;
			// Interval is 20*coeffSpeed plus up to 20 more as durability falls, cut to an int.
			// Example: coeffSpeed 1 with durability 100 gives 20, with durability 50 gives 30, and
			// with durability 1 gives 39.8, so 39.
			if (this.updateTick % ((int) (20 * this.coeffSpeed + 20
					* (1 - (Math.max(1, this.durability) / 100.0f)))) == 0) {
				if (this.hasEnoughEnergyToRun) {
					// Wear taken is half the interval value, e.g. 10 at interval 20; like the
					// interval, it uses coeffSpeed from the previous pass.
					if (!this.hasUpgradeDurability
							|| new Random().nextInt(100) < 20) { // 20% de
																	// chance de
																	// consumer
																	// l'usure
						this.deductDurability((int) ((20 * this.coeffSpeed + 20
								* (1 - (Math.max(1, this.durability) / 100.0f))) / 2));
					}
				
					this.active = true;

					// WATTS PAR TICK
					float wattsConsumedThisTick = WATTS_PER_TICK;

					ArrayList<String> lores = NGElectrictityUtils
							.getItemLores(this.func_70301_a(SLOT_UPGRADE));

					// The coefficients are rebuilt after the interval and wear above have used
					// them, so a changed upgrade affects timing one pass late.
					this.coeffConso = 1;
					this.coeffSpeed = 1;
					this.hasUpgradeDurability = false;

					if (lores.size() > 0) {

						// Each lore line is tested against every upgrade code, so repeated lines
						// stack: each multiplies coeffConso again and each heat line cools again.
						for (String lore : lores) {

							// UPGRADE DURABILITY
							if ( lore.contains(NGElectricity.CONFIG.upgradeDurabilityNumber) ) { 
								this.hasUpgradeDurability = true;
							}

							// UPGRADE HEAT
							if ( lore.contains(NGElectricity.CONFIG.upgradeHeatNumber) ) {
								
								// Cools by 60 times upgradeHeatBonus per heat lore, before this
								// pass adds its own 60.
								this.WATTS_CONSUMED -= wattsConsumedThisTick * 20 * NGElectricity.CONFIG.upgradeHeatBonus;
								
								this.coeffConso *= NGElectricity.CONFIG.upgradeHeatMalus;
							}
							
							// UPGRADE CONSO
							if ( lore.contains(NGElectricity.CONFIG.upgradeConsumptionNumber) ) {
								
								this.coeffConso *= NGElectricity.CONFIG.upgradeConsumptionBonus;
							}
							
							// UPGRADE SPEED PROD
							if ( lore.contains(NGElectricity.CONFIG.upgradeProductionSpeedNumber) ) {
								
								// Speed is assigned, not multiplied, so extra speed lores change
								// nothing here, while each one's malus still stacks on coeffConso.
								this.coeffSpeed = NGElectricity.CONFIG.upgradeProductionSpeedBonus;
								this.coeffConso *= NGElectricity.CONFIG.upgradeProductionSpeedMalus;
							}
							
							// UPGRADE HEAT REDSTONE
							if ( lore.contains(NGElectricity.CONFIG.upgradeHeatRedstoneNumber) ) {
								
								
								// 70% of 45000 is 31500, checked against heat before this pass's
								// increment; notifyBlocksAround runs only when the flag actually
								// flips.
								if ( ( this.WATTS_CONSUMED / MAX_WATTS_BEFORE_EXPLODE) > 0.7f ) {
									if ( ! this.emitRedstone ) {
										this.emitRedstone = true;
										this.notifyBlocksAround();
									}
								} else {
									if ( this.emitRedstone ) {
										this.emitRedstone = false;
										this.notifyBlocksAround();
									}
								}
							}

						}

					} else {
						// Aucune lore
						if ( this.emitRedstone ) {
							// Only an item with no lore at all drops the signal here; lores
							// lacking the heat-redstone code leave emitRedstone as it was.
							this.emitRedstone = false;
							this.notifyBlocksAround();
						}
					}
					
					// Uses this pass's coeffSpeed: at 1, payouts need more than 5000 ms between
					// them.
					if ( System.currentTimeMillis() - this.lastGeneratePoint > 5000 * coeffSpeed ) {
						
						this.lastGeneratePoint = System.currentTimeMillis();
						
						if ( this.enterpriseName != null ) {
							// Difference entre this.machineValue et serverValue
							int diff = Math.abs( GCTraderBlockEntity.serverValue - this.machineValue );
							int points = 0;
							if ( diff == 0 ) {
								points = 9;
							} else if ( diff <= 1 ) {
								points = 6;
							} else if ( diff <= 4 ) {
								points = 4;
							} else if ( diff <= 8 ) {
								points = 2;
							} else if ( diff <= 12 ) {
								points = 1;
							}
							if ( points > 0 ) {
								NationsGUI.addTraderPoint(this.enterpriseName, points);
							}
						}
					}

					// SOMME DES WATTS CONSOMMES
					this.WATTS_CONSUMED += wattsConsumedThisTick * 20;
					
					// Si la machine chauffe
					if ( this.WATTS_CONSUMED >= MAX_WATTS_BEFORE_EXPLODE ) {
						// Nothing here resets the heat, so this call repeats on every later
						// working pass while heat stays at or above 45000.
						this.field_70331_k.func_72876_a(null, this.field_70329_l, this.field_70330_m, this.field_70327_n,
								2, true);
					}

				} else {
					// Idle passes still run only on interval ticks: heat drops by 60, floored at
					// 0, and active and progress are cleared.
					this.WATTS_CONSUMED = (this.WATTS_CONSUMED - 60) > 0 ? this.WATTS_CONSUMED - 60 : 0;
					// The signal is cleared below 70% whatever upgrades are installed.
					if ( ( this.WATTS_CONSUMED / MAX_WATTS_BEFORE_EXPLODE) < 0.7f
							&& this.emitRedstone ) {
						
						this.emitRedstone = false;
						this.notifyBlocksAround();
					}
					this.active = false;
					this.progress = 0;
				}
			}
		}
	}

	/**
	 * Always true, so shouldUseEnergy always asks for power.
	 */
	public boolean canProcess() {
		return true;
	}

	@Override
	public void func_70307_a(NBTTagCompound nbt) {
		super.func_70307_a(nbt);
		NBTTagList itemsTag = nbt.func_74761_m("Items");
		this.itemStacks = new ItemStack[this.func_70302_i_()];

		for (int i = 0; i < itemsTag.func_74745_c(); ++i) {
			NBTTagCompound itemTag = (NBTTagCompound) itemsTag.func_74743_b(i);
			byte slot = itemTag.func_74771_c("Slot");

			if (slot >= 0 && slot < this.itemStacks.length) {
				this.itemStacks[slot] = ItemStack.func_77949_a(itemTag);
			}
		}

		if (nbt.func_74764_b("CustomName")) {
			this.customName = nbt.func_74779_i("CustomName");
		}
		if (nbt.func_74764_b("machineValue")) {
			this.machineValue = nbt.func_74762_e("machineValue");
		}
		if (nbt.func_74764_b("enterpriseName")) {
			this.enterpriseName = nbt.func_74779_i("enterpriseName");
		}
	}

	@Override
	public void func_70310_b(NBTTagCompound nbt) {
		super.func_70310_b(nbt);
		NBTTagList itemsTag = new NBTTagList();

		for (int i = 0; i < this.itemStacks.length; ++i) {
			if (this.itemStacks[i] != null) {
				NBTTagCompound itemTag = new NBTTagCompound();
				itemTag.func_74774_a("Slot", (byte) i);
				this.itemStacks[i].func_77955_b(itemTag);
				itemsTag.func_74742_a(itemTag);
			}
		}

		nbt.func_74782_a("Items", itemsTag);

		if (this.func_94042_c()) {
			nbt.func_74778_a("CustomName", this.customName);
		}
		nbt.func_74768_a("machineValue", this.machineValue);
		if (this.enterpriseName != null) {
			nbt.func_74778_a("enterpriseName", this.enterpriseName);
		}
	}

	@Override
	public Packet func_70319_e() {
		NBTTagCompound nbt = new NBTTagCompound();
		this.func_70310_b(nbt);
		return new Packet132TileEntityData(this.field_70329_l, this.field_70330_m,
				this.field_70327_n, 3, nbt);
	}

	@Override
	public boolean shouldUseEnergy() {
		return this.canProcess();
	}

	@Override
	public ForgeDirection getElectricInputDirection() {
		// Example: facing 0 gives orientation 2, and power enters from the opposite side.
		return ForgeDirection.getOrientation(this.getFacing() + 2).getOpposite();
	}

	@Override
	public ItemStack getBatteryInSlot() {
		return null;
	}

	@Override
	public int func_70302_i_() {
		return this.itemStacks.length;
	}

	@Override
	public ItemStack func_70301_a(int slot) {
		return this.itemStacks[slot];
	}

	@Override
	public ItemStack func_70298_a(int slot, int stackSize) {
		if (this.itemStacks[slot] != null) {
			ItemStack itemstack;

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

	@Override
	public boolean func_70300_a(EntityPlayer player) {
		return this.field_70331_k.func_72796_p(this.field_70329_l,
				this.field_70330_m, this.field_70327_n) != this ? false : player
				.func_70092_e(this.field_70329_l + 0.5D, this.field_70330_m + 0.5D,
						this.field_70327_n + 0.5D) <= 64.0D;
	}

	/**
	 * Only the upgrade item is accepted in the upgrade slot
	 */
	@Override
	public boolean func_94041_b(int slotID, ItemStack itemstack) {

		if (slotID == SLOT_UPGRADE
				&& !(itemstack.func_77973_b()
						.equals(NGElectricity.UPGRADE_ITEM))) {
			return false;
		}

		return true;
	}

	@Override
	public ItemStack func_70304_b(int slot) {
		if (this.itemStacks[slot] != null) {
			ItemStack itemstack = this.itemStacks[slot];
			this.itemStacks[slot] = null;
			return itemstack;
		} else {
			return null;
		}
	}

	@Override
	public void func_70299_a(int slot, ItemStack itemStack) {
		this.itemStacks[slot] = itemStack;

		if (itemStack != null && itemStack.field_77994_a > this.func_70297_j_()) {
			itemStack.field_77994_a = this.func_70297_j_();
		}
	}

	@Override
	public String func_70303_b() {
		return this.func_94042_c() ? this.customName : "tile.trader_machine.name";
	}

	@Override
	public boolean func_94042_c() {
		return this.customName != null && this.customName.length() > 0;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	@Override
	public void func_70295_k_() {

	}

	@Override
	public void func_70305_f() {

	}

	@Override
	public int func_70297_j_() {
		return 64;
	}
}
