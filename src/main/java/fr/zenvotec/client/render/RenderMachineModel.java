/*
 * Draws a machine's OBJ model both for its placed tile entity and for its item form. Each path
 * asks the client proxy for the model, registering it on the first call, then works inside a
 * pushed matrix: it transforms, binds the texture and renders, and the pop undoes the transform
 * for whatever is drawn next. The two resource locations are built once from the name and used by
 * both paths; the model location is also the key the proxy looks models up by.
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

/**
 * Draws a machine's model, models/<name>/<name>.obj with its .png texture, facing by block
 * metadata. It also renders the item form.
 */
public class RenderMachineModel extends TileEntitySpecialRenderer implements IItemRenderer {

	/**
	 * For the name "fuel_generator" this is
	 * ngelectricity:models/fuel_generator/fuel_generator.png, and modelObj is the same path ending
	 * in .obj.
	 */
	ResourceLocation texture;

	ResourceLocation modelObj;

	public RenderMachineModel(String name) {
		this.texture = new ResourceLocation("ngelectricity", "models/" + name + "/" + name + ".png");
		this.modelObj = new ResourceLocation("ngelectricity", "models/" + name + "/" + name + ".obj");
	}

	@Override
	public void func_76894_a(TileEntity tile, double x, double y, double z, float partialTicks) {

		// The model is registered on the first render that needs it.
		if ( !((ClientProxy)NGElectricity.PROXY).hasModel(this.modelObj) )
			((ClientProxy)NGElectricity.PROXY).registerModel(this.modelObj);

		IModelCustom model = ((ClientProxy)NGElectricity.PROXY).getModel(this.modelObj);

		GL11.glPushMatrix();
		// Centring on the block in x and z makes the rotations below turn the model about the
		// block's vertical middle axis, while y stays at the block floor.
		GL11.glTranslated(x + 0.5, y, z + 0.5);

		// Value 3, or any unlisted value, keeps the model's default facing.
		switch (tile.func_70314_l().func_72805_g(tile.field_70329_l, tile.field_70330_m, tile.field_70327_n)) {
		case 0: GL11.glRotatef(90F, 0F, 1F, 0F); break;
		case 1: GL11.glRotatef(270F, 0F, 1F, 0F); break;
		case 2: GL11.glRotatef(180F, 0F, 1F, 0F); break;
		}

		Minecraft.func_71410_x().field_71446_o.func_110577_a(this.texture);
		model.renderAll();

		GL11.glPopMatrix();
	}

	@Override
	public boolean handleRenderType(ItemStack item, ItemRenderType type) { return true; }

	/**
	 * True for every helper, so the standard item helper steps also apply around the transforms
	 * below.
	 */
	@Override
	public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper) { return true; }

	@Override
	public void renderItem(ItemRenderType type, ItemStack item, Object... data) {
		// Same lazy registration as the tile path, so an item can be drawn before any machine of
		// this kind is placed.
		if ( !((ClientProxy)NGElectricity.PROXY).hasModel(this.modelObj) )
			((ClientProxy)NGElectricity.PROXY).registerModel(this.modelObj);

		IModelCustom model = ((ClientProxy)NGElectricity.PROXY).getModel(this.modelObj);

		GL11.glPushMatrix();

		// Each context gets its own offset and scale. Unlisted types draw the model as is.
		switch (type) {
		case EQUIPPED:
		case EQUIPPED_FIRST_PERSON:
			GL11.glTranslatef(0.5F, 0F, 0.5F);
			GL11.glRotatef(90F, 0F, 1F, 0F);
			GL11.glScalef(0.7F, 0.7F, 0.7F);
			break;
		case INVENTORY:
			GL11.glTranslatef(0F, -0.5F, 0F);
			GL11.glRotatef(180F, 0F, 1F, 0F);
			GL11.glScalef(0.6F, 0.6F, 0.6F);
			break;
		case ENTITY:
			GL11.glTranslatef(0F, -0.25F, 0F);
			break;
		default:break;
		}

		Minecraft.func_71410_x().field_71446_o.func_110577_a(this.texture);
		model.renderAll();

		GL11.glPopMatrix();
	}
}
