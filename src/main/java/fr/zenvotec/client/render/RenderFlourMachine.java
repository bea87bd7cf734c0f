/*
 * Draws the flour machine both as a placed block and as an item, using one textured model that is
 * registered with the client proxy on first use. The world pass centres the model in its block and
 * turns it by a facing value; item contexts apply their own offsets and scales.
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

public class RenderFlourMachine extends TileEntitySpecialRenderer implements IItemRenderer {

	ResourceLocation texture = new ResourceLocation("ngelectricity", "models/flour_machine/flour_machine.png");

	ResourceLocation modelObj = new ResourceLocation("ngelectricity", "models/flour_machine/flour_machine.obj");

	@Override
	public void func_76894_a(TileEntity tile, double x, double y, double z, float partialTicks) {
		
		// Registered lazily, and only when the proxy does not yet hold the model.
		if ( !((ClientProxy)NGElectricity.PROXY).hasModel(this.modelObj) )
			((ClientProxy)NGElectricity.PROXY).registerModel(this.modelObj);
		
		IModelCustom model = ((ClientProxy)NGElectricity.PROXY).getModel(this.modelObj);
		
		GL11.glPushMatrix();
		GL11.glTranslated(x + 0.5, y, z + 0.5);
		
		float angle = 0f;
		
		// Value 2 keeps angle at 0, as does any value outside 0 to 3.
		switch(tile.func_70314_l().func_72805_g(tile.field_70329_l, tile.field_70330_m, tile.field_70327_n)) {

		case 0:
			angle = 270;
			break;
		case 1:
			angle = 90;
			break;
		case 2:break;
		case 3:
			angle = 180;
			break;
		
		
		}
		
		GL11.glRotatef(angle, 0f, 1f, 0f);
		// The constant 270 degree turn adds to the facing yaw: value 1 gives 90 + 270 = 360, the
		// same as no turn, while value 2 gives 270.
		GL11.glRotatef(270f, 0f, 1f, 0f);
		
		Minecraft.func_71410_x().field_71446_o.func_110577_a(this.texture);
		
		
		
		
		
		model.renderAll();
		
		// Undoes the translation and both rotations.
		GL11.glPopMatrix();
		
	}
	
	
	@Override
	public boolean handleRenderType(ItemStack item, ItemRenderType type) {
		// Every item render type is claimed, so renderItem draws all of them.
		return true;
	}

	@Override
	public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item,
			ItemRendererHelper helper) {
		return true;
	}

	@Override
	public void renderItem(ItemRenderType type, ItemStack item, Object ... data) {
		
		if ( !((ClientProxy)NGElectricity.PROXY).hasModel(this.modelObj) )
			((ClientProxy)NGElectricity.PROXY).registerModel(this.modelObj);
		
		IModelCustom model = ((ClientProxy)NGElectricity.PROXY).getModel(this.modelObj);
		
		GL11.glPushMatrix();
		
		
		// Offsets and scales depend on the context; types not listed render the model as is.
		switch(type) {
		
		case EQUIPPED:
		case EQUIPPED_FIRST_PERSON:
			GL11.glRotatef(180, 0f, 1f, 0f);
			GL11.glTranslatef(-0.75f, 0f, -0.75f);
			GL11.glScalef(0.7f, 0.7f, 0.7f);
			break;
		
		case INVENTORY:
		
			GL11.glTranslatef(-0.4f, -0.9f, 0);
			GL11.glRotatef(180, 0f, 1f, 0f);
			GL11.glScalef(0.4f, 0.4f, 0.4f);
			break;

		case ENTITY:
			GL11.glScalef(2f, 2f, 2f);
			break;
			
			
		default:break;
		
		}
		
		
		Minecraft.func_71410_x().field_71446_o.func_110577_a(this.texture);

		model.renderAll();

		
		GL11.glPopMatrix();
		
	}
	
}
