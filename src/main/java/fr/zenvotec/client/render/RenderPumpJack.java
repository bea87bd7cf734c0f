/*
 * Draws the pump jack as a placed block and as an item through one ModelPumpJack instance held by
 * the renderer, rather than through an OBJ model. The block path passes the tile's tick counter,
 * metadata and active flag into the model's func_78088_a call, along with partialTicks.
 */
package fr.zenvotec.client.render;

import fr.zenvotec.client.model.ModelPumpJack;
import fr.zenvotec.server.block.entity.GCPetrolPumpJackBlockEntity;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.client.IItemRenderer;

import org.lwjgl.opengl.GL11;

public class RenderPumpJack extends TileEntitySpecialRenderer implements IItemRenderer {

	ModelPumpJack model = new ModelPumpJack();

	@Override
	public void func_76894_a(TileEntity tile, double x, double y, double z, float partialTicks) {
		GL11.glPushMatrix();
		// The offset is applied before the 0.75 scale, so the per-metadata translations below are
		// in scaled units.
		GL11.glTranslated(x-0.135D, y, z);
		GL11.glScaled(0.75D, 0.75D, 0.75D);

		int meta = tile.func_70314_l().func_72805_g(tile.field_70329_l, tile.field_70330_m, tile.field_70327_n);
		switch (meta) {
			case 0: GL11.glRotatef(90F, 0F, 1F, 0F); GL11.glTranslated(0.17D, 0D, 1.5D); break;
			case 1: GL11.glRotatef(270F, 0F, 1F, 0F); GL11.glTranslated(1.34D, 0D, -1.7D); break;
			case 2: GL11.glRotatef(180F, 0F, 1F, 0F); GL11.glTranslated(-1.67D, 0D, -1.3D); break;
			case 3: GL11.glTranslated(0.17D, 0D, 1.52D); break;
		}

		// active goes in as 1 or 0; the entity argument is null.
		this.model.func_78088_a(null, ((GCPetrolPumpJackBlockEntity)tile).tickCounter, meta, ((GCPetrolPumpJackBlockEntity)tile).active ? 1F : 0F, 0F, 0F, partialTicks);

		GL11.glPopMatrix();
	}

	@Override
	public boolean handleRenderType(ItemStack item, ItemRenderType type) { return true; }

	@Override
	public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper) { return true;	}

	@Override
	public void renderItem(ItemRenderType type, ItemStack item, Object... data) {
		GL11.glPushMatrix();
		GL11.glRotatef(180F, 0F, 1F, 0F);
		// EQUIPPED turns 90° but first person turns 270°; unlisted types get only the 180° turn.
		switch (type) {
		case EQUIPPED: GL11.glRotated(90D, 0D, 1D, 0D); GL11.glTranslated(1, -0.125, 0); GL11.glScaled(0.5, 0.5, 0.5); break;
		case EQUIPPED_FIRST_PERSON: GL11.glRotated(270D, 0D, 1D, 0D); GL11.glTranslated(0, -0.125, 0); GL11.glScaled(0.5, 0.5, 0.5); break;
		case INVENTORY: GL11.glTranslated(0.2, -0.75, -0.1); GL11.glScaled(0.35, 0.35, 0.35); break;
		}
		// Every model argument is zero and the entity is null, so the item form reflects no tile
		// state.
		model.func_78088_a(null, 0, 0, 0, 0, 0, 0);
		GL11.glPopMatrix();
	}
}
