/*
 * Draws the wrench item from an OBJ model with one fixed texture, registering the model with the
 * client proxy on the first draw. handleRenderType answers true for every type, so renderItem runs
 * in all contexts, and each call pushes a matrix, applies the held or inventory transform, binds
 * the texture, renders and pops.
 */
package fr.zenvotec.client.render.item;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.client.ClientProxy;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

/**
 * Draws the wrench from its model, whatever its damage.
 */
public class RenderWrenchItem implements IItemRenderer {

	ResourceLocation texture = new ResourceLocation("ngelectricity", "models/wrench/wrench.png");

	ResourceLocation modelObj = new ResourceLocation("ngelectricity", "models/wrench/wrench.obj");

	@Override
	public boolean handleRenderType(ItemStack item, ItemRenderType type) { return true; }

	@Override
	public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper) { return true; }

	@Override
	public void renderItem(ItemRenderType type, ItemStack item, Object... data) {
		if ( !((ClientProxy)NGElectricity.PROXY).hasModel(this.modelObj) )
			((ClientProxy)NGElectricity.PROXY).registerModel(this.modelObj);

		// The check above has just registered the model if needed, so the proxy holds it here.
		IModelCustom model = ((ClientProxy)NGElectricity.PROXY).getModel(this.modelObj);

		GL11.glPushMatrix();

		// Held, the wrench is turned to point forward from the hand.
		switch (type) {
		case EQUIPPED:
		case EQUIPPED_FIRST_PERSON:
			GL11.glTranslatef(0.5F, 0.3F, 0.5F);
			GL11.glRotatef(45F, 0F, 1F, 0F);
			break;
		case INVENTORY:
			// In the inventory it is tilted 45 degrees about z to lie diagonally in the slot, and
			// scaled up by a fifth.
			GL11.glRotatef(45F, 0F, 0F, 1F);
			GL11.glScalef(1.2F, 1.2F, 1.2F);
			break;
		default:break;
		}

		Minecraft.func_71410_x().field_71446_o.func_110577_a(this.texture);
		model.renderAll();

		GL11.glPopMatrix();
	}
}
