// Stand-in for NationsGUI's net.ilexiconn.nationsgui.forge.client.gui.CloseButtonGUI (not the real class):
// a small button without text, used as a close cross.
package net.ilexiconn.nationsgui.forge.client.gui;

import net.minecraft.client.gui.GuiButton;

public class CloseButtonGUI extends GuiButton
{
    public CloseButtonGUI(int id, int x, int y)
    {
        super(id, x, y, 10, 10, "");
    }
}
