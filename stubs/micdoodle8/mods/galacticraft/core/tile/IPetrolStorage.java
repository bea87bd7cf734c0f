// Stand-in helper for the server fork of Galacticraft (not a real class): what a tile with a petrol buffer offers
// to petrol transfers (implemented by GCCoreTileEntityPetrol and GCCoreTileEntityPetrolAndFuel).
package micdoodle8.mods.galacticraft.core.tile;

import java.util.EnumSet;

import net.minecraftforge.common.ForgeDirection;

public interface IPetrolStorage
{
    float getPetrolStored();

    void setPetrolStored(float petrol);

    float getMaxPetrolStored();

    EnumSet<ForgeDirection> getPetrolInputDirections();

    EnumSet<ForgeDirection> getPetrolOutputDirections();

    float getPetrolRequest(ForgeDirection direction);

    float getPetrolProvide(ForgeDirection direction);

    boolean shouldPullPetrol();

    boolean shouldUsePetrol();
}
