/*
 * UpgradeGeneric subclass with id NGElectricity.CONFIG.upgradeProductionSpeed; the stack limit,
 * tab, the 500 value and lore handling are all inherited.
 */
package fr.zenvotec.server.item;

import fr.zenvotec.NGElectricity;

public class UpgradeProductionSpeed extends UpgradeGeneric
{
    public UpgradeProductionSpeed()
    {
        super(NGElectricity.CONFIG.upgradeProductionSpeed);

        this.func_111206_d("ngelectricity:upgrade_production_speed");
        this.func_77655_b("upgrade_production_speed");
    }
}
