/*
 * A plain item whose id comes from NGElectricity.CONFIG.ink. Unlike AlloyIngotItem and RubberItem,
 * it also passes 500 to func_77656_e, as UpgradeGeneric does.
 */
package fr.zenvotec.server.item;

import fr.zenvotec.NGElectricity;

import net.minecraft.item.Item;

public class InkItem extends Item
{
    public InkItem()
    {
        super(NGElectricity.CONFIG.ink);

        this.func_111206_d("ngelectricity:ink");
        this.func_77655_b("ink_item");
        this.func_77637_a(NGElectricity.tabMachines);
        this.func_77656_e(500);
    }
}
