/*
 * Upgrade with id NGElectricity.CONFIG.upgradeHeat; its lore lines come from the parent's lookup
 * under its own func_77658_a() key.
 */
package fr.zenvotec.server.item;

import fr.zenvotec.NGElectricity;

public class UpgradeHeat extends UpgradeGeneric
{
    public UpgradeHeat()
    {
        super(NGElectricity.CONFIG.upgradeHeat);

        this.func_111206_d("ngelectricity:upgrade_heat");
        this.func_77655_b("upgrade_heat");
    }
}
