/*
 * Draws the pump's screen: a centred textured panel with the name, the inventory label, the
 * consumption figure, a help tooltip and an upgrade tooltip. The constructor takes the block
 * entity from the PumpContainer, and each foreground pass reads its name, consumption coefficient
 * and upgrade slot. The pass first closes the screen when func_70320_p() is true, then converts
 * the mouse position to panel-relative coordinates for the hit tests. drawScaledString renders the
 * enlarged, shadowed labels.
 */
package fr.zenvotec.client.gui;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCPumpBlockEntity;
import fr.zenvotec.server.container.PumpContainer;

import java.util.ArrayList;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class PumpGUI extends GuiContainer {
	
	private static final ResourceLocation PUMP_GUI = new ResourceLocation("ngelectricity", "textures/gui/pump.png");
	
	private GCPumpBlockEntity blockEntity;
	
	private int xSize;
	private int ySize;
	
	/**
	 * The size set here feeds both the inherited size fields and the centring in the background
	 * pass, keeping the two in step.
	 */
	public PumpGUI(PumpContainer container) {
		super(container);
		this.xSize = 181;
		this.ySize = 248;
		this.field_74194_b = xSize;
		this.field_74195_c = ySize;
		
		this.blockEntity = container.getBlockEntity();
	}
	
	@Override
    protected void func_74189_g(int mouseX, int mouseY) {
		if (blockEntity.func_70320_p()) {
            // Close the GUI
			Minecraft.func_71410_x().func_71373_a(null);
        }
        // Converting the mouse position once gives panel-relative coordinates for the help hit
        // test; the upgrade test below uses the equivalent absolute comparison.
        int mouseXGui = mouseX - this.field_74198_m;
        int mouseYGui = mouseY - this.field_74197_n;
        
        /* DRAW NAME */
        String name = blockEntity.func_94042_c() ? blockEntity.func_70303_b() : I18n.func_135053_a(blockEntity.func_70303_b());
        // A custom name is shown as given; otherwise func_70303_b() is translated as a key. It is
        // drawn white at 1.3 scale.
        this.drawScaledString(name, 35, 15, 16777215, 1.3F, false);

        
        
        // This label sits at row 132, three pixels higher than on the power charger and printer
        // screens.
        this.drawScaledString(I18n.func_135053_a("container.inventory"), 35, 132, 16777215, 1.3F, false);
        
        /*consomtion text*/
        GL11.glScaled(1, 1, 1);

        /*get coeff conso*/
        float conso = 5;
        // The base figure here is 5, so a coeffConso of 2 prints "Conso: 10.00 KW".
        conso *= blockEntity.coeffConso;
        this.field_73886_k.func_78276_b("Conso: " + String.format("%.2f", conso) + " KW", 52, 97, 0x404040);

        //reset color
        GL11.glColor4f(1, 1, 1, 1);


        /*TOOLTIP HELP*/

        this.field_73882_e.func_110434_K().func_110577_a(this.PUMP_GUI);

        // The strict bounds make the help area columns 63 to 72 and rows 70 to 79 relative to the
        // panel.
        if (mouseXGui > 62 && mouseXGui < 62 + 11 && mouseYGui > 69 && mouseYGui < 69 + 11) {

            ArrayList<String> prod = new ArrayList<String>();
            prod.add(EnumChatFormatting.DARK_AQUA + "Aide");
            // The translated text is split on "##", with each piece becoming its own tooltip line
            // under the "Aide" header.
            prod.addAll(Arrays.asList(I18n.func_135053_a("tooltip.pump").split("##")));

            this.drawHoveringText(prod, mouseX - this.field_74198_m, mouseY - this.field_74197_n, this.field_73886_k);
        }

        /*TTOOLTIP UPGRADE*/
        if (mouseX > this.field_74198_m + 153 && mouseX < this.field_74198_m + 153 + 18 && mouseY > this.field_74197_n + 10 && mouseY < this.field_74197_n + 10 + 17 && blockEntity.func_70301_a(GCPumpBlockEntity.SLOT_UPGRADE) == null) {
            // This upgrade list shows only while the upgrade slot is empty.
            ArrayList<String> prod = new ArrayList<String>();
            // The hit area is strictly inside columns 153 to 171 and rows 10 to 27 relative, the
            // same area the other two screens use for their upgrade slot.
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
        field_73882_e.func_110434_K().func_110577_a(PUMP_GUI);
        // These sizes centre the panel; on a 480-pixel-tall screen, y = (480 - 248) / 2 = 116.
        int x = (field_73880_f - xSize) / 2;
        int y = (field_73881_g - ySize) / 2;
        func_73729_b(x, y, 0, 0, xSize, ySize);
    }
	
	public void drawScaledString(String text, int x, int y, int color, float scale, boolean center) {
        GL11.glPushMatrix();
        GL11.glScalef(scale, scale, scale);

        float newX = (float) x;

        if (center) {
            newX = x - (field_73886_k.func_78256_a(text) * scale) / 2;
        }
        // Masking with 16579836 before shifting right by 2 quarters each colour channel without
        // carrying bits into the next one, and the top byte is kept, giving a darker copy one
        // pixel lower.
        field_73886_k.func_85187_a(text, (int) (newX / scale), (int) ((y + 1) / scale), (color & 16579836) >> 2 | color & -16777216, false);
        field_73886_k.func_85187_a(text, (int) (newX / scale), (int) (y / scale), color, false);
        GL11.glPopMatrix();
    }

}
