/*
 * Registers a plain item with no behaviour of its own. Its id is read from
 * NGElectricity.CONFIG.alloyIngot, so that config must be set before construction.
 */
package fr.zenvotec.server.item;

import fr.zenvotec.NGElectricity;

import net.minecraft.item.Item;

public class AlloyIngotItem extends Item
{
    public AlloyIngotItem()
    {
        super(NGElectricity.CONFIG.alloyIngot);

        this.func_111206_d("ngelectricity:alloyIngot");
        this.func_77655_b("alloyIngot_item");
        this.func_77637_a(NGElectricity.tabMachines);
    }
}
