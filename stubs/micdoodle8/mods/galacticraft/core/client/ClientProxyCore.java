// Stand-in for Galacticraft's micdoodle8.mods.galacticraft.core.client.ClientProxyCore (not the real class):
// only the item rarity used by Galacticraft-style items.
package micdoodle8.mods.galacticraft.core.client;

import net.minecraft.item.EnumRarity;

public class ClientProxyCore
{
    public static EnumRarity galacticraftItem = EnumRarity.epic;
}
