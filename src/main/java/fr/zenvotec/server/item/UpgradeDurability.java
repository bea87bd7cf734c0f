/*
 * UpgradeGeneric subclass keyed by NGElectricity.CONFIG.upgradeDurability; as an UpgradeGeneric,
 * it fits the assembler container's input slots.
 */
package fr.zenvotec.server.item;

import fr.zenvotec.NGElectricity;

public class UpgradeDurability extends UpgradeGeneric
{
    public UpgradeDurability()
    {
    	super(NGElectricity.CONFIG.upgradeDurability);

        this.func_111206_d("ngelectricity:upgrade_durability");
        this.func_77655_b("upgrade_durability");
    }
}
