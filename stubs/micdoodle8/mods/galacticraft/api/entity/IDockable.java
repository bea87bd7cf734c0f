// Stand-in for Galacticraft's micdoodle8.mods.galacticraft.api.entity.IDockable (not the real interface):
// something that can sit on a landing pad and take fuel.
package micdoodle8.mods.galacticraft.api.entity;

public interface IDockable extends IFuelable
{
}
