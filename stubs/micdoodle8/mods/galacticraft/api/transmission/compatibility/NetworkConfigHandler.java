// Stand-in for Galacticraft's micdoodle8.mods.galacticraft.api.transmission.compatibility.NetworkConfigHandler
// (not the real class): no IndustrialCraft 2 in this build.
package micdoodle8.mods.galacticraft.api.transmission.compatibility;

public class NetworkConfigHandler
{
    public static boolean isIndustrialCraft2Loaded()
    {
        return false;
    }
}
