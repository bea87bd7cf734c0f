// Stand-in for Galacticraft's micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityConductor (not the real class):
// a wire/pipe tile; its network (found by flood fill) has the type of its block.
package micdoodle8.mods.galacticraft.core.tile;

import micdoodle8.mods.galacticraft.api.transmission.NetworkHelper;
import micdoodle8.mods.galacticraft.api.transmission.NetworkType;
import micdoodle8.mods.galacticraft.api.transmission.core.grid.IElectricityNetwork;
import micdoodle8.mods.galacticraft.api.transmission.tile.IConductor;
import net.minecraftforge.common.ForgeDirection;

public abstract class GCCoreTileEntityConductor extends GCCoreTileEntityAdvanced implements IConductor
{
    public NetworkType getNetworkType()
    {
        return NetworkHelper.getNetworkType(this);
    }

    /** The power network this wire is part of (null for non-power pipes or when not in a world). */
    public IElectricityNetwork getNetwork()
    {
        return NetworkHelper.getElectricalNetworkFromTileEntity(this, ForgeDirection.UNKNOWN);
    }
}
