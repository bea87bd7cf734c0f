/*
 * A fuel-burning generator with a single upgrade slot that feeds power out of its back face. On
 * the server, every tick runs produce(), and every 20th tick reads the upgrade item's lore for
 * bonuses. That same 20th tick burns fuel scaled by wear, raises the output by 0.5 up to a cap,
 * applies the production coefficient and takes off durability. Fields marked as networked are
 * synced to the client, where the active flag starts or stops a looping sound through
 * ClientEventHandler. Power offered outward is scaled down as durability drops.
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.relauncher.Side;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.NGElectrictityUtils;
import fr.zenvotec.client.ClientEventHandler;
import fr.zenvotec.client.sounds.IRepeatedSoundEmitter;

import java.util.ArrayList;
import java.util.EnumSet;

import micdoodle8.mods.galacticraft.api.transmission.compatibility.NetworkConfigHandler;
import micdoodle8.mods.galacticraft.api.transmission.tile.IConductor;
import micdoodle8.mods.galacticraft.api.transmission.tile.IElectrical;
import micdoodle8.mods.galacticraft.api.vector.BlockVec3;
import micdoodle8.mods.galacticraft.api.vector.Vector3;
import micdoodle8.mods.galacticraft.core.GCCoreAnnotations;
import micdoodle8.mods.galacticraft.core.network.IPacketReceiver;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityFuel;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.StatCollector;
import net.minecraftforge.common.ForgeDirection;

public class GCFuelGeneratorBlockEntity extends GCCoreTileEntityFuel implements IPacketReceiver, IElectrical, IInventory, ISidedInventory,
        IRepeatedSoundEmitter {

    /**
     * Tick counter
     */
    private int updateTick;

    /**
     * Contents of the generator
     */
    private ItemStack[] containingItems = new ItemStack[1];

    /**
     * Is the generator active ?
     */
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public boolean active;

    /**
     * The inventory slot with the Upgrade to get Durability bonus
     */
    public static final int SLOT_UPGRADE = 0;

    /**
     * The fuel that is consumed every tick
     */
    public static final float FUEL_PER_TICK = 0.00166F;

    /**
     * Production of the generator in the previous tick
     */
    public float prevGenerateWatts = 0;

    /**
     * Server-side progress of the running cycle
     */
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public float progress = 0;

    /**
     * Current watts generation of the generator
     */
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public float generateWatts = 0;

    /**
     * Does the generator have enhanced durability ?
     */
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public boolean hasUpgradeDurability = false;

    /**
     * Coefficient for the production
     */
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public float coeffProd = 1;

    /**
     * Max watts the generator can produce per tick
     */
    public static final float MAX_GENERATE_WATTS = 10;

    /**
     * Min watts the generator can produce per tick
     */
    public static final float MIN_GENERATE_WATTS = 0.01f;

    /**
     * Base acceleration of the production
     */
    private static final float BASE_ACCELERATION = 0.5f;

    public GCFuelGeneratorBlockEntity() {
        super(0.0F, 30.0F, 0.07F, 0.0F);
    }

    @Override
    public void func_70316_g() {
        // set the energy stored before the super call
        this.setEnergyStored(this.generateWatts);
        super.func_70316_g();

        // Mark the generator as modified
        this.field_70331_k.func_72902_n(this.field_70329_l, this.field_70330_m, this.field_70327_n);

        // Increase the update tick
        this.updateTick += 1;

        // The flag is true on the client, so this branch is the server-only logic.
        if (!this.field_70331_k.field_72995_K) {
            /* SERVER-SIDE UPDATES */

            this.prevGenerateWatts = this.generateWatts;

            // Every second, we calculate the durability of the generator and
            // the production
            if (this.updateTick % 20 == 0) {
                // Reset bonus
                this.coeffProd = 1;
                this.hasUpgradeDurability = false;
                // Get the lores of the upgrade slot
                ArrayList<String> itemLores = NGElectrictityUtils.getItemLores(this
                        .func_70301_a(SLOT_UPGRADE));

                // Are there some lores?
                if (itemLores.size() > 0) {
                    // Check the lores and add the bonuses
                    for (String lore : itemLores) {
                        // Bonuses are matched by substring against the configured values; one lore
                        // line can grant both.
                        if (lore.contains(NGElectricity.CONFIG.upgradeDurabilityNumber)) {
                            this.hasUpgradeDurability = true;
                        }

                        if (lore.contains(NGElectricity.CONFIG.upgradeProductionNumber)) {
                            this.coeffProd = NGElectricity.CONFIG.upgradeProductionBonus;
                        }
                    }
                }

                // The fuel needed per second grows as durability falls. At durability 100 it is
                // 0.00166 * 20 = 0.0332, and at 50 it is 0.00166 * 30. At 0 or below, max(1, ...)
                // gives int(39.8) = 39, so 0.00166 * 39.
                if (this.storedFuel >= FUEL_PER_TICK
                        * (int) (20.0F + 20.0F * (1.0F - Math.max(1, this.durability) / 100.0F))) {

                    this.storedFuel -= Math.max(
                            0.0F,
                            FUEL_PER_TICK * (int) (20.0F + 20.0F * (1.0F - Math.max(1, this.durability)
                                    / 100.0F)));
                    // With no bonus, output rises by 0.5 each second and reaches 10 after 20
                    // seconds. The coefficient is applied after the cap, so with a coefficient of
                    // 1.5 the level settles at 10 * 1.5 = 15.
                    this.generateWatts = Math.min(this.generateWatts + BASE_ACCELERATION,
                            MAX_GENERATE_WATTS);
                    this.generateWatts *= this.coeffProd;
                    this.active = true;

                    // Less durability is deducted when the durability upgrade
                    // is installed
                    if (!this.hasUpgradeDurability) {
                        this.deductDurability(20.0F);
                    } else {
                        this.deductDurability(16.0F);
                    }
                } else {
                    // Reset everything
                    this.active = false;
                    this.generateWatts = 0;
                    this.progress = 0;
                }
            }

            // Update server side progress
            if (this.active) {
                // Progress goes up by 0.02 per active tick and wraps to 0 once it passes 1.0, so a
                // cycle lasts about 50 ticks.
                if (this.progress > 1.0F) {
                    this.progress = 0;
                }

                this.progress += 0.02;
            } else {
                this.progress = 0;
            }

            // Produce the power
            this.produce();
        }

        if (this.field_70331_k.field_72995_K) {
            // Start or stop the sound
            if (this.active) {
                ClientEventHandler.INSTANCE.start(this);
            } else {
                ClientEventHandler.INSTANCE.stop(this);
            }
        }
    }

    public void destroyTile() {
        // Stops the looping sound on the client side only.
        if (this.field_70331_k.field_72995_K) {
            ClientEventHandler.INSTANCE.stop(this);
        }
    }

    public void updateMetadata(Vector3 placedPosition) {
        // Copies the world's metadata at this position into the inherited metadata field that
        // func_70322_n reads for facing.
        this.field_70325_p = this.field_70331_k.func_72805_g(this.field_70329_l, this.field_70330_m,
                this.field_70327_n);
    }

    @Override
    public String getSoundResource() {
        // These resource names and lengths are what ClientEventHandler reads through
        // IRepeatedSoundEmitter.
        return "ngelectricity:fuelGeneratorLoop";
    }

    @Override
    public Long getDuration() {
        return 3000L;
    }

    @Override
    public Long getStartSoundDuration() {
        return 1000L;
    }

    @Override
    public Long getStopSoundDuration() {
        return 1000L;
    }

    @Override
    public String getStartSoundResource() {
        return "ngelectricity:fuelGeneratorStart";
    }

    @Override
    public String getStopSoundResource() {
        return "ngelectricity:fuelGeneratorStop";
    }

    @Override
    public TileEntity getTileEntity() {
        return this;
    }

    @Override
    public float getProvide(ForgeDirection direction) {
        // With IndustrialCraft 2 loaded, the UNKNOWN direction reports no output when a conductor
        // sits on the output side.
        if (direction == ForgeDirection.UNKNOWN
                && NetworkConfigHandler.isIndustrialCraft2Loaded()) {
            BlockVec3 vec3 = (new BlockVec3(this)).modifyPositionFromSide(ForgeDirection.getOrientation(
                    this.func_70322_n() + 2).getOpposite(), 1);
            TileEntity tile = vec3.getTileEntity(this.field_70331_k);
            if (tile instanceof IConductor) {
                return 0.0F;
            }
        }

        // Output below 0.01 counts as none; otherwise it is scaled by durability/100 with a floor
        // of 0.2. At 10 watts, durability 50 gives 5, and durability 10 gives 10 * 0.2 = 2.
        return this.generateWatts < MIN_GENERATE_WATTS ? 0.0F : this.generateWatts
                * Math.max(0.2F, this.durability / 100.0F);
    }

    @Override
    public EnumSet<ForgeDirection> getElectricalOutputDirections() {
        // Metadata 0 gives orientation 2 (NORTH), whose opposite is SOUTH. Power goes out of the
        // back face and also to UNKNOWN.
        return EnumSet.of(ForgeDirection.getOrientation(this.func_70322_n() + 2).getOpposite(),
                ForgeDirection.UNKNOWN);
    }

    @Override
    public EnumSet<ForgeDirection> getElectricalInputDirections() {
        // The generator only supplies power, so it has no input sides.
        return EnumSet.noneOf(ForgeDirection.class);
    }

    @Override
    public float getMaxEnergyStored() {
        return 30.0F;
    }

    @Override
    public boolean shouldUseEnergy() {
        return true;
    }

    @Override
    public ForgeDirection getElectricInputDirection() {
        return null;
    }

    @Override
    public ItemStack getBatteryInSlot() {
        return null;
    }

    @Override
    public boolean shouldUseFuel() {
        // Fuel is instead subtracted directly by the once-per-second check in func_70316_g.
        return false;
    }

    @Override
    public boolean shouldPullFuel() {
        return this.storedFuel < this.maxFuel;
    }

    @Override
    public float getFuelRequest(ForgeDirection direction) {
        // Each request is capped at one tick's burn. When the tank is full it still asks for
        // 0.00001, and when it is 0.001 short it asks for 0.001.
        return Math.min(FUEL_PER_TICK,
                Math.max(0.00001F, this.maxFuel - this.storedFuel));
    }

    @Override
    public float getFuelProvide(ForgeDirection direction) {
        return 0.0F;
    }

    @Override
    public EnumSet<ForgeDirection> getFuelInputDirections() {
        // Fuel comes in through the front face, the side opposite the electric output, so with
        // metadata 0 that is NORTH.
        return EnumSet.of(ForgeDirection.getOrientation(this.func_70322_n() + 2));
    }

    @Override
    public void func_70307_a(NBTTagCompound par1NBTTagCompound) {
        super.func_70307_a(par1NBTTagCompound);
        NBTTagList nbttaglist = par1NBTTagCompound.func_74761_m("Items");
        this.containingItems = new ItemStack[this.func_70302_i_()];

        for (int i = 0; i < nbttaglist.func_74745_c(); ++i) {
            NBTTagCompound nbttagcompound1 = (NBTTagCompound) nbttaglist.func_74743_b(i);
            // The "Slot" byte is read signed here, so negative values fail the >= 0 check and are
            // dropped.
            byte b0 = nbttagcompound1.func_74771_c("Slot");

            if (b0 >= 0 && b0 < this.containingItems.length) {
                this.containingItems[b0] = ItemStack.func_77949_a(nbttagcompound1);
            }
        }
    }

    @Override
    public void func_70310_b(NBTTagCompound par1NBTTagCompound) {
        super.func_70310_b(par1NBTTagCompound);
        NBTTagList nbttaglist = new NBTTagList();

        for (int i = 0; i < this.containingItems.length; ++i) {
            if (this.containingItems[i] != null) {
                NBTTagCompound nbttagcompound1 = new NBTTagCompound();
                nbttagcompound1.func_74774_a("Slot", (byte) i);
                this.containingItems[i].func_77955_b(nbttagcompound1);
                nbttaglist.func_74742_a(nbttagcompound1);
            }
        }

        par1NBTTagCompound.func_74782_a("Items", nbttaglist);
    }

    @Override
    public int func_70302_i_() {
        return this.containingItems.length;
    }

    @Override
    public ItemStack func_70301_a(int par1) {
        return this.containingItems[par1];
    }

    @Override
    public ItemStack func_70298_a(int slot, int count) {
        if (this.containingItems[slot] != null) {
            ItemStack itemStack;

            // Same split rules as the fridge: a whole stack is handed over when count covers it,
            // and otherwise count items are split off.
            if (this.containingItems[slot].field_77994_a <= count) {
                itemStack = this.containingItems[slot];
                this.containingItems[slot] = null;
                return itemStack;
            } else {
                itemStack = this.containingItems[slot].func_77979_a(count);

                if (this.containingItems[slot].field_77994_a == 0) {
                    this.containingItems[slot] = null;
                }

                return itemStack;
            }
        } else {
            return null;
        }
    }

    @Override
    public ItemStack func_70304_b(int slot) {
        if (this.containingItems[slot] != null) {
            ItemStack itemStack = this.containingItems[slot];
            this.containingItems[slot] = null;
            return itemStack;
        } else {
            return null;
        }
    }

    @Override
    public void func_70299_a(int slot, ItemStack stack) {
        // The stack is stored, then clamped to 64 in place.
        this.containingItems[slot] = stack;

        if (stack != null && stack.field_77994_a > this.func_70297_j_()) {
            stack.field_77994_a = this.func_70297_j_();
        }
    }

    @Override
    public String func_70303_b() {
        return StatCollector.func_74838_a("tile.fuelgenerator_machine.name");
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    @Override
    public boolean func_70300_a(EntityPlayer par1EntityPlayer) {
        return this.field_70331_k.func_72796_p(this.field_70329_l, this.field_70330_m,
                this.field_70327_n) != this ? false : par1EntityPlayer.func_70092_e(
                this.field_70329_l + 0.5D,
                this.field_70330_m + 0.5D,
                this.field_70327_n + 0.5D) <= 64.0D;
    }

    @Override
    public void func_70295_k_() {
    }

    @Override
    public void func_70305_f() {
    }

    /**
     * Every side sees only slot 0, the upgrade slot.
     */
    @Override
    public int[] func_94128_d(int side) {
        return new int[] { 0 };
    }

    @Override
    public boolean func_102007_a(int slotID, ItemStack itemstack, int side) {
        // Insertion ignores the side and uses the same slot check as direct placement.
        return this.func_94041_b(slotID, itemstack);
    }

    @Override
    public boolean func_102008_b(int slotID, ItemStack itemstack, int side) {
        // Slot 0 can be pulled out from any side.
        return slotID == 0;
    }

    @Override
    public boolean func_94042_c() {
        // Returns true because func_70303_b already returns a translated string.
        return true;
    }

    @Override
    public boolean func_94041_b(int slotID, ItemStack itemstack) {
        // Slot 0 accepts only the upgrade item; the array has no other slot.
        if (slotID == 0 && !itemstack.func_77973_b().equals(NGElectricity.UPGRADE_ITEM)) {
            return false;
        }
        return true;
    }

}
