/*
 * Draws the screen for a repair block entity: a background texture, scaled titles, a power-use
 * readout, a watts bar with a warning icon, a progress bar and a tooltip for the upgrade slot. The
 * block entity comes from the container once, at construction, and its fields are read again on
 * every frame, so the bars follow its current values. REPAIR_GUI is bound again after the text is
 * drawn, because drawing text can leave another texture bound.
 */
package fr.zenvotec.client.gui;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCRepairBlockEntity;
import fr.zenvotec.server.container.RepairContainer;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class RepairGUI extends GuiContainer
{
    private final static ResourceLocation REPAIR_GUI = new ResourceLocation("ngelectricity", "textures/gui/repair.png");
    private GCRepairBlockEntity blockEntity;

    /**
     * The constructor copies these values into field_74194_b and field_74195_c, but the background
     * is centred from these private copies, so the two pairs must stay equal.
     */
    private int xSize = 181, ySize = 248;

    public RepairGUI(RepairContainer container)
    {
        super(container);
        super.field_74194_b = xSize;
        super.field_74195_c = ySize;
        this.blockEntity = container.getBlockEntity();
    }

    @Override
    protected void func_74189_g(int mouseX, int mouseY)
    {
        if (this.blockEntity.func_70320_p())
            Minecraft.func_71410_x().func_71373_a(null);

        // Both titles are drawn at 1.3 scale with a drop shadow, at positions relative to the
        // screen's origin.
        drawScaledString(I18n.func_135053_a("tile.erepair_machine.name"), 35, 15, 0xFFFFFF, 1.3F, false);
        drawScaledString(I18n.func_135053_a("container.inventory"), 35, 132, 0xFFFFFF, 1.3F, false);

        GL11.glScaled(1, 1, 1);
        // The figure shown is 100 scaled by coeffConso; for example, coeffConso 0.75 shows "Conso:
        // 75.00 KW".
        float conso = 100;
        conso *= blockEntity.coeffConso;
        field_73886_k.func_78276_b("Conso: " + String.format("%.2f", conso) + " KW", 18, 100, 0x404040);

        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        // FUMBLE BAR
        field_73882_e.func_110434_K().func_110577_a(REPAIR_GUI);
        if (blockEntity.WATTS_CONSUMED > 0)
        {
            // The warning icon appears once consumption is above 70% of MAX_WATTS_BEFORE_EXPLODE.
            if (blockEntity.WATTS_CONSUMED > 0.7f * blockEntity.MAX_WATTS_BEFORE_EXPLODE)
                func_73729_b(157, 74, 194, 0, 12, 12);

            // The bar is scaled to 54 px. For example, 3000 of 6000 watts gives 27 px, and an
            // offset of 27 moves both the screen y and the texture v down, so the bar fills upward
            // from y 106.
            Float barHeight = blockEntity.WATTS_CONSUMED / blockEntity.MAX_WATTS_BEFORE_EXPLODE * 54;
            int barHeightInt = barHeight.intValue();
            int offsetHeight = 54 - barHeightInt;
            func_73729_b(139, 52 + offsetHeight, 187, 0 + offsetHeight, 7, barHeightInt);
        }

        if (blockEntity.progress > 0)
        {
            // progress is treated as a fraction of an 80 px bar; for example, 0.5 draws 40 px.
            Float progress = blockEntity.progress;
            Float barWidth = progress * 80;
            func_73729_b(19, 89, 0, 251, barWidth.intValue(), 5);
        }

        // TOOLTIP FOR UPGRADE
        if (mouseX > field_74198_m + 153 && mouseX < field_74198_m + 153 + 18 && mouseY > field_74197_n + 10 && mouseY < field_74197_n + 10 + 17)
        {
            // The tooltip appears only while the upgrade slot is empty. The mouse position has the
            // origin taken off because this layer draws in coordinates relative to the origin.
            if (blockEntity.func_70301_a(GCRepairBlockEntity.SLOT_UPGRADE) == null)
            {
                ArrayList<String> tooltipLines = new ArrayList<String>();
                tooltipLines.add(I18n.func_135053_a("tooltip.upgrade"));
                tooltipLines.add(NGElectricity.CONFIG.upgradeDurabilityNumber);
                tooltipLines.add(NGElectricity.CONFIG.upgradeHeatNumber);
                tooltipLines.add(NGElectricity.CONFIG.upgradeConsumptionNumber);
                tooltipLines.add(NGElectricity.CONFIG.upgradeProductionSpeedNumber);
                tooltipLines.add(NGElectricity.CONFIG.upgradeHeatRedstoneNumber);

                drawHoveringText(tooltipLines, mouseX - field_74198_m, mouseY - field_74197_n, field_73886_k);
            }
        }

    }

    @Override
    protected void func_74185_a(float partialTicks, int mouseX, int mouseY)
    {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        field_73882_e.func_110434_K().func_110577_a(REPAIR_GUI);
        // The background is centred in the screen's field_73880_f by field_73881_g area.
        int x = (field_73880_f - xSize) / 2;
        int y = (field_73881_g - ySize) / 2;
        func_73729_b(x, y, 0, 0, xSize, ySize);
    }

    /**
     * Scales the matrix by ratio, then divides the position by ratio so the text still starts near
     * posX, posY in unscaled units. For example, posY 15 at 1.3 becomes 11 scaled units, about
     * 14.3 px. Centring subtracts half of the scaled text width.
     */
    public void drawScaledString(String s, int posX, int posY, int color, float ratio, boolean centered)
    {
        GL11.glPushMatrix();
        GL11.glScalef(ratio, ratio, ratio);
        float newX = posX;
        if (centered)
            newX = posX - field_73886_k.func_78256_a(s) * ratio / 2;
        // The shadow pass is drawn one unit lower. It masks each colour channel and shifts it
        // right by two to darken it, and keeps the alpha byte.
        field_73886_k.func_85187_a(s, (int) (newX / ratio), (int) ((posY + 1) / ratio), (color & 16579836) >> 2 | color & -16777216, false);
        field_73886_k.func_85187_a(s, (int) (newX / ratio), (int) (posY / ratio), color, false);
        // Popping the matrix undoes the scale, so later drawing is not affected.
        GL11.glPopMatrix();
    }
}
