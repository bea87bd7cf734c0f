// Stand-in for Galacticraft's micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityUniversalConductor
// (not the real class): the base of the mod's wire tiles.
package micdoodle8.mods.galacticraft.core.tile;

public abstract class GCCoreTileEntityUniversalConductor extends GCCoreTileEntityConductor
{
    public GCCoreTileEntityUniversalConductor()
    {
    }
}
