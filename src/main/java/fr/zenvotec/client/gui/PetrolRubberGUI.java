/*
 * Draws the petrol rubber machine's screen from a GCPetrolRubberBlockEntity that the constructor
 * takes from the container. func_74185_a centres a 182×249 background. func_74189_g adds the
 * titles, a litres-per-minute consumption line, a horizontal progress bar, and a vertical tank
 * gauge that fills upward. The gauge shows an extra warning icon past 70% of
 * MAX_LITERS_BEFORE_EXPLODE. An upgrade tooltip appears over an empty slot area. Its
 * drawScaledString takes a shadow flag and resets the GL colour to white afterwards, so text
 * colour does not tint the textured quads drawn next.
 */
package fr.zenvotec.client.gui;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCPetrolRubberBlockEntity;
import fr.zenvotec.server.container.PetrolRubberContainer;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class PetrolRubberGUI extends GuiContainer {

    private static final ResourceLocation GUI_RESSOURCE = new ResourceLocation("ngelectricity", "textures/gui/petrol_rubber.png");

    private GCPetrolRubberBlockEntity blockEntity;
    /**
     * One pixel larger each way than the other screens' panels, matching this texture.
     */
    private int xSize = 182, ySize = 249;

    public PetrolRubberGUI(PetrolRubberContainer container) {
        super(container);

        this.field_74194_b = this.xSize;
        this.field_74195_c = this.ySize;
        this.blockEntity = container.getBlockEntity();
    }

    @SuppressWarnings("unchecked")
	@Override
    protected void func_74189_g(int mouseX, int mouseY) {
        if (this.blockEntity.func_70320_p())
            Minecraft.func_71410_x().func_71373_a(null);


        String name = this.blockEntity.func_94042_c() ? this.blockEntity.func_70303_b() : I18n.func_135053_a(this.blockEntity.func_70303_b());
        // Titles use the shadowed path at scale 1.3.
        drawScaledString(name, 35, 15, 0xffffff, 1.3f, false, true);
        drawScaledString(I18n.func_135053_a("container.inventory"), 35, 132, 0xffffff, 1.3f, false, true);
        GL11.glScaled(1, 1, 1);

        // Scale 1 leaves coordinates unchanged, and without the shadow the black line is drawn
        // once. coeffConso 0.85 prints "Conso: 8.5 l/min".
        drawScaledString("Conso: " + String.format("%.1f", (10f * blockEntity.coeffConso)) + " l/min", 26, 102, 0x000000, 1f, false, false);

        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_73882_e.func_110434_K().func_110577_a(GUI_RESSOURCE);


        // bottom progress bar
        final double barWidth = Math.min(1.0f, blockEntity.progress) * 80f;
        // Math.min caps progress at 1, so the bar never passes 80 pixels. Unlike the other screens
        // it is drawn even at 0, with zero width.
        func_73729_b(28, 93, 0, 251, (int)barWidth, 5);

        // Liters Consumed

        this.field_73882_e.func_110434_K().func_110577_a(GUI_RESSOURCE);
        if (blockEntity.LITERS_CONSUMED > 0) {
        	// Above 70% of the limit, a 9×13 warning icon from texture (209, 55) is drawn next to
        	// the gauge.
        	if(blockEntity.LITERS_CONSUMED > 0.7f * GCPetrolRubberBlockEntity.MAX_LITERS_BEFORE_EXPLODE) {
        		func_73729_b(150, 103, 209, 55, 9, 13);
        	}
        	// ratio of liters consumed / maximum possible
            final Float progress = (blockEntity.LITERS_CONSUMED / GCPetrolRubberBlockEntity.MAX_LITERS_BEFORE_EXPLODE);
            // then we multiply the bar's full height by the ratio
            final Float barHeight = progress * 54f;
            // Worked example: a ratio of 0.5 gives a bar height of 27, so offsetHeight is 27. The
            // bar then runs from y 74 to the gauge bottom at 101 (47 + 54), sampling texture rows
            // from 82 down.
            final int barHeightInt = barHeight.intValue();
            // finally we add the offset so the bar display goes the right way
            final int offsetHeight = 54 - barHeightInt;

            // first goes the position of the drawn rectangle
            // followed by its offset in the texture
            this.field_73882_e.func_110434_K().func_110577_a(GUI_RESSOURCE);
            // Shifting both the screen y and the texture v by the same offset anchors the bar to
            // the bottom, so it fills upward.
            func_73729_b(150, 47 + offsetHeight, 201, 55 + offsetHeight, 7, barHeightInt);
            
        }
        
        
        
        
        // Covers relative x 154–170 and y 11–26 with exclusive bounds. The tooltip is shown only
        // while func_70301_a(0) returns null, and it lists five upgrade lines from the config.
        if (mouseX > this.field_74198_m + 153 && mouseX < this.field_74198_m + 153 + 18 && mouseY > this.field_74197_n + 10 && mouseY < this.field_74197_n + 10 + 17
                && this.blockEntity.func_70301_a(0) == null) {
            ArrayList<String> tooltipLines = new ArrayList<>();
            tooltipLines.add(I18n.func_135053_a("tooltip.upgrade"));
            tooltipLines.add(NGElectricity.CONFIG.upgradeDurabilityNumber);
            tooltipLines.add(NGElectricity.CONFIG.upgradeHeatNumber);
            tooltipLines.add(NGElectricity.CONFIG.upgradeConsumptionNumber);
            tooltipLines.add(NGElectricity.CONFIG.upgradeProductionSpeedNumber);
            tooltipLines.add(NGElectricity.CONFIG.upgradeHeatRedstoneNumber);

            drawHoveringText(tooltipLines, mouseX - this.field_74198_m, mouseY - this.field_74197_n, this.field_73886_k);
        }
    }

    @Override
    protected void func_74185_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_73882_e.func_110434_K().func_110577_a(GUI_RESSOURCE);
        int x = (this.field_73880_f - this.xSize) / 2;
        int y = (this.field_73881_g - this.ySize) / 2;
        func_73729_b(x, y, 0, 0, xSize, ySize);
    }

    /**
     * Coordinates are divided by scale inside the scaled matrix so callers pass unscaled panel
     * positions. With shadow set, a quarter-brightness copy is drawn one unit lower before the
     * main text.
     */
    public void drawScaledString(String text, int x, int y, int color, float scale, boolean centered, boolean shadow) {
        GL11.glPushMatrix();
        GL11.glScalef(scale, scale, scale);

        float newX = x;

        if (centered)
            newX = x - this.field_73886_k.func_78256_a(text) * scale / 2.0f;

        if (shadow)
        this.field_73886_k.func_85187_a(text, (int) (newX / scale), (int) ((y + 1) / scale), (color & 0xfcfcfc) >> 2 | color & 0xff000000, false);
        this.field_73886_k.func_85187_a(text, (int) (newX / scale), (int) (y / scale), color, false);

        GL11.glPopMatrix();
        GL11.glColor4f(1f, 1f, 1f, 1f); // Resets the color to white
    }
}
