// Stand-in for the server fork's micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityPetrol (not a real class):
// an electric block with a petrol buffer (litres, 0..maxPetrol) that takes and pushes petrol by side.
package micdoodle8.mods.galacticraft.core.tile;

import java.util.EnumSet;

import cpw.mods.fml.relauncher.Side;
import micdoodle8.mods.galacticraft.core.GCCoreAnnotations.NetworkedField;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.ForgeDirection;

/**
 * Each server update runs the electric update first and then, if shouldUsePetrol, takes
 * petrolPerTick off through setPetrolStored, which clamps the result to 0..maxPetrol;
 * getPetrolRequest asks for the room left (1000 max and 250 stored gives 750), and only
 * storedPetrol is saved.
 */
public abstract class GCCoreTileEntityPetrol extends GCCoreTileEntityElectricBlock implements IPetrolStorage
{
    @NetworkedField(targetSide = Side.CLIENT)
    public float storedPetrol = 0;
    @NetworkedField(targetSide = Side.CLIENT)
    public float maxPetrol;
    public float petrolPerTick;

    public GCCoreTileEntityPetrol(float ueWattsPerTick, float maxEnergy, float maxPetrol, float petrolPerTick)
    {
        super(ueWattsPerTick, maxEnergy);
        this.maxPetrol = maxPetrol;
        this.petrolPerTick = petrolPerTick;
    }

    @Override
    public void func_70316_g()
    {
        super.func_70316_g();
        if (this.field_70331_k != null && !this.field_70331_k.field_72995_K && this.shouldUsePetrol())
        {
            this.setPetrolStored(this.getPetrolStored() - this.petrolPerTick);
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

    public int getScaledPetrolLevel(int scale)
    {
        return this.getMaxPetrolStored() <= 0 ? 0 : (int) Math.floor(this.getPetrolStored() / this.getMaxPetrolStored() * scale);
    }

    @Override
    public EnumSet<ForgeDirection> getPetrolOutputDirections()
    {
        return EnumSet.noneOf(ForgeDirection.class);
    }

    /** Default: room left while pulling. */
    @Override
    public float getPetrolRequest(ForgeDirection direction)
    {
        return this.shouldPullPetrol() ? Math.max(0, this.getMaxPetrolStored() - this.getPetrolStored()) : 0;
    }

    /** Pushes petrol out of the output sides (see LiquidTransfer). */
    public void producePetrol()
    {
        LiquidTransfer.PETROL.push(this);
    }

    @Override
    public void func_70307_a(NBTTagCompound nbt)
    {
        super.func_70307_a(nbt);
        this.storedPetrol = nbt.func_74760_g("storedPetrol");
    }

    @Override
    public void func_70310_b(NBTTagCompound nbt)
    {
        super.func_70310_b(nbt);
        nbt.func_74776_a("storedPetrol", this.storedPetrol);
    }
}
