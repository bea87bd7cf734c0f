/*
 * Draws the printer's screen, which swaps between two panel textures on a frame counter to animate
 * it. The foreground pass closes the screen when the block entity's func_70320_p() is true and
 * advances the counter. It then draws the name, the inventory label and the consumption text, a
 * vertical watts gauge with a warning icon near its limit, a horizontal progress bar and an
 * upgrade tooltip. Every texture bind goes through getGuiTexture, so the background and all the
 * overlays come from whichever sheet the counter selects. drawModalRectWithCustomSizedTexture
 * draws a quad with UVs scaled to an arbitrary texture size.
 */
package fr.zenvotec.client.gui;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCPrinterBlockEntity;
import fr.zenvotec.server.container.PrinterContainer;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class PrinterGUI extends GuiContainer {

	/**
	 * Both sheets must share one layout, because each region is copied from the same coordinates
	 * whichever sheet is bound.
	 */
	private static final ResourceLocation TEXTURE = new ResourceLocation("ngelectricity", "textures/gui/printer.png");
    private static final ResourceLocation TEXTURE_2 = new ResourceLocation("ngelectricity", "textures/gui/printer_2.png");

	private GCPrinterBlockEntity blockEntity;

    private int xSize;
    private int ySize;
    /**
     * The counter is advanced once per foreground pass, so the animation speed follows the frame
     * rate, not real time.
     */
    private int timer = 0;

    public PrinterGUI(PrinterContainer container) {
        super(container);
        xSize = 182;
        ySize = 249;
        this.field_74194_b = xSize;
        this.field_74195_c = ySize;
        // The panel origin is computed here from field_73880_f and field_73881_g using the 182×249
        // size; the background and the tooltip hit tests both rely on it.
        this.field_74198_m = (this.field_73880_f - this.xSize) / 2;
        this.field_74197_n = (this.field_73881_g - this.ySize) / 2;

        blockEntity = container.getBlockEntity();
        timer = 0;
    }

    //to animate printer gui
    //return gui texture (normal texture or texture with sparks)
    private ResourceLocation getGuiTexture() {
        // Below 300 the plain sheet is used; from 300 to 600 the second sheet is used. The call
        // that sees 601 resets the counter to 0 but still returns the second sheet, so the next
        // pass starts a fresh cycle.
        if (timer < 300)
            return TEXTURE;
        else if (timer > 600)
            timer = 0;
        return TEXTURE_2;
    }

    @Override
    protected void func_74189_g(int mouseX, int mouseY) {

        if (blockEntity.func_70320_p()) {
            // Close the GUI
            Minecraft.func_71410_x().func_71373_a(null);
        }

        // The increment comes after the close check, and this pass's texture choices see the new
        // value.
        timer++;
	    
	    /* DRAW NAME */
        String name = blockEntity.func_94042_c() ? blockEntity.func_70303_b() : I18n.func_135053_a(blockEntity.func_70303_b());
        this.drawScaledString(name, 35, 15, 16777215, 1.3F, false);

        this.drawScaledString(I18n.func_135053_a("container.inventory"), 35, 135, 16777215, 1.3F, false);

        /*consomtion text*/
        GL11.glScaled(1, 1, 1);

        /*get coeff conso*/
        float conso = 10;
        // The base figure here is 10, so a coeffConso of 0.8 prints "Conso: 8.00 KW".
        conso *= blockEntity.coeffConso;
        this.field_73886_k.func_78276_b("Conso: " + String.format("%.2f", conso) + " KW", 21, 106, 0x404040);

        //reset color
        GL11.glColor4f(1, 1, 1, 1);

        /*DRAW WATTS GAUGE AND ALERT*/


        this.field_73882_e.func_110434_K().func_110577_a(this.getGuiTexture());

        if (this.blockEntity.WATTS_CONSUMED > 0) {
            // The warning icon appears once consumption exceeds 70% of the explosion limit; with a
            // limit of 100 that means above 70.
            if (this.blockEntity.WATTS_CONSUMED > this.blockEntity.MAX_WATTS_BEFORE_EXPLODE * 0.7F) {
                this.field_73882_e.func_110434_K().func_110577_a(this.getGuiTexture());
                this.func_73729_b(159, 66, 209, 55, 9, 13);
            }

            // The filled height is the consumed share of 54 pixels; 35 out of 70 gives 27,
            // truncated by intValue.
            Float value = (this.blockEntity.WATTS_CONSUMED / this.blockEntity.MAX_WATTS_BEFORE_EXPLODE) * 54;
            int v = value.intValue();
            int ad = 54 - v;
            this.field_73882_e.func_110434_K().func_110577_a(this.getGuiTexture());
            // Offsetting both the screen y and the texture v by 54 - v anchors the bar at the
            // bottom, so it grows upward and always ends at row 101.
            this.func_73729_b(143, 47 + ad, 201, 55 + ad, 7, v);
        }

        /*DRAW PROGRESS*/
        if (this.blockEntity.progress > 0) {
            // The progress value is multiplied by 80 pixels, so a progress of 0.25 draws 20 pixels
            // of the bar.
            Float value = this.blockEntity.progress * 80;
            this.field_73882_e.func_110434_K().func_110577_a(this.getGuiTexture());
            this.func_73729_b(19, 97, 0, 251, value.intValue(), 5);
        }

        /*TTOOLTIP UPGRADE*/
        if (mouseX > this.field_74198_m + 153 && mouseX < this.field_74198_m + 153 + 18 && mouseY > this.field_74197_n + 10 && mouseY < this.field_74197_n + 10 + 17 && this.blockEntity.func_70301_a(4) == null) {
            // Shown only while slot 4 is empty and the pointer is strictly inside the upgrade
            // area; the six lines are config strings.
            ArrayList<String> prod = new ArrayList<String>();
            prod.add(I18n.func_135053_a("tooltip.upgrade"));
            prod.add(NGElectricity.CONFIG.upgradeDurabilityNumber);
            prod.add(NGElectricity.CONFIG.upgradeHeatNumber);
            prod.add(NGElectricity.CONFIG.upgradeConsumptionNumber);
            prod.add(NGElectricity.CONFIG.upgradeProductionSpeedNumber);
            prod.add(NGElectricity.CONFIG.upgradeDoubleLootNumber);
            prod.add(NGElectricity.CONFIG.upgradeHeatRedstoneNumber);

            this.drawHoveringText(prod, mouseX - this.field_74198_m, mouseY - this.field_74197_n, this.field_73886_k);
        }
    }

    @Override
    protected void func_74185_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1, 1, 1, 1);
        field_73882_e.func_110434_K().func_110577_a(this.getGuiTexture());
        int x = (field_73880_f - xSize) / 2;
        int y = (field_73881_g - ySize) / 2;
        // The background is drawn at the stored panel origin, the same one the tooltip hit tests
        // use.
        func_73729_b(this.field_74198_m, this.field_74197_n, 0, 0, xSize, ySize);
    }

    public void drawScaledString(String text, int x, int y, int color, float scale, boolean center) {
        GL11.glPushMatrix();
        GL11.glScalef(scale, scale, scale);

        float newX = (float) x;

        if (center) {
            newX = x - (field_73886_k.func_78256_a(text) * scale) / 2;
        }
        // Unlike the power charger's helper, this one always draws the one-pixel-lower shadow,
        // with each colour channel quartered and the top byte kept.
        field_73886_k.func_85187_a(text, (int) (newX / scale), (int) ((y + 1) / scale), (color & 16579836) >> 2 | color & -16777216, false);
        field_73886_k.func_85187_a(text, (int) (newX / scale), (int) (y / scale), color, false);
        GL11.glPopMatrix();
    }


    /**
     * Emits one textured quad through the Tessellator, converting pixel texture coordinates into
     * 0–1 UVs for a texture of size uScale by vScale. Linear filtering is applied only on request,
     * but the filters are set back to nearest on every call.
     */
    public void drawModalRectWithCustomSizedTexture(float x, float y, int u, int v, int width, int height, float uScale, float vScale, boolean linearScaling) {
        if (linearScaling) {
            GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
            GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        }

        GL11.glShadeModel(7424);
        // Taking reciprocals turns the sheet size into a per-pixel factor; with uScale 256, u =
        // 128 maps to 0.5.
        uScale = 1.0F / uScale;
        vScale = 1.0F / vScale;
        Tessellator tessellator = Tessellator.field_78398_a;
        tessellator.func_78382_b();
        // The vertices run bottom-left, bottom-right, top-right, top-left, each paired with its
        // matching corner of the source rectangle.
        tessellator.func_78374_a(x, y + height, 0.0, u * uScale, (v + height) * vScale);
        tessellator.func_78374_a(x + width, y + height, 0.0, (u + width) * uScale, (v + height) * vScale);
        tessellator.func_78374_a(x + width, y, 0.0, (u + width) * uScale, v * vScale);
        tessellator.func_78374_a(x, y, 0.0, u * uScale, v * vScale);
        tessellator.func_78381_a();

        //reset the texture
        GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);

    }
}
