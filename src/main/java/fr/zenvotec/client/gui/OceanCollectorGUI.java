/*
 * Draws the ocean collector's container screen from a GCOceanCollectorBlockEntity that the
 * constructor takes from the container. func_74185_a paints the 181×248 panel centred on screen.
 * func_74189_g draws on top of it in panel-relative coordinates: the titles, a consumption line, a
 * progress bar that shrinks as progress rises, and two hover tooltips. The methods share one
 * texture and the font in field_73886_k, and the texture is bound again after the text and before
 * the bar.
 */
package fr.zenvotec.client.gui;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCOceanCollectorBlockEntity;
import fr.zenvotec.server.container.OceanCollectorContainer;

import java.util.ArrayList;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class OceanCollectorGUI extends GuiContainer {

    /**
     * Holds the panel background and, at u 185, the strip used for the progress bar.
     */
    private static final ResourceLocation OCEAN_GUI = new ResourceLocation("ngelectricity", "textures/gui/ocean_collector.png");

    private GCOceanCollectorBlockEntity blockEntity;
    /**
     * Panel size in pixels, used to centre the background and copied into field_74194_b and
     * field_74195_c by the constructor.
     */
    private int xSize = 181, ySize = 248;

    public OceanCollectorGUI(OceanCollectorContainer container) {
        super(container);

        this.field_74194_b = this.xSize;
        this.field_74195_c = this.ySize;
        this.blockEntity = container.getBlockEntity();
    }

    @Override
    protected void func_74189_g(int mouseX, int mouseY) {
        if (this.blockEntity.func_70320_p())
            Minecraft.func_71410_x().func_71373_a(null);

        // Mouse position relative to the panel's top-left corner, used by the help-icon hit test
        // below.
        int mouseXGui = mouseX - this.field_74198_m;
        int mouseYGui = mouseY - this.field_74197_n;

        // Uses the stored name as it is when func_94042_c() is true, and otherwise treats it as a
        // translation key.
        String name = this.blockEntity.func_94042_c() ? this.blockEntity.func_70303_b() : I18n.func_135053_a(this.blockEntity.func_70303_b());
        drawScaledString(name, 35, 15, 0xffffff, 1.3f, false);
        drawScaledString(I18n.func_135053_a("container.inventory"), 35, 132, 0xffffff, 1.3f, false);
        GL11.glScaled(1, 1, 1);

        // Shown consumption is 10 scaled by coeffConso, so 1.5 prints "Conso: 15.00 KW".
        // String.format follows the default locale, so the decimal separator may be a comma.
        float conso = 10;
        conso *= this.blockEntity.coeffConso;

        this.field_73886_k.func_78276_b("Conso: " + String.format("%.2f", conso) + " KW", 35, 95, 0x404040);

        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_73882_e.func_110434_K().func_110577_a(OCEAN_GUI);

        // The bar empties as progress grows: barWidth = (1 - progress) × 14, so progress 0.25
        // gives 10.5, truncated to 10 pixels. Nothing is drawn while progress is 0 or below.
        if (this.blockEntity.progress > 0) {
            final Float progress = this.blockEntity.progress * 1.0f;
            final Float barWidth = (1.0f - progress) * 14f;

            func_73729_b(72, 69, 185, 0, barWidth.intValue(), 11);
        }

        // The bounds are exclusive, so the help tooltip shows for relative x 19–28 and y 70–79.
        // The translated text is split on "##" into separate tooltip lines.
        if (mouseXGui > 18 && mouseXGui < 29 && mouseYGui > 69 && mouseYGui < 80) {
            ArrayList<String> tooltipLines = new ArrayList<>();
            tooltipLines.add("§3Aide");
            tooltipLines.addAll(Arrays.asList(I18n.func_135053_a("tooltip.ocean_collector").split("##")));

            drawHoveringText(tooltipLines, mouseX - this.field_74198_m, mouseY - this.field_74197_n, this.field_73886_k);
        }

        // Tests absolute mouse coordinates against the panel offset, covering relative x 154–170
        // and y 11–26. The upgrade tooltip appears only while func_70301_a(3) returns null.
        if (mouseX > this.field_74198_m + 153 && mouseX < this.field_74198_m + 153 + 18 && mouseY > this.field_74197_n + 10 && mouseY < this.field_74197_n + 10 + 17
                && this.blockEntity.func_70301_a(3) == null) {
            ArrayList<String> tooltipLines = new ArrayList<>();
            tooltipLines.add(I18n.func_135053_a("tooltip.upgrade"));
            tooltipLines.add(NGElectricity.CONFIG.upgradeConsumptionNumber);

            drawHoveringText(tooltipLines, mouseX - this.field_74198_m, mouseY - this.field_74197_n, this.field_73886_k);
        }
    }

    @Override
    protected void func_74185_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_73882_e.func_110434_K().func_110577_a(OCEAN_GUI);
        // Centres the panel: with field_73880_f at 427, the left edge is (427 - 181) / 2 = 123,
        // and integer division drops the half pixel.
        int x = (this.field_73880_f - this.xSize) / 2;
        int y = (this.field_73881_g - this.ySize) / 2;
        func_73729_b(x, y, 0, 0, this.xSize, this.ySize);
    }

    /**
     * Draws inside a pushed matrix scaled by scale, so coordinates are divided by scale first to
     * keep them in unscaled panel units: x 35 at scale 1.3 becomes 26, which lands near 34 on
     * screen. Popping the matrix leaves later drawing unscaled.
     */
    public void drawScaledString(String text, int x, int y, int color, float scale, boolean centered) {
        GL11.glPushMatrix();
        GL11.glScalef(scale, scale, scale);

        float newX = x;

        if (centered) {
            // Centring shifts the start left by half the scaled text width.
            newX = x - this.field_73886_k.func_78256_a(text) * scale / 2.0f;
        }

        // The shadow copy is drawn first and one unit lower, so the main text covers it. Masking
        // with 0xfcfcfc and shifting right by 2 quarters each colour channel and keeps the alpha
        // byte, so 0xffffff becomes 0x3f3f3f.
        this.field_73886_k.func_85187_a(text, (int) (newX / scale), (int) ((y + 1) / scale), (color & 0xfcfcfc) >> 2 | color & 0xff000000, false);
        this.field_73886_k.func_85187_a(text, (int) (newX / scale), (int) (y / scale), color, false);

        GL11.glPopMatrix();
    }
}
