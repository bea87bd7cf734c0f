/*
 * Draws the oil pump's container screen from a GCOilPumpBlockEntity that the constructor takes
 * from the container. func_74185_a centres the 181×248 background. func_74189_g overlays the
 * titles, a consumption line, a progress bar that fills left to right, and a help tooltip, all in
 * panel-relative coordinates. Both methods bind the same texture, and it is bound again after the
 * text so the bar samples it.
 */
package fr.zenvotec.client.gui;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.server.block.entity.GCOilPumpBlockEntity;
import fr.zenvotec.server.container.OilPumpContainer;

import java.util.ArrayList;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class OilPumpGUI extends GuiContainer {

    private static final ResourceLocation OIL_PUMP_GUI = new ResourceLocation("ngelectricity", "textures/gui/oil_pump.png");

    private GCOilPumpBlockEntity blockEntity;
    /**
     * Panel size in pixels, used for centring and copied into the inherited size fields in the
     * constructor.
     */
    private int xSize = 181, ySize = 248;

    public OilPumpGUI(OilPumpContainer container) {
        super(container);

        this.field_74194_b = this.xSize;
        this.field_74195_c = this.ySize;
        this.blockEntity = container.getBlockEntity();
    }

    @Override
    protected void func_74189_g(int mouseX, int mouseY) {
        if (this.blockEntity.func_70320_p())
            Minecraft.func_71410_x().func_71373_a(null);

        // Mouse position relative to the panel corner, needed because the hit test below uses
        // panel coordinates.
        int mouseXGui = mouseX - this.field_74198_m;
        int mouseYGui = mouseY - this.field_74197_n;

        String name = this.blockEntity.func_94042_c() ? this.blockEntity.func_70303_b() : I18n.func_135053_a(this.blockEntity.func_70303_b());
        drawScaledString(name, 35, 15, 0xffffff, 1.3f, false);
        drawScaledString(I18n.func_135053_a("container.inventory"), 35, 132, 0xffffff, 1.3f, false);
        GL11.glScaled(1, 1, 1);

        float conso = 10;
        // With coeffConso 0.85, the consumption reads "Conso: 8.50 KW".
        conso *= this.blockEntity.coeffConso;

        this.field_73886_k.func_78276_b("Conso: " + String.format("%.2f", conso) + " KW", 51, 103, 0x404040);

        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_73882_e.func_110434_K().func_110577_a(OIL_PUMP_GUI);

        // Width grows with progress: progress × 80, so 0.5 draws 40 pixels of the 5-pixel-high
        // strip at texture (0, 251). Nothing is drawn at 0 or below.
        if (this.blockEntity.progress > 0) {
            final Float progress = this.blockEntity.progress * 1.0f;
            final Float barWidth = progress * 80f;

            func_73729_b(51, 93, 0, 251, barWidth.intValue(), 5);
        }

        // The exclusive bounds give relative x 22–31 and y 71–80. The translated help text is
        // split on "##" into one tooltip line per part.
        if (mouseXGui > 21 && mouseXGui < 32 && mouseYGui > 70 && mouseYGui < 81) {
            ArrayList<String> tooltipLines = new ArrayList<>();
            tooltipLines.add("§3Aide");
            tooltipLines.addAll(Arrays.asList(I18n.func_135053_a("tooltip.oilpump").split("##")));

            drawHoveringText(tooltipLines, mouseX - this.field_74198_m, mouseY - this.field_74197_n, this.field_73886_k);
        }
    }

    @Override
    protected void func_74185_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_73882_e.func_110434_K().func_110577_a(OIL_PUMP_GUI);
        // Centring uses integer division, so an odd leftover width loses half a pixel on the left.
        int x = (this.field_73880_f - this.xSize) / 2;
        int y = (this.field_73881_g - this.ySize) / 2;
        func_73729_b(x, y, 0, 0, this.xSize, this.ySize);
    }

    /**
     * Coordinates are divided by scale because the matrix is scaled, keeping x and y in unscaled
     * units. The push/pop pair keeps the scale from reaching later drawing.
     */
    public void drawScaledString(String text, int x, int y, int color, float scale, boolean centered) {
        GL11.glPushMatrix();
        GL11.glScalef(scale, scale, scale);

        float newX = x;

        if (centered) {
            newX = x - this.field_73886_k.func_78256_a(text) * scale / 2.0f;
        }

        // The darker copy, one unit lower, goes first so the real text overlays it. Each channel
        // is quartered by the mask-and-shift, and alpha is kept.
        this.field_73886_k.func_85187_a(text, (int) (newX / scale), (int) ((y + 1) / scale), (color & 0xfcfcfc) >> 2 | color & 0xff000000, false);
        this.field_73886_k.func_85187_a(text, (int) (newX / scale), (int) (y / scale), color, false);

        GL11.glPopMatrix();
    }
}
