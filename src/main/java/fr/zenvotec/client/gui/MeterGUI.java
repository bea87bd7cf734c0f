/*
 * Shows a plain, non-container screen for a meter block entity: a 181x89 background centered on
 * the screen, a translated title, and the entity's energyDelivered value in MJ with two decimals.
 * The origin is recomputed on every draw, so a resized window is followed without depending on
 * init having run.
 */
package fr.zenvotec.client.gui;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.server.block.entity.GCMeterBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class MeterGUI extends GuiScreen {
    private static final ResourceLocation METER_GUI = new ResourceLocation("ngelectricity", "textures/gui/meter.png");
    private int xSize = 181;
    private int ySize = 89;
    private int guiLeft = 0;
    private int guiTop = 0;
    private GCMeterBlockEntity blockEntity;

    public MeterGUI(GCMeterBlockEntity blockEntity) {
        this.blockEntity = blockEntity;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // This is only the initial origin; each draw overwrites it using the same formula.
        this.guiLeft = field_73880_f / 2 - xSize / 2;
        this.guiTop = field_73881_g / 2 - ySize / 2;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {

        this.guiLeft = field_73880_f / 2 - xSize / 2;
        this.guiTop = field_73881_g / 2 - ySize / 2;

        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        Minecraft.func_71410_x().func_110434_K().func_110577_a(METER_GUI);
        func_73729_b(this.guiLeft, this.guiTop, 0, 0, xSize, ySize);

        this.drawScaledString(I18n.func_135053_a("meter.title"), this.guiLeft + 35, this.guiTop + 15, 16777215, 1.3f, false);

        // The width is measured so the text can be right-aligned: subtracting it from x + 130 ends
        // the unscaled text at 130, so a 40-pixel string starts at 90.
        int deliveredTextSize = this.field_73886_k.func_78256_a(String.format("%.2f", blockEntity.energyDelivered) + " MJ");
        this.drawScaledString(String.format("%.2f", blockEntity.energyDelivered) + " MJ", this.guiLeft + 130 - deliveredTextSize, this.guiTop + 63, 16777215, 1.1f, false);
    }

    public boolean func_73868_f() {
        return false;
    }

    /**
     * Draws the text scaled, preceded by a shadow one pixel lower whose color has each channel
     * quartered; push and pop confine the scale to this call.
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
