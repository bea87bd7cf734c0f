// Stand-in for Galacticraft's micdoodle8.mods.galacticraft.api.transmission.core.item.IItemElectric
// (not the real interface): marker for chargeable items (the mod only uses it in instanceof / SlotSpecific).
package micdoodle8.mods.galacticraft.api.transmission.core.item;

public interface IItemElectric
{
}
