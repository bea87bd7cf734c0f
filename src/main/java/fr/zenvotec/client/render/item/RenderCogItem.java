package fr.zenvotec.client.render.item;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.client.ClientProxy;
import fr.zenvotec.server.item.CogItem;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

/**
 * Draws every cog with one model and a texture chosen by the stack damage (the CogType ordinal).
 */
public class RenderCogItem implements IItemRenderer {

	ResourceLocation modelObj = new ResourceLocation("ngelectricity", "models/cog/cog.obj");

	/**
	 * One texture per CogType, in ordinal order, e.g. "models/cog/cog_mythril.png".
	 */
	ResourceLocation[] textures;

	public RenderCogItem() {
		textures = new ResourceLocation[CogItem.CogType.values().length];
		for (int i = 0; i < textures.length; i++)
			textures[i] = new ResourceLocation("ngelectricity", "models/cog/cog_" + CogItem.CogType.values()[i].getName() + ".png");
	}

	@Override
	public boolean handleRenderType(ItemStack item, ItemRenderType type) { return true; }

	@Override
	public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper) { return true; }

	@Override
	public void renderItem(ItemRenderType type, ItemStack item, Object... data) {
		if ( !((ClientProxy)NGElectricity.PROXY).hasModel(this.modelObj) )
			((ClientProxy)NGElectricity.PROXY).registerModel(this.modelObj);

		IModelCustom model = ((ClientProxy)NGElectricity.PROXY).getModel(this.modelObj);

		GL11.glPushMatrix();

		switch (type) {
		case EQUIPPED:
		case EQUIPPED_FIRST_PERSON:
			GL11.glTranslatef(0.5F, 0.5F, 0.5F);
			break;
		case INVENTORY:
			GL11.glRotatef(90F, 1F, 0F, 0F);
			GL11.glScalef(1.4F, 1.4F, 1.4F);
			break;
		default:break;
		}

		// Out-of-range damage falls back to the first texture, TIN's, as CogItem does for its icons.
		int damage = item.func_77960_j();
		Minecraft.func_71410_x().field_71446_o.func_110577_a(damage >= 0 && damage < this.textures.length ? this.textures[damage] : this.textures[0]);
		model.renderAll();

		GL11.glPopMatrix();
	}
}
