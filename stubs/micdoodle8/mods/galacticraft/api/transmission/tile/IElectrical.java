// Stand-in for Galacticraft's micdoodle8.mods.galacticraft.api.transmission.tile.IElectrical (not the real interface):
// a tile that accepts and/or provides power on given sides.
package micdoodle8.mods.galacticraft.api.transmission.tile;

import micdoodle8.mods.galacticraft.api.transmission.ElectricityPack;
import micdoodle8.mods.galacticraft.api.transmission.NetworkType;
import net.minecraftforge.common.ForgeDirection;

public interface IElectrical
{
    /** Offers power arriving from side from; returns the watts accepted. */
    float receiveElectricity(ForgeDirection from, ElectricityPack receive, boolean doReceive);

    /** Takes up to request out of the tile on side from; returns what was (or would be) given. */
    ElectricityPack provideElectricity(ForgeDirection from, ElectricityPack request, boolean doProvide);

    float getRequest(ForgeDirection direction);

    float getProvide(ForgeDirection direction);

    float getVoltage();

    boolean canConnect(ForgeDirection direction, NetworkType type);
}
