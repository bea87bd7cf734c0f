// Stand-in helper for the server fork of Galacticraft (not a real class): what a tile with a fuel buffer offers
// to fuel transfers (implemented by GCCoreTileEntityFuel and GCCoreTileEntityPetrolAndFuel).
package micdoodle8.mods.galacticraft.core.tile;

import java.util.EnumSet;

import net.minecraftforge.common.ForgeDirection;

public interface IFuelStorage
{
    float getFuelStored();

    void setFuelStored(float fuel);

    float getMaxFuelStored();

    EnumSet<ForgeDirection> getFuelInputDirections();

    EnumSet<ForgeDirection> getFuelOutputDirections();

    float getFuelRequest(ForgeDirection direction);

    float getFuelProvide(ForgeDirection direction);

    boolean shouldPullFuel();

    boolean shouldUseFuel();
}
