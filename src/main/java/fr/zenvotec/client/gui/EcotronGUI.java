/*
 * Draws the client screen for an Ecotron block: the panel texture centred on screen, then its
 * title, the inventory label, a power readout, a heat gauge, a progress bar and an upgrade
 * tooltip. Every value comes from the GCEcotronBlockEntity fetched from the container at
 * construction, so each redraw reflects its current state. The heat limit is read from a static on
 * GCEcotronBlockEntity, while the measured heat and progress are per instance. Gauge sprites are
 * cut from the same texture as the panel, which is bound again before they are copied.
 */
package fr.zenvotec.client.gui;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCEcotronBlockEntity;
import fr.zenvotec.server.container.EcotronContainer;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class EcotronGUI extends GuiContainer {
    /**
     * Single atlas: panel at u 0, heat column at u 187, warning icon at u 194, progress strip at v
     * 251.
     */
    private static final ResourceLocation REPAIR_GUI = new ResourceLocation("ngelectricity",
            "textures/gui/ecotron.png");
    private GCEcotronBlockEntity blockEntity;
    private int xSize = 181;
    private int ySize = 248;

    public EcotronGUI(EcotronContainer container) {
        super(container);
        // Keeps the superclass fields in step with the 181 by 248 panel this class paints.
        this.field_74194_b = this.xSize;
        this.field_74195_c = this.ySize;
        this.blockEntity = container.getBlockEntity();
    }

    protected void func_74189_g(int mouseX, int mouseY) {
        // A true result from func_70320_p makes func_71373_a receive null, which takes the screen
        // down; this frame's drawing still runs.
        if (this.blockEntity.func_70320_p()) {
            Minecraft.func_71410_x().func_71373_a(null);
        }

        // Custom names show verbatim; otherwise the name goes through I18n as a key.
        String name = this.blockEntity.func_94042_c() ? this.blockEntity.func_70303_b()
                : I18n.func_135053_a(this.blockEntity.func_70303_b());
        drawScaledString(name, 35, 15, 16777215, 1.3F, false);
        drawScaledString(I18n.func_135053_a("container.inventory"), 35, 132, 16777215, 1.3F, false);
        GL11.glScaled(1.0, 1.0, 1.0);
        float conso = 10;
        // Readout is a base of 10 times coeffConso, so a coefficient of 1.2 prints "Conso: 12.00
        // KW".
        conso *= this.blockEntity.coeffConso;
        field_73886_k.func_78276_b("Conso: " + String.format("%.2f", conso) + " KW", 30, 100, 4210752);

        // REPAIR_GUI texture
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        field_73882_e.func_110434_K().func_110577_a(REPAIR_GUI);

        if (this.blockEntity.WATTS_CONSUMED > 0) {
            // The icon appears only above 70 percent of the static limit.
            if (this.blockEntity.WATTS_CONSUMED > 0.7F * GCEcotronBlockEntity.MAX_WATTS_BEFORE_EXPLODE) {
                this.func_73729_b(157, 74, 194, 0, 12, 12);
            }

            Float progress = this.blockEntity.WATTS_CONSUMED / GCEcotronBlockEntity.MAX_WATTS_BEFORE_EXPLODE;
            Float barHeight = progress * 54;
            int barHeightInt = barHeight.intValue();
            // The filled part is anchored to the bottom of a 54-pixel column by moving both screen
            // y and texture v down by the unfilled height. A ratio of 0.25 gives a height of 13
            // after truncation, so drawing starts at y 93 with v 41.
            int offsetHeight = (54 - barHeightInt);
            this.func_73729_b(139, 52 + offsetHeight, 187, 0 + offsetHeight, 7, barHeightInt);
        }

        if (this.blockEntity.progress > 0) {
            Float progress = this.blockEntity.progress;
            Float barWidth = progress * 80;
            // A progress of 0.5 gives a 40-pixel strip out of 80.
            func_73729_b(19, 89, 0, 251, barWidth.intValue(), 5);
        }

        // Upgrade slot
        if (mouseX > this.field_74198_m + 153 && mouseX < this.field_74198_m + 153 + 18
                && mouseY > this.field_74197_n + 10 && mouseY < this.field_74197_n + 10 + 17
                && this.blockEntity.func_70301_a(2) == null) {
            // Appears only while slot 2 holds nothing; besides the lines the crusher screen lists,
            // the config's double-loot line is included, giving seven lines in all.
            ArrayList<String> tooltipLines = new ArrayList<String>();
            tooltipLines.add(I18n.func_135053_a("tooltip.upgrade"));
            tooltipLines.add(NGElectricity.CONFIG.upgradeDurabilityNumber);
            tooltipLines.add(NGElectricity.CONFIG.upgradeHeatNumber);
            tooltipLines.add(NGElectricity.CONFIG.upgradeConsumptionNumber);
            tooltipLines.add(NGElectricity.CONFIG.upgradeProductionSpeedNumber);
            tooltipLines.add(NGElectricity.CONFIG.upgradeDoubleLootNumber);
            tooltipLines.add(NGElectricity.CONFIG.upgradeHeatRedstoneNumber);
            // The mouse position is shifted by the panel offsets so the tooltip sits in the same
            // panel-relative frame as the rest of this layer.
            drawHoveringText(tooltipLines, mouseX - this.field_74198_m, mouseY - this.field_74197_n, this.field_73886_k);
        }
    }

    protected void func_74185_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_73882_e.func_110434_K().func_110577_a(REPAIR_GUI);
        // Centres the panel; a 480 by 270 screen gives x 149 and y 11.
        int x = (this.field_73880_f - this.xSize) / 2;
        int y = (this.field_73881_g - this.ySize) / 2;
        this.func_73729_b(x, y, 0, 0, this.xSize, this.ySize);
    }

    /**
     * Draws scaled text by scaling the matrix and dividing the position by the scale, so the text
     * lands near (x, y); with scale 1.3, y 132 becomes 101 and renders at about 131.3. The shadow
     * sits one pixel lower in a darker colour: 16579836 clears each channel's two low bits so the
     * shift by 2 quarters each channel cleanly, while the top byte is kept. Push and pop stop the
     * scale from reaching later drawing.
     */
    public void drawScaledString(String text, int x, int y, int color, float scale, boolean centered) {
        GL11.glPushMatrix();
        GL11.glScalef(scale, scale, scale);
        float newX = x;
        // For centring, half the string width, scaled, is taken off x.
        if (centered)
            newX = x - field_73886_k.func_78256_a(text) * scale / 2;

        // Shadow
        field_73886_k.func_85187_a(text, (int) (newX / scale), (int) ((y + 1) / scale),
                (color & 16579836) >> 2 | color & -16777216, false);
        // Text
        field_73886_k.func_85187_a(text, (int) (newX / scale), (int) (y / scale), color, false);

        GL11.glPopMatrix();
    }
}
