package fr.zenvotec.server.block.entity;

import cpw.mods.fml.relauncher.Side;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.NGElectrictityUtils;

import java.util.ArrayList;
import java.util.EnumSet;

import micdoodle8.mods.galacticraft.core.GCCoreAnnotations;
import micdoodle8.mods.galacticraft.core.network.IPacketReceiver;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityUniversalElectrical;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraftforge.common.ForgeDirection;

/**
 * Burns the item in slot 0, one at a time, and turns the burning into energy. Output ramps up
 * while an item burns and falls back when nothing is left to burn. Slot 1 takes an upgrade.
 */
public class GCIncineratorBlockEntity extends GCCoreTileEntityUniversalElectrical implements IInventory, IPacketReceiver {

	private ItemStack itemStacks[];

	private String customName;

	/**
	 * Tick counter
	 */
	private int updateTick;

	public static final int SLOT_ITEM = 0;
	public static final int SLOT_UPGRADE = 1;

	/**
	 * Ticks an item burns without the speed upgrade.
	 */
	public static final int BURN_TIME = 200;

	/**
	 * Max watts produced per tick (the GUI shows 0.15 x 20 = 3 KW as full)
	 */
	public static final float MAX_GENERATE_WATTS = 0.15F;

	/**
	 * Min watts the incinerator provides per tick
	 */
	public static final float MIN_GENERATE_WATTS = 0.001F;

	/**
	 * Change of the production per tick, up while burning and down otherwise
	 */
	private static final float ACCELERATION = 0.005F;

	/**
	 * Remaining burn time of the current item, from BURN_TIME down to 0. Zero means nothing
	 * burns.
	 */
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public int ITEM_COOK_TIME = 0;

	/**
	 * Current watts generation
	 */
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public float generateWatts = 0;

	/**
	 * Multiplier of the production, raised by the production upgrade
	 */
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public float boostProduction = 1;

	/**
	 * Multiplier of the burn time, lowered by the production speed upgrade
	 */
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public float coeffSpeed = 1;

	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public boolean hasUpgradeDurability = false;

	public GCIncineratorBlockEntity() {
		this.itemStacks = new ItemStack[2];
	}

	@Override
	public void func_70316_g() {
		// set the energy stored before the super call
		this.setEnergyStored(this.generateWatts * this.boostProduction);
		super.func_70316_g();

		this.updateTick++;

		if (!this.field_70331_k.field_72995_K) {
			/* SERVER-SIDE UPDATES */

			// Every second the upgrades are read again, so removing one takes effect within 20
			// ticks. Wear is deducted only while an item burns.
			if (this.updateTick % 20 == 0) {
				this.boostProduction = 1;
				this.coeffSpeed = 1;
				this.hasUpgradeDurability = false;

				ArrayList<String> lores = NGElectrictityUtils.getItemLores(this.func_70301_a(SLOT_UPGRADE));

				for (String lore : lores) {
					if (lore.contains(NGElectricity.CONFIG.upgradeDurabilityNumber)) {
						this.hasUpgradeDurability = true;
					}

					if (lore.contains(NGElectricity.CONFIG.upgradeProductionNumber)) {
						this.boostProduction = NGElectricity.CONFIG.upgradeProductionBonus;
					}

					if (lore.contains(NGElectricity.CONFIG.upgradeProductionSpeedNumber)) {
						this.coeffSpeed = NGElectricity.CONFIG.upgradeProductionSpeedBonus;
					}
				}

				if (this.ITEM_COOK_TIME > 0) {
					if (!this.hasUpgradeDurability) {
						this.deductDurability(20.0F);
					} else {
						this.deductDurability(16.0F);
					}
				}
			}

			// A new item is taken only when the previous one has burnt out. Blacklisted items
			// (the container refuses them) are never burnt.
			if (this.ITEM_COOK_TIME <= 0 && this.canBurn(this.func_70301_a(SLOT_ITEM))) {
				this.func_70298_a(SLOT_ITEM, 1);
				// The speed upgrade shortens the burn: 200 ticks become 140 at 0.7.
				this.ITEM_COOK_TIME = Math.max(1, (int) (BURN_TIME * this.coeffSpeed));
			}

			if (this.ITEM_COOK_TIME > 0) {
				this.ITEM_COOK_TIME--;
				this.generateWatts = Math.min(this.generateWatts + ACCELERATION, MAX_GENERATE_WATTS);
			} else {
				this.generateWatts = Math.max(this.generateWatts - ACCELERATION, 0);
			}

			// Produce the power
			this.produce();
		}
	}

