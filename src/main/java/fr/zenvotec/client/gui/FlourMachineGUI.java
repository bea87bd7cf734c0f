/*
 * Client-side container screen for a flour machine that draws a textured background, then a
 * foreground showing the title, inventory label, power use, progress bar, heat gauge and an
 * upgrade tooltip. Every machine value it displays is read each frame from the block entity that
 * the container supplies at construction. The drawScaledString helper renders all the text in the
 * foreground. The left and top offsets are set in the constructor and set again in the init
 * override, so the panel stays centered on the current screen size.
 */
package fr.zenvotec.client.gui;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCFlourMachineBlockEntity;
import fr.zenvotec.server.container.FlourMachineContainer;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class FlourMachineGUI extends GuiContainer {

    private static final ResourceLocation GUI_RESSOURCE = new ResourceLocation("ngelectricity", "textures/gui/flour.png");
    private GCFlourMachineBlockEntity blockEntity;
    /**
     * Texture region size, copied into the superclass size fields and reused to center the
     * background.
     */
    private int xSize = 182;
    private int ySize = 249;

    public FlourMachineGUI(FlourMachineContainer container) {
        super(container);

        this.field_74194_b = xSize; // xSize
        this.field_74195_c = ySize; // ySize
        this.field_74198_m = (this.field_73880_f - xSize) / 2; // guiLeft
        this.field_74197_n = (this.field_73881_g - ySize) / 2; // guiTop

        this.blockEntity = container.getBlockEntity();
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // Recenters with the current screen size; for example, a width of 427 with xSize 182 gives
        // a left offset of (427 - 182) / 2 = 122.
        this.field_74198_m = (this.field_73880_f - xSize) / 2;
        this.field_74197_n = (this.field_73881_g - ySize) / 2;
    }

    @Override
    protected void func_74189_g(int mouseX, int mouseY) { // drawGuiContainerForegroundLayer
        // Close the screen once the block entity is no longer valid
        if (this.blockEntity.func_70320_p()) {
            Minecraft.func_71410_x().func_71373_a(null); // displayGuiScreen
        }

        // Title
        String name;
        // A custom name is shown as typed; otherwise the name is used as a translation key.
        if (this.blockEntity.func_94042_c()) { // hasCustomInventoryName
            name = this.blockEntity.func_70303_b();
        } else {
            name = I18n.func_135053_a(this.blockEntity.func_70303_b());
        }
        this.drawScaledString(name, 35, 15, 0xffffff, 1.3F, false, true);

        // Inventory name
        this.drawScaledString(I18n.func_135053_a("container.inventory"), 35, 134, 0xffffff, 1.3F, false, true);

        // Conso
        GL11.glScaled(1.0, 1.0, 1.0);
        // Base consumption of 5 scaled by the machine coefficient; a coefficient of 1.5 displays
        // as "Conso: 7.50 KW".
        float conso = 5.0F;
        conso *= this.blockEntity.coeffConso;
        this.drawScaledString("Conso: " + String.format("%.2f", conso) + " KW", 59, 100,
                0, 1, true, false);

        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        // Draw progression bar
        this.field_73882_e.func_110434_K().func_110577_a(GUI_RESSOURCE);
        // Progress is capped at 1 so the bar never exceeds 80 pixels; a progress of 0.5 draws 40
        // pixels taken from texture row 251.
        double barWidth = Math.min(1.0F, this.blockEntity.progress) * 80;
        func_73729_b(19, 92, 0, 251, (int) barWidth, 5);

        // Draw overheating
        this.field_73882_e.func_110434_K().func_110577_a(GUI_RESSOURCE);
        // Only display the warning when needed
        if (this.blockEntity.WATTS_CONSUMED > 0f) {
            // The warning icon appears only above 70% of the explosion threshold.
            if (this.blockEntity.WATTS_CONSUMED > 0.7f * GCFlourMachineBlockEntity.MAX_WATTS_BEFORE_EXPLODE) {
                func_73729_b(158, 67, 209, 55, 9, 13);
            }
            // The gauge fills upward: the filled height is the share of the threshold times 54,
            // and the unfilled part shifts both the screen y and the texture v. A share of 0.5
            // gives 27 pixels drawn from y = 74.
            Float barHeight = (this.blockEntity.WATTS_CONSUMED / GCFlourMachineBlockEntity.MAX_WATTS_BEFORE_EXPLODE) * 54;
            int barHeightInt = barHeight.intValue();
            int offsetHeight = 54 - barHeightInt;
            func_73729_b(143, 47 + offsetHeight, 201, 55 + offsetHeight, 7, barHeightInt);
        }

        // Tooltip : upgrades
        if (mouseX > this.field_74198_m + 153 && mouseX < (this.field_74198_m + 153) + (18)
                && mouseY > this.field_74197_n + 10 && mouseY < (this.field_74197_n + 10) + (17)) {
            // The hover test compares absolute mouse coordinates against the panel offsets. The
            // tooltip only appears while slot 0 is empty, and its position is made relative to the
            // panel.
            if (this.blockEntity.func_70301_a(0) == null) { // getStackInSlot
                ArrayList<String> tooltipLines = new ArrayList<String>();
                tooltipLines.add(I18n.func_135053_a("tooltip.upgrade"));
                tooltipLines.add(NGElectricity.CONFIG.upgradeDurabilityNumber);
                tooltipLines.add(NGElectricity.CONFIG.upgradeHeatNumber);
                tooltipLines.add(NGElectricity.CONFIG.upgradeConsumptionNumber);
                tooltipLines.add(NGElectricity.CONFIG.upgradeProductionSpeedNumber);
                tooltipLines.add(NGElectricity.CONFIG.upgradeHeatRedstoneNumber);
                this.drawHoveringText(tooltipLines, mouseX - this.field_74198_m, mouseY - this.field_74197_n, this.field_73886_k);
            }
        }
    }

    @Override
    protected void func_74185_a(float partialTicks, int mouseX, int mouseY) { // drawGuiContainerBackgroundLayer
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        this.field_73882_e.func_110434_K().func_110577_a(GUI_RESSOURCE);
        // Same centering formula as the left and top offsets, recomputed on every draw.
        int x = (this.field_73880_f - xSize) / 2;
        int y = (this.field_73881_g - ySize) / 2;

        this.func_73729_b(x, y, 0, 0, xSize, ySize);
    }

    public void drawScaledString(String text, int x, int y, int color, float scale, boolean centered, boolean shadow) {
        GL11.glPushMatrix();
        // Positions are divided by the scale factor below, so the text lands at the unscaled x and
        // y.
        GL11.glScalef(scale, scale, scale);
        float newX = x;
        if (centered) {
            // Centering subtracts half of the scaled text width from x.
            newX = x - (this.field_73886_k.func_78256_a(text) * scale) / 2.0F; // fontRendererObj, getStringWidth
        }

        if (shadow) {
            // The shadow is a darkened copy of the color that keeps its alpha bits, drawn one
            // pixel lower first so the main text covers it.
            this.field_73886_k.func_85187_a(text, (int) (newX / scale),
                    (int) ((y + 1) / scale), ((color & 16579836) >> 2) | (color & 0xFF000000), false); // renderString
        }

        this.field_73886_k.func_85187_a(text, (int) (newX / scale),
                (int) (y / scale), color, false);

        // Popping the matrix restores the scale, and resetting the color to white stops later
        // texture draws from being tinted.
        GL11.glPopMatrix();
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }
}
