// Stand-in for Minecraft 1.6.4's net.minecraft.client.gui.Gui (not the real class): drawing helpers that draw nothing.
package net.minecraft.client.gui;

public class Gui {
    public float field_73735_i;

    public void func_73729_b(int x, int y, int u, int v, int width, int height) {}

    public void func_73731_b(FontRenderer font, String text, int x, int y, int color) {
        font.func_78261_a(text, x, y, color);
    }

    protected void func_73733_a(int left, int top, int right, int bottom, int colorTop, int colorBottom) {}
}
