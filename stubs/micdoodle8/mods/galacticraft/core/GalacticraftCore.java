// Stand-in for Galacticraft's micdoodle8.mods.galacticraft.core.GalacticraftCore (not the real class):
// only the rocket fuel fluid the mod uses.
package micdoodle8.mods.galacticraft.core;

import net.minecraftforge.fluids.Fluid;

public class GalacticraftCore
{
    public static Fluid fluidFuel = new Fluid("fuel");
}
