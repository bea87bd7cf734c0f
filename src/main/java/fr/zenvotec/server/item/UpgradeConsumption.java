/*
 * Upgrade item that differs from UpgradeGeneric only in its id,
 * NGElectricity.CONFIG.upgradeConsumption, and the upgrade_consumption name strings.
 */
package fr.zenvotec.server.item;

import fr.zenvotec.NGElectricity;

public class UpgradeConsumption extends UpgradeGeneric
{
    public UpgradeConsumption()
    {
    	super(NGElectricity.CONFIG.upgradeConsumption);

        this.func_111206_d("ngelectricity:upgrade_consumption");
        this.func_77655_b("upgrade_consumption");
    }
}
