// Stand-in for Minecraft 1.6.4's net.minecraft.client.gui.GuiButton (not the real class): a rectangle with an id,
// label and enabled/visible flags; drawing does nothing.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiButton extends Gui {
    public int field_73747_a;
    public int field_73745_b;
    public int field_73746_c;
    public int field_73743_d;
    public String field_73744_e;
    public int field_73741_f;
    public boolean field_73742_g = true;
    public boolean field_73748_h = true;

    public GuiButton(int id, int x, int y, int width, int height, String text) {
        this.field_73741_f = id;
        this.field_73746_c = x;
        this.field_73743_d = y;
        this.field_73747_a = width;
        this.field_73745_b = height;
        this.field_73744_e = text;
    }

    public void func_73737_a(Minecraft mc, int mouseX, int mouseY) {}

    /** mousePressed: true when enabled, visible and the point is inside the button. */
    public boolean func_73736_c(Minecraft mc, int mouseX, int mouseY) {
        return field_73742_g && field_73748_h
                && mouseX >= field_73746_c && mouseY >= field_73743_d
                && mouseX < field_73746_c + field_73747_a && mouseY < field_73743_d + field_73745_b;
    }
}
