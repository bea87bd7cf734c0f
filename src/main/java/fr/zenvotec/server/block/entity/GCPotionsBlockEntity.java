/*
 * Copies potions on Galacticraft electric power: a potion in slot 0 is the pattern, PotionsRecipe
 * picks ingredient slots from the 30-slot inventory, and finished batches go into a chest below or
 * into slot 1. On server cycles whose length depends on coeffSpeed and durability, the machine
 * works only with enough energy, a pattern present and slot 1 empty. A working cycle rereads the
 * upgrade in slot 2, advances the batch and raises the WATTS_CONSUMED heat counter; reaching 9000
 * explodes the block. Otherwise it idles and cools. receiveElectricity scales incoming energy by
 * coeffConso. NBT and the description packet carry items, custom name and the pending potion meta.
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.relauncher.Side;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.NGElectrictityUtils;
import fr.zenvotec.classes.PotionsRecipe;
import fr.zenvotec.server.container.PotionsContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import micdoodle8.mods.galacticraft.api.transmission.ElectricityPack;
import micdoodle8.mods.galacticraft.core.GCCoreAnnotations;
import micdoodle8.mods.galacticraft.core.network.IPacketReceiver;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityElectricBlock;

import net.ilexiconn.nationsgui.forge.server.ServerUtils;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraftforge.common.ForgeDirection;

public class GCPotionsBlockEntity extends GCCoreTileEntityElectricBlock implements IInventory, IPacketReceiver
{
    /**
     * Slot 0 holds the pattern, slot 1 the output, slot 2 the upgrade, and the rest hold
     * ingredients filtered by the container's whitelist.
     */
    public ItemStack[] itemStacks;
    private String customName;
    private int updateTick;
    /**
     * Captured when a batch starts, so the output keeps that damage value even if the pattern
     * changes mid-batch; saved in NBT.
     */
    private int potionMetaToCopy = 0;

    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public float progress;

    public static final int SLOT_PATTERN = 0;
    public static final int SLOT_GENERATE = 1;
    public static final int SLOT_UPGRADE = 2;


    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public boolean active;

    /**
     * Its 70% redstone threshold is 6300.
     */
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public static float MAX_WATTS_BEFORE_EXPLODE = 9000;
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public float WATTS_CONSUMED = 0f;
    /**
     * Each working cycle adds WATTS_PER_TICK*20 = 10 heat, so 900 working cycles without cooling
     * reach the 9000 limit.
     */
    public static final float WATTS_PER_TICK = 0.5F;

    public boolean emitRedstone;

    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public float coeffConso;
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public float coeffSpeed;
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public boolean doubleLoot;
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public boolean hasUpgradeDurability;

    public GCPotionsBlockEntity()
    {
        super(0.5F, 15);
        this.itemStacks = new ItemStack[30];
        this.progress = 0F;
        this.emitRedstone = false;
        this.active = false;
        this.coeffConso = 1;
        this.coeffSpeed = 1;
        this.doubleLoot = false;
        this.hasUpgradeDurability = false;

    }

    @Override
    public float receiveElectricity(ElectricityPack receive, boolean doReceive)
    {
        // Stores watts divided by coeffConso but reports the stored gain multiplied back, so the
        // sender is charged the unscaled amount. Example: coeffConso 2 and 100 W with enough room
        // stores 50 and returns 100; with only 20 free it stores 20 and returns 40. With doReceive
        // false, nothing is stored but the same value is returned. A null pack yields 0.
        if (receive != null)
        {
            final float prevEnergyStored = this.getEnergyStored();
            final float newStoredEnergy = Math.min(this.getEnergyStored() + receive.getWatts()*(1/coeffConso), this.getMaxEnergyStored());

            if (doReceive)
                this.setEnergyStored(newStoredEnergy);

            return Math.max(newStoredEnergy - prevEnergyStored, 0) * coeffConso;
        }

        return 0;

    }

    @Override
    public void func_70316_g()
    {
        super.func_70316_g();
        this.field_70331_k.func_72902_n(this.field_70329_l, this.field_70330_m, this.field_70327_n);
        updateTick++;
        // Same period as the rubber machine: 20 ticks at full durability and coeffSpeed 1, and 30
        // ticks at durability 50.
        if (updateTick % (int) (20.0F * coeffSpeed + (20.0F * (1.0F - ((float) Math.max(1, this.durability) / 100.0F)))) == 0)
            if (!this.field_70331_k.field_72995_K)
            {
                // The coefficients are rebuilt only inside this branch, so an idle machine keeps
                // those of its last working cycle.
                if (this.hasEnoughEnergyToRun && func_70301_a(SLOT_PATTERN) != null && func_70301_a(SLOT_GENERATE) == null)
                {

                    float wattsConsumedThisTick = WATTS_PER_TICK;
                    ArrayList<String> lores = NGElectrictityUtils.getItemLores(func_70301_a(SLOT_UPGRADE));
                    coeffConso = 1;
                    coeffSpeed = 1;
                    doubleLoot = false;
                    hasUpgradeDurability = false;

                    if (lores.size() > 0)
                    {
                        // As in the rubber machine, duplicate lore lines compound.
                        for (String lore : lores)
                        {
                            if (lore.contains(NGElectricity.CONFIG.upgradeDurabilityNumber))
                                hasUpgradeDurability = true;
                            if (lore.contains(NGElectricity.CONFIG.upgradeHeatNumber))
                            {
                                // Heat is floored at 0 here. With upgradeHeatBonus 1, each
                                // matching line cancels one working cycle's gain of 10.
                                this.WATTS_CONSUMED = Math.max(0, this.WATTS_CONSUMED - WATTS_PER_TICK*20.0F * NGElectricity.CONFIG.upgradeHeatBonus);
                                coeffConso *= NGElectricity.CONFIG.upgradeHeatMalus;
                            }
                            if (lore.contains(NGElectricity.CONFIG.upgradeConsumptionNumber))
                                coeffConso *= NGElectricity.CONFIG.upgradeConsumptionBonus;
                            if (lore.contains(NGElectricity.CONFIG.upgradeProductionSpeedNumber))
                            {
                                coeffSpeed = NGElectricity.CONFIG.upgradeProductionSpeedBonus;
                                coeffConso *= NGElectricity.CONFIG.upgradeProductionSpeedMalus;
                            }
                            if (lore.contains(NGElectricity.CONFIG.upgradeDoubleLootNumber))
                                coeffConso *= NGElectricity.CONFIG.upgradeDoubleLootMalus;
                            // Rolls 0 to 99 and wins if the roll is below 100*bonus: a bonus of
                            // 0.25 wins on 0 to 24, a 25% chance. doubleLoot is reset and rerolled
                            // every cycle, so only the roll on the finishing cycle affects the
                            // output.
                            if (lore.contains(NGElectricity.CONFIG.upgradeDoubleLootNumber))
                            {
                                Random r = new Random ();
                                int low = 0;
                                int high = 100;
                                int result = r.nextInt(high-low) + low;
                                if (result < 100.0F*NGElectricity.CONFIG.upgradeDoubleLootBonus)
                                    doubleLoot = true;
                            }
                            // Heat above 6300, i.e. 70% of 9000, turns the redstone output on.
                            if (lore.contains(NGElectricity.CONFIG.upgradeHeatRedstoneNumber))
                                if (this.WATTS_CONSUMED / GCPotionsBlockEntity.MAX_WATTS_BEFORE_EXPLODE > 0.7F)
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
                        if (emitRedstone)
                        {
                            this.emitRedstone = false;
                            notifyBlocksAround();
                        }
                    }

                    // Wear applies only while a batch is under way, including the finishing cycle
                    // but not the starting one. It equals the cycle period, unclamped: 20 at
                    // durability 100, 30 at durability 50, and (int)(30*0.8) = 24 with the
                    // durability upgrade.
                    if (progress > 0F)
                    {
                        if (!hasUpgradeDurability)
                            this.deductDurability((int)(20.0F * coeffSpeed + (20.0F * (1.0F - ((float) this.durability / 100.0F)))));
                        else
                            this.deductDurability((int)((20.0F * coeffSpeed + (20.0F * (1.0F - ((float) this.durability / 100.0F))))*0.8F));
                    }

                    // A batch starts only when nothing is in progress and the pattern is item 373,
                    // the id that the pattern and output slots accept.
                    if (progress == 0f && func_70301_a(GCPotionsBlockEntity.SLOT_PATTERN).field_77993_c == 373)
                    {
                        int potionDamage = func_70301_a(GCPotionsBlockEntity.SLOT_PATTERN).func_77960_j();

                        // A null result means the ingredients are missing. Otherwise each listed
                        // slot loses one item below, so a slot listed twice loses two.
                        List<Integer> slotsToDecrease = PotionsRecipe.checkAndTakeRequiredIngredients(this.itemStacks, potionDamage);

                        if (slotsToDecrease != null)
                        {
                            this.WATTS_CONSUMED += wattsConsumedThisTick * 20.0F;
                            this.potionMetaToCopy = potionDamage;
                            this.active = true;

                            // A progress of 0.01 marks the batch as running, so the next cycles
                            // take the else branch.
                            this.progress = 0.01f;

                            for (int slotToDecrease : slotsToDecrease)
                                this.func_70298_a(slotToDecrease, 1);
                        }
                        else
                        {
                            this.potionMetaToCopy = 0;
                            this.active = false;
                            this.progress = 0f;
                        }
                    }
                    else
                    {
                        this.WATTS_CONSUMED += wattsConsumedThisTick * 20.0F;
                        // At 0.01 per cycle, a batch needs about 100 working cycles from its
                        // start.
                        this.progress += 0.01F;
                        if (this.progress >= 1)
                        {
                            // The meta is saved before the reset below clears potionMetaToCopy.
                            int potionMeta = potionMetaToCopy;
                            this.progress = 0;
                            this.potionMetaToCopy = 0;
                            this.active = false;

                            // Only the block directly beneath (y - 1) is checked for a chest.
                            TileEntity chestUnder = field_70331_k.func_72796_p(field_70329_l, field_70330_m - 1, field_70327_n);

                            int count = 0;
                            // place potions in the chest under the machine if possible
                            if (chestUnder != null && chestUnder instanceof TileEntityChest)
                            {
                                for (int i = 0; i < ((TileEntityChest) chestUnder).func_70302_i_(); i++)
                                {
                                    if (((TileEntityChest) chestUnder).func_70301_a(i) == null)
                                    {
                                        ((TileEntityChest) chestUnder).func_70299_a(i, new ItemStack(373, 1, potionMeta));
                                        count++;
                                        // Stopping after the third potion (the sixth with double
                                        // loot) skips only slot 1; the research credit and the
                                        // explosion check still run. With fewer empty chest slots,
                                        // the potions placed stay and slot 1 gets one more, or two.
                                        if (count == (doubleLoot ? 6 : 3)) // at most 3 potions go into the chest (6 with double loot)
                                            break;
                                    }
                                }
                            }

                            // The run condition requires slot 1 to be empty, so this assignment
                            // never overwrites output.
                            if (count < (doubleLoot ? 6 : 3))
                                this.itemStacks[1] = new ItemStack(373, doubleLoot ? 2 : 1, potionMeta);

                            // The craft is credited to the player name stored by the base class.
                            ServerUtils.addFactionResearchValue(this.lastPlayerNameInteractedWith, "craft_potions_with_machine", 1.0);
                        }
                    }
                    // Checked on every working cycle after heat is added; the explosion has
                    // strength 2.0.
                    if(WATTS_CONSUMED >= MAX_WATTS_BEFORE_EXPLODE)
                    {
                        this.field_70331_k.func_72876_a(null, this.field_70329_l, this.field_70330_m, this.field_70327_n, 1.0F*2.0F, true);

                    }
                }
                else
                {
                    // Idle cycles cool by 10, never below zero.
                    this.WATTS_CONSUMED = Math.max(0, this.WATTS_CONSUMED - 10.0F);
                    // Idle cooling clears the redstone output once heat drops below 6300.
                    if (this.WATTS_CONSUMED / GCPotionsBlockEntity.MAX_WATTS_BEFORE_EXPLODE < 0.7F && emitRedstone == true)
                    {
                        this.emitRedstone = false;
                        notifyBlocksAround();
                    }
                    // Idling keeps progress and potionMetaToCopy, so an interrupted batch resumes
                    // when the conditions return.
                    this.active = false;
                }

            }
    }

    public boolean canProcess()
    {
        // True when a pattern is present or a batch is under way; shouldUseEnergy relies on this.
        if (itemStacks[SLOT_PATTERN] == null && !(progress > 0F))
            return false;

        return true;
    }

    @Override
    public void func_70307_a(NBTTagCompound compound)
    {
        // Same slot restoration as writing, plus the custom name and the pending potion meta when
        // present.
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


        if (compound.func_74764_b("CustomName"))
            this.customName = compound.func_74779_i("CustomName");

        if (compound.func_74764_b("potionMetaToCopy"))
            this.potionMetaToCopy = compound.func_74762_e("potionMetaToCopy");
    }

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

        if (this.func_94042_c())
            compound.func_74778_a("CustomName", this.customName);


        compound.func_74768_a("potionMetaToCopy", this.potionMetaToCopy);

    }

    @Override
    public Packet func_70319_e()
    {
        // The description packet carries the full NBT, inventory included, with action 3.
        NBTTagCompound compound = new NBTTagCompound();
        this.func_70310_b(compound);
        return new Packet132TileEntityData(this.field_70329_l, this.field_70330_m, this.field_70327_n, 3, compound);
    }

    @Override
    public boolean shouldUseEnergy()
    {
        return this.canProcess();
    }

    @Override
    public ForgeDirection getElectricInputDirection()
    {
        // Energy enters from the side opposite the facing-derived horizontal direction.
        return ForgeDirection.getOrientation(this.getFacing() + 2).getOpposite();
    }

    @Override
    public ItemStack getBatteryInSlot()
    {
        return null;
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
        // Hands over the whole stack when it holds no more than requested; otherwise splits off
        // the requested amount.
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
    public boolean func_70300_a(EntityPlayer player)
    {
        // Requires this tile to still be at its position and the player within 8 blocks (squared
        // distance 64).
        return this.field_70331_k.func_72796_p(this.field_70329_l, this.field_70330_m, this.field_70327_n) != this ? false : player.func_70092_e(this.field_70329_l + 0.5D, this.field_70330_m + 0.5D, this.field_70327_n + 0.5D) <= 64.0D;
    }

    @Override
    public boolean func_94041_b(int slot, ItemStack itemstack)
    {
        // Slot 2 must be the upgrade item and, since the last check covers every index above 1,
        // its id must also be whitelisted. Slots 0 and 1 take only item 373.
        if (slot == SLOT_UPGRADE)
            if (!itemstack.func_77973_b().equals(NGElectricity.UPGRADE_ITEM))
                return false;
        if (slot == SLOT_PATTERN && itemstack.field_77993_c != 373)
            return false;

        if (slot == SLOT_GENERATE && itemstack.field_77993_c != 373)
            return false;

        if (slot > SLOT_GENERATE && !PotionsContainer.whitelist.contains(itemstack.field_77993_c))
            return false;

        return true;
    }

    @Override
    public ItemStack func_70304_b(int slot)
    {
        // Removes and returns the whole stack at once.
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
        // Uses the localisation key unless a non-empty custom name is set.
        return this.func_94042_c() ? this.customName : "tile.potions_machine.name";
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
