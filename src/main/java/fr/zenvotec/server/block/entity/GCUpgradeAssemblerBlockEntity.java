/*
 * Runs a three-slot assembler that merges two upgrade items into one new upgrade item whose lore
 * joins both inputs. Every tenth tick where field_72995_K is false, func_70316_g gathers lore
 * lines. An input with no lore takes lines from the configured upgradeLores table. While power and
 * the player skill check allow it, TICKS_BEFORE_FUZION counts down. When it ends and the output
 * slot is empty, both inputs are cleared, the new item goes to the third slot and the player gains
 * engineer skill. canProcess, also used by shouldUseEnergy, limits ticking and power draw to times
 * when both inputs hold items.
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.relauncher.Side;

import fr.zenvotec.NGElectricity;

import java.util.ArrayList;

import micdoodle8.mods.galacticraft.core.GCCoreAnnotations;
import micdoodle8.mods.galacticraft.core.network.IPacketReceiver;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityElectricBlock;

import net.ilexiconn.nationsgui.forge.NationsGUI;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraftforge.common.ForgeDirection;

public class GCUpgradeAssemblerBlockEntity extends GCCoreTileEntityElectricBlock
implements IInventory, IPacketReceiver {

	/**
	 * Slots 0 and 1 are inputs; slot 2 is the output, and func_94041_b refuses all insertion
	 * there.
	 */
	private ItemStack[] itemStacks = new ItemStack[3];
	private String customName;
	private int updateTick = 0;
	/**
	 * When non-empty, this player's engineer level is read and rewarded.
	 */
	public String playerNameInUse = "";
	/**
	 * -1 means not yet read; once read, this class never refreshes it, even if playerNameInUse
	 * changes.
	 */
	public int playerEngineerLevelInUse = -1;
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public int TICKS_BEFORE_FUZION = 200;

	public static final int SLOT_UPGRADE_1 = 0;
	public static final int SLOT_UPGRADE_2 = 1;
	public static final int SLOT_UPGRADE_3 = 2;
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public int textureNumber = 0;

	public static final float WATTS_PER_TICK = 0.5f;

	public GCUpgradeAssemblerBlockEntity() {
		super(WATTS_PER_TICK, 2);
	}

	@Override
	public void func_70316_g() {
		super.func_70316_g();

		if ( this.itemStacks[SLOT_UPGRADE_1] != null
				&& this.itemStacks[SLOT_UPGRADE_2] != null ) {

			this.updateTick++;

			// updateTick advances on both sides whenever both inputs are filled, but only the side
			// where field_72995_K is false does the merge.
			if ( this.updateTick % 10 == 0 && !this.field_70331_k.field_72995_K ) {

				NBTTagList loreUpgrade1 = null;
				NBTTagList loreUpgrade2 = null;
				ArrayList<String> newLoreStringTab = new ArrayList<String>();
				NBTTagList newLore = new NBTTagList();

				// Slot1
				ItemStack itemStackUpgrade1 = this.func_70301_a(SLOT_UPGRADE_1);
				NBTTagCompound nbtUpgrade1 = itemStackUpgrade1.func_77978_p();
				if ( nbtUpgrade1 != null ) {
					NBTTagCompound nbtDisplayUpgrade1 = nbtUpgrade1
							.func_74775_l("display");
					if ( nbtDisplayUpgrade1 != null ) {
						loreUpgrade1 = nbtDisplayUpgrade1.func_74761_m("Lore");
					}
				}

				// A lore-less input takes up to three lines from upgradeLores, keyed by its
				// func_77977_a() value plus _0, _1 and _2; missing keys and values already
				// gathered are skipped.
				if ( loreUpgrade1 == null || loreUpgrade1.func_74745_c() == 0 ) {
					for ( int i = 0; i < 3; i++ ) {
						if ( NGElectricity.CONFIG.upgradeLores
								.containsKey(itemStackUpgrade1.func_77977_a() + "_" + i)
								&& !newLoreStringTab
								.contains(NGElectricity.CONFIG.upgradeLores
										.get(itemStackUpgrade1
												.func_77977_a() + "_" + i)) ) {
							newLoreStringTab.add(NGElectricity.CONFIG.upgradeLores
									.get(itemStackUpgrade1.func_77977_a() + "_" + i));
						}
					}
				}

				// Slot 2
				ItemStack itemStackUpgrade2 = this.func_70301_a(SLOT_UPGRADE_2);
				NBTTagCompound nbtUpgrade2 = itemStackUpgrade2.func_77978_p();
				if ( nbtUpgrade2 != null ) {
					NBTTagCompound nbtDisplayUpgrade2 = nbtUpgrade2
							.func_74775_l("display");
					if ( nbtDisplayUpgrade2 != null ) {
						loreUpgrade2 = nbtDisplayUpgrade2.func_74761_m("Lore");
					}
				}

				// Shares the gathered list with slot 1, so a line already taken there is not added
				// twice.
				if ( loreUpgrade2 == null || loreUpgrade2.func_74745_c() == 0 ) {
					for ( int i = 0; i < 3; i++ ) {
						if ( NGElectricity.CONFIG.upgradeLores
								.containsKey(itemStackUpgrade2.func_77977_a() + "_" + i)
								&& !newLoreStringTab
								.contains(NGElectricity.CONFIG.upgradeLores
										.get(itemStackUpgrade2
												.func_77977_a() + "_" + i)) ) {
							newLoreStringTab.add(NGElectricity.CONFIG.upgradeLores
									.get(itemStackUpgrade2.func_77977_a() + "_" + i));
						}
					}
				}

				// Resets timer and frame when power is short, or when the table gave nothing and
				// either input had no Lore list; a stack with no NBT or display tag leaves its
				// list null.
				if ( ( newLoreStringTab.size() <= 0
						&& ( loreUpgrade1 == null || loreUpgrade2 == null ) )
						|| !this.hasEnoughEnergyToRun ) {
					this.textureNumber = 0;
					this.TICKS_BEFORE_FUZION = 200;
				} else {

					// Test de niveau
					if ( this.playerEngineerLevelInUse == -1
							&& !this.playerNameInUse.isEmpty() ) {
						// Looked up only once a player name is set; with no name it stays -1 and
						// the countdown never moves.
						this.playerEngineerLevelInUse = NationsGUI.getPlayerSkillLevel(
								this.playerNameInUse, "engineer");
					}

					if ( this.playerEngineerLevelInUse != -1 ) {
						// Counts lines containing Code. Example: two inputs with two Code lines
						// each make 4, which needs level 1 or more; 2 or fewer pass at any level,
						// 0 included.
						int countUpgrade = 0;
						for ( String lore : newLoreStringTab ) {
							if ( lore.contains("Code") ) {
								countUpgrade++;
							}
						}
						// The codes an input already carries in its own lore count too.
						for ( NBTTagList lore : new NBTTagList[] { loreUpgrade1, loreUpgrade2 } ) {
							for ( int i = 0; lore != null && i < lore.func_74745_c(); i++ ) {
								if ( lore.func_74743_b(i).toString().contains("Code") ) countUpgrade++;
							}
						}
						if ( ( countUpgrade <= 2 || this.playerEngineerLevelInUse >= 1 ) ) {
							// Floored at 0, so while the output slot is full the timer waits at 0,
							// and the merge runs on the first pass after that slot is emptied.
							this.TICKS_BEFORE_FUZION = Math.max(0, this.TICKS_BEFORE_FUZION - 10);
							this.textureNumber = this.textureNumber < 12 ? this.textureNumber + 1 : 0;

							if ( this.TICKS_BEFORE_FUZION <= 0 && this.itemStacks[SLOT_UPGRADE_3] == null ) {

								// Existing lore tags are added as their toString text after the
								// table lines, skipping duplicates.
								if ( loreUpgrade1 != null ) {
									for ( int i = 0; i < loreUpgrade1.func_74745_c(); i++ ) {
										if ( !newLoreStringTab.contains(
												loreUpgrade1.func_74743_b(i).toString()) ) {
											newLoreStringTab.add(
													loreUpgrade1.func_74743_b(i).toString());
										}
									}
								}

								if ( loreUpgrade2 != null ) {
									for ( int i = 0; i < loreUpgrade2.func_74745_c(); i++ ) {
										if ( !newLoreStringTab.contains(
												loreUpgrade2.func_74743_b(i).toString()) ) {
											newLoreStringTab.add(
													loreUpgrade2.func_74743_b(i).toString());
										}
									}
								}

								// With no lines, nothing is built and the inputs stay, but the
								// timer still resets below and the countdown restarts.
								if ( newLoreStringTab.size() > 0 ) {
									for ( String newLoreString : newLoreStringTab ) {
										newLore.func_74742_a(new NBTTagString("", newLoreString));
									}

									// The output is always one fresh stack with damage 0; both
									// input slots are emptied whole, whatever their counts.
									ItemStack newUpgradeItem = new ItemStack(
											NGElectricity.CONFIG.upgradeItem + 256,
											1, 0);

									NBTTagCompound newNbt = newUpgradeItem.func_77978_p();
									if ( newNbt == null ) {
										newNbt = new NBTTagCompound();
									}

									if ( !newNbt.func_74764_b("display") ) {
										newNbt.func_74782_a("display", new NBTTagCompound());
									}
									NBTTagCompound display = newNbt.func_74775_l("display");
									if ( !display.func_74764_b("Lore") ) {
										display.func_74782_a("Lore", new NBTTagList());
									}
									// The Lore list is replaced with the merged lines, display is
									// written back, and func_77982_d attaches the compound to the
									// new stack.
									display.func_74782_a("Lore", newLore);
									newNbt.func_74782_a("display", display);

									newUpgradeItem.func_77982_d(newNbt);
									// Supression des items
									this.itemStacks[SLOT_UPGRADE_1] = null;
									this.itemStacks[SLOT_UPGRADE_2] = null;
									this.itemStacks[SLOT_UPGRADE_3] = newUpgradeItem;
									if ( !this.playerNameInUse.isEmpty() ) {
										// Adds 3 engineer skill per completed merge, only when a
										// player name is set.
										NationsGUI.addPlayerSkill(this.playerNameInUse, "engineer", 3);
									}

								}

								// Reset after every attempt at the end of the countdown, built or
								// not.
								this.TICKS_BEFORE_FUZION = 200;

							}
						}
					}
				}
			}
		}
	}

	/**
	 * Both inputs must hold items; the output slot plays no part.
	 */
	public boolean canProcess() {

		if ( this.itemStacks[SLOT_UPGRADE_1] != null
				&& this.itemStacks[SLOT_UPGRADE_2] != null ) {
			return true;
		}

		return false;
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
		// Usable only while field_70331_k holds this instance here and player.func_70092_e to the
		// block centre is at most 64.
		return this.field_70331_k.func_72796_p(this.field_70329_l,
				this.field_70330_m, this.field_70327_n) != this ? false : player
				.func_70092_e(this.field_70329_l + 0.5D, this.field_70330_m + 0.5D,
						this.field_70327_n + 0.5D) <= 64.0D;
	}

	@Override
	public boolean func_94041_b(int slotID, ItemStack itemStack) {
		// Inputs accept only the upgrade item, compared through func_77973_b; any other slot index
		// returns true.
		if ( slotID == SLOT_UPGRADE_1
				&& !( itemStack.func_77973_b().equals(NGElectricity.UPGRADE_ITEM) ) ) {
			return false;
		}

		if ( slotID == SLOT_UPGRADE_2
				&& !( itemStack.func_77973_b().equals(NGElectricity.UPGRADE_ITEM) ) ) {
			return false;
		}

		if ( slotID == SLOT_UPGRADE_3 ) {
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
		// Keeps the given stack object and trims its count in place to 64.
		this.itemStacks[slot] = itemStack;

		if (itemStack != null && itemStack.field_77994_a > this.func_70297_j_()) {
			itemStack.field_77994_a = this.func_70297_j_();
		}
	}

	@Override
	public String func_70303_b() {
		return this.func_94042_c() ? this.customName
				: "tile.upgrade_assembler_machine.name";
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
