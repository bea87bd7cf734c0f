/*
 * Electric block that, every 20 calls of func_70316_g and only while field_72995_K is false, sets
 * active to match hasEnoughEnergyToRun and calls notifyBlocksAround when the flag flips.
 * getElectricInputDirection derives its side from getFacing(), and isUseableByPlayer checks both
 * identity and distance.
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.relauncher.Side;

import micdoodle8.mods.galacticraft.core.GCCoreAnnotations;
import micdoodle8.mods.galacticraft.core.network.IPacketReceiver;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityElectricBlock;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraftforge.common.ForgeDirection;

public class GCConverterBlockEntity extends GCCoreTileEntityElectricBlock implements IPacketReceiver {
    /**
     * Only its value modulo 20 is used, and it is not saved.
     */
    private int updateTick;

    /**
     * Starts false, changes only in the timed branch, and is not written by func_70310_b here.
     */
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT) public boolean active = false;

    public static final float WATTS_PER_TICK = 0.05F;

    public GCConverterBlockEntity() {
        // WATTS_PER_TICK and 1.0F go to the electric base class constructor.
        super(GCConverterBlockEntity.WATTS_PER_TICK, 1.0F);
    }

    @Override
    public void func_70316_g() {
        super.func_70316_g();

        this.field_70331_k.func_72902_n(this.field_70329_l, this.field_70330_m, this.field_70327_n);

        this.updateTick++;

        // updateTick is incremented before the test, so checks run on calls 20, 40, 60 and so on,
        // never on the first.
        if (this.updateTick % 20 == 0) {
            if (!this.field_70331_k.field_72995_K) {
                if (this.hasEnoughEnergyToRun) {
                    // notifyBlocksAround runs only when the flag actually changes, not on every
                    // check.
                    if (!this.active) {
                        this.active = true;
                        this.notifyBlocksAround();
                    }
                }
                else if (this.active) {
                    this.active = false;
                    this.notifyBlocksAround();
                }
            }
        }

    }

    @Override
    public void func_70307_a(NBTTagCompound compound) {
        super.func_70307_a(compound);
    }

    @Override
    public void func_70310_b(NBTTagCompound compound) {
        super.func_70310_b(compound);
    }

    public Packet func_70319_e() {
        NBTTagCompound compound = new NBTTagCompound();
        this.func_70310_b(compound);
        return new Packet132TileEntityData(this.field_70329_l, this.field_70330_m, this.field_70327_n, 3, compound);
    }

    public boolean shouldUseEnergy() {
        return true;
    }

    public ForgeDirection getElectricInputDirection() {
        // Facing plus 2, then its opposite: facing 0 gives orientation 2 and returns the opposite
        // of that.
        return ForgeDirection.getOrientation(this.getFacing() + 2).getOpposite();
    }

    public ItemStack getBatteryInSlot() {
        return null;
    }

    @Override
    public boolean isUseableByPlayer(EntityPlayer player) {
        // Refuses if a different entity is found at these coordinates; otherwise the func_70092_e
        // result for the block centre (+0.5 on each axis) must be at most 64.0.
        return this.field_70331_k.func_72796_p(this.field_70329_l, this.field_70330_m, this.field_70327_n) != this ? false : player.func_70092_e(this.field_70329_l + 0.5D, this.field_70330_m + 0.5D, this.field_70327_n + 0.5D) <= 64.0D;
    }

}
