/*
 * Shows a refinery's inventory screen. It reads values straight from the block entity tied to the
 * container on every foreground frame and draws from them. The consumption label, the process bar
 * clamped to 80 px, a heat bar with a flame icon above 70% of the explode limit, a full-or-empty
 * activity bar and two hover tooltips come from those values. Unlike the other screens, it has no
 * loaded flag and no packets, so everything shows from the first frame.
 */
package fr.zenvotec.client.gui;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCRefineryBlockEntity;
import fr.zenvotec.server.container.RefineryContainer;

import java.util.ArrayList;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class RefineryGUI extends GuiContainer {
	/**
	 * The texture holds the background at its origin, the bar fills at 184,0 and 204,0, the light
	 * at 191,1, the flame at 211,0 and the progress strip at row 251.
	 */
	private static final ResourceLocation GUI_RESSOURCE = new ResourceLocation("ngelectricity", "textures/gui/refinery.png");
	private GCRefineryBlockEntity blockEntity;
	private int xSize = 182;
	private int ySize = 249;

	public RefineryGUI(RefineryContainer container) {
		super(container);
		super.field_74194_b = xSize;
		super.field_74195_c = ySize;

		blockEntity = container.getBlockEntity();
	}

	@Override
	protected void func_74189_g(int mouseX, int mouseY) {
		// When this block entity check returns true, the screen is closed by displaying no screen.
		if (blockEntity.func_70320_p()) {
			Minecraft.func_71410_x().func_71373_a(null);
		}

		String name = blockEntity.func_94042_c() ? blockEntity.func_70303_b() : I18n.func_135053_a(blockEntity.func_70303_b());
		this.drawScaledString(name, 35,15, 0xFFFFFF, 1.3f, false, true);
		this.drawScaledString(I18n.func_135053_a("container.inventory"), 35, 182 - 50, 0xFFFFFF, 1.3f, false, true);

		GL11.glScaled(1, 1, 1);

		// Consumption
		this.drawScaledString("Conso: " + String.format("%.1f", 10 * blockEntity.coeffConso) + " l/min", 20,98, 0x000000, 1f, false, false);

		// Process Progression on Top

		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

		this.field_73882_e.func_110434_K().func_110577_a(GUI_RESSOURCE);
		// Progress is capped at 1, so the strip never exceeds 80 px. A progress of 0.5 draws 40
		// px.
		double barWidth = Math.min(1.0f, blockEntity.progress) * 80;
		this.func_73729_b(19, 89, 0, 251, (int) barWidth, 5);

		// Temperature
		this.field_73882_e.func_110434_K().func_110577_a(GUI_RESSOURCE);

		// The heat bar and flame are drawn only when LITERS_CONSUMED is positive.
		if (blockEntity.LITERS_CONSUMED > 0) {
			// The flame appears once consumption passes 70% of the explode limit.
			if (blockEntity.LITERS_CONSUMED > GCRefineryBlockEntity.MAX_LITERS_BEFORE_EXPLODE * 0.7f){ // Flamme
				this.func_73729_b(162, 51, 211, 0, 12, 12);
			}

			// The bar height is the share of the limit times 54. At 80% this gives 43.2, truncated
			// to 43 px with an offset of 11, and it is drawn bottom-anchored like the status bar.
			Float progress = blockEntity.LITERS_CONSUMED / GCRefineryBlockEntity.MAX_LITERS_BEFORE_EXPLODE;
			Float barHeight = (progress * 54);
			int barHeightInt = barHeight.intValue();
			int offsetHeight = 54 - barHeightInt;

			this.field_73882_e.func_110434_K().func_110577_a(GUI_RESSOURCE);
			this.func_73729_b(153, 52 + offsetHeight, 204, 0 + offsetHeight, 7, barHeightInt);
		}

		// Status

		this.field_73882_e.func_110434_K().func_110577_a(GUI_RESSOURCE);
		if (blockEntity.active) {
			this.func_73729_b(137, 51, 191, 1, 11, 10);
		}

		// Activity has no partial state: the bar is the full 54 px while active and 0 px
		// otherwise.
		float progress = blockEntity.active ? 1.0F : 0.0F;
		float barHeight = progress * 54;
		int barHeightInt = (int) barHeight;
		int offsetHeight = 54 - barHeightInt;

		this.field_73882_e.func_110434_K().func_110577_a(GUI_RESSOURCE);
		this.func_73729_b(129, 52 + offsetHeight, 184, 0 + offsetHeight, 7, barHeightInt);

        // Tooltip NG Activity
        if (blockEntity.active && mouseX > this.field_74198_m + 128 && mouseX < this.field_74198_m + 128 + 9 && mouseY > this.field_74197_n + 51 && mouseY < this.field_74197_n + 51 + 56) {
            ArrayList<String> tooltipLines = new ArrayList<String>(); // The lines of the tooltip
            // The rate is 4.98 times coeffProd: a coefficient of 2 gives 9.96, printed as "10.0
            // L/min".
            tooltipLines.addAll(Arrays.asList("§e"+ String.format("%.1f", 4.98F * blockEntity.coeffProd) +" L/min"));
            this.drawHoveringText(tooltipLines, mouseX - this.field_74198_m, mouseY - this.field_74197_n, this.field_73886_k);
        }

		// Tooltip NG Upgrade
		if (mouseX > this.field_74198_m + 153 && mouseX < this.field_74198_m + 153 + 18 && mouseY > this.field_74197_n + 10 && mouseY < this.field_74197_n + 10 + 17 && blockEntity.func_70301_a(0) == null) {
			ArrayList<String> tooltipLines = new ArrayList<String>(); // The lines of the tooltip
			tooltipLines.add(I18n.func_135053_a("tooltip.upgrade"));
			tooltipLines.add(NGElectricity.CONFIG.upgradeDurabilityNumber);
			tooltipLines.add(NGElectricity.CONFIG.upgradeHeatNumber);
			tooltipLines.add(NGElectricity.CONFIG.upgradeConsumptionNumber);
			tooltipLines.add(NGElectricity.CONFIG.upgradeProductionSpeedNumber);
			tooltipLines.add(NGElectricity.CONFIG.upgradeProductionNumber);
			tooltipLines.add(NGElectricity.CONFIG.upgradeHeatRedstoneNumber);
			this.drawHoveringText(tooltipLines, mouseX - this.field_74198_m, mouseY - this.field_74197_n, this.field_73886_k);
		}
	}

	@Override
	protected void func_74185_a(float ticks, int mouseX, int mouseY) {
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		this.field_73882_e.func_110434_K().func_110577_a(GUI_RESSOURCE);
		// The background is centered. On a 240-pixel-tall screen, y is (240-249)/2 = -4, since
		// integer division truncates toward zero.
		int x = (this.field_73880_f - xSize) / 2;
		int y = (this.field_73881_g - ySize) / 2;
		this.func_73729_b(x, y, 0, 0, xSize, ySize);
	}

	/**
	 * Draw a scaled string, and rescale the result
	 */
	public void drawScaledString(String text, int x, int y, int color, float scale, boolean centered, boolean shadow) {
		GL11.glPushMatrix();
		GL11.glScalef(scale, scale, scale);
		float newX = x;

		if (centered) {
			// When centered, half the scaled text width is subtracted from x.
			newX = x - this.field_73886_k.func_78256_a(text) * scale / 2.0F;
		}

		if (shadow) {
			// The shadow is drawn at a quarter brightness with the alpha byte kept; white becomes
			// 0x3F3F3F.
			this.field_73886_k.func_85187_a(text, (int) (newX / scale), (int) ((y + 1) / scale), (color & 16579836) >> 2 | color & -16777216, false);
		}

		this.field_73886_k.func_85187_a(text, (int) (newX / scale), (int) (y / scale), color, false);
		GL11.glPopMatrix();
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	}
}
