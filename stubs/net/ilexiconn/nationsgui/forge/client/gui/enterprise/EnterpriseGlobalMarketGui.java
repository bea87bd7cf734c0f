// Stand-in for NationsGUI's enterprise global market screen (not the real class): an empty screen; the
// market itself belongs to NationsGUI.
package net.ilexiconn.nationsgui.forge.client.gui.enterprise;

import net.minecraft.client.gui.GuiScreen;

public class EnterpriseGlobalMarketGui extends GuiScreen
{
    public EnterpriseGlobalMarketGui()
    {
    }
}
