// Stand-in for Galacticraft's micdoodle8.mods.galacticraft.api.prefab.entity.EntityAutoRocket (not the real class):
// a rocket entity with a fuel tank that docks on landing pads.
package micdoodle8.mods.galacticraft.api.prefab.entity;

import micdoodle8.mods.galacticraft.api.entity.IDockable;
import net.minecraft.entity.Entity;
import net.minecraft.world.World;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;

public abstract class EntityAutoRocket extends Entity implements IDockable
{
    public FluidTank fuelTank = new FluidTank(this.getMaxFuel());

    public EntityAutoRocket(World world)
    {
        super(world);
    }

    public abstract int getMaxFuel();

    @Override
    public int addFuel(FluidStack fluid, boolean doFill)
    {
        return this.fuelTank.fill(fluid, doFill);
    }
}
