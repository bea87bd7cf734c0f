// Stand-in for NGContent's fr.zenvotec.ngcontent.server.item.ItemFlour (not the real class): one flour
// item whose damage tells the cereal (the cereal's place in NGContent.CEREALS).
package fr.zenvotec.ngcontent.server.item;

import fr.zenvotec.ngcontent.NGContent;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemFlour extends Item
{
    public ItemFlour(int id)
    {
        super(id);
        this.func_77627_a(true);
        this.func_77655_b("flour");
    }

    /** The flour damage for a flour or cereal stack, -1 for anything else. */
    public static int getFlourMeta(ItemStack stack)
    {
        if (stack == null)
            return -1;
        if (NGContent.ITEM_FLOUR != null && stack.field_77993_c == NGContent.ITEM_FLOUR.field_77779_bT)
            return stack.func_77960_j();
        int meta = 0;
        for (int id : NGContent.CEREALS.keySet())
        {
            if (id == stack.field_77993_c)
                return meta;
            meta++;
        }
        return -1;
    }
}
