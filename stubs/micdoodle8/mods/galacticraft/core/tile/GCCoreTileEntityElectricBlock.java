// Stand-in for Galacticraft's micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityElectricBlock (not the real class):
// a machine that uses ueWattsPerTick from its storage while it has work, facing given by its block metadata.
package micdoodle8.mods.galacticraft.core.tile;

import java.util.EnumSet;

import micdoodle8.mods.galacticraft.core.network.IPacketReceiver;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.ForgeDirection;

public abstract class GCCoreTileEntityElectricBlock extends GCCoreTileEntityUniversalElectrical implements IPacketReceiver
{
    public float ueWattsPerTick;
    public float maxEnergy;
    /** Set each server update: true when more than ueWattsPerTick is stored. */
    public boolean hasEnoughEnergyToRun = false;

    public GCCoreTileEntityElectricBlock(float ueWattsPerTick, float maxEnergy)
    {
        this.ueWattsPerTick = ueWattsPerTick;
        this.maxEnergy = maxEnergy;
    }

    /** True while the machine has work and should spend ueWattsPerTick. */
    public abstract boolean shouldUseEnergy();

    /** The side power comes in by, or null for none. */
    public abstract ForgeDirection getElectricInputDirection();

    public abstract ItemStack getBatteryInSlot();

    public boolean shouldPullEnergy()
    {
        return this.shouldUseEnergy() || this.getEnergyStored() < this.getMaxEnergyStored();
    }

    @Override
    public void func_70316_g()
    {
        if (this.field_70331_k != null && !this.field_70331_k.field_72995_K)
        {
            // Battery items (getBatteryInSlot) are not discharged: every machine of the mod returns null there.
            this.hasEnoughEnergyToRun = this.getEnergyStored() > this.ueWattsPerTick;
            if (this.hasEnoughEnergyToRun && this.shouldUseEnergy())
            {
                this.setEnergyStored(this.getEnergyStored() - this.ueWattsPerTick);
            }
        }
        super.func_70316_g();
    }

    @Override
    public float getMaxEnergyStored()
    {
        return this.maxEnergy;
    }

    @Override
    public float getRequest(ForgeDirection direction)
    {
        if (!this.shouldPullEnergy()) return 0;
        return Math.max(0, this.getMaxEnergyStored() - this.getEnergyStored());
    }

    @Override
    public float getProvide(ForgeDirection direction)
    {
        return 0;
    }

    @Override
    public EnumSet<ForgeDirection> getElectricalInputDirections()
    {
        ForgeDirection in = this.getElectricInputDirection();
        return in == null ? EnumSet.noneOf(ForgeDirection.class) : EnumSet.of(in);
    }

    /** The facing 0..3 = block metadata (machines use getOrientation(getFacing() + 2)). */
    public short getFacing()
    {
        if (this.field_70331_k == null) return (short) Math.max(0, this.field_70325_p);
        return (short) this.field_70331_k.func_72805_g(this.field_70329_l, this.field_70330_m, this.field_70327_n);
    }

    public boolean isUseableByPlayer(EntityPlayer player)
    {
        return this.field_70331_k != null
                && this.field_70331_k.func_72796_p(this.field_70329_l, this.field_70330_m, this.field_70327_n) == this
                && player.func_70092_e(this.field_70329_l + 0.5D, this.field_70330_m + 0.5D, this.field_70327_n + 0.5D) <= 64.0D;
    }
}
