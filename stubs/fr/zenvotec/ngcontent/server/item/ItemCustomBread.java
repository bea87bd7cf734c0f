// Stand-in for NGContent's fr.zenvotec.ngcontent.server.item.ItemCustomBread (not the real class): one
// bread item whose damage tells the bread; a bread name gets the next free damage the first time it is
// asked for. The item id (5200) is a plain free choice.
package fr.zenvotec.ngcontent.server.item;

import java.util.ArrayList;
import java.util.List;

import fr.zenvotec.ngcontent.NGContent;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemCustomBread extends Item
{
    private static final List<String> NAMES = new ArrayList<String>();

    public ItemCustomBread(int id)
    {
        super(id);
        this.func_77627_a(true);
        this.func_77655_b("customBread");
    }

    public static ItemStack getBreadItemFromName(String name)
    {
        int meta = NAMES.indexOf(name);
        if (meta < 0)
        {
            NAMES.add(name);
            meta = NAMES.size() - 1;
        }
        return new ItemStack(NGContent.ITEM_BREAD.field_77779_bT, 1, meta);
    }

    @Override
    public String func_77667_c(ItemStack stack)
    {
        int meta = stack.func_77960_j();
        return "item.bread." + (meta >= 0 && meta < NAMES.size() ? NAMES.get(meta) : meta);
    }
}
