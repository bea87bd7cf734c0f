/*
 * Adds nothing to UpgradeGeneric beyond the id NGElectricity.CONFIG.upgradeProduction and the
 * upgrade_production strings.
 */
package fr.zenvotec.server.item;

import fr.zenvotec.NGElectricity;

public class UpgradeProduction extends UpgradeGeneric
{
    public UpgradeProduction()
    {
        super(NGElectricity.CONFIG.upgradeProduction);

        this.func_111206_d("ngelectricity:upgrade_production");
        this.func_77655_b("upgrade_production");
    }
}
