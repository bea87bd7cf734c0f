// Stand-in for the maker's other mod NGContent, fr.zenvotec.ngcontent.NGContent (not the real class): its
// cereals, its flour item and its materials creative tab, created when the class loads.
// Cereal ids are the ones this mod lists (NGElectricity.CEREALS_IDS, same order). Names: 296 is vanilla
// wheat; "kamut", "sorgho" and "fonio" (the names the mod uses) are given to 5083, 5085 and 5087 in list
// order - a plain choice, the real pairing is not derivable; the other ids get the plain name
// "cereal_<id>". Cereal items that no other mod created yet are made as plain Items.
// The flour item is id 5082 (the flour of BreadRecipes, damage 0..11 = one per cereal, in list order).
package fr.zenvotec.ngcontent;

import java.util.LinkedHashMap;
import java.util.Map;

import fr.zenvotec.ngcontent.server.item.ItemCustomBread;
import fr.zenvotec.ngcontent.server.item.ItemFlour;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;

public class NGContent
{
    /** cereal item id -> cereal name, in NGElectricity.CEREALS_IDS order */
    public static final Map<Integer, String> CEREALS = new LinkedHashMap<Integer, String>();

    public static Item ITEM_FLOUR;
    public static Item ITEM_BREAD;
    public static CreativeTabs tabMaterials;

    static
    {
        int[] ids = { 296, 15532, 3939, 13263, 13269, 13273, 13257, 5083, 5085, 5087, 5150, 5152 };
        for (int id : ids)
            CEREALS.put(id, "cereal_" + id);
        CEREALS.put(296, "wheat");
        CEREALS.put(5083, "kamut");
        CEREALS.put(5085, "sorgho");
        CEREALS.put(5087, "fonio");
        for (int id : ids)
            if (Item.field_77698_e[id] == null)
                new Item(id - 256).func_77655_b("cereal." + CEREALS.get(id));
        ITEM_FLOUR = new ItemFlour(5082 - 256);
        ITEM_BREAD = new ItemCustomBread(5200 - 256);
        tabMaterials = new CreativeTabs("ngcontent.materials")
        {
            @Override
            public int func_78012_e()
            {
                return ITEM_FLOUR.field_77779_bT;
            }
        };
    }

    /** The cereal's name, "" when the id is no cereal. */
    public static String getCerealNameFromId(int itemId)
    {
        String name = CEREALS.get(itemId);
        return name == null ? "" : name;
    }

    /** The cereal's item id, 0 when the name is no cereal. */
    public static int getCerealIdFromName(String name)
    {
        for (Map.Entry<Integer, String> e : CEREALS.entrySet())
            if (e.getValue().equals(name))
                return e.getKey();
        return 0;
    }
}
