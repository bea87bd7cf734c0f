// Stand-in for Minecraft 1.6.4's net.minecraft.client.gui.GuiScreen (not the real class): keeps size, buttons and
// the client; routes clicks to buttons and Esc to closing. Drawing does nothing. Non-SRG mouseClick/keyTyped are
// the input loop's way in.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class GuiScreen extends Gui {
    public Minecraft field_73882_e;
    public int field_73880_f;
    public int field_73881_g;
    protected List field_73887_h = new ArrayList();
    protected FontRenderer field_73886_k;

    public GuiScreen() {}

    /** setWorldAndResolution: stores client and size, clears the buttons, then calls initGui. */
    public void func_73872_a(Minecraft mc, int width, int height) {
        this.field_73882_e = mc;
        this.field_73886_k = mc.field_71466_p;
        this.field_73880_f = width;
        this.field_73881_g = height;
        this.field_73887_h.clear();
        func_73866_w_();
    }

    public void func_73866_w_() {}

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (Object button : new ArrayList(field_73887_h)) {
            ((GuiButton) button).func_73737_a(field_73882_e, mouseX, mouseY);
        }
    }

    /** Esc (key code 1) closes the screen. */
    protected void func_73869_a(char c, int keyCode) {
        if (keyCode == 1) {
            field_73882_e.func_71373_a(null);
        }
    }

    /** Left click on an enabled button calls actionPerformed. */
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        if (mouseButton != 0) {
            return;
        }
        for (Object o : new ArrayList(field_73887_h)) {
            GuiButton button = (GuiButton) o;
            if (button.func_73736_c(field_73882_e, mouseX, mouseY)) {
                field_73882_e.field_71416_A.func_77366_a("random.click", 1.0F, 1.0F);
                func_73875_a(button);
            }
        }
    }

    protected void func_73875_a(GuiButton button) {}

    public void func_73876_c() {}

    public void func_73874_b() {}

    public void func_73873_v_() {}

    public boolean func_73868_f() {
        return true;
    }

    /** Non-SRG: the input loop hands the screen a mouse click at (x, y) (button 0 = left). */
    public void mouseClick(int x, int y, int button) {
        func_73864_a(x, y, button);
    }

    /** Non-SRG: the input loop hands the screen a typed key. */
    public void keyTyped(char c, int keyCode) {
        func_73869_a(c, keyCode);
    }
}
