/*
 * A powered machine that, while all four horizontal neighbours are water, a dried kelp block sits
 * in the kelp slot and there is enough energy, advances one work cycle at a time. After a
 * configured number of cycles it uses up one kelp block and tries to spawn one of four fish types
 * next to itself. Each func_70316_g call increments updateTick, and the cycle length depends on
 * coeffSpeed and durability. The upgrade slot's lore text sets coeffConso, coeffSpeed and
 * hasUpgradeDurability, and it is re-read only at spawn time. Energy enters only through the UP
 * face and is scaled by 1/coeffConso. The three slots are saved under "Items", each with a byte
 * "Slot".
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.relauncher.Side;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.NGElectrictityUtils;
import fr.zenvotec.ngupgrades.NGUpgrades;
import fr.zenvotec.ngupgrades.common.entity.EntityCod;
import fr.zenvotec.ngupgrades.common.entity.EntityPufferFishBase;
import fr.zenvotec.ngupgrades.common.entity.EntitySalmon;
import fr.zenvotec.ngupgrades.common.entity.EntityTropicalFishBase;

import java.util.ArrayList;
import java.util.Random;

import micdoodle8.mods.galacticraft.api.transmission.ElectricityPack;
import micdoodle8.mods.galacticraft.api.transmission.core.item.IItemElectric;
import micdoodle8.mods.galacticraft.api.transmission.tile.IElectrical;
import micdoodle8.mods.galacticraft.core.GCCoreAnnotations;
import micdoodle8.mods.galacticraft.core.network.IPacketReceiver;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityElectricBlock;

import net.minecraft.entity.Entity;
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

public class GCFishFeederBlockEntity extends GCCoreTileEntityElectricBlock
        implements IElectrical, IInventory, IPacketReceiver {

    /**
     * Holds three slots, indexed by the SLOT_ constants. The array is replaced with an empty one
     * on NBT load.
     */
    private ItemStack[] itemStacks = new ItemStack[3];
    private String customName;
    /**
     * Never reset. It is only tested modulo the cycle length.
     */
    private int updateTick = 0;

    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public float progress;

    public static final int SLOT_BATTERY = 0;
    public static final int SLOT_ALGA = 1;
    public static final int SLOT_UPGRADE = 2;

    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public int textureNumberFront;
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public boolean active;
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public int secondsLastSpawn = 0;
    public boolean isInWater = false;

    public static final float WATTS_PER_TICK = 0.25F;

    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public float coeffConso = 1F;
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public float coeffSpeed = 1F;
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public boolean hasUpgradeDurability = false;

    public GCFishFeederBlockEntity() {
        super(WATTS_PER_TICK, 2);
    }

    @Override
    public float receiveElectricity(final ElectricityPack receive, final boolean doReceive) {
        if (receive != null) {
            final float prevEnergyStored = this.getEnergyStored();
            // Example: with 1.0 stored, 4 watts received and coeffConso 2, the sum is 1 + 2 = 3,
            // which equals the 3.0 capacity. The method then reports (3 - 1) * 2 = 4 watts.
            final float newStoredEnergy = Math.min(this.getEnergyStored() + receive.getWatts() * (1 / coeffConso), this.getMaxEnergyStored());
            if (doReceive) {
                this.setEnergyStored(newStoredEnergy);
            }

            // Reports the watts drawn, what actually fitted times coeffConso, never a negative amount.
            return Math.max(newStoredEnergy - prevEnergyStored, 0) * coeffConso;
        }

        return 0;
    }

    @Override
    public void func_70316_g() {
        super.func_70316_g();
        this.field_70331_k.func_72902_n(this.field_70329_l, this.field_70330_m, this.field_70327_n);

        updateTick++;
        // Cycle length in ticks is (int)(20*coeffSpeed + 20*(1 - max(1, durability)/100)). With
        // coeffSpeed 1 and durability 100 it is 20 ticks. With durability 50 it is 30 ticks. At
        // durability 1 or below it is (int)39.8 = 39 ticks.
        if(updateTick%((int)((20*coeffSpeed)+(20*(1-(Math.max(1, this.durability)/100.0F))))) == 0) {
            // isInWater is checked again every cycle, so removing the water stops the machine.
            if(!this.field_70331_k.field_72995_K) {
                // Block ids 8 and 9 are flowing and still water; all four horizontal sides must be water
                this.isInWater = false;
                // The blocks above and below are not checked, only the four horizontal neighbours.
                if(!this.isInWater &&
                        (this.field_70331_k.func_72798_a(this.field_70329_l+1, this.field_70330_m, this.field_70327_n) == 8	|| this.field_70331_k.func_72798_a(this.field_70329_l+1, this.field_70330_m, this.field_70327_n) == 9) &&
                        (this.field_70331_k.func_72798_a(this.field_70329_l-1, this.field_70330_m, this.field_70327_n) == 8	|| this.field_70331_k.func_72798_a(this.field_70329_l-1, this.field_70330_m, this.field_70327_n) == 9) &&
                        (this.field_70331_k.func_72798_a(this.field_70329_l, this.field_70330_m, this.field_70327_n+1) == 8	|| this.field_70331_k.func_72798_a(this.field_70329_l, this.field_70330_m, this.field_70327_n+1) == 9) &&
                        (this.field_70331_k.func_72798_a(this.field_70329_l, this.field_70330_m, this.field_70327_n-1) == 8	|| this.field_70331_k.func_72798_a(this.field_70329_l, this.field_70330_m, this.field_70327_n-1) == 9))
                    isInWater = true;

                // If any of the three conditions fails at cycle time, the else branch discards the
                // partial progress toward the next spawn.
                if(this.isInWater && this.func_70301_a(SLOT_ALGA) != null && this.func_70301_a(SLOT_ALGA).field_77993_c == NGUpgrades.DRIED_KELP_BLOCK.field_71990_ca && this.hasEnoughEnergyToRun) {
                    // The deduction equals the cycle length, computed here without the max(1, ...)
                    // clamp, or 80% of it with the durability upgrade. A 20-tick cycle deducts 20
                    // without the upgrade or 16 with it.
                    if(!this.hasUpgradeDurability)
                        this.deductDurability((int)((20*coeffSpeed)+(20*(1-(this.durability/100.0F)))));
                    else
                        this.deductDurability((int)(((20*coeffSpeed)+(20*(1-(this.durability/100.0F))))*0.8F));
                    // Wraps from 13 back to 1, never to 0.
                    textureNumberFront = textureNumberFront==13 ? 1 : textureNumberFront + 1;
                    secondsLastSpawn++;
                    // With an interval of 10, four cycles give a progress of 0.4.
                    progress = secondsLastSpawn*1.0F / NGElectricity.CONFIG.fishfeederSpawnInterval;

                    if(secondsLastSpawn >= NGElectricity.CONFIG.fishfeederSpawnInterval) {
                        secondsLastSpawn = 0;
                        // The kelp block is used up before the spawn is attempted, so a failed or
                        // skipped spawn still costs one block.
                        this.func_70298_a(SLOT_ALGA , 1);

                        ArrayList<String> lores = NGElectrictityUtils.getItemLores(this.func_70301_a(SLOT_UPGRADE));
                        // The coefficients are reset before the lore is applied, so removing the
                        // upgrade item returns them to 1 after the next spawn.
                        coeffConso = 1;
                        coeffSpeed = 1;
                        hasUpgradeDurability = false;
                        if(lores.size() > 0) {
                            for(String lore : lores) {
                                if(lore.contains(NGElectricity.CONFIG.upgradeDurabilityNumber))
                                    hasUpgradeDurability = true;
                                if(lore.contains(NGElectricity.CONFIG.upgradeConsumptionNumber))
                                    coeffConso *= NGElectricity.CONFIG.upgradeConsumptionBonus;
                                if(lore.contains(NGElectricity.CONFIG.upgradeProductionSpeedNumber)) {
                                    // The speed value is assigned rather than multiplied, but its
                                    // malus still multiplies coeffConso once per matching line.
                                    coeffSpeed = NGElectricity.CONFIG.upgradeProductionSpeedBonus;
                                    coeffConso *= NGElectricity.CONFIG.upgradeProductionSpeedMalus;
                                }
                            }
                        }

                        Random r = new Random();
                        int low = 0;
                        int high = 4;
                        // The result is 0 to 3. Both 0 and 3 map to a fish type, 0 through the
                        // default case, so each of the four types has a 1 in 4 chance.
                        int result = r.nextInt(high-low) + low;
                        Class<? extends Entity> entityClass = null;
                        switch(result) {
                            case 1:
                                entityClass = EntityPufferFishBase.class;
                                break;
                            case 2:
                                entityClass = EntitySalmon.class;
                                break;
                            case 3:
                                entityClass = EntityTropicalFishBase.class;
                                break;
                            default:
                                entityClass = EntityCod.class;
                                break;
                        }

                        if(entityClass != null) {
                            try {
                                // The chosen class needs a public constructor taking a World. Any
                                // reflection failure is caught and printed, so the tick carries
                                // on.
                                Entity entity = entityClass.getConstructor(World.class).newInstance(this.field_70331_k);

                                // Counts existing entities of the same class within 5 blocks in x
                                // and z and 3 in y. A spawn happens only when fewer than 5 are
                                // found.
                                if (field_70331_k.func_72872_a(entity.getClass(), AxisAlignedBB.func_72332_a().func_72299_a(
                                        this.field_70329_l - 5, this.field_70330_m - 3, this.field_70327_n - 5,
                                        this.field_70329_l + 5, this.field_70330_m + 3, this.field_70327_n + 5)).size() < 5) {
                                    // The fish is placed one block up and one block toward
                                    // negative z, at a random angle from nextFloat() * 360.
                                    entity.func_70012_b(this.field_70329_l, this.field_70330_m + 1, this.field_70327_n - 1,
                                            field_70331_k.field_73012_v.nextFloat() * 360, 0);

                                    field_70331_k.func_72838_d(entity);
                                }
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }else{
                    // Reached on each failed cycle, so the front texture returns to frame 0 and
                    // the counters restart from zero.
                    textureNumberFront =  0;
                    secondsLastSpawn = 0;
                    progress = 0;
                }
            }
        }
    }

    @Override
    public void func_70307_a(final NBTTagCompound compound) {
        super.func_70307_a(compound);

        final NBTTagList itemsTag = compound.func_74761_m("Items");

        // func_70302_i_ returns the current array length (3), so every slot is cleared before the
        // saved stacks are loaded.
        this.itemStacks = new ItemStack[this.func_70302_i_()];

        for (int i = 0; i < itemsTag.func_74745_c(); ++i) {
            final NBTTagCompound itemTag = (NBTTagCompound) itemsTag.func_74743_b(i);
            final byte slot = itemTag.func_74771_c("Slot");

            // Saved entries whose slot byte is outside 0 to 2 are ignored.
            if (slot >= 0 && slot < this.itemStacks.length) {
                this.itemStacks[slot] = ItemStack.func_77949_a(itemTag);
            }
        }

        // If the key is absent, the existing customName is left unchanged.
        if (compound.func_74764_b("CustomName")) {
            this.customName = compound.func_74779_i("CustomName");
        }
    }

    @Override
    public void func_70310_b(final NBTTagCompound compound) {
        super.func_70310_b(compound);
        final NBTTagList list = new NBTTagList();

        // Only non-null slots are written, each tagged with its index as a byte.
        for (int i = 0; i < this.itemStacks.length; ++i) {
            if (this.itemStacks[i] != null) {
                final NBTTagCompound itemTag = new NBTTagCompound();
                itemTag.func_74774_a("Slot", (byte) i);
                this.itemStacks[i].func_77955_b(itemTag);
                list.func_74742_a(itemTag);
            }
        }

        compound.func_74782_a("Items", list);

        // Written only for a non-null, non-empty name.
        if (this.func_94042_c()) {
            compound.func_74778_a("CustomName", this.customName);
        }
    }

    @Override
    public Packet func_70319_e() {
        final NBTTagCompound nbt = new NBTTagCompound();
        this.func_70310_b(nbt);
        return new Packet132TileEntityData(this.field_70329_l, this.field_70330_m, this.field_70327_n, 3, nbt);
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
     * Slot 0 is SLOT_BATTERY.
     */
    public ItemStack getBatteryInSlot() {
        return this.func_70301_a(0);
    }

    @Override
    public int func_70302_i_() {
        return this.itemStacks.length;
    }

    @Override
    public ItemStack func_70301_a(final int slot) {
        return this.itemStacks[slot];
    }

    @Override
    public ItemStack func_70298_a(final int slot, final int stackSize) {
        // If the stack holds no more than the requested count, the whole stack is returned and the
        // slot emptied. Otherwise the stack is split, so taking 1 from 5 kelp returns 1 and leaves
        // 4.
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
    public boolean func_70300_a(final EntityPlayer player) {
        // Requires that the world still holds this exact entity at its coordinates, and that
        // func_70092_e for the block centre is at most 64.
        return this.field_70331_k.func_72796_p(this.field_70329_l, this.field_70330_m, this.field_70327_n) != this ? false : player.func_70092_e(this.field_70329_l + 0.5D, this.field_70330_m + 0.5D, this.field_70327_n + 0.5D) <= 64.0D;
    }

    @Override
    public boolean func_94041_b(final int slotID, final ItemStack itemStack) {
        // Each of the three slots accepts only its own item kind. Any other slot id accepts
        // everything.
        if(slotID == SLOT_UPGRADE && !itemStack.func_77973_b().equals(NGElectricity.UPGRADE_ITEM))
            return false;
        if(slotID == SLOT_BATTERY && !(itemStack.func_77973_b() instanceof IItemElectric))
            return false;
        if(slotID == SLOT_ALGA && itemStack.field_77993_c != NGUpgrades.DRIED_KELP_BLOCK.field_71990_ca)
            return false;

        return true;
    }

    @Override
    public ItemStack func_70304_b(final int slot) {
        // Returns the stack and empties the slot, or returns null if the slot was already empty.
        if (this.itemStacks[slot] != null) {
            final ItemStack itemstack = this.itemStacks[slot];
            this.itemStacks[slot] = null;
            return itemstack;
        } else {
            return null;
        }
    }

    @Override
    public void func_70299_a(final int slot, final ItemStack itemStack) {
        this.itemStacks[slot] = itemStack;

        // Clamps the size of the stored stack object itself to the 64 returned by func_70297_j_.
        if (itemStack != null && itemStack.field_77994_a > this.func_70297_j_()) {
            itemStack.field_77994_a = this.func_70297_j_();
        }
    }

    @Override
    public float getMaxEnergyStored() {
        // This small capacity is the cap applied in receiveElectricity.
        return 3.0F;
    }

    @Override
    public String func_70303_b() {
        // Without a custom name, the fixed key "tile.fishfeeder_machine.name" is returned.
        return this.func_94042_c() ? this.customName : "tile.fishfeeder_machine.name";
    }

    @Override
    public boolean func_94042_c() {
        return this.customName != null && this.customName.length() > 0;
    }

    public void setCustomName(final String customName) {
        this.customName = customName;
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    /**
     * Both this hook and func_70305_f are empty, so calling them changes no state.
     */
    @Override
    public void func_70295_k_() {
    }

    @Override
    public void func_70305_f() {
    }
}
