/*
 * Draws the client screen for an electric collector: the centred panel, the title and inventory
 * label, a power readout, a clamped progress bar, a heat gauge and two hover tooltips, one for the
 * empty upgrade slot and one naming the enterprise. Data comes from the
 * GCElectricCollectorBlockEntity fetched from the container at construction and is read again on
 * every redraw. Its drawScaledString takes a shadow flag and resets the GL colour afterwards, so
 * textured quads drawn after text are not tinted by the last text colour.
 */
package fr.zenvotec.client.gui;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCElectricCollectorBlockEntity;
import fr.zenvotec.server.container.ElectricCollectorContainer;

import java.util.ArrayList;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class ElectricCollectorGUI extends GuiContainer {

    /**
     * Atlas layout: panel at u 0, heat column at u 204, warning icon at u 211, progress strip at v
     * 251.
     */
    private static final ResourceLocation GUI_RESSOURCE = new ResourceLocation("ngelectricity", "textures/gui/electric_collector.png");
    private GCElectricCollectorBlockEntity blockEntity;
    private int xSize = 182, ySize = 249;

    public ElectricCollectorGUI(ElectricCollectorContainer container) {
        super(container);
        // Puts the 182 by 249 panel size into the superclass fields as well.
        this.field_74194_b = xSize;
        this.field_74195_c = ySize;
        this.blockEntity = container.getBlockEntity();
    }

    @Override
    protected void func_74189_g(int mouseX, int mouseY) {
        // If func_70320_p is true the screen is dropped by passing null to func_71373_a; the
        // remaining drawing in this frame still happens.
        if (blockEntity.func_70320_p())
            Minecraft.func_71410_x().func_71373_a(null);

        // Custom names print directly, others are looked up as translation keys.
        String name = blockEntity.func_94042_c() ? blockEntity.func_70303_b() : I18n.func_135053_a(blockEntity.func_70303_b());
        drawScaledString(name, 35, 15, 16777215, 1.3F, false, true);
        drawScaledString(I18n.func_135053_a("container.inventory"), 35, 132, 16777215, 1.3F, false, true);
        GL11.glScaled(1, 1, 1);

        float conso = 50;
        conso *= this.blockEntity.coeffConso;
        // Base of 50 times coeffConso with one decimal, drawn in black without a shadow; a
        // coefficient of 0.8 prints "Conso: 40.0 kW".
        drawScaledString("Conso: " + String.format("%.1f", conso) + " kW", 20, 98, 0x000000, 1F, false, false);

        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_73882_e.func_110434_K().func_110577_a(GUI_RESSOURCE);
        // Progress is capped at 1, so the strip never exceeds 80 pixels; 0.6 gives 48 and 1.5
        // gives 80.
        double barWidth = Math.min(1, blockEntity.progress) * 80;
        func_73729_b(19, 89, 0, 251, (int) barWidth, 5);
        field_73882_e.func_110434_K().func_110577_a(GUI_RESSOURCE);

        if (blockEntity.WATTS_CONSUMED > 0) {
            // The warning icon appears above 70 percent of the static limit, at x 159.
            if (blockEntity.WATTS_CONSUMED > 0.7F * GCElectricCollectorBlockEntity.MAX_WATTS_BEFORE_EXPLODE) {
                func_73729_b(159, 52, 211, 0, 12, 12);
            }
            Float progress = blockEntity.WATTS_CONSUMED / GCElectricCollectorBlockEntity.MAX_WATTS_BEFORE_EXPLODE;
            Float barHeight = progress * 54;
            int barHeightInt = barHeight.intValue();
            // The column is 54 pixels tall and fills from the bottom: screen y and texture v both
            // skip the unfilled part. A ratio of 0.8 yields height 43, so drawing starts at y 63
            // with v 11.
            int offsetHeight = (54 - barHeightInt);
            this.field_73882_e.func_110434_K().func_110577_a(GUI_RESSOURCE);
            func_73729_b(149, 52 + offsetHeight, 204, 0 + offsetHeight, 7, barHeightInt);
        }

        // Upgrade slot
        if (mouseX > this.field_74198_m + 153 && mouseX < this.field_74198_m + 153 + 18 && mouseY > this.field_74197_n + 10 && mouseY < this.field_74197_n + 10 + 17 && blockEntity.func_70301_a(0) == null) {
            // Only while slot 0 is empty; the strict comparisons leave the border pixels of the 18
            // by 17 area out.
            ArrayList<String> tooltipLines = new ArrayList<String>();
            tooltipLines.add(I18n.func_135053_a("tooltip.upgrade"));
            tooltipLines.add(NGElectricity.CONFIG.upgradeDurabilityNumber);
            tooltipLines.add(NGElectricity.CONFIG.upgradeHeatNumber);
            tooltipLines.add(NGElectricity.CONFIG.upgradeConsumptionNumber);
            tooltipLines.add(NGElectricity.CONFIG.upgradeHeatRedstoneNumber);
            drawHoveringText(tooltipLines, mouseX - this.field_74198_m, mouseY - this.field_74197_n, this.field_73886_k);
        }

        // Info popup
        if (mouseX > this.field_74198_m + 124 && mouseX < this.field_74198_m + 124 + 12 && mouseY > this.field_74197_n + 73 && mouseY < this.field_74197_n + 73 + 12) {
            ArrayList<String> tooltipLines = new ArrayList<String>();
            tooltipLines.addAll(Arrays.asList(I18n.func_135053_a("tooltip.electric_collector").split("##")));
            tooltipLines.add("");
            tooltipLines.add(I18n.func_135053_a("generic.enterprise") + ": \u00a76" + blockEntity.enterpriseName);
            // Coordinates are made panel-relative, matching the frame this layer draws in.
            drawHoveringText(tooltipLines, mouseX - this.field_74198_m, mouseY - this.field_74197_n, this.field_73886_k);
        }
    }

    @Override
    protected void func_74185_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        field_73882_e.func_110434_K().func_110577_a(GUI_RESSOURCE);
        // Centring: a 427 by 240 screen gives x 122 and y -4, so the panel can start above the top
        // edge.
        int x = (field_73880_f - xSize) / 2;
        int y = (field_73881_g - ySize) / 2;
        func_73729_b(x, y, 0, 0, xSize, ySize);
    }

    /**
     * Scales the matrix and divides the position by the scale, so the text lands near (x, y). When
     * shadow is set, a copy goes one pixel lower: masking with 16579836 clears the low two bits of
     * each channel before the shift by 2, which quarters every channel and keeps the top byte;
     * white gives 0x3F3F3F.
     */
    public void drawScaledString(String text, int x, int y, int color, float scale, boolean centered, boolean shadow) {
        GL11.glPushMatrix();
        GL11.glScalef(scale, scale, scale);
        float newX = x;
        if (centered) {
            // Half of the string width, scaled, is taken off x to centre it.
            newX = x - field_73886_k.func_78256_a(text) * scale / 2;
        }

        // Shadow
        if (shadow) {
            field_73886_k.func_85187_a(text, (int) (newX / scale), (int) ((y + 1) / scale), (color & 16579836) >> 2 | color & -16777216, false);
        }
        // Text
        field_73886_k.func_85187_a(text, (int) (newX / scale), (int) (y / scale), color, false);

        GL11.glPopMatrix();
        // Restores white after the pop so the next textured draw is not tinted by the text colour.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

}