	/**
	 * An item burns if it is present and its id is not in the incinerator blacklist.
	 */
	private boolean canBurn(ItemStack itemStack) {
		return itemStack != null && !NGElectricity.CONFIG.incineratorBlacklist.contains(itemStack.func_77973_b().field_77779_bT);
	}

	@Override
	public float getProvide(ForgeDirection direction) {
		if (!this.getElectricalOutputDirections().contains(direction)) {
			return 0.0F;
		}

		// Output scales with durability, floored at 20%, and never exceeds what is stored.
		float watts = this.generateWatts * this.boostProduction;
		return watts < MIN_GENERATE_WATTS ? 0.0F : Math.min(this.getEnergyStored(), watts * Math.max(0.2F, this.durability / 100.0F));
	}

	@Override
	public float getRequest(ForgeDirection direction) {
		return 0.0F;
	}

	@Override
	public EnumSet<ForgeDirection> getElectricalOutputDirections() {
		// Power leaves through the left face, opposite metadata + 2.
		return EnumSet.of(ForgeDirection.getOrientation(this.func_70322_n() + 2).getOpposite(), ForgeDirection.UNKNOWN);
	}

	@Override
	public EnumSet<ForgeDirection> getElectricalInputDirections() {
		return EnumSet.noneOf(ForgeDirection.class);
	}

	@Override
	public float getMaxEnergyStored() {
		return 1.0F;
	}

	@Override
	public void func_70307_a(NBTTagCompound compound) {
		super.func_70307_a(compound);
		final NBTTagList itemsTag = compound.func_74761_m("Items");
		this.itemStacks = new ItemStack[this.func_70302_i_()];

		for (int i = 0; i < itemsTag.func_74745_c(); ++i) {
			final NBTTagCompound itemTag = (NBTTagCompound) itemsTag.func_74743_b(i);
			final byte slot = itemTag.func_74771_c("Slot");

			if (slot >= 0 && slot < this.itemStacks.length) {
				this.itemStacks[slot] = ItemStack.func_77949_a(itemTag);
			}
		}

		this.ITEM_COOK_TIME = compound.func_74762_e("ItemCookTime");
		this.generateWatts = compound.func_74760_g("GenerateWatts");

		if (compound.func_74764_b("CustomName")) {
			this.customName = compound.func_74779_i("CustomName");
		}
	}

	@Override
	public void func_70310_b(NBTTagCompound compound) {
		super.func_70310_b(compound);
		final NBTTagList itemsTag = new NBTTagList();

		for (int i = 0; i < this.itemStacks.length; ++i) {
			if (this.itemStacks[i] != null) {
				final NBTTagCompound itemTag = new NBTTagCompound();
				itemTag.func_74774_a("Slot", (byte) i);
				this.itemStacks[i].func_77955_b(itemTag);
				itemsTag.func_74742_a(itemTag);
			}
		}

		compound.func_74782_a("Items", itemsTag);
		compound.func_74768_a("ItemCookTime", this.ITEM_COOK_TIME);
		compound.func_74776_a("GenerateWatts", this.generateWatts);

		if (this.func_94042_c()) {
			compound.func_74778_a("CustomName", this.customName);
		}
	}

	@Override
	public Packet func_70319_e() {
		NBTTagCompound tagCompound = new NBTTagCompound();
		// The description packet carries the full save data, including the slot contents.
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

		if (itemStack != null && itemStack.field_77994_a > this.func_70297_j_()) {
			itemStack.field_77994_a = this.func_70297_j_();
		}
	}

	@Override
	public String func_70303_b() {
		return this.func_94042_c() ? this.customName : "tile.incinerator_machine.name";
	}

	@Override
	public boolean func_94042_c() {
		return this.customName != null && this.customName.length() > 0;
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
		// Allowed only while this block entity is still at its position and the player is within 8
		// blocks of its centre (squared distance 64).
		return this.field_70331_k.func_72796_p(this.field_70329_l, this.field_70330_m, this.field_70327_n) != this ? false : entityPlayer.func_70092_e(this.field_70329_l + 0.5D,
				this.field_70330_m + 0.5D, this.field_70327_n + 0.5D) <= 64.0D;
	}

	@Override
	public boolean func_94041_b(int slot, ItemStack itemStack) {
		// Upgrade slot only takes upgrade items, the burn slot anything not blacklisted
		if (slot == SLOT_UPGRADE)
			return itemStack.func_77973_b().equals(NGElectricity.UPGRADE_ITEM);
		if (slot == SLOT_ITEM)
			return this.canBurn(itemStack);

		return true;
	}
}
