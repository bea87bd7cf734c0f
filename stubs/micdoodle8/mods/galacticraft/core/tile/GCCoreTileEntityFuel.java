// Stand-in for the server fork's micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityFuel (not a real class):
// an electric block with a fuel buffer (litres, 0..maxFuel) that takes and pushes fuel by side.
package micdoodle8.mods.galacticraft.core.tile;

import java.util.EnumSet;

import cpw.mods.fml.relauncher.Side;
import micdoodle8.mods.galacticraft.core.GCCoreAnnotations.NetworkedField;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.ForgeDirection;

/**
 * Each server update runs the electric update first and then, if shouldUseFuel, takes fuelPerTick
 * off through setFuelStored, which clamps the result to 0..maxFuel; only storedFuel is saved to
 * NBT, and both fuel fields are synced to the client.
 */
public abstract class GCCoreTileEntityFuel extends GCCoreTileEntityElectricBlock implements IFuelStorage
{
    @NetworkedField(targetSide = Side.CLIENT)
    public float storedFuel = 0;
    @NetworkedField(targetSide = Side.CLIENT)
    public float maxFuel;
    public float fuelPerTick;

    public GCCoreTileEntityFuel(float ueWattsPerTick, float maxEnergy, float maxFuel, float fuelPerTick)
    {
        super(ueWattsPerTick, maxEnergy);
        this.maxFuel = maxFuel;
        this.fuelPerTick = fuelPerTick;
    }

    @Override
    public void func_70316_g()
    {
        super.func_70316_g();
        if (this.field_70331_k != null && !this.field_70331_k.field_72995_K && this.shouldUseFuel())
        {
            this.setFuelStored(this.getFuelStored() - this.fuelPerTick);
        }
    }

    @Override
    public float getFuelStored()
    {
        return this.storedFuel;
    }

    @Override
    public void setFuelStored(float fuel)
    {
        this.storedFuel = Math.max(0, Math.min(fuel, this.getMaxFuelStored()));
    }

    @Override
    public float getMaxFuelStored()
    {
        return this.maxFuel;
    }

    public int getScaledFuelLevel(int scale)
    {
        return this.getMaxFuelStored() <= 0 ? 0 : (int) Math.floor(this.getFuelStored() / this.getMaxFuelStored() * scale);
    }

    @Override
    public EnumSet<ForgeDirection> getFuelOutputDirections()
    {
        return EnumSet.noneOf(ForgeDirection.class);
    }

    @Override
    public float getFuelProvide(ForgeDirection direction)
    {
        return 0;
    }

    /** Pushes fuel out of the output sides (see LiquidTransfer). */
    public void produceFuel()
    {
        LiquidTransfer.FUEL.push(this);
    }

    @Override
    public void func_70307_a(NBTTagCompound nbt)
    {
        super.func_70307_a(nbt);
        this.storedFuel = nbt.func_74760_g("storedFuel");
    }

    @Override
    public void func_70310_b(NBTTagCompound nbt)
    {
        super.func_70310_b(nbt);
        nbt.func_74776_a("storedFuel", this.storedFuel);
    }
}
