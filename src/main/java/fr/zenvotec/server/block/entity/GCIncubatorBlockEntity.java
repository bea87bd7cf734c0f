/*
 * Runs an electric incubator with an egg slot and an upgrade slot, and periodically hatches next
 * to the block the mob named by the egg's damage value. On the server, each cycle of roughly 20 to
 * 40 ticks checks for energy and an egg. While both are present it wears durability, builds heat
 * in WATTS_CONSUMED, re-reads the upgrade item's lore into coeffConso, coeffSpeed and
 * hasUpgradeDurability, and counts progress toward the next spawn. Without energy or an egg, heat
 * and progress decay instead. coeffConso also scales how much power receiveElectricity takes in,
 * while the inventory and NBT methods keep both slots and an optional custom name.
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

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public class GCIncubatorBlockEntity extends GCCoreTileEntityElectricBlock implements IInventory, IPacketReceiver {

	/**
	 * Two slots indexed by SLOT_EGG and SLOT_UPGRADE; a null entry means the slot is empty.
	 */
	private ItemStack itemStacks[];

	private String customName;

	/**
	 * Counts every tick and is never reset; both the cycle check and the spawn check divide it by
	 * the current cycle length.
	 */
	private int updateTick;

	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	private static int tickWithoutEnergy;

	/**
	 * Rises by 60 / (60 / incubatorSpawnRate) on each working cycle and is zeroed on spawn cycles;
	 * when idle it falls by the same step and is floored at 0.
	 */
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public int progress;

	public static final int SLOT_EGG = 0;
	public static final int SLOT_UPGRADE = 1;

	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public boolean active;

	/**
	 * Heat limit: once WATTS_CONSUMED reaches it during a working cycle, an explosion of strength
	 * 2 is set off at the block, and 70% of it (8400) is the redstone threshold.
	 */
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public static float MAX_WATTS_BEFORE_EXPLODE = 12000;
	/**
	 * Heat level despite the name: +20 per working cycle (less with a heat upgrade) and -20 per
	 * idle cycle down to 0, so a plain incubator reaches the limit after 600 working cycles from
	 * cold.
	 */
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public float WATTS_CONSUMED = 0;
	public static final float WATTS_PER_TICK = 1;

	/**
	 * Switched on only through the heat-redstone upgrade; every change is followed by
	 * notifyBlocksAround so neighbours pick up the new state.
	 */
	public boolean emitRedstone = false;

	/**
	 * Both coefficients are reset to 1 and rebuilt from upgrade lore only on working cycles, so
	 * after the machine stops they keep their last values.
	 */
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public float coeffConso = 1; // Multiplicative coefficient affecting
									// consumption
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public float coeffSpeed = 1; // Multiplicative coefficient affecting speed

	/**
	 * Set when the upgrade item carries the durability lore; it cuts the durability lost per cycle
	 * to 80%.
	 */
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public boolean hasUpgradeDurability = false;

	public GCIncubatorBlockEntity() {
		super(1.0F, 40.0F);
		// This array length fixes the slot count that func_70302_i_ reports and that NBT loading
		// reallocates to.
		this.itemStacks = new ItemStack[2];
	}

	/**
	 * Stores receive.getWatts() divided by coeffConso, capped at getMaxEnergyStored(). Example:
	 * coeffConso 2, stored 38, offered 10 watts gives min(38 + 5, 40) = 40, so 2 are stored and 4
	 * reported. With doReceive false the same figure is returned but nothing is stored.
	 */
	@Override
	public float receiveElectricity(ElectricityPack receive, boolean doReceive) {
		if (receive != null) {
			float prevEnergyStored = this.getEnergyStored();
			float newStoredEnergy = Math.min(this.getEnergyStored() + receive.getWatts() * (1 / this.coeffConso), this.getMaxEnergyStored());

			if (doReceive) {
				this.setEnergyStored(newStoredEnergy);
			}
			// Returns the watts drawn, the amount taken in times coeffConso, never less than 0.
			return Math.max(newStoredEnergy - prevEnergyStored, 0) * this.coeffConso;
		}
		return 0;
	}

	@Override
	public void func_70316_g() {

		super.func_70316_g();
		this.field_70331_k.func_72902_n(this.field_70329_l, this.field_70330_m, this.field_70327_n);
		this.updateTick++;

		// Cycle length is (int)(20 * coeffSpeed + 20 * (1 - max(1, durability) / 100)); with
		// coeffSpeed 1 it is 20 ticks at durability 100, 30 at 50 and 39 at 0. Only server ticks
		// where updateTick is a multiple of it do any work.
		if ((this.updateTick % (int) ((20 * this.coeffSpeed + 20 * (1 - (Math.max(1, this.durability) / 100.0F))))) == 0 && !this.field_70331_k.field_72995_K) {

			if (this.hasEnoughEnergyToRun) { // TICKING

				if (this.func_70301_a(SLOT_EGG) != null) { // Egg in slot 0

					// Durability loss uses the same formula without the floor of 1, so at
					// durability 100 and coeffSpeed 1 it is 20 per cycle, or 16 with the
					// durability upgrade.
					if (!this.hasUpgradeDurability)
						this.deductDurability((int) (20 * this.coeffSpeed + 20 * (1 - (this.durability / 100.0F))));
					else
						this.deductDurability((int) ((20 * this.coeffSpeed + (20 * (1 - (this.durability / 100.0F)))) * 0.8F));

					// Launch progress
					if ((this.updateTick / (int) ((20 * this.coeffSpeed + 20 * (1 - (Math.max(1, this.durability) / 100.0F)))))
							% (60 / NGElectricity.CONFIG.incubatorSpawnRate) == 0) {
						// Reached when the count of elapsed cycles is a multiple of 60 /
						// incubatorSpawnRate, every third cycle at a rate of 20. Progress restarts
						// here and gains one step further down, so it runs 20, 40, 60, then 20
						// again.
						this.progress = 0;

						if (!this.field_70331_k.field_72995_K) {

							// The egg's damage value selects the entity class, which is built
							// reflectively through its World constructor; any exception from the
							// lookup or construction is printed and skips this spawn.
							int metadata = this.func_70301_a(SLOT_EGG).func_77960_j();
							Class<? extends Entity> entityClass = EntityList.func_90035_a(metadata);
							try {
								Entity entity = ((Entity) (entityClass.getConstructor(new Class[] { World.class }).newInstance(this.field_70331_k)));

								// Villagers are rebuilt with a random profession from 0 to 3.
								if (entity instanceof EntityVillager) {
									Random random = new Random();
									int low = 0;
									int high = 4;
									int result = random.nextInt(high - low) + low;
									entity = new EntityVillager(this.field_70331_k, result);
								}

								// Checking number of mobs
								int nbEntitiesAround = this.field_70331_k.func_72872_a(
										entity.getClass(),
										AxisAlignedBB.func_72332_a().func_72299_a(this.field_70329_l - 5, this.field_70330_m - 3, this.field_70327_n - 5,
												this.field_70329_l + 5, this.field_70330_m + 3, this.field_70327_n + 5)).size();

								// Counts entities of the same class within 5 blocks horizontally
								// and 3 vertically, and spawns nothing while 10 or more are
								// present. The mob appears one block up and one block toward
								// negative z, with a random yaw.
								if (nbEntitiesAround < 10) {
									entity.func_70012_b(this.field_70329_l, this.field_70330_m + 1, this.field_70327_n - 1, this.field_70331_k.field_73012_v.nextFloat() * 360.0F,
											0.0F);
									this.field_70331_k.func_72838_d(entity);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}

					// HEAT

					float wattsConsumedThisTick = WATTS_PER_TICK;
					// Heat rises by 20 before any upgrade is applied, so a heat upgrade can take
					// back part of this same amount.
					this.WATTS_CONSUMED += wattsConsumedThisTick * 20;

					ArrayList<String> lores = NGElectrictityUtils.getItemLores(this.func_70301_a(SLOT_UPGRADE));

					// Coefficients start from scratch on every working cycle, so removing the
					// upgrade item restores the defaults on the next one. Matching lore lines
					// multiply coeffConso together, but coeffSpeed is assigned, so repeated speed
					// lore does not stack.
					this.coeffConso = 1;
					this.coeffSpeed = 1;
					this.hasUpgradeDurability = false;

					if (lores.size() > 0) {
						for (String lore : lores) {

							if (lore.contains(NGElectricity.CONFIG.upgradeDurabilityNumber)) {
								this.hasUpgradeDurability = true;
							}

							if (lore.contains(NGElectricity.CONFIG.upgradeHeatNumber)) {
								// Refunds the share upgradeHeatBonus of this cycle's 20 heat (0.5
								// would leave a net gain of 10), at the cost of a higher
								// coeffConso.
								this.WATTS_CONSUMED -= (wattsConsumedThisTick * 20) * NGElectricity.CONFIG.upgradeHeatBonus;
								this.coeffConso *= NGElectricity.CONFIG.upgradeHeatMalus;
							}

							if (lore.contains(NGElectricity.CONFIG.upgradeConsumptionNumber)) {
								this.coeffConso *= NGElectricity.CONFIG.upgradeConsumptionBonus;
							}

							if (lore.contains(NGElectricity.CONFIG.upgradeProductionSpeedNumber)) {
								this.coeffSpeed = NGElectricity.CONFIG.upgradeProductionSpeedBonus;
								this.coeffConso *= NGElectricity.CONFIG.upgradeProductionSpeedMalus;
							}

							if (lore.contains(NGElectricity.CONFIG.upgradeHeatRedstoneNumber)) {

								// The signal turns on above 70% of the heat limit and off at or
								// below it, and neighbours are notified only when the state
								// changes.
								if ((this.WATTS_CONSUMED / GCIncubatorBlockEntity.MAX_WATTS_BEFORE_EXPLODE) > 0.7F) {

									if (!this.emitRedstone) {
										this.emitRedstone = true;
										this.notifyBlocksAround();
									}
								} else {
									if (this.emitRedstone) {
										this.emitRedstone = false;
										this.notifyBlocksAround();
									}
								}
							}
						}
					} else {
						// An upgrade item without lore lines leaves the signal cleared.
						if (this.emitRedstone) {
							this.emitRedstone = false;
							this.notifyBlocksAround();
						}
					}

					// DAMAGE
					if (this.WATTS_CONSUMED >= GCIncubatorBlockEntity.MAX_WATTS_BEFORE_EXPLODE)
						this.field_70331_k.func_72876_a(null, this.field_70329_l, this.field_70330_m, this.field_70327_n, 2.0F, true);

					// The step is computed in integer math: a rate of 20 gives 60 / 3 = 20, and a
					// rate of 7 gives 60 / 8 = 7.
					this.progress += 60 / (60 / NGElectricity.CONFIG.incubatorSpawnRate);
					this.active = true;
				} else {
					// ENERGY AND HEAT OFF PROGRESS
					// Heat falls by 20 and never below 0; e.g. 100 becomes 80.
					this.WATTS_CONSUMED = Math.max(0, this.WATTS_CONSUMED - WATTS_PER_TICK * 20);

					if (this.emitRedstone) {
						// With no egg the signal is only ever dropped here, once heat falls below
						// 70%, never turned on.
						if ((this.WATTS_CONSUMED / GCIncubatorBlockEntity.MAX_WATTS_BEFORE_EXPLODE) < 0.7F) {
							this.emitRedstone = false;
							this.notifyBlocksAround();
						}
					}

					// Reduce progress
					this.progress -= 60 / (60 / NGElectricity.CONFIG.incubatorSpawnRate);

					// active drops only when progress reaches 0, so the machine still reports
					// active while progress winds down.
					if (this.progress <= 0) {
						this.progress = 0;
						this.active = false;
					}
				}
			} else {
				// ENERGY AND HEAT OFF PROGRESS
				this.WATTS_CONSUMED = Math.max(0, this.WATTS_CONSUMED - WATTS_PER_TICK * 20);

				// Same cooling as the no-egg branch, taken when hasEnoughEnergyToRun is false.
				if (this.emitRedstone) {
					if ((this.WATTS_CONSUMED / GCIncubatorBlockEntity.MAX_WATTS_BEFORE_EXPLODE) < 0.7F) {
						this.emitRedstone = false;
						this.notifyBlocksAround();
					}
				}

				// Reduce progress
				this.progress -= 60 / (60 / NGElectricity.CONFIG.incubatorSpawnRate);

				if (this.progress <= 0) {
					this.progress = 0;
					this.active = false;
				}
			}
		}
	}

	/**
	 * Returns false only when the egg slot is empty and progress has run down to 0, so power is
	 * still wanted while leftover progress decays.
	 */
	public boolean canProcess() {
		if (this.itemStacks[0] == null && this.progress <= 0)
			return false;
		return true;
	}

	@Override
	public boolean shouldUseEnergy() {
		return this.canProcess();
	}

	@Override
	public ForgeDirection getElectricInputDirection() {
		// Facing + 2 maps to NORTH, SOUTH, WEST or EAST, and power enters from the side opposite
		// that direction.
		return ForgeDirection.getOrientation(this.getFacing() + 2).getOpposite();
	}

	@Override
	public ItemStack getBatteryInSlot() {
		// No battery slot: both slots belong to the egg and the upgrade.
		return null;
	}

	@Override
	public void func_70307_a(NBTTagCompound compound) {
		super.func_70307_a(compound);
		final NBTTagList itemsTag = compound.func_74761_m("Items");
		// The array is recreated at the current slot count; slot bytes outside that range are
		// dropped, and slots absent from the tag stay empty.
		this.itemStacks = new ItemStack[this.func_70302_i_()];

		for (int i = 0; i < itemsTag.func_74745_c(); ++i) {
			final NBTTagCompound itemTag = (NBTTagCompound) itemsTag.func_74743_b(i);
			final byte slot = itemTag.func_74771_c("Slot");

			if (slot >= 0 && slot < this.itemStacks.length) {
				this.itemStacks[slot] = ItemStack.func_77949_a(itemTag);
			}
		}

		if (compound.func_74764_b("CustomName")) {
			this.customName = compound.func_74779_i("CustomName");
		}
	}

	@Override
	public void func_70310_b(NBTTagCompound compound) {
		super.func_70310_b(compound);
		final NBTTagList itemsTag = new NBTTagList();

		// Only occupied slots are written, each tagged with its index so func_70307_a can put it
		// back.
		for (int i = 0; i < this.itemStacks.length; ++i) {
			if (this.itemStacks[i] != null) {
				final NBTTagCompound itemTag = new NBTTagCompound();
				itemTag.func_74774_a("Slot", (byte) i);
				this.itemStacks[i].func_77955_b(itemTag);
				itemsTag.func_74742_a(itemTag);
			}
		}

		compound.func_74782_a("Items", itemsTag);

		// Empty names are not saved, matching func_94042_c.
		if (this.func_94042_c()) {
			compound.func_74778_a("CustomName", this.customName);
		}
	}

	@Override
	public Packet func_70319_e() {
		NBTTagCompound tagCompound = new NBTTagCompound();
		// The client receives the full saved state, including both slots and the custom name.
		this.func_70310_b(tagCompound);
		return new Packet132TileEntityData(this.field_70329_l, this.field_70330_m, this.field_70327_n, 3, tagCompound);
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
		// Asking for at least the whole stack hands over the stored stack itself and empties the
		// slot; otherwise a split-off part is returned, e.g. taking 10 of 16 leaves 6.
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

		// Oversized stacks are stored and then trimmed in place to func_70297_j_(), 64.
		if (itemStack != null && itemStack.field_77994_a > this.func_70297_j_()) {
			itemStack.field_77994_a = this.func_70297_j_();
		}
	}

	@Override
	public String func_70303_b() {
		// Falls back to a translation key when no custom name is set.
		return this.func_94042_c() ? this.customName : "tile.incubator_machine.name";
	}

	@Override
	public boolean func_94042_c() {
		// Both null and empty names count as no custom name.
		return this.customName != null && this.customName.length() > 0;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	@Override
	public int func_70297_j_() {
		return 64;
	}

	@Override
	public void func_70295_k_() {
	}

	@Override
	public void func_70305_f() {
	}

	@Override
	public boolean func_70300_a(EntityPlayer entityPlayer) {
		// Usable only while this object is still the tile entity at its position and the player is
		// within squared distance 64, that is 8 blocks, of the block centre.
		return this.field_70331_k.func_72796_p(this.field_70329_l, this.field_70330_m, this.field_70327_n) != this ? false : entityPlayer.func_70092_e(this.field_70329_l + 0.5D,
				this.field_70330_m + 0.5D, this.field_70327_n + 0.5D) <= 64.0D;
	}

	@Override
	public boolean func_94041_b(int slot, ItemStack itemStack) {
		// Upgrade slot only takes upgrade items, egg slot only takes spawn eggs (383)
		if (slot == SLOT_UPGRADE && !itemStack.func_77973_b().equals(NGElectricity.UPGRADE_ITEM))
			return false;
		if (slot == SLOT_EGG && itemStack.field_77993_c != 383)
			return false;

		// Any slot index other than the two named ones passes both checks.
		return true;
	}

	@Override
	public float getMaxEnergyStored() {
		// Same 40 cap that receiveElectricity clamps the store to.
		return 40.0F;
	}
}
