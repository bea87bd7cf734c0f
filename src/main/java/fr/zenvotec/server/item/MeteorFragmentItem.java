/*
 * A plain item whose id comes from NGElectricity.CONFIG.meteorFragmentItem. Unlike the machine
 * items, it is filed under NGContent.tabMaterials and passes 64 to func_77625_d.
 */
package fr.zenvotec.server.item;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.ngcontent.NGContent;

import net.minecraft.item.Item;

public class MeteorFragmentItem extends Item
{
    public MeteorFragmentItem()
    {
        super(NGElectricity.CONFIG.meteorFragmentItem);

        this.func_111206_d("ngelectricity:meteorfragment_item");
        this.func_77655_b("meteorfragment_item");
        this.func_77625_d(64);
        this.func_77637_a(NGContent.tabMaterials);
    }
}
