/*
 * Client container screen for a fish feeder block entity: the background pass draws the panel
 * texture centered on screen. The foreground pass draws labels, power use, a progress bar and
 * tooltips in panel-relative coordinates. It reads coeffConso, progress, the custom-name check and
 * slot 2 from the block entity on every frame.
 */
package fr.zenvotec.client.gui;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCFishFeederBlockEntity;
import fr.zenvotec.server.container.FishFeederContainer;

import java.util.ArrayList;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class FishFeederGUI extends GuiContainer {
    private static final ResourceLocation FISH_FEEDER_GUI = new ResourceLocation("ngelectricity", "textures/gui/fishfeeder.png");
    private GCFishFeederBlockEntity blockEntity;
    private int xSize = 181;
    private int ySize = 248;

    public FishFeederGUI(FishFeederContainer container) {
        super(container);
        // Copies the 181 by 248 size into the base container screen's own size fields.
        super.field_74194_b = xSize;
        super.field_74195_c = ySize;
        this.blockEntity = container.getBlockEntity();
    }

    @Override
    protected void func_74189_g(int mouseX, int mouseY) {
        // Whenever func_70320_p reports true for the block entity, the screen closes itself.
        if (blockEntity.func_70320_p()) {
            Minecraft.func_71410_x().func_71373_a(null);
        }
        int mouseXGui = mouseX - this.field_74198_m;
        int mouseYGui = mouseY - this.field_74197_n;
        // A custom name is shown as it is; otherwise the name is treated as a translation key.
        String name = blockEntity.func_94042_c() ? blockEntity.func_70303_b() : I18n.func_135053_a(blockEntity.func_70303_b());
        drawScaledString(name, 35, 15, 0xffffff, 1.3f, false);
        drawScaledString(I18n.func_135053_a("container.inventory"), 35, 132, 0xffffff, 1.3f, false);
        GL11.glScaled(1.0, 1.0, 1.0);
        float conso = 5;
        // Power use is 5 times the block's coefficient, e.g. 1.5 gives "7.50 KW".
        conso *= blockEntity.coeffConso;
        this.field_73886_k.func_78276_b("Conso: " + String.format("%.2f", conso) + " KW", 37, 103, 4210752);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        field_73882_e.func_110434_K().func_110577_a(FISH_FEEDER_GUI);
        if(blockEntity.progress > 0) {
            Float progress = blockEntity.progress;
            // The progress fraction scales a 29-pixel bar, e.g. 0.5 gives 14 pixels after
            // truncation.
            Float barWidth = progress * 29f;
            func_73729_b(61, 60, 184, 0, barWidth.intValue(), 33);
        }
        // The help icon is tested against the mouse position minus the panel offsets.
        if (mouseXGui > 17 && mouseXGui < 28 && mouseYGui > 71 && mouseYGui < 82) {
            ArrayList<String> tooltipLines = new ArrayList<>();
            tooltipLines.add("§3Aide");
            tooltipLines.addAll(Arrays.asList(I18n.func_135053_a("tooltip.fishfeeder").split("##")));
            drawHoveringText(tooltipLines, (mouseX - this.field_74198_m), (mouseY - this.field_74197_n), field_73886_k);
        }
        // This test uses raw mouse coordinates plus the panel offsets, and it shows the upgrade
        // tooltip only while slot 2 is empty.
        if (mouseX > this.field_74198_m + 153 && mouseX < this.field_74198_m + 153 + 18 && mouseY > this.field_74197_n + 10 && mouseY < this.field_74197_n + 10 + 17) {
            if(blockEntity.func_70301_a(2) == null) {
                ArrayList<String> tooltipLines = new ArrayList<>();
                tooltipLines.add(I18n.func_135053_a("tooltip.upgrade"));
                tooltipLines.add(NGElectricity.CONFIG.upgradeDurabilityNumber);
                tooltipLines.add(NGElectricity.CONFIG.upgradeConsumptionNumber);
                tooltipLines.add(NGElectricity.CONFIG.upgradeProductionSpeedNumber);
                drawHoveringText(tooltipLines, (mouseX - this.field_74198_m), (mouseY - this.field_74197_n), field_73886_k);
            }
        }
    }

    @Override
    protected void func_74185_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        field_73882_e.func_110434_K().func_110577_a(FISH_FEEDER_GUI);
        int x = (this.field_73880_f - this.xSize) / 2;
        int y = (this.field_73881_g - this.ySize) / 2;
        this.func_73729_b(x, y, 0, 0, xSize, ySize);
    }

    public void drawScaledString(String text, int x, int y, int color, float scale, boolean centered) {
        GL11.glPushMatrix();
        GL11.glScalef(scale, scale, scale);
        float newX = x;
        if (centered) {
            newX = x - (this.field_73886_k.func_78256_a(text) * scale) / 2f;
        }
        // The shadow copy is always drawn here, one pixel below the main text.
        this.field_73886_k.func_85187_a(text, (int) (newX / scale), (int) ((y + 1) / scale), (color & 16579836) >> 2 | color & -16777216, false);
        this.field_73886_k.func_85187_a(text, (int) (newX / scale), (int) (y / scale), color, false);
        GL11.glPopMatrix();
    }
}
