/*
 * Runs a block entity that, while active, draws a number from 1 to 100 at most once per second of
 * wall-clock time and, when the draw is at most percent, sets emitRedstone for about 600 ms and
 * calls notifyBlocksAround when the pulse starts and when it ends. It uses no energy:
 * shouldUseEnergy is false and the maximum storage is 0. percent and enterpriseName are saved to
 * NBT, and the description packet is built from that same NBT; active is neither saved nor loaded.
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.relauncher.Side;

import java.util.Random;

import micdoodle8.mods.galacticraft.core.GCCoreAnnotations;
import micdoodle8.mods.galacticraft.core.network.IPacketReceiver;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityElectricBlock;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraftforge.common.ForgeDirection;

public class GCRandomBlockEntity extends GCCoreTileEntityElectricBlock implements IPacketReceiver {
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public boolean active = false;

    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public String enterpriseName = "";

    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public int percent = 50;

    /**
     * Both are System.currentTimeMillis timestamps, so the timing follows real time, not the
     * number of update calls.
     */
    public long lastStartRandom = 0;
    public long lastEmitRedstone = 0;
    public boolean emitRedstone = false;

    public static final float WATTS_PER_TICK = 0;

    public GCRandomBlockEntity() {
        super(WATTS_PER_TICK, 0);
    }

    @Override
    public void func_70316_g() {
        super.func_70316_g();
        this.field_70331_k.func_72902_n(this.field_70329_l, this.field_70330_m, this.field_70327_n);

        if (!this.field_70331_k.field_72995_K) {

            // With percent 30, draws 1 to 30 start a pulse; percent 0 never starts one and 100 or
            // more always does.
            if (this.active && (System.currentTimeMillis() - this.lastStartRandom) > 1000) {

                this.emitRedstone = false;
                this.lastStartRandom = System.currentTimeMillis();

                Random r = new Random();
                int res = r.nextInt(100) + 1;
                if (res <= this.percent) {
                    this.emitRedstone = true;
                    this.lastEmitRedstone = System.currentTimeMillis();
                    this.notifyBlocksAround();
                } else {
                    this.emitRedstone = false;
                    this.lastEmitRedstone = 0;
                }

            }
            // Once more than 600 ms have passed since the pulse started, it is turned off and
            // neighbours are notified again.
            if (this.emitRedstone && (System.currentTimeMillis() - this.lastEmitRedstone) > 600) {
                this.emitRedstone = false;
                this.notifyBlocksAround();
            }

        }
    }

    @Override
    public boolean shouldUseEnergy() {
        return false;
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
    public float getMaxEnergyStored() {
        return 0;
    }

    @Override
    public Packet func_70319_e() {
        NBTTagCompound nbt = new NBTTagCompound();
        this.func_70310_b(nbt);
        return new Packet132TileEntityData(this.field_70329_l, this.field_70330_m, this.field_70327_n, 3, nbt);
    }

    @Override
    public void func_70307_a(NBTTagCompound compound) {
        super.func_70307_a(compound);

        // A missing percent keeps the current value (50 by default), while a missing
        // enterpriseName becomes the empty string.
        if (compound.func_74764_b("percent")) {
            this.percent = compound.func_74762_e("percent");
        }
        if (compound.func_74764_b("enterpriseName")) {
            this.enterpriseName = compound.func_74779_i("enterpriseName");
        } else {
            this.enterpriseName = "";
        }
    }

    @Override
    public void func_70310_b(NBTTagCompound compound) {
        super.func_70310_b(compound);

        compound.func_74768_a("percent", this.percent);

        // A null name is written as the empty string, so the key is always present.
        if (this.enterpriseName != null) {
            compound.func_74778_a("enterpriseName", this.enterpriseName);
        } else {
            compound.func_74778_a("enterpriseName", "");
        }

    }
}
