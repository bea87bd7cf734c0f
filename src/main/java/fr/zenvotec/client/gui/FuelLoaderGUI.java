/*
 * Shows a fuel loader's state in a centred 181×248 panel. The background pass draws the texture.
 * The foreground pass works in panel-relative coordinates and draws the titles, a horizontal
 * missile-fuel bar, a vertical rocket-fuel gauge on a scale of 1000, a consumption line scaled by
 * coeffSpeed and two hover tooltips. All of these are read from the block entity each frame. The
 * screen closes once the block entity reports true from func_70320_p().
 */
package fr.zenvotec.client.gui;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCFuelLoaderBlockEntity;
import fr.zenvotec.server.container.FuelLoaderContainer;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class FuelLoaderGUI extends GuiContainer {
    private static final ResourceLocation LOADER_GUI = new ResourceLocation("ngelectricity", "textures/gui/fuel_loader.png");

    private GCFuelLoaderBlockEntity blockEntity;
    /**
     * These sizes are copied into field_74194_b and field_74195_c in the constructor and reused
     * for centring, so change both together.
     */
    private int xSize = 181;
    private int ySize = 248;

    public FuelLoaderGUI(FuelLoaderContainer container) {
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

        // A custom name is shown as is; otherwise the stored string is localised as a translation
        // key.
        String name = this.blockEntity.func_94042_c() ? this.blockEntity.func_70303_b() : I18n.func_135053_a(this.blockEntity.func_70303_b());
        this.drawScaledString(name, 35, 15, 0xFFFFFF, 1.3F, false, true);
        this.drawScaledString(I18n.func_135053_a("container.inventory"), 35, 132, 0xFFFFFF, 1.3F, false, true);

        this.field_73882_e.func_110434_K().func_110577_a(LOADER_GUI);

        // The bar is skipped at zero. Otherwise its length is 80 times the fill ratio, so 500 of
        // 1000 gives 40.
        if (this.blockEntity.getMissileFuelQuantity() > 0) {
            this.func_73729_b(18, 95, 0, 251, (int) (80 * this.blockEntity.getMissileFuelQuantity()/this.blockEntity.getMissileMaxFuelQuantity()), 5);
        }
        // The gauge is 54 units tall at 1000. An amount of 250 gives 13.5, truncated to 13, and
        // the bar is drawn from 41 units down so it rises from the bottom.
        if (this.blockEntity.lastRocketFuelAmount > 0) {
            int barHeightInt = (int)((this.blockEntity.lastRocketFuelAmount/1000.0) * 54);
            int offsetHeight = 54 - barHeightInt;
            this.func_73729_b(139, 52 + offsetHeight, 184, offsetHeight, 7, barHeightInt);
        }
        // The rate is 25 times coeffSpeed at one decimal, centred on x 58; a coeffSpeed of 1.5
        // shows "Conso: 37.5 l/min".
        this.drawScaledString("Conso: " + String.format("%1$.1f", 25f * this.blockEntity.coeffSpeed) + " l/min", 58, 103, 0, 1.0f, true, false);
        // The bounds are exclusive and cover the gauge at x 139–146 and y 52–106 relative to the
        // panel. The text shows the raw amount against 1000L.
        if ((mouseX > this.field_74198_m + 138 && mouseX < this.field_74198_m + 138 + 9) && (mouseY > this.field_74197_n + 51 && mouseY < this.field_74197_n + 51 + 56)) {
            ArrayList<String> tooltipLines = new ArrayList<String>();
            tooltipLines.add("§e" + this.blockEntity.lastRocketFuelAmount + "/" + "1000L");
            this.drawHoveringText(tooltipLines, mouseX - this.field_74198_m, mouseY - this.field_74197_n, this.field_73886_k);
        }
        // This tooltip appears only while func_70301_a(1) returns null, and it lists just the
        // production-speed upgrade line.
        if (mouseX > this.field_74198_m + 153 && mouseX < this.field_74198_m + 153 + 18 && mouseY > this.field_74197_n + 10 && mouseY < this.field_74197_n + 10 + 17 && this.blockEntity.func_70301_a(1) == null) {
            ArrayList<String> tooltipLines = new ArrayList<String>();
            tooltipLines.add(I18n.func_135053_a("tooltip.upgrade"));
            tooltipLines.add(NGElectricity.CONFIG.upgradeProductionSpeedNumber);
            this.drawHoveringText(tooltipLines, mouseX - this.field_74198_m, mouseY - this.field_74197_n, this.field_73886_k);
        }
    }

    @Override
    protected void func_74185_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_73882_e.func_110434_K().func_110577_a(LOADER_GUI);
        // The panel is centred with the same sizes the constructor copied into the inherited
        // fields.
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
