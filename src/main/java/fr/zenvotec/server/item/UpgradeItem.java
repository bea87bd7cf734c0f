/*
 * Upgrade with id NGElectricity.CONFIG.upgradeItem whose two name strings differ: upgrade_red goes
 * to func_111206_d and upgrade_item goes to func_77655_b.
 */
package fr.zenvotec.server.item;

import fr.zenvotec.NGElectricity;

public class UpgradeItem extends UpgradeGeneric
{
    public UpgradeItem()
    {
        super(NGElectricity.CONFIG.upgradeItem);

        this.func_111206_d("ngelectricity:upgrade_red");
        this.func_77655_b("upgrade_item");
    }
}
