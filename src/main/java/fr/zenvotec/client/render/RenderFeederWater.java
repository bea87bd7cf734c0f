/*
 * Draws the water feeder both as a placed block and as an item. The world pass rotates the base
 * model by a facing value, overlays a fill-level model chosen from the block entity's quantity and
 * prints the fill percentage on a tilted label; unlike the cereal feeder, it draws no item icon.
 * Base and level models are registered with the client proxy the first time they are needed.
 */
package fr.zenvotec.client.render;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.client.ClientProxy;
import fr.zenvotec.server.block.entity.FeederWaterBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

public class RenderFeederWater extends TileEntitySpecialRenderer implements IItemRenderer {

	ResourceLocation texture = new ResourceLocation("ngelectricity", "models/feeders/feeder_water.png");

	ResourceLocation modelObj = new ResourceLocation("ngelectricity", "models/feeders/feeder_water.obj");

	private RenderItem itemRenderer = new RenderItem();

	public static Long lastChangeWaterIcon =  0L;
	
	public static Integer waterToRender;

	public static ResourceLocation level30 = new ResourceLocation("ngelectricity", "models/feeders/feeder_water_level_30.obj"); 
	public static ResourceLocation level60 = new ResourceLocation("ngelectricity", "models/feeders/feeder_water_level_60.obj"); 
	public static ResourceLocation level100 = new ResourceLocation("ngelectricity", "models/feeders/feeder_water_level_100.obj"); 

	public static ResourceLocation level_texture = new ResourceLocation("ngelectricity", "models/feeders/feeder_water_level.png"); 

	
	@Override
	public void func_76894_a(TileEntity tile, double x, double y, double z, float partialTicks) {

		// Registration is checked on every frame; only models the proxy lacks are registered.
		if (!((ClientProxy) NGElectricity.PROXY).hasModel(this.modelObj))
			((ClientProxy) NGElectricity.PROXY).registerModel(this.modelObj);

		if (!((ClientProxy) NGElectricity.PROXY).hasModel(this.level30))
			((ClientProxy) NGElectricity.PROXY).registerModel(this.level30);

		if (!((ClientProxy) NGElectricity.PROXY).hasModel(this.level60))
			((ClientProxy) NGElectricity.PROXY).registerModel(this.level60);

		if (!((ClientProxy) NGElectricity.PROXY).hasModel(this.level100))
			((ClientProxy) NGElectricity.PROXY).registerModel(this.level100);

		IModelCustom model = ((ClientProxy) NGElectricity.PROXY).getModel(this.modelObj);

		GL11.glPushMatrix();
		GL11.glTranslated(x + 0.5, y, z + 0.5);

		float angle = 0f;

		// The yaw for each value differs from the cereal feeder's mapping; values outside 0 to 3
		// keep angle at 0.
		switch (tile.func_70314_l().func_72805_g(tile.field_70329_l, tile.field_70330_m, tile.field_70327_n)) {

		case 0:
			angle = 0f;
			break;
		case 1:
			angle = 270f;
			break;
		case 2:
			angle = 180f;
			break;
		case 3:
			angle = 90f;
			break;

		}

		GL11.glRotatef(angle, 0, 1, 0);
		
		// The fixed half turn follows the facing yaw, so value 0 ends at 180 degrees in total.
		GL11.glRotatef(180, 0, 1, 0);

		Minecraft.func_71410_x().field_71446_o.func_110577_a(this.texture);

		model.renderAll();

		// Float division via 1.0F. For example, 95 percent of MAX_QTE selects level100, 60 percent
		// selects level60, any positive amount up to 50 percent selects level30, and an empty
		// feeder draws no level model.
		float percent = (((FeederWaterBlockEntity) tile).quantity / (FeederWaterBlockEntity.MAX_QTE * 1.0F) ) * 100.0F;

		Minecraft.func_71410_x().field_71446_o.func_110577_a(this.level_texture);

		if (percent > 90) {
			((ClientProxy) NGElectricity.PROXY).getModel(this.level100).renderAll();
		} else if (percent > 50) {
			((ClientProxy) NGElectricity.PROXY).getModel(this.level60).renderAll();
		} else if (percent > 0) {
			((ClientProxy) NGElectricity.PROXY).getModel(this.level30).renderAll();
		}

		// The inner push isolates the label transform; compared with the cereal label, an extra
		// half turn about Y turns the text around.
		GL11.glPushMatrix();
		GL11.glDisable(GL11.GL_LIGHTING);

		GL11.glColor4d(1, 1, 1, 1);

		GL11.glRotatef(180F, 1, 0, 0);

		GL11.glRotatef(180, 0, 1, 0);
		
		GL11.glRotatef(-30, 1, 0, 0);

		GL11.glTranslatef(-1.01f, -0.7f, -0.98f);

		GL11.glScaled(0.007, 0.007, 0.007);

		// Floor then cast, so 99.6 prints as 99%; 100% appears only once quantity reaches MAX_QTE.
		String percentS = ((int) Math.floor(percent)) + "%";

		Minecraft.func_71410_x().field_71466_p.func_78276_b(percentS, -Minecraft.func_71410_x().field_71466_p.func_78256_a(percentS) / 2, 0, 0xFFFFFF);

		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glPopMatrix();

		// Pops the outer matrix pushed before the tile translation.
		GL11.glPopMatrix();

	}

	@Override
	public boolean handleRenderType(ItemStack item, ItemRenderType type) {
		// Returns true for every type, so renderItem draws all item contexts.
		return true;
	}

	@Override
	public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item,
			ItemRendererHelper helper) {
		return true;
	}

	@Override
	public void renderItem(ItemRenderType type, ItemStack item, Object ... data) {

		if (!((ClientProxy) NGElectricity.PROXY).hasModel(this.modelObj))
			((ClientProxy) NGElectricity.PROXY).registerModel(this.modelObj);

		IModelCustom model = ((ClientProxy) NGElectricity.PROXY).getModel(this.modelObj);

		GL11.glPushMatrix();

		// Placement depends on the context; the inventory case turns the model a half turn before
		// scaling it, and types not listed draw it untransformed.
		switch(type) {
		
		case EQUIPPED:
		case EQUIPPED_FIRST_PERSON:
		
			
			GL11.glTranslatef(0.5f, -0.5f, 0.5f);
			break;
		
		case INVENTORY:
		
			GL11.glTranslatef(0.1f, -0.4f, 0);
			GL11.glRotatef(180, 0f, 1f, 0f);
			GL11.glScalef(0.55f, 0.55f, 0.55f);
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
