// Stand-in for the server fork's micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityPetrolAndFuel
// (not a real class): an electric block with both a petrol and a fuel buffer (see GCCoreTileEntityPetrol/Fuel).
package micdoodle8.mods.galacticraft.core.tile;

import java.util.EnumSet;

import cpw.mods.fml.relauncher.Side;
import micdoodle8.mods.galacticraft.core.GCCoreAnnotations.NetworkedField;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.ForgeDirection;

public abstract class GCCoreTileEntityPetrolAndFuel extends GCCoreTileEntityElectricBlock implements IPetrolStorage, IFuelStorage
{
    @NetworkedField(targetSide = Side.CLIENT)
    public float storedPetrol = 0;
    @NetworkedField(targetSide = Side.CLIENT)
    public float maxPetrol;
    public float petrolPerTick;
    @NetworkedField(targetSide = Side.CLIENT)
    public float storedFuel = 0;
    @NetworkedField(targetSide = Side.CLIENT)
    public float maxFuel;
    public float fuelPerTick;

    public GCCoreTileEntityPetrolAndFuel(float ueWattsPerTick, float maxEnergy, float maxPetrol, float petrolPerTick, float maxFuel, float fuelPerTick)
    {
        super(ueWattsPerTick, maxEnergy);
        this.maxPetrol = maxPetrol;
        this.petrolPerTick = petrolPerTick;
        this.maxFuel = maxFuel;
        this.fuelPerTick = fuelPerTick;
    }

    @Override
    public void func_70316_g()
    {
        super.func_70316_g();
        if (this.field_70331_k != null && !this.field_70331_k.field_72995_K)
        {
            if (this.shouldUsePetrol()) this.setPetrolStored(this.getPetrolStored() - this.petrolPerTick);
            if (this.shouldUseFuel()) this.setFuelStored(this.getFuelStored() - this.fuelPerTick);
        }
    }

    @Override
    public float getPetrolStored()
    {
        return this.storedPetrol;
    }

    @Override
    public void setPetrolStored(float petrol)
    {
        this.storedPetrol = Math.max(0, Math.min(petrol, this.getMaxPetrolStored()));
    }

    @Override
    public float getMaxPetrolStored()
    {
        return this.maxPetrol;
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

    public int getScaledPetrolLevel(int scale)
    {
        return this.getMaxPetrolStored() <= 0 ? 0 : (int) Math.floor(this.getPetrolStored() / this.getMaxPetrolStored() * scale);
    }

    public int getScaledFuelLevel(int scale)
    {
        return this.getMaxFuelStored() <= 0 ? 0 : (int) Math.floor(this.getFuelStored() / this.getMaxFuelStored() * scale);
    }

    @Override
    public EnumSet<ForgeDirection> getPetrolOutputDirections()
    {
        return EnumSet.noneOf(ForgeDirection.class);
    }

    @Override
    public EnumSet<ForgeDirection> getFuelOutputDirections()
    {
        return EnumSet.noneOf(ForgeDirection.class);
    }

    /** Pushes petrol out of the petrol output sides (see LiquidTransfer). */
    public void producePetrol()
    {
        LiquidTransfer.PETROL.push(this);
    }

    /** Pushes fuel out of the fuel output sides (see LiquidTransfer). */
    public void produceFuel()
    {
        LiquidTransfer.FUEL.push(this);
    }

    @Override
    public void func_70307_a(NBTTagCompound nbt)
    {
        super.func_70307_a(nbt);
        this.storedPetrol = nbt.func_74760_g("storedPetrol");
        this.storedFuel = nbt.func_74760_g("storedFuel");
    }

    @Override
    public void func_70310_b(NBTTagCompound nbt)
    {
        super.func_70310_b(nbt);
        nbt.func_74776_a("storedPetrol", this.storedPetrol);
        nbt.func_74776_a("storedFuel", this.storedFuel);
    }
}
