// Stand-in for Galacticraft's micdoodle8.mods.galacticraft.api.transmission.core.grid.IElectricityNetwork
// (not the real interface): a set of connected power conductors and the tiles next to them.
package micdoodle8.mods.galacticraft.api.transmission.core.grid;

import micdoodle8.mods.galacticraft.api.transmission.ElectricityPack;
import net.minecraft.tileentity.TileEntity;

public interface IElectricityNetwork
{
    /** Total demand of the acceptors on this network, leaving out ignoreTiles. */
    ElectricityPack getRequest(TileEntity... ignoreTiles);

    /** Hands electricity to the acceptors (not ignoreTiles); returns the rejected watts. */
    float produce(ElectricityPack electricity, boolean doProduce, TileEntity... ignoreTiles);
}
