/*
 * Charges an electric tool held in one of two inventory slots from stored energy, with the other
 * slot holding an upgrade item whose lore lines adjust consumption, speed and durability wear. On
 * the non-remote side, the update method counts ticks and, at each computed interval, rereads the
 * upgrade lore into the coefficients, then spends charge and durability if energy suffices.
 * receiveElectricity divides incoming watts by the consumption coefficient. The shared content
 * array backs the inventory methods, NBT save and load, and the description packet, which carries
 * the full saved compound to the client.
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.relauncher.Side;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.NGElectrictityUtils;
import fr.zenvotec.server.item.tools.electric.IElectricTool;

import java.util.ArrayList;

import micdoodle8.mods.galacticraft.api.transmission.ElectricityPack;
import micdoodle8.mods.galacticraft.core.GCCoreAnnotations;
import micdoodle8.mods.galacticraft.core.network.IPacketReceiver;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityElectricBlock;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraftforge.common.ForgeDirection;

public class GCPowerChargerBlockEntity extends GCCoreTileEntityElectricBlock implements IPacketReceiver,
        IInventory {

    public ItemStack[] content = new ItemStack[2];

    private String customName;

    /**
     * Tick counter that is only compared modulo the charging interval, so it starts at 1 and is
     * never reset.
     */
    private int updateTick = 1;

    public static final int SLOT_UPGRADE = 0;
    public static final int SLOT_TOOL = 1;

    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public boolean active;

    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public boolean hasUpgradeDurability = false;

    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public float coeffConso = 1F;

    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public float coeffSpeed = 1F;

    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public String itemInside = "";

    public static final float WATTS_PER_TICK = 2.5F;

    public GCPowerChargerBlockEntity() {
    	super(WATTS_PER_TICK, 15F);
    }

    @Override
    public void func_70316_g() {
        super.func_70316_g();
        field_70331_k.func_72902_n(field_70329_l, field_70330_m, field_70327_n);

        // Only the side where the world's remote flag is false counts ticks, charges and changes
        // coefficients; the annotated fields carry the results to the client.
        if ((!this.field_70331_k.field_72995_K)) {
            this.updateTick++;

            // Charging interval in ticks: longer with a slower speed coefficient and with lower durability
            float f =  (20f * coeffSpeed + (20f * (1 - (Math.max(1, durability) / 100f))));

            // The cast truncates the interval, for example coeffSpeed 1 and durability 50 give 20
            // + 10 = 30 ticks, while durability 0 is raised to 1 and gives 39.8, so 39 ticks.
            if (this.updateTick % ((int)f) == 0) {

                // Coefficients are reset before each lore scan, so taking out the upgrade restores
                // the defaults at the next interval.
                ArrayList<String> lores = NGElectrictityUtils.getItemLores(this.func_70301_a(SLOT_UPGRADE));

                coeffConso = 1F;
                coeffSpeed = 1F;
                hasUpgradeDurability = false;

                // Each matching lore line applies on its own, so two consumption lines with a
                // bonus of 0.8 give coeffConso 0.64, while speed lines overwrite coeffSpeed but
                // multiply the malus once per line.
                if (lores.size() > 0) {
                    for (String lore : lores) {
                        if (lore.contains(NGElectricity.CONFIG.upgradeDurabilityNumber)) {
                            hasUpgradeDurability = true;
                        }

                        if (lore.contains(NGElectricity.CONFIG.upgradeConsumptionNumber)) {
                            coeffConso = coeffConso * (NGElectricity.CONFIG.upgradeConsumptionBonus);
                        }

                        if (lore.contains(NGElectricity.CONFIG.upgradeProductionSpeedNumber)) {
                            coeffSpeed = NGElectricity.CONFIG.upgradeProductionSpeedBonus;
                            coeffConso = coeffConso * (NGElectricity.CONFIG.upgradeProductionSpeedMalus);
                        }
                    }
                }

            	if (this.hasEnoughEnergyToRun) {
            		
	                // Charging needs a non-null stack whose item implements IElectricTool; any
	                // other item leaves the machine inactive.
	                if ((this.content[SLOT_TOOL] != null) && (this.content[SLOT_TOOL].func_77973_b() != null) && (this.content[SLOT_TOOL].func_77973_b() instanceof IElectricTool)) {
	                	active = true;
	                	ItemStack stack = this.content[SLOT_TOOL];
	                	// Item id and damage joined by a colon, so the client can tell what is
	                	// inside.
	                	itemInside = stack.field_77993_c + ":" + stack.func_77960_j();
	                	IElectricTool tool = (IElectricTool) stack.func_77973_b();
	                	// Adds 5 charge per interval, capped at the maximum, so a tool at 98 of
	                	// 100 ends at 100.
	                	if (tool.getCharge(stack) < tool.getMaxCharge()) {
	                        tool.setCharge(stack, Math.min(tool.getMaxCharge(), tool.getCharge(stack) + 5));
	                	}
	                }else{
	                	active = false;
	                	itemInside = "";
	                }
	
	                // Durability is deducted on every powered interval even when no tool is
	                // charging; the durability upgrade lowers the base from 20 to 16, scaled by
	                // coeffSpeed.
	                if (!hasUpgradeDurability) {
	                    this.deductDurability(20F * coeffSpeed);
	                } else {
	                    this.deductDurability(16F * coeffSpeed);
	                }
            	}else{
                	// Without enough energy the client-visible state is cleared so the machine
                	// shows as idle.
                	active = false;
                	itemInside = "";
            	}
            }
        }
    }

    /**
     * Returns 0 for a null pack, otherwise the watts the block will accept.
     */
    public float receiveElectricity(ElectricityPack receive, boolean doReceive) {

        if (receive != null) {
            float prevEnergyStored = getEnergyStored();
            // Incoming watts are divided by coeffConso, so at coeffConso 2 a 100 W pack stores 50.
            // The result is capped at max storage, and the return is the watts drawn, the amount
            // actually gained times coeffConso, computed even when doReceive is false.
            float newStoredEnergy = Math.min(getEnergyStored() + receive.getWatts() * (1 / coeffConso), getMaxEnergyStored());
            if (doReceive) this.setEnergyStored(newStoredEnergy);
            // The max with 0 keeps the return non-negative when stored energy is already above the
            // cap.
            return Math.max(newStoredEnergy - prevEnergyStored, 0) * coeffConso;
        }

        return 0;
    }

    public int func_70302_i_() {
        return this.content.length;
    }

    public ItemStack func_70301_a(int i) {
        return this.content[i];
    }

    /**
     * If the stack holds no more than the amount, the whole stack is returned and the slot
     * emptied; otherwise it is split, so taking 3 from 10 returns 3 and leaves 7.
     */
    public ItemStack func_70298_a(int slot, int amount) {
        if (this.content[slot] != null) {
            ItemStack itemstack;

            if (this.content[slot].field_77994_a <= amount) {
                itemstack = this.content[slot];
                this.content[slot] = null;
                return itemstack;
            } else {
                itemstack = this.content[slot].func_77979_a(amount);

                if (this.content[slot].field_77994_a == 0) {
                    this.content[slot] = null;
                }

                return itemstack;
            }
        } else {
            return null;
        }
    }

    /**
     * Usable only while this entity is still the one at its position and the player is within a
     * squared distance of 64 from the block centre, that is 8 blocks.
     */
    public boolean func_70300_a(EntityPlayer entityplayer) {
        return this.field_70331_k.func_72796_p(field_70329_l, field_70330_m, field_70327_n) != this ? false : entityplayer.func_70092_e(this.field_70329_l + 0.5D, this.field_70330_m + 0.5D, this.field_70327_n + 0.5D) <= 64.0D;
    }

    /**
     * Slot 0 accepts only the upgrade item and slot 1 only electric tools; any other index accepts
     * everything.
     */
    public boolean func_94041_b(int i, ItemStack itemstack) {
        if (i == SLOT_UPGRADE && !itemstack.func_77973_b().equals(NGElectricity.UPGRADE_ITEM)) {
            return false;
        } else if (i == SLOT_TOOL && !(itemstack.func_77973_b() instanceof IElectricTool)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns the stack and empties the slot in one step.
     */
    public ItemStack func_70304_b(int i) {
        if (this.content[i] != null) {
            ItemStack itemstack = this.content[i];
            this.content[i] = null;
            return itemstack;
        } else {
            return null;
        }
    }

    /**
     * Stores the stack as given, then clamps its size in place to the 64-item limit.
     */
    public void func_70299_a(int i, ItemStack itemstack) {
        this.content[i] = itemstack;

        if ((itemstack != null) && (itemstack.field_77994_a > this.func_70297_j_())) {
        	itemstack.field_77994_a = this.func_70297_j_();
        }
    }

    public String func_70303_b() {
        // Falls back to the translation key when no custom name is set.
        return this.func_94042_c() ? this.customName : "tile.power_charger_machine.name";
    }

    public boolean func_94042_c() {
        return (this.customName != null) && (this.customName.length() > 0);
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public int func_70297_j_() {
        return 64;
    }

    public void func_70295_k_() {
    }

    public void func_70305_f() {
    }

    @Override
    public void func_70307_a(NBTTagCompound compound) {
        super.func_70307_a(compound);
        NBTTagList itemsTag = compound.func_74761_m("Items");
        // The array is rebuilt at the current slot count before loading, so slots missing from the
        // tag stay empty.
        this.content = new ItemStack[this.func_70302_i_()];

        for (int index = 0; index < itemsTag.func_74745_c(); ++index) {
            NBTTagCompound itemTag = (NBTTagCompound) itemsTag.func_74743_b(index);
            byte slot = itemTag.func_74771_c("Slot");

            // Slot bytes outside the array range are skipped rather than causing an index error.
            if ((slot >= 0) && (slot < this.content.length)) {
                this.content[slot] = ItemStack.func_77949_a(itemTag);
            }
        }

        // itemInside is only restored when present, keeping the empty default for compounds saved
        // without it.
        if (compound.func_74764_b("itemInside")) {
        	this.itemInside = compound.func_74779_i("itemInside");
        }
    }

    @Override
    public void func_70310_b(NBTTagCompound compound) {
        super.func_70310_b(compound);
        NBTTagList itemsTag = new NBTTagList();

        // Only filled slots are written, each tagged with its slot index as a byte for the read
        // side.
        for (int index = 0; index < this.content.length; ++index) {
            if (this.content[index] != null) {
                NBTTagCompound itemTag = new NBTTagCompound();
                itemTag.func_74774_a("Slot", (byte) index);
                this.content[index].func_77955_b(itemTag);
                itemsTag.func_74742_a(itemTag);
            }
        }

        compound.func_74782_a("Items", itemsTag);
        compound.func_74778_a("itemInside", this.itemInside);
    }

    /**
     * The description packet reuses the full save compound, so the client receives items and
     * itemInside together.
     */
    public Packet func_70319_e() {
        NBTTagCompound nbt = new NBTTagCompound();
        this.func_70310_b(nbt);
        return new Packet132TileEntityData(this.field_70329_l, this.field_70330_m, this.field_70327_n, 3, nbt);
    }

    /**
     * Energy is wanted only while an electric tool is present and not yet fully charged.
     */
    public boolean shouldUseEnergy() {
        return ((this.content[SLOT_TOOL] != null) && (this.content[SLOT_TOOL].func_77973_b() != null) && (this.content[SLOT_TOOL].func_77973_b() instanceof IElectricTool) && ((IElectricTool) this.content[SLOT_TOOL].func_77973_b()).getCharge(this.content[SLOT_TOOL]) < ((IElectricTool) this.content[SLOT_TOOL].func_77973_b()).getMaxCharge());
    }

    public ForgeDirection getElectricInputDirection() {
        // Block metadata 0 to 3 picks the input side; any other value yields UNKNOWN.
        switch (this.field_70331_k.func_72805_g(field_70329_l, field_70330_m, field_70327_n)) {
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

    public ItemStack getBatteryInSlot() {
        // The machine has no battery slot, so this always returns null.
        return null;
    }

    public int getItemCharge() {
        // Reports 0 when the tool slot is empty or holds no electric tool, as does the maximum
        // below.
        return (this.content[SLOT_TOOL] != null) && (this.content[SLOT_TOOL].func_77973_b() != null) && (this.content[SLOT_TOOL].func_77973_b() instanceof IElectricTool) ? ((IElectricTool) this.content[SLOT_TOOL].func_77973_b()).getCharge(this.content[SLOT_TOOL]) : 0;
    }

    public int getMaxItemCharge() {
        return (this.content[SLOT_TOOL] != null) && (this.content[SLOT_TOOL].func_77973_b() != null) && (this.content[SLOT_TOOL].func_77973_b() instanceof IElectricTool) ? ((IElectricTool) this.content[SLOT_TOOL].func_77973_b()).getMaxCharge() : 0;
    }

}
