/*
 * Draws the incubator's container screen from the state of the block entity that the container
 * supplies. The background pass blits the 181x248 texture centered on the screen. The foreground
 * pass works in coordinates relative to the GUI origin and writes the title and inventory label, a
 * consumption figure, an energy bar with a warning icon and a progress arrow. It also shows an
 * upgrade tooltip when the pointer is over a small box while slot 1 is empty. Both passes rebind
 * the same texture before blitting.
 */
package fr.zenvotec.client.gui;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCIncubatorBlockEntity;
import fr.zenvotec.server.container.IncubatorContainer;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class IncubatorGUI extends GuiContainer {
    private static final ResourceLocation INCUBATOR_GUI = new ResourceLocation("ngelectricity", "textures/gui/incubator.png");

    private GCIncubatorBlockEntity blockEntity;
    /**
     * These shadow the superclass size fields; the constructor copies them in and the background
     * pass reads these local copies for centering.
     */
    private int xSize = 181;
    private int ySize = 248;

    public IncubatorGUI(IncubatorContainer container) {
        super(container);
        super.field_74194_b = xSize;
        super.field_74195_c = ySize;

        this.blockEntity = container.getBlockEntity();
    }

    @Override
    protected void func_74189_g(int mouseX, int mouseY) {

        // When func_70320_p reports true, the screen is replaced with null, closing it; the rest
        // of this frame still draws.
        if (blockEntity.func_70320_p())
            Minecraft.func_71410_x().func_71373_a(null);


        // A custom name reported by func_94042_c is shown as-is; otherwise the value is treated as
        // a translation key.
        String name = this.blockEntity.func_94042_c() ? this.blockEntity.func_70303_b() : I18n.func_135053_a(this.blockEntity.func_70303_b());
        // 16777215 is 0xFFFFFF, so the title is white at 1.3 scale, with the darker shadow that
        // drawScaledString adds.
        this.drawScaledString(name, 35, 15, 16777215, 1.3f, false);


        this.drawScaledString(I18n.func_135053_a("container.inventory"), 35, 132, 16777215, 1.3f, false);

        // Scaling by 1 on every axis leaves the current matrix as it is.
        GL11.glScaled(1d, 1d, 1d);

        float conso = 20;
        // Consumption is a base of 20 times coeffConso, so a coefficient of 1.5 prints Conso:
        // 30.00 KW.
        conso *= this.blockEntity.coeffConso;
        field_73886_k.func_78276_b("Conso: " + String.format("%.2f", conso) + " KW", 30, 100, 0x404040);

        // Color and texture are reset because text drawing leaves another texture bound; without
        // this the sprites below would sample the wrong image.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_73882_e.func_110434_K().func_110577_a(INCUBATOR_GUI);

        /*
        CRAFTING PROGRESS ARROW
            Offset : 19,89
            Filled : 0,251 - 80,5
         */

        /*
        ENERGY BAR WITH EXPLOSION LIMIT
            Offset : 139, 52
            Filled : 187, 0 - 7,54       (variable size from bottom to top to represent amount of energy filled in the buffer)
            Overpass : 194,0 - 12,12    (shown above 70% of the explosion limit)
         */

        if (this.blockEntity.WATTS_CONSUMED > 0) {

            // The overheat icon appears only above 70 percent of the limit: with a limit of 1000
            // it shows once consumption is strictly above 700.
            if (this.blockEntity.WATTS_CONSUMED > 0.7f * this.blockEntity.MAX_WATTS_BEFORE_EXPLODE) {
                func_73729_b(157, 74, 194, 0, 12, 12);
            }

            // The float cast avoids integer division. The bar fills from the bottom: 500 of 1000
            // gives 0.5, a height of 27 and an offset of 27, so screen y and source v both shift
            // down by 27 and only the lower 27 pixels of the 54-pixel sprite are drawn.
            Float progress = (float) this.blockEntity.WATTS_CONSUMED / this.blockEntity.MAX_WATTS_BEFORE_EXPLODE;
            Float barHeight = 54 * progress;
            int barHeightInt = barHeight.intValue();

            int offsetHeight = 54 - barHeightInt;

            func_73729_b(139, 52 + offsetHeight, 187, 0 + offsetHeight, 7, barHeightInt);

        }

        if (this.blockEntity.progress > 0) {
            // Progress is capped at 60 units, so 30 draws 40 of the arrow's 80 pixels and anything
            // from 60 up draws all 80.
            Double progress = (double) this.blockEntity.progress / 60d < 1 ? (double) this.blockEntity.progress / 60d : 1;
            Double barWidth = 80 * progress;
            func_73729_b(19, 89, 0, 251, barWidth.intValue(), 5);
        }

        // Mouse coordinates arrive in screen space, so the origin offsets are added to test the
        // 18x17 box at 153,10; the tooltip appears only while slot 1 is empty.
        if (mouseX > field_74198_m + 153 && mouseX < field_74198_m + 153 + 18
                && mouseY > field_74197_n + 10 && mouseY < field_74197_n + 10 + 17 && blockEntity.func_70301_a(1) == null) {
            ArrayList<String> tooltipLines = new ArrayList<>();

            tooltipLines.add(I18n.func_135053_a("tooltip.upgrade"));
            // Config strings are added verbatim, one line each.
            tooltipLines.add(NGElectricity.CONFIG.upgradeDurabilityNumber);
            tooltipLines.add(NGElectricity.CONFIG.upgradeHeatNumber);
            tooltipLines.add(NGElectricity.CONFIG.upgradeConsumptionNumber);
            tooltipLines.add(NGElectricity.CONFIG.upgradeProductionSpeedNumber);
            tooltipLines.add(NGElectricity.CONFIG.upgradeHeatRedstoneNumber);

            // Subtracting the origin offsets returns to the GUI-relative frame this pass draws in.
            drawHoveringText(tooltipLines, mouseX - field_74198_m, mouseY - field_74197_n, field_73886_k);
        }

    }

    @Override
    protected void func_74185_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_73882_e.func_110434_K().func_110577_a(INCUBATOR_GUI);
        // Centers the texture: a 427-wide screen gives x = (427 - 181) / 2 = 123.
        int x = (this.field_73880_f - this.xSize) / 2;
        int y = (this.field_73881_g - this.ySize) / 2;
        func_73729_b(x, y, 0, 0, this.xSize, this.ySize);

    }


    /**
     * Draws text at the given unscaled position and scale. Because the matrix is scaled,
     * coordinates are divided by scale so the text lands where requested, and centering moves x
     * left by half the scaled width. A shadow copy goes one pixel lower first: masking with
     * 16579836 and shifting right by 2 quarters each color channel, while -16777216 keeps the
     * alpha byte, so white becomes 0x3F3F3F. Push and pop keep the scale from leaking into later
     * drawing.
     */
    public void drawScaledString(String text, int x, int y, int color, float scale, boolean centered) {
        GL11.glPushMatrix();
        GL11.glScalef(scale, scale, scale);
        float newX = x;
        if (centered)
            newX = x - field_73886_k.func_78256_a(text) * scale / 2f;
        this.field_73886_k.func_85187_a(text, (int) (newX / scale), (int) ((y + 1) / scale), (color & 16579836) >> 2 | color & -16777216, false);
        this.field_73886_k.func_85187_a(text, (int) (newX / scale), (int) (y / scale), color, false);
        GL11.glPopMatrix();
    }
}
