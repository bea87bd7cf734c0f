// Stand-in for Galacticraft's micdoodle8.mods.galacticraft.api.transmission.NetworkType (not the real enum).
package micdoodle8.mods.galacticraft.api.transmission;

public enum NetworkType
{
    OXYGEN, POWER
}
