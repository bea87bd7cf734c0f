/*
 * Shows an incinerator's output and cooking progress in a centred 181×248 panel. The background
 * pass draws the texture. The foreground pass draws the titles, an output indicator and gauge, a
 * cook bar and an upgrade tooltip in panel-relative coordinates. func_73863_a calls its parent and
 * then adds an output tooltip at screen coordinates. Values come from generateWatts,
 * boostProduction and ITEM_COOK_TIME on the block entity each frame, and the screen closes once
 * func_70320_p() reports true.
 */
package fr.zenvotec.client.gui;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCIncineratorBlockEntity;
import fr.zenvotec.server.container.IncineratorContainer;

import java.util.ArrayList;
import java.util.Collections;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class IncineratorGUI extends GuiContainer {
    private static final ResourceLocation INCINERATOR_GUI = new ResourceLocation("ngelectricity", "textures/gui/incinerator.png");

    private GCIncineratorBlockEntity blockEntity;
    private int xSize = 181;
    private int ySize = 248;

    public IncineratorGUI(IncineratorContainer container) {
        super(container);
        this.field_74194_b = xSize;
        this.field_74195_c = ySize;
        this.blockEntity = container.getBlockEntity();
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // The parent draw runs first so the tooltip added below is painted over everything else.
        super.func_73863_a(mouseX, mouseY, partialTicks);

        // The mouse is made panel-relative only for the hit test, whose exclusive bounds are x
        // 140–145 and y 53–105. The tooltip itself is drawn at the raw mouse position. Its value
        // is generateWatts × 20 × boostProduction, so 0.1 with a boost of 1 shows "+ 2.00 KW".
        int mouseXGui = mouseX - this.field_74198_m;
        int mouseYGui = mouseY - this.field_74197_n;
        if (mouseXGui > 139 && mouseXGui < 146 && mouseYGui > 52 && mouseYGui < 106) {
            Float kilowatts = blockEntity.generateWatts * 20 * blockEntity.boostProduction;
            drawHoveringText(Collections.singletonList("§a+ §7" + String.format("%.2f", kilowatts) + " KW"), mouseX, mouseY, field_73886_k);
        }
    }

    @Override
    protected void func_74189_g(int mouseX, int mouseY) {
        if (this.blockEntity.func_70320_p()) {
            Minecraft.func_71410_x().func_71373_a(null);
        }

        String name = this.blockEntity.func_94042_c() ? this.blockEntity.func_70303_b() : I18n.func_135053_a(this.blockEntity.func_70303_b());
        // This drawScaledString has no shadow flag and always draws a shadow.
        this.drawScaledString(name, 35, 15, 0xFFFFFF, 1.3F, false);
        this.drawScaledString(I18n.func_135053_a("container.inventory"), 35, 132, 0xFFFFFF, 1.3F, false);

        // The colour is reset here because this class's drawScaledString does not restore it
        // before the texture draws below.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_73882_e.func_110434_K().func_110577_a(INCINERATOR_GUI);

        // The indicator and gauge appear only while generateWatts is positive. The gauge is full
        // at 0.15 and capped at 1: generateWatts of 0.075 gives 0.5, which makes a bar 27 tall
        // starting 27 units down.
        if (this.blockEntity.generateWatts > 0) {
            this.func_73729_b(154, 75, 191, 1, 11, 10);
            Float progress = this.blockEntity.generateWatts * 1f / Math.max(0.15f, 0.15f);
            if (progress > 1f) {
                progress = 1f;
            }
            Float barHeight = progress * 54;
            int barHeightInt = barHeight.intValue();
            int offsetHeight = 54 - barHeightInt;

            this.func_73729_b(139, 52 + offsetHeight, 184, 0 + offsetHeight, 7, barHeightInt);
        }
        // The bar shrinks as ITEM_COOK_TIME rises toward 200: at 50, progress is 0.25 and the bar
        // is 60 of 80 units long. At 0 it is not drawn at all.
        if (this.blockEntity.ITEM_COOK_TIME > 0) {
            Double progress = (0 + this.blockEntity.ITEM_COOK_TIME) * 1.0 / 200 * 1.0;
            Double barWidth = (1 - progress) * 80;
            this.func_73729_b(19, 89, 0, 251, barWidth.intValue(), 5);
        }

        // This tooltip appears only while func_70301_a(1) returns null, and it lists all three
        // upgrade strings from the config.
        if (mouseX > this.field_74198_m + 153 && mouseX < this.field_74198_m + 153 + 18 && mouseY > this.field_74197_n + 10 && mouseY < this.field_74197_n + 10 + 17 && this.blockEntity.func_70301_a(1) == null) {
            ArrayList<String> tooltipLines = new ArrayList<String>();
            tooltipLines.add(I18n.func_135053_a("tooltip.upgrade"));
            tooltipLines.add(NGElectricity.CONFIG.upgradeDurabilityNumber);
            tooltipLines.add(NGElectricity.CONFIG.upgradeProductionNumber);
            tooltipLines.add(NGElectricity.CONFIG.upgradeProductionSpeedNumber);
            this.drawHoveringText(tooltipLines, mouseX - this.field_74198_m, mouseY - this.field_74197_n, this.field_73886_k);
        }
    }

    @Override
    protected void func_74185_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_73882_e.func_110434_K().func_110577_a(INCINERATOR_GUI);
        int x = (this.field_73880_f - this.xSize) / 2;
        int y = (this.field_73881_g - this.ySize) / 2;
        this.func_73729_b(x, y, 0, 0, this.xSize, this.ySize);
    }
    
    /**
     * Uses the same scaling as the sibling screens: coordinates are divided by the scale so the
     * text lands near the unscaled position. A shadow one unit lower, with each colour channel
     * divided by four, is drawn first so the main text covers it. The GL colour is not restored
     * here; the foreground pass resets it itself afterwards.
     */
    public void drawScaledString(String text, int x, int y, int color, float scale, boolean centered) {
    	GL11.glPushMatrix();
    	GL11.glScalef(scale, scale, scale);
    	float newX = (float)x;
    	if (centered) {
    		newX = x - (float)this.field_73886_k.func_78256_a(text) * scale / 2.0f;
      }
    	this.field_73886_k.func_85187_a(text, (int)(newX / scale), (int)((y + 1) / scale), (color & 0xFCFCFC) >> 2 | (color & 0xFF000000), false);
    	this.field_73886_k.func_85187_a(text, (int)(newX / scale), (int)(y / scale), color, false);
    	GL11.glPopMatrix();
    }
}
