/*
 * Draws the potions machine's 401×216 screen from a GCPotionsBlockEntity held since construction.
 * The panel offset fields are set in the constructor, and both the background and the hover test
 * read them. Every textured piece goes through drawModalRectWithCustomSizedTexture, which treats
 * the texture as a 512×512 sheet. func_74189_g overlays the titles, the consumption line, a watt
 * gauge that fills upward with a warning icon past 70% of MAX_WATTS_BEFORE_EXPLODE, a horizontal
 * progress bar, and an upgrade tooltip. drawScaledString works as in the other screens: it divides
 * by the scale inside a pushed matrix and draws a quarter-brightness shadow first.
 */
package fr.zenvotec.client.gui;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCPotionsBlockEntity;
import fr.zenvotec.server.container.PotionsContainer;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class PotionsGUI extends GuiContainer {

    private static final ResourceLocation TEXTURE = new ResourceLocation("ngelectricity", "textures/gui/potions.png");

    private GCPotionsBlockEntity blockEntity;
    /**
     * Wider panel than the other screens, which is why UVs are computed against a 512-pixel sheet.
     */
    private int xSize = 401, ySize = 216;

    public PotionsGUI(PotionsContainer container) {
        super(container);

        this.field_74194_b = this.xSize;
        this.field_74195_c = this.ySize;
        // The offset is computed from field_73880_f and field_73881_g as they stand at
        // construction, rather than each time the background is drawn.
        this.field_74198_m = ((this.field_73880_f - xSize) / 2);
        this.field_74197_n = (this.field_73881_g - ySize) / 2;
        blockEntity = container.getBlockEntity();

    }

    @Override
    protected void func_74189_g(int mouseX, int mouseY) {
        if (this.blockEntity.func_70320_p())
            Minecraft.func_71410_x().func_71373_a(null);

        String name = this.blockEntity.func_94042_c() ? this.blockEntity.func_70303_b() : I18n.func_135053_a(this.blockEntity.func_70303_b());
        drawScaledString(name, 35, 19, 0xffffff, 1.3f, false);
        // The inventory title sits at x 254, to the right of the machine area rather than below
        // it.
        drawScaledString(I18n.func_135053_a("container.inventory"), 254, 64, 0xffffff, 1.3f, false);
        GL11.glScaled(1, 1, 1);

        float conso = 10;
        conso *= this.blockEntity.coeffConso;

        this.field_73886_k.func_78276_b("Conso: " + String.format("%.2f", conso) + " KW", 34, 106, 0x404040);

        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_73882_e.func_110434_K().func_110577_a(TEXTURE);

        // Nothing is drawn while no watts have been consumed. Above 70% of the limit, a 12×12
        // warning icon from sheet (7, 218) is added.
        if (this.blockEntity.WATTS_CONSUMED > 0) {
            if (this.blockEntity.WATTS_CONSUMED > 0.7f * GCPotionsBlockEntity.MAX_WATTS_BEFORE_EXPLODE) {
                drawModalRectWithCustomSizedTexture(171, 83, 7, 218, 12, 12, 512f, 512f, false);
            }

            // Worked example: a ratio of 0.25 gives a height of 13.5, truncated to 13, so
            // offsetHeight is 41.
            final Float progress = this.blockEntity.WATTS_CONSUMED / GCPotionsBlockEntity.MAX_WATTS_BEFORE_EXPLODE;
            final Float barHeight = progress * 54f;
            final int barHeightInt = barHeight.intValue();
            final int offsetHeight = 54 - barHeightInt;

            // The screen y and the sheet v move by the same offset, so the bar keeps its bottom at
            // y 114 (60 + 54) and grows upward.
            drawModalRectWithCustomSizedTexture(153, 60 + offsetHeight, 0, 218 + offsetHeight, 7, barHeightInt, 512f, 512f, false);
        }

        // Width is progress × 80, so 0.5 draws 40 pixels from sheet (21, 218). Nothing is drawn at
        // 0 or below.
        if (this.blockEntity.progress > 0) {
            final Float progress = this.blockEntity.progress * 1.0f;
            final Float barWidth = progress * 80f;

            drawModalRectWithCustomSizedTexture(33, 97, 21, 218, barWidth.intValue(), 5, 512f, 512f, false);
        }

        // Exclusive bounds give relative x 154–170 and y 11–26. The tooltip lists six config
        // upgrade lines while func_70301_a(2) returns null.
        if (mouseX > this.field_74198_m + 153 && mouseX < this.field_74198_m + 153 + 18 && mouseY > this.field_74197_n + 10 && mouseY < this.field_74197_n + 10 + 17
                && this.blockEntity.func_70301_a(2) == null) {
            ArrayList<String> tooltipLines = new ArrayList<>();
            tooltipLines.add(I18n.func_135053_a("tooltip.upgrade"));
            tooltipLines.add(NGElectricity.CONFIG.upgradeDurabilityNumber);
            tooltipLines.add(NGElectricity.CONFIG.upgradeHeatNumber);
            tooltipLines.add(NGElectricity.CONFIG.upgradeConsumptionNumber);
            tooltipLines.add(NGElectricity.CONFIG.upgradeProductionSpeedNumber);
            tooltipLines.add(NGElectricity.CONFIG.upgradeDoubleLootNumber);
            tooltipLines.add(NGElectricity.CONFIG.upgradeHeatRedstoneNumber);

            drawHoveringText(tooltipLines, mouseX - this.field_74198_m, mouseY - this.field_74197_n, this.field_73886_k);
        }
    }

    @Override
    protected void func_74185_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_73882_e.func_110434_K().func_110577_a(TEXTURE);
        int x = (this.field_73880_f - this.xSize) / 2;
        int y = (this.field_73881_g - this.ySize) / 2;
        // Draws at the offset stored by the constructor, with UVs scaled for the 512×512 sheet.
        this.drawModalRectWithCustomSizedTexture(field_74198_m, field_74197_n, 0, 0, xSize, ySize, 512f, 512f, false);
    }

    public void drawScaledString(String text, int x, int y, int color, float scale, boolean centered) {
        GL11.glPushMatrix();
        GL11.glScalef(scale, scale, scale);

        float newX = x;

        if (centered) {
            newX = x - this.field_73886_k.func_78256_a(text) * scale / 2.0f;
        }

        this.field_73886_k.func_85187_a(text, (int) (newX / scale), (int) ((y + 1) / scale), (color & 0xfcfcfc) >> 2 | color & 0xff000000, false);
        this.field_73886_k.func_85187_a(text, (int) (newX / scale), (int) (y / scale), color, false);

        GL11.glPopMatrix();
    }

    /**
     * Builds one quad on the shared Tessellator.field_78398_a between func_78382_b and
     * func_78381_a. The vertices run bottom-left, bottom-right, top-right, top-left, with y
     * growing downward. Each texture coordinate is the pixel position times 1/textureWidth or
     * 1/textureHeight, so u 21 on a 512 sheet becomes 21/512 ≈ 0.041.
     */
    public void drawModalRectWithCustomSizedTexture(float x, float y, int u, int v, int width, int height, float textureWidth, float textureHeight, boolean filter) {
        if (filter) {
            // These two texture parameters change only when filter is true.
            GL11.glTexParameterf(3553, 10241, 9729);
            GL11.glTexParameterf(3553, 10240, 9729);
        }
        GL11.glShadeModel(7424);
        final float uScale = 1.0f / textureWidth;
        final float vScale = 1.0f / textureHeight;
        final Tessellator tessellator = Tessellator.field_78398_a;
        tessellator.func_78382_b();
        // The bottom edge samples v + height, so the source rectangle spans height rows below v.
        tessellator.func_78374_a(x, y + height, 0.0, u * uScale, (v + height) * vScale);
        tessellator.func_78374_a(x + width, y + height, 0.0, (u + width) * uScale, (v + height) * vScale);
        tessellator.func_78374_a(x + width, y, 0.0, (u + width) * uScale, v * vScale);
        tessellator.func_78374_a(x, y, 0.0, u * uScale, v * vScale);
        tessellator.func_78381_a();
        // After drawing, both parameters are set to 9728 whether or not filter was set, so the
        // texture is not left with the filtered values.
        GL11.glTexParameterf(3553, 10241, 9728.0f);
        GL11.glTexParameterf(3553, 10240, 9728.0f);
    }
}
