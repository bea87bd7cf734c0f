// Stand-in for Minecraft 1.6.4's net.minecraft.client.gui.inventory.GuiContainer (not the real class): a screen
// around a Container, centred by xSize/ySize; draws its background and foreground layers through the subclass
// and its tooltips through the font.
package net.minecraft.client.gui.inventory;

import java.util.List;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.inventory.Container;

public abstract class GuiContainer extends GuiScreen {
    protected static RenderItem field_74196_a = new RenderItem();
    protected int field_74194_b = 176;
    protected int field_74195_c = 166;
    public Container field_74193_d;
    protected int field_74198_m;
    protected int field_74197_n;

    public GuiContainer(Container container) {
        this.field_74193_d = container;
    }

    /** initGui: opens the container on the player and centres the panel. */
    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        if (field_73882_e.field_71439_g != null) {
            field_73882_e.field_71439_g.field_71070_bA = field_74193_d;
        }
        field_74198_m = (field_73880_f - field_74194_b) / 2;
        field_74197_n = (field_73881_g - field_74195_c) / 2;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_73873_v_();
        func_74185_a(partialTicks, mouseX, mouseY);
        super.func_73863_a(mouseX, mouseY, partialTicks);
        func_74189_g(mouseX, mouseY);
    }

    protected void func_74189_g(int mouseX, int mouseY) {}

    protected abstract void func_74185_a(float partialTicks, int mouseX, int mouseY);

    @Override
    public boolean func_73868_f() {
        return false;
    }

    /** Forge tooltip helper: draws each line with the font, one under the other, beside the cursor. */
    protected void drawHoveringText(List lines, int x, int y, FontRenderer font) {
        for (int i = 0; i < lines.size(); i++) {
            font.func_78261_a((String) lines.get(i), x + 12, y - 12 + i * 10, -1);
        }
    }
}
