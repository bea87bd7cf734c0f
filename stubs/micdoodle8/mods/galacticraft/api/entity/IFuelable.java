// Stand-in for Galacticraft's micdoodle8.mods.galacticraft.api.entity.IFuelable (not the real interface).
package micdoodle8.mods.galacticraft.api.entity;

import net.minecraftforge.fluids.FluidStack;

public interface IFuelable
{
    /** Adds fuel; returns the amount accepted (only changes state when doFill). */
    int addFuel(FluidStack fluid, boolean doFill);
}
