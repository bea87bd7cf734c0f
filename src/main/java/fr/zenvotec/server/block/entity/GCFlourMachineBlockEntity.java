/*
 * Runs a three-slot, upgradeable machine that turns cereal into flour and builds heat while it
 * works. It is also the main block of a multiblock structure. On the side where field_72995_K is
 * false, func_70316_g runs a cycle every few ticks. Each cycle it reads upgrade lore from slot 0
 * into coefficients, takes 3 cereal from slot 1, advances progress in steps of 0.1 and, when a
 * batch finishes, adds one flour to slot 2. onCreate places four fake blocks around the main
 * block, and onDestroy must clear the same positions. The NBT methods persist the slots, the main
 * block position and the flour type being processed.
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.relauncher.Side;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.NGElectrictityUtils;
import fr.zenvotec.ngcontent.NGContent;
import fr.zenvotec.ngcontent.server.item.ItemFlour;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import micdoodle8.mods.galacticraft.api.vector.Vector3;
import micdoodle8.mods.galacticraft.core.GCCoreAnnotations;
import micdoodle8.mods.galacticraft.core.blocks.GCCoreBlockMulti;
import micdoodle8.mods.galacticraft.core.blocks.GCCoreBlocks;
import micdoodle8.mods.galacticraft.core.network.IPacketReceiver;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityElectricBlock;
import micdoodle8.mods.galacticraft.core.tile.IMultiBlock;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

public class GCFlourMachineBlockEntity extends GCCoreTileEntityElectricBlock implements IPacketReceiver, IInventory, IMultiBlock {
    /**
     * Item ids accepted in the cereal slot by func_94041_b, which compares them against the
     * stack's item field_77779_bT. The int is autoboxed, so contains matches by value.
     */
    public static List<Integer> AUTHORIZED_CEREALS = Arrays.asList(296,15532,3939,13263,13269,13273,13257,5085,5087,5083,5152,5150);

    /**
     * Indexed by SLOT_UPGRADE, SLOT_CEREAL and SLOT_FLOUR. func_70307_a replaces the array with a
     * fresh one of the same length.
     */
    public ItemStack itemStacks[] = new ItemStack[3];
    private String customName;
    /**
     * Counts every call to func_70316_g. A machine cycle runs only when this count is a multiple
     * of the current interval.
     */
    private int updateTick;

    // Machine progress
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public float progress = 0;

    // Position of the main block of the multiblock
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public Vector3 mainBlockPosition;

    /**
     * Works as a heat gauge. Each running cycle adds 5 * coeffConso, each cycle without energy
     * removes 5, and it is compared with MAX_WATTS_BEFORE_EXPLODE for the redstone signal.
     */
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public float WATTS_CONSUMED = 0.0f;
    /**
     * -1 means no batch. A batch's flour type is set when it starts and reset to -1 after its
     * output is added. It is saved to NBT so a batch that is under way keeps its type across a
     * reload.
     */
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public int processingFlourMeta = -1; // The meta of the flour the machine is currently processing


    /**
     * Slot indices into itemStacks, also used by the func_94041_b checks.
     */
    public static final int SLOT_UPGRADE = 0;
    public static final int SLOT_CEREAL = 1;
    public static final int SLOT_FLOUR = 2;

    /**
     * With the default of 90000, the 0.7 redstone threshold falls at 63000 heat. At coeffConso 1
     * that takes 12600 running cycles from zero.
     */
    public static float MAX_WATTS_BEFORE_EXPLODE = 90000.0f;
    public static final float WATTS_PER_TICK = 0.25f;
    /**
     * Changed only together with a notifyBlocksAround call, so neighbours are told only when the
     * value actually flips.
     */
    public boolean emitRedstone = false;

    /**
     * Product of the lore multipliers. It is multiplied once per matching lore line, so two lines
     * with the same number apply the same factor twice.
     */
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public float coeffConso = 1F;
    /**
     * Unlike coeffConso this is assigned, not multiplied. It scales both the cycle interval and
     * the durability loss per cycle.
     */
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public float coeffSpeed = 1F;
    /**
     * When set, each running cycle takes 80% of the usual durability cost: 16 instead of 20 at
     * coeffSpeed 1.
     */
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public boolean hasUpgradeDurability = false;

    public GCFlourMachineBlockEntity()
    {
        super(0.25f, 2.0F);
    }

    /**
     * Everything below the super call runs only where field_72995_K is false. Progress is counted
     * in cycles, not ticks, so a slower interval slows every part of the machine alike.
     */
    @Override
    public void func_70316_g() {
        super.func_70316_g();
        this.updateTick++;

        // Interval in ticks: int(20 * coeffSpeed + 20 * (1 - max(1, durability) / 100)), using the
        // inherited durability. For example, coeffSpeed 1 at durability 100 gives 20, at
        // durability 50 gives 30, and at durability 1 or less gives int(39.8) = 39. coeffSpeed
        // here is the value from the previous cycle, because it is reset only after this check
        // passes.
        if (!this.field_70331_k.field_72995_K && this.updateTick % ((int) (20f * coeffSpeed + 20f * (1-(Math.max(1, durability) / 100f)))) == 0) {
            // Upgrades are found by matching configured numbers inside the lore strings of the
            // slot 0 stack, not by item type.
            ArrayList<String> lores = NGElectrictityUtils.getItemLores(func_70301_a(0));

            // Coefficients are reset every cycle, so an upgrade taken out of slot 0 stops applying
            // on the next cycle. The WATTS_CONSUMED reduction below is not reset; it is subtracted
            // again on every cycle the heat upgrade is present, never below zero.
            coeffConso = 1F;
            coeffSpeed = 1F;
            hasUpgradeDurability = false;
            if (lores.size()>0) {
                for (String lore : lores) {
                    if (lore.contains(NGElectricity.CONFIG.upgradeDurabilityNumber)) {
                        hasUpgradeDurability = true;
                    }
                    if (lore.contains(NGElectricity.CONFIG.upgradeHeatNumber)) {
                        WATTS_CONSUMED = Math.max(0.0f, WATTS_CONSUMED - 5.0f * NGElectricity.CONFIG.upgradeHeatBonus);
                        coeffConso *= NGElectricity.CONFIG.upgradeHeatMalus;
                    }
                    if (lore.contains(NGElectricity.CONFIG.upgradeConsumptionNumber)) {
                        coeffConso *= NGElectricity.CONFIG.upgradeConsumptionBonus;
                    }
                    if (lore.contains(NGElectricity.CONFIG.upgradeProductionSpeedNumber)) {
                        coeffSpeed = NGElectricity.CONFIG.upgradeProductionSpeedBonus;
                        coeffConso *= NGElectricity.CONFIG.upgradeProductionSpeedMalus;
                    }
                    if (lore.contains(NGElectricity.CONFIG.upgradeHeatRedstoneNumber)) {
                        // Only with the heat-redstone upgrade does the signal follow the heat in
                        // both directions, on above 0.7 of the limit and off at or below it.
                        if ((WATTS_CONSUMED/MAX_WATTS_BEFORE_EXPLODE) > 0.7f) {
                            if (!emitRedstone) {
                                this.emitRedstone = true;
                                this.notifyBlocksAround();
                            }
                        } else {
                            if (emitRedstone) {
                                this.emitRedstone = false;
                                this.notifyBlocksAround();
                            }
                        }
                    }
                }
            } else {
                // With no lore at all, any signal still on is turned off, because the upgrade that
                // kept it updated is gone.
                if (emitRedstone) {
                    this.emitRedstone = false;
                    this.notifyBlocksAround();
                }
            }

            // hasEnoughEnergyToRun is inherited. This branch both starts and advances batches, and
            // the else branch only decays.
            if (this.hasEnoughEnergyToRun)
            {
                // If there is not enough in the machine storage, it won't start
                if (progress == 0 && func_70301_a(SLOT_CEREAL) != null && func_70301_a(SLOT_CEREAL).field_77994_a >= 3 && (func_70301_a(SLOT_FLOUR) == null || func_70301_a(SLOT_FLOUR).field_77994_a < 64)) {
                    int cerealFlourMeta = ItemFlour.getFlourMeta(func_70301_a(SLOT_CEREAL));
                    int flourMeta = -1;
                    if (func_70301_a(SLOT_FLOUR) != null) {
                        flourMeta = ItemFlour.getFlourMeta(func_70301_a(SLOT_FLOUR));
                    }

                    // Verify that it can process this type of flour
                    if (flourMeta == -1 || (cerealFlourMeta != -1 && cerealFlourMeta == flourMeta)) {
                        // Since at least 3 are present, exactly 3 are removed. A stack of exactly
                        // 3 is taken whole and the slot becomes null. The starting cycle adds no
                        // heat; only later cycles do.
                        this.func_70298_a(SLOT_CEREAL, 3);
                        processingFlourMeta = cerealFlourMeta;
                        progress += 0.1F;
                    }
                } else if (progress > 0) {
                    // Each running cycle adds heat before advancing. After about ten steps of 0.1,
                    // progress passes 1.0; the exact cycle depends on float rounding.
                    this.WATTS_CONSUMED += 5.0f * coeffConso;
                    progress += 0.1f;

                    // On completion progress returns to 0, so the next cycle can start a new batch
                    // if the start conditions still hold.
                    if (progress > 1.0f) {
                        progress = 0;
                        // Trying to add current flour in slot 2,
                        if (itemStacks[SLOT_FLOUR] != null && itemStacks[SLOT_FLOUR].func_77960_j() == this.processingFlourMeta) {
                            // A new stack of size + 1 replaces the old one instead of growing it
                            // in place. The match uses the item damage against
                            // processingFlourMeta.
                            itemStacks[SLOT_FLOUR] = new ItemStack(NGContent.ITEM_FLOUR.field_77779_bT, itemStacks[SLOT_FLOUR].field_77994_a + 1, this.processingFlourMeta);
                        } else {
                            itemStacks[SLOT_FLOUR] = new ItemStack(NGContent.ITEM_FLOUR.field_77779_bT, 1, this.processingFlourMeta);
                        }

                        processingFlourMeta = -1;
                    }
                    // Durability is spent on every running cycle, not only at completion, and the
                    // cost grows with coeffSpeed.
                    if (!hasUpgradeDurability) {
                        deductDurability(20f * coeffSpeed);
                    } else {
                        deductDurability(20f * coeffSpeed * 0.8F);
                    }

                }
            }
            else
            {
                // Without energy a batch slowly loses progress, 0.005 per cycle, so one 0.1 step
                // takes 20 unpowered cycles to undo. It stops at 0, which then allows a fresh
                // start.
                if (this.progress > 0)
                {
                    this.progress = Math.max(0,this.progress-0.005f);
                }

                // Cool down while not running
                this.WATTS_CONSUMED = Math.max(0.0f, this.WATTS_CONSUMED - 5.0f);

                //Stop emitting redstone if machine cooled down a lot
                if (((this.WATTS_CONSUMED/MAX_WATTS_BEFORE_EXPLODE) < 0.7f) && emitRedstone) {
                    this.emitRedstone = false;
                    this.notifyBlocksAround();
                }
            }
        }
    }

    /**
     * placedPosition is not used. The value is re-read from the world at this tile's own
     * coordinates.
     */
    public void updateMetadata(Vector3 placedPosition) {
        this.field_70325_p = this.field_70331_k.func_72805_g(this.field_70329_l, this.field_70330_m, this.field_70327_n);
    }

    /**
     * The array is rebuilt at its current length, and entries whose Slot byte falls outside it are
     * dropped. Keys that are absent leave mainBlockPosition and processingFlourMeta at their
     * current values.
     */
    @Override
    public void func_70307_a(NBTTagCompound compound) {
        super.func_70307_a(compound);

        final NBTTagList itemsTag = compound.func_74761_m("Items");
        this.itemStacks = new ItemStack[this.func_70302_i_()];

        for (int i = 0; i < itemsTag.func_74745_c(); ++i) {
            final NBTTagCompound itemTag = (NBTTagCompound)itemsTag.func_74743_b(i);
            final byte slot = itemTag.func_74771_c("Slot");
            if (slot >= 0 && slot < this.itemStacks.length) {
                this.itemStacks[slot] = ItemStack.func_77949_a(itemTag);
            }
        }
        if (compound.func_74764_b("mainBlockPosition")) {
            this.mainBlockPosition = new Vector3(compound.func_74775_l("mainBlockPosition"));
        }
        if (compound.func_74764_b("processingFlourMeta")) {
            this.processingFlourMeta = compound.func_74762_e("processingFlourMeta");
        }
    }

    /**
     * Mirrors func_70307_a: each non-null slot is written with a Slot byte into "Items",
     * mainBlockPosition only when set, and processingFlourMeta always, including -1.
     */
    @Override
    public void func_70310_b(NBTTagCompound compound) {
        super.func_70310_b(compound);

        final NBTTagList itemsTag = new NBTTagList();
        for (int i = 0; i < this.itemStacks.length; ++i) {
            if (this.itemStacks[i] != null) {
                final NBTTagCompound itemTag = new NBTTagCompound();
                itemTag.func_74774_a("Slot", (byte)i);
                this.itemStacks[i].func_77955_b(itemTag);
                itemsTag.func_74742_a(itemTag);
            }
        }
        compound.func_74782_a("Items", itemsTag);

        if (this.mainBlockPosition != null) {
            compound.func_74766_a("mainBlockPosition", this.mainBlockPosition.writeToNBT(new NBTTagCompound()));
        }

        compound.func_74768_a("processingFlourMeta", this.processingFlourMeta);
    }

    public int func_70302_i_()
    {
        return this.itemStacks.length;
    }

    public ItemStack func_70301_a(int slot)
    {
        return this.itemStacks[slot];
    }

    /**
     * Removes up to stackSize items. If the slot holds no more than that, the whole stack is
     * returned and the slot cleared. Otherwise func_77979_a splits the amount off. An empty slot
     * returns null.
     */
    public ItemStack func_70298_a(int slot, int stackSize)
    {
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
                {
                    this.itemStacks[slot] = null;
                }

                return itemstack;
            }
        }
        else
        {
            return null;
        }
    }

    public boolean shouldUseEnergy() {
        return false;
    }

    /**
     * Adds 2 to the facing to reach the horizontal ForgeDirection ordinals 2 to 5, then takes the
     * opposite. For example, facing 0 gives NORTH, so input comes from SOUTH.
     */
    public ForgeDirection getElectricInputDirection()
    {
        return ForgeDirection.getOrientation(this.getFacing() + 2).getOpposite();
    }

    /**
     * None of the three slots holds a battery, so null is always returned.
     */
    public ItemStack getBatteryInSlot()
    {
        return null;
    }

    public boolean func_70300_a(EntityPlayer player)
    {
        // A player may use the inventory only while the tile at this position is still this object
        // and the player is within 64.0 of the block centre, offset by 0.5 on each axis.
        return this.field_70331_k.func_72796_p(this.field_70329_l, this.field_70330_m, this.field_70327_n) != this ? false : player.func_70092_e((double)this.field_70329_l + 0.5D, (double)this.field_70330_m + 0.5D, (double)this.field_70327_n + 0.5D) <= 64.0D;
    }

    // IInventory
    // 0 : Upgrade slot
    // 1 : Cereal slot
    // 2 : Flour slot
    public boolean func_94041_b(int slot, ItemStack itemStack)
    {
        // Slot 0 accepts only NGElectricity.UPGRADE_ITEM and slot 1 only ids in
        // AUTHORIZED_CEREALS. Slot 2 accepts nothing, and any other index falls through to true.
        if (slot ==  SLOT_UPGRADE) // Upgrade slot
        {
            if (!itemStack.func_77973_b().equals(NGElectricity.UPGRADE_ITEM)) {
                return false;
            }
        } else if (slot == SLOT_CEREAL) { // Cereal slot
            if (!AUTHORIZED_CEREALS.contains(itemStack.func_77973_b().field_77779_bT)) {
                return false;
            }
        } else if (slot == SLOT_FLOUR) { // No one can put items in the flour slot (the machine itself does it)
            return false;
        }
        return true;
    }

    /**
     * Empties the slot whole and returns its previous stack, or null.
     */
    public ItemStack func_70304_b(int slot) {
        if (this.itemStacks[slot] != null)
        {
            ItemStack itemstack = this.itemStacks[slot];
            this.itemStacks[slot] = null;
            return itemstack;
        }
        else
        {
            return null;
        }
    }

    /**
     * The given stack is stored as is, and if larger than 64 that same object is cut down to 64.
     */
    public void func_70299_a(int slot, ItemStack itemStack) {
        this.itemStacks[slot] = itemStack;

        if (itemStack != null && itemStack.field_77994_a > this.func_70297_j_())
        {
            itemStack.field_77994_a = this.func_70297_j_();
        }
    }

    public String func_70303_b()
    {
        // Falls back to the fixed translation key when customName is null or empty.
        return this.func_94042_c() ? this.customName : "tile.flour_machine.name";
    }

    public boolean func_94042_c()
    {
        return this.customName != null && this.customName.length() > 0;
    }

    public void setCustomName(String customName)
    {
        this.customName = customName;
    }

    public int func_70297_j_()
    {
        return 64;
    }

    public void func_70295_k_()
    {
    }

    public void func_70305_f()
    {
    }

    /**
     * Forwards the click to the block returned by func_70311_o at this tile's coordinates, with
     * side 0 and the coordinates again as the last three arguments.
     */
    public boolean onActivated(EntityPlayer entityPlayer)
    {
        return this.func_70311_o().func_71903_a(this.field_70331_k, this.field_70329_l, this.field_70330_m, this.field_70327_n, entityPlayer, 0, this.field_70329_l, this.field_70330_m, this.field_70327_n);
    }

    public void onCreate(Vector3 placedPosition) {
        this.mainBlockPosition = placedPosition;
        // The value read here chooses one of four orientations. Each one places four fake blocks
        // linked back to placedPosition: two in a row along one axis, then two more stacked above
        // the far one. Values other than 0 to 3 place none.
        this.field_70325_p = this.field_70331_k.func_72805_g(this.field_70329_l, this.field_70330_m, this.field_70327_n);

        //Create fake blocks around preventing blocks being placed in interior or exterior
        if (this.field_70325_p == 0)
        {
            ((GCCoreBlockMulti)GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y, placedPosition.z - 1), placedPosition, 5);
            ((GCCoreBlockMulti)GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y, placedPosition.z - 2), placedPosition, 5);
            ((GCCoreBlockMulti)GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 1, placedPosition.z - 2), placedPosition, 5);
            ((GCCoreBlockMulti)GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 2, placedPosition.z - 2), placedPosition, 5);
        }
        if (this.field_70325_p == 1)
        {
            ((GCCoreBlockMulti)GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y, placedPosition.z + 1), placedPosition, 5);
            ((GCCoreBlockMulti)GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y, placedPosition.z + 2), placedPosition, 5);
            ((GCCoreBlockMulti)GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 1, placedPosition.z + 2), placedPosition, 5);
            ((GCCoreBlockMulti)GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 2, placedPosition.z + 2), placedPosition, 5);
        }
        if (this.field_70325_p == 2)
        {
            ((GCCoreBlockMulti)GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y, placedPosition.z), placedPosition, 5);
            ((GCCoreBlockMulti)GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 2, placedPosition.y, placedPosition.z), placedPosition, 5);
            ((GCCoreBlockMulti)GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 2, placedPosition.y + 1, placedPosition.z), placedPosition, 5);
            ((GCCoreBlockMulti)GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 2, placedPosition.y + 2, placedPosition.z), placedPosition, 5);
        }
        if (this.field_70325_p == 3)
        {
            ((GCCoreBlockMulti)GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y, placedPosition.z), placedPosition, 5);
            ((GCCoreBlockMulti)GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 2, placedPosition.y, placedPosition.z), placedPosition, 5);
            ((GCCoreBlockMulti)GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 2, placedPosition.y + 1, placedPosition.z), placedPosition, 5);
            ((GCCoreBlockMulti)GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 2, placedPosition.y + 2, placedPosition.z), placedPosition, 5);
        }
    }

    /**
     * The world value is read again rather than trusted from before, so the cleared positions
     * match the current orientation. The offsets below must stay identical to those in onCreate,
     * or fake blocks would be left behind.
     */
    @Override
    public void onDestroy(TileEntity callingBlock) {
        Vector3 thisBlock = new Vector3(this);
        this.field_70325_p = this.field_70331_k.func_72805_g(this.field_70329_l, this.field_70330_m, this.field_70327_n);

        // Only on the side where field_72995_K is set, the one the tick logic skips, and with a
        // 1-in-10 chance, an effect is spawned one block above using the id of
        // NGElectricity.PETROL_PUMPJACK.
        if (this.field_70331_k.field_72995_K)
        {
            if (this.field_70331_k.field_73012_v.nextDouble() < 0.1D)
                FMLClientHandler.instance().getClient().field_71452_i.func_78871_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ(), NGElectricity.PETROL_PUMPJACK.field_71990_ca, 0);
        }

        if (this.field_70325_p == 0)
        {
            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ() -1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ() -2, false);
            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ() -2, false);
            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 2, thisBlock.intZ() -2, false);
        }
        if (this.field_70325_p == 1)
        {
            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ() + 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ() + 2, false);
            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ() + 2, false);
            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 2, thisBlock.intZ() + 2, false);
        }
        if (this.field_70325_p == 2)
        {
            this.field_70331_k.func_94578_a(thisBlock.intX() -1, thisBlock.intY(), thisBlock.intZ(), false);
            this.field_70331_k.func_94578_a(thisBlock.intX() -2, thisBlock.intY(), thisBlock.intZ(), false);
            this.field_70331_k.func_94578_a(thisBlock.intX() -2, thisBlock.intY() + 1, thisBlock.intZ(), false);
            this.field_70331_k.func_94578_a(thisBlock.intX() -2, thisBlock.intY() + 2, thisBlock.intZ(), false);
        }
        if (this.field_70325_p == 3)
        {
            this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY(), thisBlock.intZ(), false);
            this.field_70331_k.func_94578_a(thisBlock.intX() + 2, thisBlock.intY(), thisBlock.intZ(), false);
            this.field_70331_k.func_94578_a(thisBlock.intX() + 2, thisBlock.intY() + 1, thisBlock.intZ(), false);
            this.field_70331_k.func_94578_a(thisBlock.intX() + 2, thisBlock.intY() + 2, thisBlock.intZ(), false);
        }

        // The main block is removed last with true, then the position is set to 0 through
        // func_72832_d with flag 3.
        this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ(), true);
        this.field_70331_k.func_72832_d(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ(), 0, 0, 3);
    }

    /**
     * Called on a part of the structure. It finds the tile at mainBlockPosition and, if it is an
     * IMultiBlock, calls its onDestroy, which clears every part. Nothing happens while
     * mainBlockPosition is null.
     */
    public void onBlockRemoval()
    {
        if (this.mainBlockPosition != null)
        {
            TileEntity tileEntity = this.field_70331_k.func_72796_p(mainBlockPosition.intX(), mainBlockPosition.intY(), mainBlockPosition.intZ());

            if (tileEntity != null && tileEntity instanceof IMultiBlock)
            {
                IMultiBlock mainBlock = (IMultiBlock) tileEntity;

                if (mainBlock != null)
                {
                    mainBlock.onDestroy(this);
                }
            }
        }
    }

    /**
     * Stores the main block position, and only where field_72995_K is false calls func_72845_h at
     * this tile's coordinates.
     */
    public void setMainBlock(Vector3 mainBlock)
    {
        this.mainBlockPosition = mainBlock;

        if (!this.field_70331_k.field_72995_K)
        {
            this.field_70331_k.func_72845_h(this.field_70329_l, this.field_70330_m, this.field_70327_n);
        }
    }
}
