/*
 * Upgrade identified by NGElectricity.CONFIG.upgradeRocketDurability; it sets only the
 * upgrade_rocket_durability strings and inherits everything else.
 */
package fr.zenvotec.server.item;

import fr.zenvotec.NGElectricity;

public class UpgradeRocketDurability extends UpgradeGeneric
{
    public UpgradeRocketDurability()
    {
        super(NGElectricity.CONFIG.upgradeRocketDurability);

        this.func_111206_d("ngelectricity:upgrade_rocket_durability");
        this.func_77655_b("upgrade_rocket_durability");
    }
}
