/*
 * Draws the fridge screen in one background pass: a centred 182×256 texture, a fixed consumption
 * line, the block and inventory titles, and a multi-line tooltip when the mouse is over a small
 * icon area. Setup places the panel and installs a single close button. Both that button and a
 * tile reporting true from func_70320_p() end in the same func_71373_a(null) call. Unlike the
 * sibling screens, this one builds its own FridgeContainer from the tile and the player inventory.
 */
package fr.zenvotec.client.gui;

import fr.zenvotec.server.block.entity.GCFridgeBlockEntity;
import fr.zenvotec.server.container.FridgeContainer;

import java.util.ArrayList;
import java.util.Arrays;

import net.ilexiconn.nationsgui.forge.client.gui.CloseButtonGUI;
import net.ilexiconn.nationsgui.forge.client.gui.modern.ModernGui;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class FridgeGUI extends GuiContainer {
	
    private final static  ResourceLocation TEXTURE = new ResourceLocation("ngelectricity", "textures/gui/fridge.png");

    private GCFridgeBlockEntity tile;
    private InventoryPlayer inventory;

    public FridgeGUI(GCFridgeBlockEntity tile, InventoryPlayer inventory) {
        super(new FridgeContainer(tile, inventory));
        this.tile = tile;
        this.inventory = inventory;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // The size must be set before the centring below uses it. For example, with field_73880_f
        // at 480 the left edge is (480 - 182) / 2 = 149.
        this.field_74194_b = 182;
        this.field_74195_c = 256;
        this.field_74198_m = (this.field_73880_f - this.field_74194_b) / 2;
        this.field_74197_n = (this.field_73881_g - this.field_74195_c) / 2;

        // Clearing first means each run of this method leaves exactly one close button. That
        // button sits 12 units left of the panel's right edge and 12 units above its top.
        this.field_73887_h.clear();
        this.field_73887_h.add(new CloseButtonGUI(1, this.field_74198_m + this.field_74194_b - 12, this.field_74197_n - 12));
    }
    
    @Override
    protected void func_74185_a(float partialTicks, int mouseX, int mouseY) {
        // This is checked every frame, so the screen closes as soon as the tile reports true, with
        // no player input needed.
        if (this.tile.func_70320_p()) {
            Minecraft.func_71410_x().func_71373_a(null);
        }


        // The list stays empty unless the hover test below fills it, and that emptiness decides
        // whether a tooltip is drawn at the end.
        ArrayList<String> tooltipToDraw = new ArrayList<String>();

        this.field_73882_e.func_110434_K().func_110577_a(TEXTURE);
        ModernGui.drawModalRectWithCustomSizedTexture(field_74198_m, field_74197_n, 0, 0, field_74194_b, field_74195_c, 256, 256, false);

        // The inclusive bounds give a 13×13 hit area that starts 156 right and 13 down from the
        // panel corner. The localised text is split on "##" so one translation entry can supply
        // several tooltip lines.
        if (mouseX >= this.field_74198_m + 156 && mouseX <= this.field_74198_m + 156 + 12 && mouseY >= this.field_74197_n + 13 && mouseY <= this.field_74197_n + 13 + 12) {
            tooltipToDraw = new ArrayList<String>(Arrays.asList(I18n.func_135053_a("tooltip.fridge").split("##")));
        }
        
        float conso = 30f;
        // The value is formatted to two decimals, so 30 shows as "Conso: 30.00 KW", centred on x =
        // left + 93.
        this.drawScaledString("Conso: " + String.format("%.2f", conso) + " KW", this.field_74198_m + 93, this.field_74197_n + 110, 0, 1.0f, true, false);
        
        ModernGui.drawScaledString(I18n.func_135053_a("tile.fridge.name"), this.field_74198_m + 35, this.field_74197_n + 15, 0xFFFFFF, 1.3f, false, true);
        ModernGui.drawScaledString(I18n.func_135053_a("container.inventory"), this.field_74198_m + 35, this.field_74197_n + 141, 0xFFFFFF, 1.3f, false, true);

        // The tooltip is drawn last so it sits above the panel and the labels.
        if (!tooltipToDraw.isEmpty()) {
            this.drawHoveringText(tooltipToDraw, mouseX, mouseY, this.field_73886_k);
        }
    }

    @Override
    protected void func_73875_a(GuiButton button) {
        // Only id 1, the id given to the CloseButtonGUI in setup, does anything; it closes the
        // screen the same way the tile check does.
        switch (button.field_73741_f) {
            case 1:
                Minecraft.func_71410_x().func_71373_a(null);
                break;
            default:
                break;
        }
    }

    /**
     * The GL matrix is scaled and the target coordinates are divided by the scale, so the text
     * lands near the unscaled (x, y) at any size: with scale 1.3 and x = 35 the string goes to 26
     * scaled units, about 33.8 on screen. Centring subtracts half the scaled text width. The
     * shadow is drawn first and one unit lower so the main text covers it. Masking with 16579836
     * (0xFCFCFC) before the shift divides each colour channel by four without bits spilling into
     * the next, and the top byte is kept, so white becomes 0x3F3F3F.
     */
    public void drawScaledString(String text, int x, int y, int color, float scale, boolean centered, boolean shadow) {
        GL11.glPushMatrix();
        GL11.glScalef(scale, scale, scale);

        float newX = x;
        if (centered) {
            newX = x - this.field_73886_k.func_78256_a(text) * scale / 2.0F;
        }
        if (shadow) {
            this.field_73886_k.func_85187_a(text, (int) (newX / scale), (int) ((y + 1) / scale), (color & 16579836) >> 2 | color & -16777216, false);
        }
        this.field_73886_k.func_85187_a(text, (int) (newX / scale), (int) ((y) / scale), color, false);

        GL11.glPopMatrix();
        // The colour is reset to white so later texture draws are not tinted by the text colour.
        GL11.glColor4f(1F, 1F, 1F, 1F);

    }


}
