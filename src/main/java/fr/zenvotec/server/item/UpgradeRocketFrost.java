/*
 * Sets the id NGElectricity.CONFIG.upgradeRocketFrost and the upgrade_rocket_frost strings on top
 * of UpgradeGeneric, which supplies all the behaviour.
 */
package fr.zenvotec.server.item;

import fr.zenvotec.NGElectricity;

public class UpgradeRocketFrost extends UpgradeGeneric
{
    public UpgradeRocketFrost()
    {
        super(NGElectricity.CONFIG.upgradeRocketFrost);

        this.func_111206_d("ngelectricity:upgrade_rocket_frost");
        this.func_77655_b("upgrade_rocket_frost");
    }
}
