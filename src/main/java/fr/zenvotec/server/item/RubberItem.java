/*
 * A behaviour-free item identified by NGElectricity.CONFIG.rubberID and filed under
 * NGElectricity.tabMachines.
 */
package fr.zenvotec.server.item;

import fr.zenvotec.NGElectricity;

import net.minecraft.item.Item;

public class RubberItem extends Item
{
    public RubberItem()
    {
        super(NGElectricity.CONFIG.rubberID);

        this.func_111206_d("ngelectricity:rubber");
        this.func_77655_b("rubber");
        this.func_77637_a(NGElectricity.tabMachines);
    }
}
