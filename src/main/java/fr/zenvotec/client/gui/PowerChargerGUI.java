/*
 * Draws the power charger's screen: a textured panel centred on the display, with text, a charge
 * bar and hover tooltips drawn over it in panel-relative coordinates. The constructor wraps the
 * player inventory and block entity in a PowerChargerContainer and keeps the block entity, which
 * the foreground pass reads for consumption, charge, slot contents and whether to close. Each
 * foreground pass first checks func_70320_p() and closes the screen if it is true, then draws
 * labels and the charge bar, and finally hit-tests the mouse for three tooltip regions.
 * drawScaledString is the shared helper for scaled, shadowed labels.
 */
package fr.zenvotec.client.gui;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCPowerChargerBlockEntity;
import fr.zenvotec.server.container.PowerChargerContainer;

import java.util.ArrayList;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class PowerChargerGUI extends GuiContainer {
	
	/**
	 * One sheet holds the 181×248 panel, drawn from its top-left corner, and the charge-bar strip
	 * at texture row 251.
	 */
	private static final ResourceLocation POWER_CHARGER_GUI = new ResourceLocation("ngelectricity", "textures/gui/power_charger.png");
	
	private GCPowerChargerBlockEntity blockEntity;
	
	/**
	 * These sizes drive both the texture draws and the centring maths, so they must match the
	 * panel's size in the texture.
	 */
	private int xSize = 181;
	private int ySize = 248;

	public PowerChargerGUI(InventoryPlayer inventory, GCPowerChargerBlockEntity tile) {
		super(new PowerChargerContainer(inventory, tile));
		// The same 181×248 size is copied into the inherited fields so the superclass works with
		// the dimensions the texture draws use.
		this.field_74194_b = xSize;
		this.field_74195_c = ySize;
		
		blockEntity = tile;
	}
	
	@Override
	protected void func_74189_g(int mouseX, int mouseY) {
		// This check runs at the start of every foreground pass, so the screen shuts on the first
		// frame after the block entity reports true, before anything else is drawn.
		if (blockEntity.func_70320_p()) {
            // Close the GUI
			Minecraft.func_71410_x().func_71373_a(null);
        }
		
		String name = I18n.func_135053_a("tile.power_charger_machine.name.short");
		// The colour 16777215 is white with no alpha bits; the title is drawn 1.3 times larger and
		// with its darker shadow copy.
		this.drawScaledString(name, 35, 15, 16777215, 1.3F, false, true);
		
		this.drawScaledString(I18n.func_135053_a("container.inventory"), 35, 135, 16777215, 1.3F, false, true);

        /*get coeff conso*/
        float conso = 50;
        // The shown figure is 50 times the block entity's coefficient, so a coeffConso of 1.5
        // prints "Conso: 75.00 KW".
        conso *= blockEntity.coeffConso;
        this.field_73886_k.func_78276_b("Conso: " + String.format("%.2f", conso) + " KW", 52, 102, 0x404040);


		/*DRAW ENERGY CHARGE*/

        //reset color
        GL11.glColor4f(1, 1, 1, 1);

		//bind texture
        this.field_73882_e.func_110434_K().func_110577_a(this.POWER_CHARGER_GUI);
		// The bar width is 80 * charge / max, evaluated left to right, so a charge of 250 out of
		// 1000 fills 20 of the 80 pixels; nothing is drawn at zero charge.
		if (this.blockEntity.getItemCharge() > 0) {
            this.func_73729_b(51, 93, 0, 251, 80 * this.blockEntity.getItemCharge() / this.blockEntity.getMaxItemCharge(), 5);
        }

		if (blockEntity.content[1] != null) {
            // The tooltip shows only while slot 1 holds an item, and only when the pointer is
            // strictly inside the bar, which is columns 52 to 130 and rows 94 to 97 relative to
            // the panel.
            if (mouseX > this.field_74198_m + 51 && mouseX < this.field_74198_m + 51 + 80 && mouseY > this.field_74197_n + 93 && mouseY < this.field_74197_n + 93 + 5) {
                ArrayList<String> prod = new ArrayList<String>();
                // The yellow text is the raw charge over the maximum, for example "250/1000".
                prod.add(EnumChatFormatting.YELLOW + "" + blockEntity.getItemCharge() + "/" + blockEntity.getMaxItemCharge());

                this.drawHoveringText(prod, mouseX - this.field_74198_m, mouseY - this.field_74197_n, this.field_73886_k);
            }
        }

		
		/*DRAW UPGRADE*/
		
		if (mouseX > this.field_74198_m + 153 && mouseX < this.field_74198_m + 153 + 18 && mouseY > this.field_74197_n + 10 && mouseY < this.field_74197_n + 10 + 17 && blockEntity.func_70301_a(1) == null) {
            // Reached when the pointer is strictly inside the upgrade area (columns 154 to 170,
            // rows 11 to 26 relative) and slot 1 is empty; the lines come straight from the config
            // strings.
            ArrayList<String> prod = new ArrayList<String>();
            prod.add(I18n.func_135053_a("tooltip.upgrade"));
            prod.add(NGElectricity.CONFIG.upgradeConsumptionNumber);
            prod.add(NGElectricity.CONFIG.upgradeProductionNumber);
            prod.add(NGElectricity.CONFIG.upgradeDurabilityNumber);

            this.drawHoveringText(prod, mouseX - this.field_74198_m, mouseY - this.field_74197_n, this.field_73886_k);
        }

        /*TTOOLTIP HELP*/
        if (mouseX > this.field_74198_m + 112 && mouseX < this.field_74198_m + 112 + 12 && mouseY > this.field_74197_n + 68 && mouseY < this.field_74197_n + 68 + 12) {
            // The help icon area covers columns 113 to 123 and rows 69 to 79 relative, with the
            // bounds excluded.
            ArrayList<String> prod = new ArrayList<String>();
            prod.add(EnumChatFormatting.DARK_AQUA + "Aide");

            // The translated help text is split on "##", so "a##b" adds two tooltip lines under
            // the header.
            prod.addAll(Arrays.asList(I18n.func_135053_a("tooltip.power_charger").split("##")));

            this.drawHoveringText(prod, mouseX - this.field_74198_m, mouseY - this.field_74197_n, this.field_73886_k);
        }

        // The hit box matches the one above but is gated on slot 0 being empty; its config lines
        // differ, and if both slots are empty both tooltips are drawn.
        if (mouseX > this.field_74198_m + 153 && mouseX < this.field_74198_m + 153 + 18 && mouseY > this.field_74197_n + 10 && mouseY < this.field_74197_n + 10 + 17 && blockEntity.func_70301_a(0) == null) {
            ArrayList<String> prod = new ArrayList<String>();
            prod.add(I18n.func_135053_a("tooltip.upgrade"));
            prod.add(NGElectricity.CONFIG.upgradeDurabilityNumber);
            prod.add(NGElectricity.CONFIG.upgradeConsumptionNumber);
            prod.add(NGElectricity.CONFIG.upgradeProductionSpeedNumber);

            this.drawHoveringText(prod, mouseX - this.field_74198_m, mouseY - this.field_74197_n, this.field_73886_k);
        }
	}
	
	@Override
	protected void func_74185_a(float partialTicks, int mouseX, int mouseY) {
		GL11.glColor4f(1, 1, 1, 1);
		field_73882_e.func_110434_K().func_110577_a(POWER_CHARGER_GUI);
		// This centres the panel on screen; a 427-pixel-wide screen gives x = (427 - 181) / 2 =
		// 123.
		int x = (field_73880_f - xSize) / 2;
        int y = (field_73881_g - ySize) / 2;
        func_73729_b(x, y, 0, 0, xSize, ySize);
	}
	
	/**
	 * Scales the GL matrix, then divides the coordinates by the scale so the text's anchor stays
	 * near (x, y) on screen; x = 35 at scale 1.3 becomes 26, which lands at about 34. With center
	 * set, half the scaled text width is subtracted from x. The push and pop keep the scale from
	 * affecting later draws.
	 */
	public void drawScaledString(String text, int x, int y, int color, float scale, boolean center, boolean noe) {
        GL11.glPushMatrix();
        GL11.glScalef(scale, scale, scale);

        float newX = (float) x;

        if (center) {
            newX = x - (field_73886_k.func_78256_a(text) * scale) / 2;
        }

        if (noe) {
            // The shadow goes one pixel lower, and only when noe is true. Masking with 16579836
            // clears the low two bits of each colour byte before the shift, so each channel is
            // quartered without spilling into the next; white becomes a dark grey, and the top
            // byte is kept as it was.
            field_73886_k.func_85187_a(text, (int) (newX / scale), (int) ((y + 1) / scale), (color & 16579836) >> 2 | color & -16777216, false);
        }
        field_73886_k.func_85187_a(text, (int) (newX / scale), (int) (y / scale), color, false);
        GL11.glPopMatrix();

        // The colour reset after the pop keeps later texture draws from being tinted.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

}
