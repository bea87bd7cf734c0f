/*
 * Draws the fridge as a placed block and as an item from one OBJ model and texture. Both keys are
 * held in fields shared by the two paths, and the model is registered with the client proxy the
 * first time either path finds it missing.
 */
package fr.zenvotec.client.render;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.client.ClientProxy;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

public class RenderFridge extends TileEntitySpecialRenderer implements IItemRenderer {

	ResourceLocation res = new ResourceLocation("ngelectricity", "models/fridge/fridge.obj");
	ResourceLocation loc = new ResourceLocation("ngelectricity", "models/fridge/fridge.png");
	
	@Override
	public void renderItem(ItemRenderType type, ItemStack item, Object... data) {
		
		if(!((ClientProxy)NGElectricity.PROXY).hasModel(res))
			((ClientProxy)NGElectricity.PROXY).registerModel(res);
		
		IModelCustom model = ((ClientProxy)NGElectricity.PROXY).getModel(res);

		GL11.glPushMatrix();
		GL11.glTranslatef(0, -0.5F, 0);
		GL11.glScalef(2.0F / 3.0F, 2.0F / 3.0F, 2.0F / 3.0F);
		// Every type except EQUIPPED gets the 180° turn; EQUIPPED is shifted by 0.75 on X and Z
		// instead.
		if (type != ItemRenderType.EQUIPPED) {
			GL11.glRotatef(180F, 0, 1, 0);
		}
		else {
			GL11.glTranslatef(0.75F, 0, 0.75F);
		}
		Minecraft.func_71410_x().field_71446_o.func_110577_a(loc);
		model.renderAll();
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
	public void func_76894_a(TileEntity te, double x, double y, double z, float partialTicks) {
		
		if(!((ClientProxy)NGElectricity.PROXY).hasModel(res))
			((ClientProxy)NGElectricity.PROXY).registerModel(res);

		IModelCustom model = ((ClientProxy)NGElectricity.PROXY).getModel(res);
		
		GL11.glPushMatrix();
		GL11.glTranslated(x + 0.5, y, z + 0.5);
		
		float angle = 0;

		// Metadata 2 and any unlisted value leave the angle at 0.
		switch (te.func_70314_l().func_72805_g(te.field_70329_l, te.field_70330_m, te.field_70327_n)) {
			case 0:	angle = 270F;	break;
			case 1:	angle = 90F;	break;
			case 3:	angle = 180F;	break;
		}
		GL11.glRotatef(angle, 0F, 1F, 0F);
		
		// This fixed half-turn adds to the metadata angle, so metadata 0 ends at 450°, the same as
		// 90°, and metadata 2 ends at 180°.
		GL11.glRotatef(180F, 0F, 1F, 0F);
		
		// Resets the color to white so a tint left by an earlier draw does not reach the model.
		GL11.glColor4f(1F, 1F, 1F, 1F);
		Minecraft.func_71410_x().field_71446_o.func_110577_a(loc);
		model.renderAll();
		
		GL11.glPopMatrix();
	}
	
	
}
