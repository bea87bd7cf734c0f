/*
 * Draws the client screen for a crusher: the panel texture centred on screen, then the block's
 * name, the inventory label, a power readout, a heat gauge, a work progress bar and two hover
 * tooltips. All values are read live from the GCCrusherBlockEntity taken from the container in the
 * constructor, so each redraw shows its current fields. The same texture is both the backdrop and
 * the source of the gauge sprites, so it is bound again before the strips are copied out of it.
 */
package fr.zenvotec.client.gui;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCCrusherBlockEntity;
import fr.zenvotec.server.container.CrusherContainer;

import java.util.ArrayList;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class CrusherGUI extends GuiContainer
{
	/**
	 * One texture holds the panel at u 0 to 181, the heat strip at u 187, the warning icon at u
	 * 194 and the progress strip at v 251.
	 */
	private static final ResourceLocation GUI_RESSOURCE = new ResourceLocation("ngelectricity", "textures/gui/crusher.png");
	private GCCrusherBlockEntity blockEntity;
	private int xSize = 181, ySize = 248;

	public CrusherGUI(CrusherContainer container) {
		super(container);
		// Copies the panel size into the inherited fields so the superclass works with the same
		// 181 by 248 area that this class draws.
		this.field_74194_b = this.xSize;
		this.field_74195_c = this.ySize;
		this.blockEntity = container.getBlockEntity();
	}

	protected void func_74189_g(int mouseX, int mouseY) {
		// When func_70320_p reports true, null is passed to func_71373_a on the client instance,
		// which drops the open screen; the rest of this frame is still drawn.
		if (this.blockEntity.func_70320_p())
			Minecraft.func_71410_x().func_71373_a(null);

		// A custom name is printed as is, otherwise the stored value is treated as a translation
		// key.
		String name = blockEntity.func_94042_c() ? blockEntity.func_70303_b() : I18n.func_135053_a(blockEntity.func_70303_b());
		drawScaledString(name, 35, 15, 16777215, 1.3F, false);
		drawScaledString(I18n.func_135053_a("container.inventory"), 35, 132, 16777215, 1.3F, false);
		
		GL11.glScaled(1.0, 1.0, 1.0);
		// The readout is 10 scaled by coeffConso, so a coefficient of 0.75 prints "Conso: 7.50
		// KW".
		float conso = 10;
		conso *= this.blockEntity.coeffConso;
		field_73886_k.func_78276_b("Conso: " + String.format("%.2f", conso) + " KW", 30, 100, 4210752);
	
		//GUI texture
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		field_73882_e.func_110434_K().func_110577_a(GUI_RESSOURCE);
			
		if (this.blockEntity.WATTS_CONSUMED > 0)
		{
			// The warning icon appears once consumption passes 70 percent of the explosion limit.
			if (this.blockEntity.WATTS_CONSUMED > 0.7F*this.blockEntity.MAX_WATTS_BEFORE_EXPLODE)
				this.func_73729_b(157, 74, 194, 0, 12, 12);

			Float progress = this.blockEntity.WATTS_CONSUMED/this.blockEntity.MAX_WATTS_BEFORE_EXPLODE;
			Float barHeight = progress * 54;
			int barHeightInt = barHeight.intValue();
			// The gauge fills upward in a 54-pixel column: the screen y and the texture v both
			// move down by the empty part. At half the limit the height is 27, so the strip is
			// drawn from y 79 using the lower half of the texture column.
			int offsetHeight = (54 - barHeightInt);
			this.func_73729_b(139, 52+offsetHeight, 187, 0+offsetHeight, 7, barHeightInt);
		}

		if (this.blockEntity.progress > 0) {
            Float progress = this.blockEntity.progress;
			Float barWidth = progress * 80;
			// Width is progress times 80, so a progress of 0.25 draws a 20-pixel strip.
			func_73729_b(19, 89, 0, 251, barWidth.intValue(), 5);
		}
		
		//Recipe
		if (mouseX > this.field_74198_m + 119 && mouseX < this.field_74198_m + 119 + 12 && mouseY > this.field_74197_n + 65 && mouseY < this.field_74197_n + 65 + 12)
        {
            // The localized text is split on "##" into separate lines, and the mouse position is
            // made panel-relative because this layer draws in panel coordinates.
            ArrayList<String> tooltipLines = new ArrayList<String>();
            tooltipLines.addAll(Arrays.asList(I18n.func_135053_a("tooltip.crusher").split("##")));
            drawHoveringText(tooltipLines, mouseX - this.field_74198_m, mouseY - this.field_74197_n, this.field_73886_k);
        }
        
        //Upgrade slot
        if (mouseX > this.field_74198_m+153 && mouseX < this.field_74198_m + 153 + 18 && mouseY > this.field_74197_n + 10 && mouseY < this.field_74197_n + 10 + 17 && this.blockEntity.func_70301_a(2) == null)
        {
            // Shown only while slot 2 is empty; the comparisons are strict, so the border pixels
            // of the 18 by 17 area do not trigger it.
            ArrayList<String> tooltipLines = new ArrayList<String>();
            tooltipLines.add(I18n.func_135053_a("tooltip.upgrade"));
            tooltipLines.add(NGElectricity.CONFIG.upgradeDurabilityNumber);
            tooltipLines.add(NGElectricity.CONFIG.upgradeHeatNumber);
            tooltipLines.add(NGElectricity.CONFIG.upgradeConsumptionNumber);
            tooltipLines.add(NGElectricity.CONFIG.upgradeProductionSpeedNumber);
            tooltipLines.add(NGElectricity.CONFIG.upgradeHeatRedstoneNumber);
            drawHoveringText(tooltipLines, mouseX - this.field_74198_m, mouseY - this.field_74197_n, this.field_73886_k);
        }
	}

	protected void func_74185_a(float partialTicks, int mouseX, int mouseY) {
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		this.field_73882_e.func_110434_K().func_110577_a(GUI_RESSOURCE);
		// Centres the panel; on a 427-wide screen x is (427 - 181) / 2 = 123.
		int x = (this.field_73880_f - this.xSize) / 2;
		int y = (this.field_73881_g - this.ySize) / 2;
		this.func_73729_b(x, y, 0, 0, this.xSize, this.ySize);
	}
	
	/**
	 * Scales the matrix and divides the target position by the same factor, so the text lands near
	 * (x, y) in unscaled units; with scale 1.3, x 35 becomes 26 and renders at about 33.8. A
	 * shadow goes one pixel lower: masking with 16579836 clears the two low bits of each channel,
	 * so the shift by 2 quarters every channel without bits crossing, and the top byte is kept;
	 * white 16777215 gives 0x3F3F3F. The push and pop keep the scale from reaching later drawing.
	 */
	public void drawScaledString(String text, int x, int y, int color, float scale, boolean centered) {
		GL11.glPushMatrix();
		GL11.glScalef(scale, scale, scale);
		float newX = x;
		// Centring subtracts half the scaled string width from x.
		if (centered)
			newX = x-field_73886_k.func_78256_a(text)*scale/2;
		
		//Shadow
		field_73886_k.func_85187_a(text, (int)(newX/scale), (int)((y+1)/scale), (color & 16579836) >> 2 | color & -16777216, false);
		//Text
		field_73886_k.func_85187_a(text, (int)(newX/scale), (int)(y/scale), color, false);
		
		GL11.glPopMatrix();
	}
}
