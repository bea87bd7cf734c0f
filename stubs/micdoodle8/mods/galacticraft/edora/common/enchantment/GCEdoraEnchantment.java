// Stand-in for Galacticraft Edora's micdoodle8.mods.galacticraft.edora.common.enchantment.GCEdoraEnchantment
// (not the real class): the "irreparable" enchantment with a free id.
package micdoodle8.mods.galacticraft.edora.common.enchantment;

import net.minecraft.enchantment.Enchantment;

public class GCEdoraEnchantment extends Enchantment
{
    public static final int IRREPARABLE_ID = 100;
    public static Enchantment IRREPARABLE = new GCEdoraEnchantment(IRREPARABLE_ID);

    public GCEdoraEnchantment(int id)
    {
        super(id, 1);
    }
}
