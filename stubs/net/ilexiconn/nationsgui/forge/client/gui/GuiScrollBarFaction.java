// Stand-in for NationsGUI's net.ilexiconn.nationsgui.forge.client.gui.GuiScrollBarFaction (not the real
// class): a vertical scroll bar at (x, y) of the given height; while the left mouse button is held over
// it, the slider follows the mouse. getSliderValue() answers 0 (top) .. 1 (bottom).
package net.ilexiconn.nationsgui.forge.client.gui;

import org.lwjgl.input.Mouse;

public class GuiScrollBarFaction
{
    private final float x, y;
    private final int height;
    private float sliderValue;

    public GuiScrollBarFaction(float x, float y, int height)
    {
        this.x = x;
        this.y = y;
        this.height = height;
    }

    public void draw(int mouseX, int mouseY)
    {
        if (Mouse.isButtonDown(0) && mouseX >= this.x && mouseX <= this.x + 10 && mouseY >= this.y && mouseY <= this.y + this.height)
            this.sliderValue = Math.max(0f, Math.min(1f, (mouseY - this.y) / this.height));
    }

    public float getSliderValue()
    {
        return this.sliderValue;
    }
}
