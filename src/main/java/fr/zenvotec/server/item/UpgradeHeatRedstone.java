/*
 * Like UpgradeHeat, but with id NGElectricity.CONFIG.upgradeHeatRedstone and the
 * upgrade_heat_redstone strings; all of its behaviour comes from UpgradeGeneric.
 */
package fr.zenvotec.server.item;

import fr.zenvotec.NGElectricity;

public class UpgradeHeatRedstone extends UpgradeGeneric
{
    public UpgradeHeatRedstone()
    {
        super(NGElectricity.CONFIG.upgradeHeatRedstone);

        this.func_111206_d("ngelectricity:upgrade_heat_redstone");
        this.func_77655_b("upgrade_heat_redstone");
    }
}
