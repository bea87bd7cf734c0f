/*
 * Draws the gas pump as a placed block and as an item from one OBJ model that is registered with
 * the client proxy on first use. The block form adds a percentage label showing how full the
 * pump's fuel store is. The label is drawn after the model in the same transformed space, so it
 * follows the model's turn and scale.
 */
package fr.zenvotec.client.render;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.client.ClientProxy;
import fr.zenvotec.server.block.entity.GCFuelPumpBlockEntity;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

public class RenderGasPump extends TileEntitySpecialRenderer implements IItemRenderer {

	@Override
	public void func_76894_a(TileEntity tile, double x, double y, double z, float partialTicks) {
		ResourceLocation res = new ResourceLocation("ngelectricity", "models/gaspump/gaspump.obj");
		if (!((ClientProxy)NGElectricity.PROXY).hasModel(res)) {
			((ClientProxy)NGElectricity.PROXY).registerModel(res);
		}
		IModelCustom model = ((ClientProxy)NGElectricity.PROXY).getModel(res);

		GL11.glPushMatrix();

		GL11.glTranslated(x + 0.5D, y + 0.625D, z + 0.5D);

		// Metadata 2 and any unlisted value keep the unturned pose.
		switch (tile.func_70314_l().func_72805_g(tile.field_70329_l, tile.field_70330_m, tile.field_70327_n)) {
		case 0: GL11.glRotatef(180F, 0F, 1F, 0F); break;
		case 1: GL11.glRotatef(90F, 0F, 1F, 0F); break;
		case 3:	GL11.glRotatef(270F, 0F, 1F, 0F); break;
		}

		// Scaling after the turn also enlarges the label offset below by 1.25.
		GL11.glScaled(1.25D, 1.25D, 1.25D);
		Minecraft.func_71410_x().field_71446_o.func_110577_a(new ResourceLocation("ngelectricity", "models/gaspump/gaspump.png"));
		model.renderAll();

		GL11.glTranslated(0, 0, -0.282D);
		// Shrinks font units to 1/80 of the current scale and mirrors the axes for the text.
		GL11.glScaled(-0.0125D, -0.0125D, -0.0125D);
		// The ratio times 100 is cut to a whole number, so a pump holding maxFuel shows 100.
		int percent = (int)(((GCFuelPumpBlockEntity)tile).storedFuel / ((GCFuelPumpBlockEntity)tile).maxFuel * 100F);
		// The text is centered on the origin and switches from red to green at 20, so 19 shows red
		// and 20 shows green.
		Minecraft.func_71410_x().field_71466_p.func_78276_b(percent+"%", -Minecraft.func_71410_x().field_71466_p.func_78256_a(percent+"%")/2, -46, percent >= 20 ? Color.GREEN.getRGB() : Color.RED.getRGB());
		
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
		ResourceLocation res = new ResourceLocation("ngelectricity", "models/gaspump/gaspump.obj");
		if (!((ClientProxy)NGElectricity.PROXY).hasModel(res)) {
			((ClientProxy)NGElectricity.PROXY).registerModel(res);
		}
		IModelCustom model = ((ClientProxy)NGElectricity.PROXY).getModel(res);

		GL11.glPushMatrix();
		GL11.glRotatef(180F, 0F, 1F, 0F);
		Minecraft.func_71410_x().field_71446_o.func_110577_a(new ResourceLocation("ngelectricity", "models/gaspump/gaspump.png"));
		model.renderAll();
		GL11.glPopMatrix();
	}
}
