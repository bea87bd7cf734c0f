/*
 * Draws the upgrade assembler screen: a background texture, scaled titles, a fixed power-use
 * label, a fusion progress bar and a help tooltip split from one translated string. The block
 * entity comes from the container at construction and TICKS_BEFORE_FUZION is read again every
 * frame, so the bar follows the countdown.
 */
package fr.zenvotec.client.gui;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.server.block.entity.GCUpgradeAssemblerBlockEntity;
import fr.zenvotec.server.container.UpgradeAssemblerContainer;

import java.util.ArrayList;
import java.util.Arrays;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class UpgradeAssemblerGUI extends GuiContainer
{
    private final static ResourceLocation UPGRADE_ASSEMBLER_GUI = new ResourceLocation("ngelectricity", "textures/gui/upgrade_assembler.png");
    private GCUpgradeAssemblerBlockEntity blockEntity;

    /**
     * The constructor copies these values into field_74194_b and field_74195_c, and the background
     * is centred from these copies.
     */
    private int xSize = 182, ySize = 249;

    public UpgradeAssemblerGUI(UpgradeAssemblerContainer container)
    {
        super(container);
        super.field_74194_b = xSize;
        super.field_74195_c = ySize;
        this.blockEntity = container.getBlockEntity();
    }

    @Override
    protected void func_74189_g(int mouseX, int mouseY)
    {
        // func_94042_c picks the raw name; otherwise func_70303_b is used as a translation key.
        String name = this.blockEntity.func_94042_c() ? this.blockEntity.func_70303_b() : I18n.func_135053_a(this.blockEntity.func_70303_b());
        this.drawScaledString(name, 35, 15, 0xFFFFFF, 1.3F, false);
        this.drawScaledString(I18n.func_135053_a("container.inventory"), 35, 132, 0xFFFFFF, 1.3F, false);

        GL11.glScaled(1, 1, 1);
        // Unlike the other screens, the power use here is a fixed text and not scaled by any
        // coefficient.
        field_73886_k.func_78276_b("Conso: 10.0 KW", 28, 100, 0x404040);

        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        // FUSION PROGRESS BAR
        field_73882_e.func_110434_K().func_110577_a(UPGRADE_ASSEMBLER_GUI);
        // Turns a 200-tick countdown into the filled fraction; for example, 50 ticks left gives
        // 0.75, which is 60 of the 80 px, and 200 ticks left draws nothing.
        Float progress = 1 - (float) this.blockEntity.TICKS_BEFORE_FUZION * 1 / 200;
        Float barWidth = progress * 80;
        func_73729_b(24, 90, 0, 251, barWidth.intValue(), 5);

        // The hover box is a 12 px square at 151, 90 relative to the origin, and the tooltip is
        // placed in those same relative coordinates.
        if (mouseX > field_74198_m + 151 && mouseX < field_74198_m + 151 + 12 && mouseY > field_74197_n + 90 && mouseY < field_74197_n + 90 + 12)
        {
            ArrayList<String> tooltipLines = new ArrayList<String>();
            // The translated help text is split into lines at "##".
            tooltipLines.addAll(Arrays.asList(I18n.func_135053_a("tooltip.upgrade_assembler").split("##")));
            drawHoveringText(tooltipLines, mouseX - field_74198_m, mouseY - field_74197_n, field_73886_k);
        }
    }

    @Override
    protected void func_74185_a(float partialTicks, int mouseX, int mouseY)
    {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        field_73882_e.func_110434_K().func_110577_a(UPGRADE_ASSEMBLER_GUI);
        int x = (field_73880_f - xSize) / 2;
        int y = (field_73881_g - ySize) / 2;
        func_73729_b(x, y, 0, 0, xSize, ySize);
    }

    /**
     * Same scaled text drawing as RepairGUI, always with the darkened shadow one unit lower, and
     * the matrix is restored by the pop.
     */
    public void drawScaledString(String s, int posX, int posY, int color, float ratio, boolean centered)
    {
        GL11.glPushMatrix();
        GL11.glScalef(ratio, ratio, ratio);
        float newX = posX;
        if (centered)
            newX = posX - field_73886_k.func_78256_a(s) * ratio / 2;
        field_73886_k.func_85187_a(s, (int) (newX / ratio), (int) ((posY + 1) / ratio), (color & 16579836) >> 2 | color & -16777216, false);
        field_73886_k.func_85187_a(s, (int) (newX / ratio), (int) (posY / ratio), color, false);
        GL11.glPopMatrix();
    }
}
