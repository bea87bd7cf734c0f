// Stand-in for Galacticraft's micdoodle8.mods.galacticraft.api.transmission.tile.IConductor (not the real interface):
// a wire tile; adjacent conductors of the same network type (taken from their block) form one network.
package micdoodle8.mods.galacticraft.api.transmission.tile;

public interface IConductor
{
    float getResistance();

    float getCurrentCapacity();
}
