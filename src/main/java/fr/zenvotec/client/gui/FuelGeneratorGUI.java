/*
 * Shows a fuel generator's state in a centred 182×249 panel. The background pass draws the
 * texture. The foreground pass works in panel-relative coordinates and draws the titles, a fixed
 * consumption line, a horizontal progress bar, an active indicator, a vertical production gauge
 * and two hover tooltips. Every dynamic value is read straight from the block entity taken from
 * the container, so each frame reflects whatever that object currently holds. The foreground pass
 * also closes the screen once the block entity reports true from func_70320_p().
 */
package fr.zenvotec.client.gui;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCFuelGeneratorBlockEntity;
import fr.zenvotec.server.container.FuelGeneratorContainer;

import java.util.ArrayList;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class FuelGeneratorGUI extends GuiContainer {
    private static final ResourceLocation GUI_RESSOURCE = new ResourceLocation("ngelectricity", "textures/gui/fuel_generator.png");

    private GCFuelGeneratorBlockEntity blockEntity;
    /**
     * These sizes are copied into field_74194_b and field_74195_c by the constructor and reused by
     * the background pass for centring, so both places must change together.
     */
    private int xSize = 182;
    private int ySize = 249;

    public FuelGeneratorGUI(FuelGeneratorContainer container) {
        super(container);
        this.field_74194_b = xSize;
        this.field_74195_c = ySize;
        this.blockEntity = container.getBlockEntity();
    }

    @Override
    protected void func_74189_g(int mouseX, int mouseY) {
        if (this.blockEntity.func_70320_p()) {
            Minecraft.func_71410_x().func_71373_a(null);
        }

        // A custom name is shown as is; otherwise the stored string is treated as a translation
        // key and localised.
        String name = this.blockEntity.func_94042_c() ? this.blockEntity.func_70303_b() : I18n.func_135053_a(this.blockEntity.func_70303_b());
        this.drawScaledString(name, 35, 15, 0xFFFFFF, 1.3F, false, true);
        this.drawScaledString(I18n.func_135053_a("container.inventory"), 35, 132, 0xFFFFFF, 1.3F, false, true);

        GL11.glScaled(1D, 1D, 1D);
        this.drawScaledString("Conso: 2 l/min", 20, 98, 0x000000, 1.0F, false, false);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        this.field_73882_e.func_110434_K().func_110577_a(GUI_RESSOURCE);

        // Progress bar
        double barWidth = Math.min(1.0F, blockEntity.progress) * 80;
        this.func_73729_b(19, 89, 0, 251, (int) barWidth, 5);
        
        this.field_73882_e.func_110434_K().func_110577_a(GUI_RESSOURCE);
        
        // The indicator is drawn only while active is true.
        if (blockEntity.active) {
            this.func_73729_b(154, 75, 191, 1, 11, 10);
        }
        
        //RF Production
        float generateWatts = blockEntity.generateWatts * (float)Math.max(0.2f, ((float)blockEntity.durability / 100.0f));
        
        // Effective output is generateWatts scaled by durability as a percentage, with a floor of
        // 20%: durability 50 halves it, and durability 10 still keeps 0.2. The gauge is full at an
        // output of 10 and grows upward from y 106, because the unfilled offset is added to the
        // top. For example, an output of 5 gives a bar 27 units tall that starts at y 79.
        float progress = Math.min(1,generateWatts/(10));
        float barHeight = progress * 54;
        int barHeightInt = (int) barHeight;
        int offsetHeight = 54 - barHeightInt;
        this.field_73882_e.func_110434_K().func_110577_a(GUI_RESSOURCE);
        this.func_73729_b(139, 52 + offsetHeight, 184, 0 + offsetHeight, 7, barHeightInt);

        // The bounds are exclusive, so the hover area is x 139–146 and y 52–106 relative to the
        // panel. The tooltip multiplies output by 20 and by coeffProd, so an output of 5 with
        // coeffProd 1 reads 100.00 KW. Mouse coordinates are made panel-relative to match this
        // pass's drawing origin.
        if ((mouseX > this.field_74198_m + 138 && mouseX < this.field_74198_m + 138 + 9) && (mouseY > this.field_74197_n + 51 && mouseY < this.field_74197_n + 51 + 56)) {
            ArrayList<String> tooltipLines = new ArrayList<String>();
            tooltipLines.addAll(Arrays.asList("§e" + String.format("%1$.2f KW", generateWatts * 20 * this.blockEntity.coeffProd )));
            this.drawHoveringText(tooltipLines, mouseX - this.field_74198_m, mouseY - this.field_74197_n, this.field_73886_k);
        }

        // This tooltip appears only while func_70301_a(0) returns null. It lists the durability
        // and production upgrade strings from the config under a localised header.
        if (mouseX > this.field_74198_m + 153 && mouseX < this.field_74198_m + 153 + 18 && mouseY > this.field_74197_n + 10 && mouseY < this.field_74197_n + 10 + 17 && this.blockEntity.func_70301_a(0) == null) {
            ArrayList<String> tooltipLines = new ArrayList<String>();
            tooltipLines.add(I18n.func_135053_a("tooltip.upgrade"));
            tooltipLines.add(NGElectricity.CONFIG.upgradeDurabilityNumber);
            tooltipLines.add(NGElectricity.CONFIG.upgradeProductionNumber);
            this.drawHoveringText(tooltipLines, mouseX - this.field_74198_m, mouseY - this.field_74197_n, this.field_73886_k);
        }
    }
    
    @Override
    protected void func_74185_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_73882_e.func_110434_K().func_110577_a(GUI_RESSOURCE);
        // The panel is centred using the same sizes the constructor set.
        int x = (this.field_73880_f - this.xSize) / 2;
        int y = (this.field_73881_g - this.ySize) / 2;
        this.func_73729_b(x, y, 0, 0, this.xSize, this.ySize);
    }
    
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
        GL11.glColor4f(1F, 1F, 1F, 1F);

    }
}
