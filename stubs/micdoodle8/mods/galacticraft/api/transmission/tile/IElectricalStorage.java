// Stand-in for Galacticraft's micdoodle8.mods.galacticraft.api.transmission.tile.IElectricalStorage
// (not the real interface).
package micdoodle8.mods.galacticraft.api.transmission.tile;

public interface IElectricalStorage
{
    void setEnergyStored(float energy);

    float getEnergyStored();

    float getMaxEnergyStored();
}
