/*
 * Turns stored petrol into rubber items in a two-slot inventory, built on the Galacticraft petrol
 * tile entity. On the server, each update cycle rereads the lore of the upgrade item to rebuild
 * the consumption and speed coefficients and the durability flag. The cycle's length depends on
 * coeffSpeed and durability. The cycle then either burns petrol to advance progress and add one
 * rubber to slot 1, or idles, letting progress and the LITERS_CONSUMED heat counter fall. A
 * heat-redstone upgrade switches emitRedstone at 70% of MAX_LITERS_BEFORE_EXPLODE and notifies
 * neighbours on each change.
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.relauncher.Side;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.NGElectrictityUtils;

import java.util.ArrayList;
import java.util.EnumSet;

import micdoodle8.mods.galacticraft.api.vector.Vector3;
import micdoodle8.mods.galacticraft.core.GCCoreAnnotations;
import micdoodle8.mods.galacticraft.core.network.IPacketReceiver;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityPetrol;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraftforge.common.ForgeDirection;

public class GCPetrolRubberBlockEntity extends GCCoreTileEntityPetrol implements IPacketReceiver, IInventory
{
    /**
     * Slot 0 (SLOT_UPGRADE) holds the upgrade whose lore is read each cycle; slot 1 (SLOT_RUBBER)
     * receives the output.
     */
    public ItemStack[] itemStacks;
    private String customName;
    /**
     * Counts update calls; a cycle runs only when this is a multiple of the computed period.
     */
    private int updateTick;

    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public float progress;

    public static final int SLOT_UPGRADE = 0;
    public static final int SLOT_RUBBER = 1;

    /**
     * getPetrolRequest uses this, scaled by coeffConso, as the most petrol asked for per call.
     */
    public static final float PER_TICK = 0.0041F;

    public boolean emitRedstone;

    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public boolean active;

    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public float coeffConso;
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public float coeffProd;
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public float coeffSpeed;
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public boolean hasUpgradeDurability;

    /**
     * In this class it serves only as the denominator of the 0.7 redstone threshold, i.e. 210
     * liters.
     */
    public static float MAX_LITERS_BEFORE_EXPLODE = 300;
    /**
     * Heat counter: rises by 0.082*coeffConso per working cycle, falls by 0.082 per idle cycle,
     * and falls by 0.082*upgradeHeatBonus per heat lore line each cycle.
     */
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public float LITERS_CONSUMED = 0F;

    public GCPetrolRubberBlockEntity()
    {
        super(0, 10, 0.25F, 0.0041F);
        emitRedstone = false;
        progress = 0F;
        active = false;
        coeffConso = 1;
        coeffProd = 1;
        coeffSpeed = 1;
        hasUpgradeDurability = false;
        itemStacks = new ItemStack[2];
    }

    @Override
    public void func_70316_g()
    {
        super.func_70316_g();

        updateTick++;

        // Work runs only when the world's remote flag is false. Period example: coeffSpeed 1 and
        // durability 100 gives 20 + 0 = 20 ticks; durability 50 gives 20 + 10 = 30; durability 0
        // is raised to 1, giving (int)39.8 = 39. The coeffSpeed read here is the one set by the
        // previous cycle, because it is rebuilt below.
        if(!this.field_70331_k.field_72995_K)
            if (updateTick % (int) (20.0F * coeffSpeed + (20.0F * (1.0F - ((float) Math.max(1, this.durability) / 100.0F)))) == 0)
            {
                ArrayList<String> lores = NGElectrictityUtils.getItemLores(func_70301_a(SLOT_UPGRADE));
                // coeffConso, coeffSpeed and hasUpgradeDurability are rebuilt from the lores every
                // cycle.
                coeffConso = 1;
                coeffSpeed = 1;
                hasUpgradeDurability = false;
                // Each lore line is tested with contains against every configured upgrade number,
                // so several matching lines compound: two consumption lines with a bonus of 0.8
                // give coeffConso 0.64. The speed bonus is assigned rather than multiplied, so
                // repeats of that line do not stack.
                if (lores.size() > 0)
                {
                    for (String lore : lores)
                    {
                        if (lore.contains(NGElectricity.CONFIG.upgradeDurabilityNumber))
                            hasUpgradeDurability = true;
                        if (lore.contains(NGElectricity.CONFIG.upgradeHeatNumber))
                        {
                            // With upgradeHeatBonus 1, this removes 0.082 per cycle, the same as
                            // one base working cycle adds.
                            this.LITERS_CONSUMED -= 0.082F * NGElectricity.CONFIG.upgradeHeatBonus;
                            coeffConso *= NGElectricity.CONFIG.upgradeHeatMalus;
                        }
                        if (lore.contains(NGElectricity.CONFIG.upgradeConsumptionNumber))
                            coeffConso *= NGElectricity.CONFIG.upgradeConsumptionBonus;
                        if (lore.contains(NGElectricity.CONFIG.upgradeProductionSpeedNumber))
                        {
                            coeffSpeed = NGElectricity.CONFIG.upgradeProductionSpeedBonus;
                            coeffConso *= NGElectricity.CONFIG.upgradeProductionSpeedMalus;
                        }
                        // The threshold is 0.7 * 300 = 210 liters. emitRedstone changes only on a
                        // crossing, so neighbours are notified once per change. An upgrade without
                        // this line leaves emitRedstone as it was.
                        if (lore.contains(NGElectricity.CONFIG.upgradeHeatRedstoneNumber))
                            if (this.LITERS_CONSUMED / GCPetrolRubberBlockEntity.MAX_LITERS_BEFORE_EXPLODE > 0.7F)
                            {
                                if (!emitRedstone)
                                {
                                    this.emitRedstone = true;
                                    notifyBlocksAround();
                                }
                            }
                            else
                            {
                                if (emitRedstone)
                                {
                                    this.emitRedstone = false;
                                    notifyBlocksAround();
                                }
                            }
                    }
                }
                else
                {
                    // With no upgrade lore, the redstone output is forced off.
                    if (emitRedstone)
                    {
                        this.emitRedstone = false;
                        notifyBlocksAround();
                    }
                }
                // Works only if one cycle's cost, 0.082*coeffConso, is stored and the output slot
                // is empty or below 64. Example: coeffConso 1.5 needs 0.123 petrol.
                if (getPetrolStored() >= 0.082F * coeffConso && (this.func_70301_a(SLOT_RUBBER) == null || this.func_70301_a(SLOT_RUBBER).field_77994_a < 64))
                {
                    this.setPetrolStored(getPetrolStored() - 0.082F * coeffConso);
                    this.LITERS_CONSUMED += 0.082F * coeffConso;
                    // progress must pass 1, so each rubber takes at least 20 working cycles of
                    // 0.05.
                    progress = progress + 0.05F;
                    if (progress > 1F)
                    {
                        // The stack is rebuilt with one more item and damage 0. If slot 1 holds
                        // any other item, it is replaced by a single rubber.
                        if (itemStacks[SLOT_RUBBER] != null && itemStacks[SLOT_RUBBER].field_77993_c == NGElectricity.RUBBER_ITEM.field_77779_bT)
                            itemStacks[SLOT_RUBBER] = new ItemStack(NGElectricity.RUBBER_ITEM.field_77779_bT, itemStacks[SLOT_RUBBER].field_77994_a + 1, 0);
                        else
                            itemStacks[SLOT_RUBBER] = new ItemStack(NGElectricity.RUBBER_ITEM.field_77779_bT, 1, 0);
                        progress = 0;
                    }
                    this.active = true;
                    // Wear per working cycle is 20*coeffSpeed, or 80% of that with the durability
                    // upgrade: 20 versus 16 at coeffSpeed 1.
                    if (!hasUpgradeDurability)
                        this.deductDurability(20.0F * coeffSpeed);
                    else
                        this.deductDurability(20.0F * coeffSpeed * 0.8F);
                }
                else
                {
                    // Idle cycles decay progress by 0.01 down to 0, so a partly made rubber is
                    // slowly lost.
                    if(progress > 0F)
                        progress = Math.max(0F, progress-0.01F);
                    this.active = false;
                    // Idle cycles cool by 0.082, never below zero.
                    this.LITERS_CONSUMED = Math.max(0, this.LITERS_CONSUMED - 0.082F);
                    // Idle cooling clears the redstone output once heat drops below 210 liters.
                    if (this.LITERS_CONSUMED / GCPetrolRubberBlockEntity.MAX_LITERS_BEFORE_EXPLODE < 0.7F && emitRedstone == true)
                    {
                        this.emitRedstone = false;
                        notifyBlocksAround();
                    }
                }
            }
    }

    /**
     * Re-reads the block metadata at this tile's own coordinates into the cached field that the
     * input side is computed from.
     */
    public void updateMetadata(Vector3 placedPosition)
    {
        this.field_70325_p = this.field_70331_k.func_72805_g(this.field_70329_l, this.field_70330_m, this.field_70327_n);
    }

    /**
     * Rebuilds itemStacks at the current size (2). Saved entries whose Slot byte is out of range
     * are dropped, and slots absent from the list stay null.
     */
    @Override
    public void func_70307_a(NBTTagCompound compound)
    {
        super.func_70307_a(compound);

        NBTTagList itemsTag = compound.func_74761_m("Items");
        this.itemStacks = new ItemStack[this.func_70302_i_()];

        for (int i = 0; i < itemsTag.func_74745_c(); ++i)
        {
            NBTTagCompound itemTag = (NBTTagCompound) itemsTag.func_74743_b(i);
            byte slot = itemTag.func_74771_c("Slot");

            if (slot >= 0 && slot < this.itemStacks.length)
                this.itemStacks[slot] = ItemStack.func_77949_a(itemTag);
        }

    }

    /**
     * Only non-null slots are written, each tagged with its index as a byte so reading can place
     * it back.
     */
    @Override
    public void func_70310_b(NBTTagCompound compound)
    {
        super.func_70310_b(compound);

        NBTTagList itemsTag = new NBTTagList();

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
    public boolean shouldUsePetrol()
    {
        return false;
    }


    /**
     * Petrol is pulled in only while the tank is below capacity.
     */
    @Override
    public boolean shouldPullPetrol()
    {
        return this.storedPetrol < this.maxPetrol;
    }

    @Override
    public float getPetrolRequest(ForgeDirection direction)
    {
        // Example: coeffConso 2 asks for 0.0082, or less if the tank has less free space.
        return Math.min(PER_TICK * coeffConso, this.maxPetrol - this.storedPetrol);
    }

    @Override
    public float getPetrolProvide(ForgeDirection direction)
    {
        return 0.0F;
    }

    @Override
    public EnumSet<ForgeDirection> getPetrolInputDirections()
    {
        // ForgeDirection indices 2 to 5 are the horizontal sides, so metadata 0 makes NORTH the
        // only input side.
        return EnumSet.of(ForgeDirection.getOrientation(this.func_70322_n() + 2));
    }

    @Override
    public int func_70302_i_()
    {
        return itemStacks.length;
    }

    @Override
    public ItemStack func_70301_a(int slot)
    {
        return this.itemStacks[slot];
    }

    @Override
    public ItemStack func_70298_a(int slot, int stackSize)
    {
        // If the slot holds no more than requested, the whole stack is handed over and the slot is
        // emptied; otherwise the requested amount is split off.
        if (this.itemStacks[slot] != null)
        {
            ItemStack itemstack;

            if (this.itemStacks[slot].field_77994_a <= stackSize)
            {
                itemstack = this.itemStacks[slot];
                this.itemStacks[slot] = null;
                return itemstack;
            }
            else
            {
                itemstack = this.itemStacks[slot].func_77979_a(stackSize);
                if (this.itemStacks[slot].field_77994_a == 0)
                    this.itemStacks[slot] = null;

                return itemstack;
            }
        }
        else
            return null;
    }

    @Override
    public boolean shouldUseEnergy()
    {
        return false;
    }

    @Override
    public ForgeDirection getElectricInputDirection()
    {
        return null;
    }

    @Override
    public ItemStack getBatteryInSlot()
    {
        return null;
    }

    @Override
    public boolean func_70300_a(EntityPlayer player)
    {
        // Usable only while this tile is still the one at its position and the player is within 8
        // blocks (squared distance 64) of its centre.
        return this.field_70331_k.func_72796_p(this.field_70329_l, this.field_70330_m, this.field_70327_n) != this ? false : player.func_70092_e(this.field_70329_l + 0.5D, this.field_70330_m + 0.5D, this.field_70327_n + 0.5D) <= 64.0D;
    }

    @Override
    public boolean func_94041_b(int slot, ItemStack itemstack)
    {
        // Slot 0 takes only the upgrade item and slot 1 only rubber; no other index exists in this
        // two-slot inventory.
        if (slot == SLOT_UPGRADE)
            if (!itemstack.func_77973_b().equals(NGElectricity.UPGRADE_ITEM))
                return false;

        if (slot == SLOT_RUBBER)
            if (!itemstack.func_77973_b().equals(NGElectricity.RUBBER_ITEM))
                return false;

        return true;
    }

    @Override
    public ItemStack func_70304_b(int slot)
    {
        // Removes and returns the whole stack in one step.
        if (this.itemStacks[slot] != null)
        {
            ItemStack itemstack = this.itemStacks[slot];
            this.itemStacks[slot] = null;
            return itemstack;
        }
        else
            return null;
    }

    @Override
    public void func_70299_a(int slot, ItemStack itemStack)
    {
        this.itemStacks[slot] = itemStack;

        // The stored stack is clamped in place to the 64-item limit.
        if (itemStack != null && itemStack.field_77994_a > this.func_70297_j_())
            itemStack.field_77994_a = this.func_70297_j_();
    }

    @Override
    public String func_70303_b()
    {
        // Falls back to the localisation key when no non-empty custom name is set.
        return this.func_94042_c() ? this.customName : "tile.petrolrubber_machine.name";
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
