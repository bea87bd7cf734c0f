/*
 * Gives UpgradeGeneric the id NGElectricity.CONFIG.upgradeDoubleLoot and the upgrade_double_loot
 * strings; all other settings and the lore lookup are inherited.
 */
package fr.zenvotec.server.item;

import fr.zenvotec.NGElectricity;

public class UpgradeDoubleLoot extends UpgradeGeneric
{
    public UpgradeDoubleLoot()
    {
        super(NGElectricity.CONFIG.upgradeDoubleLoot);

        this.func_111206_d("ngelectricity:upgrade_double_loot");
        this.func_77655_b("upgrade_double_loot");
    }
}
