/*
 * Draws the fluid tank as a placed block and as an item from one OBJ model, which is registered
 * with the client proxy on first use. The block path turns the model by metadata and draws a
 * flat-colored quad whose height follows the fill fraction. It then draws the textured model and a
 * centered percentage label. The item path applies a transform per render type and draws only the
 * model.
 */
package fr.zenvotec.client.render;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.client.ClientProxy;
import fr.zenvotec.server.block.entity.GCFluidTankBlockEntity;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

public class RenderFluidTank extends TileEntitySpecialRenderer implements IItemRenderer {

	@Override
	public void func_76894_a(TileEntity tile, double x, double y, double z, float partialTicks) {
		// The model key is rebuilt every frame; the hasModel check makes registerModel run only on
		// the first render that finds it missing.
		ResourceLocation res = new ResourceLocation("ngelectricity", "models/fluidtank/fluidtank.obj");
		if (!((ClientProxy)NGElectricity.PROXY).hasModel(res)) {
			((ClientProxy)NGElectricity.PROXY).registerModel(res);
		}
		IModelCustom model = ((ClientProxy)NGElectricity.PROXY).getModel(res);

		GL11.glPushMatrix();
		
		// This base offset comes before the scale, so every translation below is in units of 1.25
		// blocks.
		GL11.glTranslated(x+0.3125, y, z+1.6);
		GL11.glScalef(1.25F, 1.25F, 1.25F);
		
		// Metadata 0 to 3 each pair a turn about Y with a translation that brings the turned model
		// back over the block; any other value keeps the unturned pose.
		switch (tile.func_70314_l().func_72805_g(tile.field_70329_l, tile.field_70330_m, tile.field_70327_n)) {
		case 0: GL11.glRotatef(90F, 0F, 1F, 0F); GL11.glTranslated(-0.025, 0, 0); break;
		case 1: GL11.glRotatef(270F, 0F, 1F, 0F); GL11.glTranslated(-1.775, 0, -0.3); break;
		case 2: GL11.glRotatef(180F, 0F, 1F, 0F); GL11.glTranslated(-1.05, 0, 0.725); break;
		case 3: GL11.glTranslated(-0.75, 0, -1.03); break;
		}

		// Inner push so the 180° turn affects only the level quad and is undone before the model
		// is drawn.
		GL11.glPushMatrix();
	    GL11.glRotated(180D, 0D, 1D, 0D);
		// Petrol wins over fuel when both are above zero; with neither, the quad keeps whatever
		// color is current.
		if (((GCFluidTankBlockEntity)tile).storedPetrol > 0F)
			GL11.glColor4d(0, 0, 0, 255);
		else if (((GCFluidTankBlockEntity)tile).storedFuel > 0F)
			GL11.glColor4d(29D/255D, 27D/255D, 0D, 1D);
		Tessellator tess = Tessellator.field_78398_a;
		tess.func_78371_b(GL11.GL_QUADS);
		// The quad is 0.1875 wide at a fixed depth and spans y 0.4375 up to at most 2.7; full
		// height is 2.2625, so at a fraction of 0.5 the top sits at 1.56875.
		double x1 = -0.58D, y1 = 0.4375D, x2 = x1+0.1875D, 
				height = 2.7D-y1;
		// getPercent is treated as a 0 to 1 fraction here, since the label multiplies it by 100.
		height *= ((GCFluidTankBlockEntity)tile).getPercent();
		double z1 = 0.225D;
		tess.func_78377_a(x1, y1, z1);
		tess.func_78377_a(x2, y1, z1);
		tess.func_78377_a(x2, y1+height, z1);
		tess.func_78377_a(x1, y1+height, z1);
		// Lighting and 2D texturing are switched off around the draw so the quad shows as plain
		// color, and the mirrored calls after it switch them back before the textured model.
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		OpenGlHelper.func_77473_a(OpenGlHelper.field_77476_b);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		OpenGlHelper.func_77473_a(OpenGlHelper.field_77478_a);
		tess.func_78381_a();
		OpenGlHelper.func_77473_a(OpenGlHelper.field_77476_b);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		OpenGlHelper.func_77473_a(OpenGlHelper.field_77478_a);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glPopMatrix();
		
		GL11.glColor4d(255, 255, 255, 255);
		Minecraft.func_71410_x().field_71446_o.func_110577_a(new ResourceLocation("ngelectricity", "models/fluidtank/fluidtank.png"));
		model.renderAll();

		// Moves to the label spot and shrinks font units to 1/80 of the current scale, with the
		// negative factors mirroring all three axes.
		GL11.glTranslated(0.5, 2.3, -0.26);
		GL11.glScaled(-0.0125, -0.0125, -0.0125);
		// Two decimals in the default locale, so 0.5 becomes 50.00% (the separator may be a
		// comma).
		String percent = String.format("%.2f", ((GCFluidTankBlockEntity)tile).getPercent()*100D)+"%";
		// Shifting x by minus half the string width centers the label on the current origin.
		Minecraft.func_71410_x().field_71466_p.func_78276_b(percent, -Minecraft.func_71410_x().field_71466_p.func_78256_a(percent)/2, -46, Color.BLACK.getRGB());

		GL11.glPopMatrix();
	}
	
	@Override
	public boolean handleRenderType(ItemStack item, ItemRenderType type) {
		return true;
	}

	@Override
	public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper) {
		return true;
	}

	@Override
	public void renderItem(ItemRenderType type, ItemStack item, Object... data) {
		ResourceLocation res = new ResourceLocation("ngelectricity", "models/fluidtank/fluidtank.obj");
		if (!((ClientProxy)NGElectricity.PROXY).hasModel(res)) {
			((ClientProxy)NGElectricity.PROXY).registerModel(res);
		}
		IModelCustom model = ((ClientProxy)NGElectricity.PROXY).getModel(res);

		GL11.glPushMatrix();
		GL11.glRotatef(180F, 0F, 1F, 0F);
		// Types other than the three listed get only the 180° turn above.
		switch (type) {
		case EQUIPPED: GL11.glRotated(270D, 0D, 1D, 0D); GL11.glTranslated(-1, -0.125, 0); GL11.glScaled(0.5, 0.5, 0.5); break;
		case EQUIPPED_FIRST_PERSON: GL11.glRotated(270D, 0D, 1D, 0D); GL11.glTranslated(0, -0.125, 0); GL11.glScaled(0.5, 0.5, 0.5); break;
		case INVENTORY: GL11.glTranslated(0, -0.85, 0); GL11.glScaled(0.5, 0.5, 0.5); break;
		}
		Minecraft.func_71410_x().field_71446_o.func_110577_a(new ResourceLocation("ngelectricity", "models/fluidtank/fluidtank.png"));
		model.renderAll();
		GL11.glPopMatrix();
	}
}
