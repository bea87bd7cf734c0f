/*
 * Set up the same way as MeteorFragmentItem, but with id NGElectricity.CONFIG.meteorItem and its
 * own meteor_item name strings.
 */
package fr.zenvotec.server.item;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.ngcontent.NGContent;

import net.minecraft.item.Item;

public class MeteorItem extends Item
{
    public MeteorItem()
    {
        super(NGElectricity.CONFIG.meteorItem);

        this.func_111206_d("ngelectricity:meteor_item");
        this.func_77655_b("meteor_item");
        this.func_77625_d(64);
        this.func_77637_a(NGContent.tabMaterials);
    }
}
