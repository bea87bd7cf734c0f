/*
 * A fuel loader machine that fills rockets docked on an adjacent landing pad, and missiles placed
 * in its first slot, from its own fuel store. On the server, every hundredth tick it re-reads the
 * upgrade slot's lore to set the speed factor and rescans the six neighbours for a fuelable
 * target; every update it then moves fuel to a docked rocket and to the missile. coeffSpeed scales
 * both the missile fill rate and how much fuel the machine requests. The two-slot inventory holds
 * at most one item per slot and is saved to NBT and sent to clients through the description
 * packet.
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.relauncher.Side;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.NGElectrictityUtils;

import icbm.explosion.items.ItemMissile;

import java.util.ArrayList;
import java.util.EnumSet;

import micdoodle8.mods.galacticraft.api.entity.IFuelable;
import micdoodle8.mods.galacticraft.api.prefab.entity.EntityAutoRocket;
import micdoodle8.mods.galacticraft.api.tile.ILandingPadAttachable;
import micdoodle8.mods.galacticraft.api.vector.BlockVec3;
import micdoodle8.mods.galacticraft.api.vector.Vector3;
import micdoodle8.mods.galacticraft.core.GCCoreAnnotations;
import micdoodle8.mods.galacticraft.core.GalacticraftCore;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityFuel;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityLandingPad;
import micdoodle8.mods.galacticraft.core.tile.TileEntityMulti;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.fluids.FluidStack;

public class GCFuelLoaderBlockEntity extends GCCoreTileEntityFuel implements ILandingPadAttachable, IInventory {
    /**
     * Target found by the periodic neighbour scan; it is cleared before each scan, so it stays
     * null when no neighbour is fuelable.
     */
    public IFuelable attachedFuelable;

    /**
     * Index 0 holds the missile and index 1 holds the upgrade item; readFromNBT resizes this to
     * the current slot count.
     */
    private ItemStack[] contents = new ItemStack[2];
    public static final int SLOT_MISSILE = 0;
    public static final int SLOT_UPGRADE = 1;
    /**
     * Base rate for missile filling and for the fuel request; coeffSpeed multiplies it, so 1.0
     * becomes 1.3 with the speed upgrade.
     */
    public float FUEL_PER_TICK = 1.0F;
    private boolean hasUpgradeDurability;

    /**
     * Reset to 1.0 at each scan and raised to 1.3 only while a lore line holds the configured
     * speed code.
     */
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public float coeffSpeed = 1.0F;

    /**
     * The docked rocket's fuel level after this update's transfer, or 0 when no rocket is docked
     * on an attached pad.
     */
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public int lastRocketFuelAmount = 0;

    public GCFuelLoaderBlockEntity() {
        super(0.0F, 0.0F, 5.0F, 0.0F);
    }

    @Override
    public void func_70316_g() {
        super.func_70316_g();

        // The whole update runs only on the server side.
        if (!this.field_70331_k.field_72995_K) {
            if (this.ticks % 100L == 0L) {
                // Lore is re-read from the upgrade slot each time, so removing the upgrade
                // restores the base speed at the next scan.
                ArrayList<String> lores = NGElectrictityUtils.getItemLores(func_70301_a(SLOT_UPGRADE));
                coeffSpeed = 1.0F;
                //si il s'agit d'un item upgrade et qu'il dispose du bon code alors on autorise
                if (lores.size() > 0) {
                    // The durability flag is reassigned for every line, so the last lore line
                    // decides its value; the speed factor is only ever raised inside the loop.
                    for (String lore : lores) {
                        if (lore.contains(NGElectricity.CONFIG.upgradeDurabilityNumber))
                            hasUpgradeDurability = true;
                        else
                            hasUpgradeDurability = false;

                        if (lore.contains(NGElectricity.CONFIG.upgradeProductionSpeedNumber))
                            coeffSpeed = 1.3F;
                    }
                }

                this.attachedFuelable = null;
                //on va chercher une fusée à proximité
                for (ForgeDirection dir : ForgeDirection.VALID_DIRECTIONS) {
                    // The first adjacent match wins; a multiblock part is followed to its main
                    // block, so a pad is found through any of its tiles.
                    TileEntity pad = new BlockVec3(this).modifyPositionFromSide(dir, 1).getTileEntity(this.field_70331_k);

                    if ((pad instanceof TileEntityMulti)) {
                        TileEntity mainTile = ((TileEntityMulti) pad).mainBlockPosition.getTileEntity(this.field_70331_k);
                        if ((mainTile instanceof IFuelable)) {
                            this.attachedFuelable = ((IFuelable) mainTile);
                            break;
                        }
                    }
                    else if ((pad instanceof IFuelable)) {
                        this.attachedFuelable = ((IFuelable) pad);
                        break;
                    }
                }
            }

            //est maintenant en mesure de check si une fusée est attachée au tank
            if ((this.attachedFuelable != null) && ((this.attachedFuelable instanceof GCCoreTileEntityLandingPad)) && (((GCCoreTileEntityLandingPad) this.attachedFuelable).getDockedEntity() != null)) {
                if (this.storedFuel > 1.0F) {
                    // At most 5 units move per update, truncated to whole units: with 3.7 stored,
                    // 3 are offered.
                    int withdrawedFuel = Math.min(5, (int) this.storedFuel);//le minimum entre 5 et le stock dispo

                    //prend le stock actuel de la fusée
                    lastRocketFuelAmount = ((EntityAutoRocket) ((GCCoreTileEntityLandingPad) this.attachedFuelable).getDockedEntity()).fuelTank.getFluidAmount();
                    //compare pour qu'on retire pas plus que ce qu'il y a d'autorisé dans la fusée
                    withdrawedFuel = Math.min(((EntityAutoRocket) ((GCCoreTileEntityLandingPad) this.attachedFuelable).getDockedEntity()).getMaxFuel() - lastRocketFuelAmount, withdrawedFuel);

                    // The store is reduced by the capped amount before addFuel runs, and addFuel's
                    // return value is not used.
                    this.storedFuel -= withdrawedFuel;//on décrémente seulement du fuel autorisé

                    FluidStack liquid = new FluidStack(GalacticraftCore.fluidFuel, withdrawedFuel);//j'appelle un liquide avec les valeurs autorisées
                    this.attachedFuelable.addFuel(liquid, true);

                    lastRocketFuelAmount += withdrawedFuel;
                }
            } else
                lastRocketFuelAmount = 0;

            //Est en mesure de recharger le missile
            if ((this.contents[0] != null) && ((this.contents[0].func_77973_b() instanceof ItemMissile))) {
                if ((this.storedFuel > 0.0F) && (!isMissileLoaded())) {
                    // The fill step is the scaled rate, limited by the stored fuel.
                    float addedQuantity = Math.min(FUEL_PER_TICK * coeffSpeed, this.storedFuel);

                    // The step is trimmed to the missile's free room: with a max of 300 and 299.5
                    // held, a 1.3 step becomes 0.5, so the missile ends exactly full.
                    if (getMissileMaxFuelQuantity() - getMissileFuelQuantity() < addedQuantity) {
                        addedQuantity = getMissileMaxFuelQuantity() - getMissileFuelQuantity();
                    }

                    this.storedFuel -= addedQuantity;

                    addMissileFuelQuantity(addedQuantity);
                }
            }
        }
    }

    @Override
    public void func_70307_a(NBTTagCompound compound) {
        super.func_70307_a(compound);
        NBTTagList itemsTag = compound.func_74761_m("Items");
        // The array is resized to the current length, which is 2, so tags with other slot numbers
        // are skipped.
        this.contents = new ItemStack[func_70302_i_()];

        for (int i = 0; i < itemsTag.func_74745_c(); i++) {
            NBTTagCompound itemTag = (NBTTagCompound) itemsTag.func_74743_b(i);
            byte slot = itemTag.func_74771_c("Slot");
            if ((slot >= 0) && (slot < this.contents.length))
                this.contents[slot] = ItemStack.func_77949_a(itemTag);
        }
    }

    @Override
    public void func_70310_b(NBTTagCompound compound) {
        super.func_70310_b(compound);
        NBTTagList itemsTag = new NBTTagList();

        // Empty slots are not written, so reading leaves them null.
        for (int i = 0; i < this.contents.length; i++)
            if (this.contents[i] != null) {
                NBTTagCompound itemTag = new NBTTagCompound();
                itemTag.func_74774_a("Slot", (byte) i);
                this.contents[i].func_77955_b(itemTag);
                itemsTag.func_74742_a(itemTag);
            }
        compound.func_74782_a("Items", itemsTag);
    }


    public void updateMetadata(Vector3 placed) {
        this.field_70325_p = this.field_70331_k.func_72805_g(this.field_70329_l, this.field_70330_m, this.field_70327_n);
    }

    public boolean shouldUseEnergy() {
        return false;
    }

    public ForgeDirection getElectricInputDirection() {
        return null;
    }

    public ItemStack getBatteryInSlot() {
        return null;
    }

    public boolean canAttachToLandingPad(IBlockAccess world, int x, int y, int z) {
        return true;
    }

    public EnumSet<ForgeDirection> getFuelInputDirections() {
        // Metadata 0 to 3 maps to directions 2 to 5, the four horizontal faces, so fuel enters
        // from one side chosen by the block's orientation.
        return EnumSet.of(ForgeDirection.getOrientation(func_70322_n() + 2));
    }

    public float getFuelRequest(ForgeDirection from) {
        // Asks for one scaled step or the free room, whichever is smaller, so the store never
        // overfills.
        return Math.min(FUEL_PER_TICK * coeffSpeed, maxFuel - storedFuel);
    }

    public boolean shouldPullFuel() {
        return this.storedFuel < this.maxFuel;
    }

    public boolean shouldUseFuel() {
        return false;
    }

    public int func_70302_i_() {
        return this.contents.length;
    }

    public ItemStack func_70301_a(int i) {
        return this.contents[i];
    }

    public ItemStack func_70298_a(int slot, int amount) {
        if (this.contents[slot] != null) {
            // If the request covers the whole stack, the stack object itself is handed out;
            // otherwise a split is returned and the slot is emptied if nothing remains.
            if (this.contents[slot].field_77994_a <= amount) {
                ItemStack itemstack = this.contents[slot];
                this.contents[slot] = null;
                func_70296_d();
                return itemstack;
            }
            ItemStack itemstack = this.contents[slot].func_77979_a(amount);
            if (this.contents[slot].field_77994_a == 0)
                this.contents[slot] = null;
            func_70296_d();
            return itemstack;
        }
        return null;
    }


    public boolean func_70300_a(EntityPlayer entityplayer) {
        // The player is refused if this tile is no longer the one at its position, and also when
        // farther than the 64 limit from the block centre.
        if (this.field_70331_k.func_72796_p(this.field_70329_l, this.field_70330_m, this.field_70327_n) != this) {
            return false;
        }
        return entityplayer.func_70092_e(this.field_70329_l + 0.5D, this.field_70330_m + 0.5D, this.field_70327_n + 0.5D) <= 64.0D;
    }

    public boolean func_94041_b(int slot, ItemStack itemStack) {
        // Each slot accepts only its own item type; any other slot index accepts anything.
        if ((slot == SLOT_UPGRADE) && (!itemStack.func_77973_b().equals(NGElectricity.UPGRADE_ITEM))) {
            return false;
        }
        if ((slot == SLOT_MISSILE) && (!(itemStack.func_77973_b() instanceof ItemMissile))) {
            return false;
        }
        return true;
    }

    public Packet func_70319_e() {
        // The full saved state, items included, goes into the packet, so clients see both slot
        // contents.
        NBTTagCompound compound = new NBTTagCompound();
        func_70310_b(compound);
        Packet132TileEntityData pack = new Packet132TileEntityData(this.field_70329_l, this.field_70330_m, this.field_70327_n, 3, compound);
        return pack;
    }

    public boolean isMissileLoaded() {
        // Exact float equality; with an empty missile slot both sides are 0, so this returns true.
        return getMissileFuelQuantity() == getMissileMaxFuelQuantity();
    }

    public float getMissileFuelQuantity() {
        ItemStack stack = this.contents[SLOT_MISSILE];
        // Reads 0 when the stack has no tag or no missileFuel key.
        if ((stack != null) && (stack.func_77942_o()) && (stack.field_77990_d.func_74764_b("missileFuel"))) {
            return stack.field_77990_d.func_74760_g("missileFuel");
        }
        return 0.0F;
    }

    public float getMissileMaxFuelQuantity() {
        // Returns 0 for an empty slot; the item type is not checked here.
        if (this.contents[0] != null) {
            return ItemMissile.getMaxFuelQuantity(this.contents[0]);
        }
        return 0.0F;
    }

    /**
     * The stack must not be null. A missing tag is created before the missileFuel value is written,
     * and the value is capped at 300.
     */
    public void setMissileFuelQuantity(float qty) {
        ItemStack stack = this.contents[SLOT_MISSILE];
        if (!stack.func_77942_o()) {
            stack.func_77982_d(new NBTTagCompound());
        }
        if (qty > 300.0F) {
            qty = 300.0F;
        }
        stack.field_77990_d.func_74776_a("missileFuel", qty);
    }

    public void addMissileFuelQuantity(float qty) {
        setMissileFuelQuantity(getMissileFuelQuantity() + qty);
    }


    public ItemStack func_70304_b(int slot) {
        if (this.contents[slot] != null) {
            ItemStack itemstack = this.contents[slot];
            this.contents[slot] = null;
            return itemstack;
        }
        return null;
    }

    public void func_70299_a(int slot, ItemStack itemstack) {
        this.contents[slot] = itemstack;
        // Stacks are cut down to the limit of 1 item per slot.
        if ((itemstack != null) && (itemstack.field_77994_a > func_70297_j_()))
            itemstack.field_77994_a = func_70297_j_();
        func_70296_d();
    }

    public String func_70303_b() {
        return "tile.fuelloader_machine.name";
    }

    public boolean func_94042_c() {
        return false;//renvoie true si les contenus sont personnalisé (e.g. enchantement, renommage)
    }

    public int func_70297_j_() {
        return 1;
    }

    public void func_70295_k_() {

    }


    public void func_70305_f() {

    }
}
