/*
 * Draws the cereal feeder both as a placed block and as an item. For a placed block, the world
 * pass rotates the base model by a facing value, overlays one of three fill-level models chosen
 * from the block entity's quantity, prints the fill percentage on a tilted label and draws a
 * cereal item icon beside it. When no cereal type is set, the icon cycles through
 * NGElectricity.CEREALS_IDS on a timer held in static fields, so every unset cereal feeder on
 * screen shows the same cycling icon. Models are registered with the client proxy the first time
 * they are needed.
 */
package fr.zenvotec.client.render;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.client.ClientProxy;
import fr.zenvotec.ngcontent.NGContent;
import fr.zenvotec.server.block.entity.FeederCerealBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

public class RenderFeederCereal extends TileEntitySpecialRenderer implements IItemRenderer {

	ResourceLocation texture = new ResourceLocation("ngelectricity", "models/feeders/feeder_cereal.png");

	ResourceLocation modelObj = new ResourceLocation("ngelectricity", "models/feeders/feeder_cereal.obj");

	/**
	 * Reused for every icon draw; both icon branches go through it.
	 */
	private RenderItem itemRenderer = new RenderItem();

	/**
	 * Shared static timestamp, in milliseconds, of the last icon switch; it stays 0 until the
	 * first fallback draw sets it.
	 */
	public static Long lastChangeCerealIcon =  0L;
	
	/**
	 * Static, so all renderer instances and tiles share one cycling icon; null means the cycle has
	 * not started yet.
	 */
	public static Integer cerealToRender;

	public static ResourceLocation level30 = new ResourceLocation("ngelectricity", "models/feeders/feeder_cereal_level_30.obj"); 
	public static ResourceLocation level60 = new ResourceLocation("ngelectricity", "models/feeders/feeder_cereal_level_60.obj"); 
	public static ResourceLocation level100 = new ResourceLocation("ngelectricity", "models/feeders/feeder_cereal_level_100.obj"); 

	public static ResourceLocation level_texture = new ResourceLocation("ngelectricity", "models/feeders/feeder_cereal_level.png"); 

	
	@Override
	public void func_76894_a(TileEntity tile, double x, double y, double z, float partialTicks) {

		// Each model is checked on every frame and registered only when the proxy lacks it, so
		// loading happens on the first draw.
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

		// Values 0 to 3 pick a yaw; any other value leaves angle at 0.
		switch (tile.func_70314_l().func_72805_g(tile.field_70329_l, tile.field_70330_m, tile.field_70327_n)) {

		case 0:
			angle = 180;
			break;
		case 1:
			angle = 90;
			break;
		case 2:
			angle = 0;
			break;
		case 3:
			angle = 270;
			break;

		}

		GL11.glRotatef(angle, 0, 1, 0);
		// The fixed half turn is applied after the facing yaw, so value 2 ends at 180 degrees in
		// total.
		GL11.glRotatef(180, 0, 1, 0);

		Minecraft.func_71410_x().field_71446_o.func_110577_a(this.texture);

		model.renderAll();

		// Multiplying by 1.0F forces float division. Example: a quantity of half of MAX_QTE gives
		// 50, which fails the > 50 test and selects level30; exactly 90 selects level60, and 0
		// draws no level model at all.
		float percent = (((FeederCerealBlockEntity) tile).quantity / (FeederCerealBlockEntity.MAX_QTE * 1.0F) ) * 100.0F;

		Minecraft.func_71410_x().field_71446_o.func_110577_a(this.level_texture);

		if (percent > 90) {
			((ClientProxy) NGElectricity.PROXY).getModel(this.level100).renderAll();
		} else if (percent > 50) {
			((ClientProxy) NGElectricity.PROXY).getModel(this.level60).renderAll();
		} else if (percent > 0) {
			((ClientProxy) NGElectricity.PROXY).getModel(this.level30).renderAll();
		}

		// The nested push keeps the label's flip, tilt and tiny scale out of the icon transform
		// that follows; lighting is off while the text is drawn.
		GL11.glPushMatrix();
		GL11.glDisable(GL11.GL_LIGHTING);

		GL11.glColor4d(1, 1, 1, 1);

		GL11.glRotatef(180F, 1, 0, 0);

		GL11.glRotatef(-30, 1, 0, 0);

		GL11.glTranslatef(-1f, -0.2f, -0.59f);

		GL11.glScaled(0.007, 0.007, 0.007);

		// Floor before the cast, so 49.9 prints as 49%.
		String percentS = ((int) Math.floor(percent)) + "%";

		// The x offset is minus half the value computed for percentS, placing the string around
		// the label origin; colour 0xFFFFFF is white.
		Minecraft.func_71410_x().field_71466_p.func_78276_b(percentS, -Minecraft.func_71410_x().field_71466_p.func_78256_a(percentS) / 2, 0, 0xFFFFFF);

		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glPopMatrix();

		// Same flip, tilt and scale as the label, but shifted further along x so the icon sits
		// beside the percentage.
		GL11.glPushMatrix();
		GL11.glColor4d(1, 1, 1, 1);

		GL11.glRotatef(180F, 1, 0, 0);

		GL11.glRotatef(-30, 1, 0, 0);

		GL11.glTranslatef(-1.2f, -0.23f, -0.59f);
		GL11.glScaled(0.007, 0.007, 0.007);

		GL11.glEnable(GL11.GL_LIGHTING);

		ItemStack cereal;
		
		// An id of 0 from the lookup is treated as no cereal set and falls through to the cycling
		// icon.
		if (NGContent.getCerealIdFromName(((FeederCerealBlockEntity) tile).cerealType) != 0) {
		
			cereal = new ItemStack(NGContent.getCerealIdFromName(((FeederCerealBlockEntity) tile).cerealType), 1, 0);
		
			this.itemRenderer.func_82406_b(Minecraft.func_71410_x().field_71466_p, Minecraft.func_71410_x().func_110434_K(),
					cereal, 0, 0);
		
		} else {

			// No cereal set: cycle through the known cereals, switching every 3 seconds
			if(cerealToRender == null){
				
				// Needs CEREALS_IDS to hold at least one id.
				cerealToRender = NGElectricity.CEREALS_IDS.get(0); 
				
				lastChangeCerealIcon = System.currentTimeMillis();
				
			} else {
				
				long now = System.currentTimeMillis();
				if((now - lastChangeCerealIcon) > 3000){
					
					// Advances to the next id and wraps after the last: with three ids, index 2
					// goes back to index 0. An id missing from the list gives indexOf -1, which
					// also restarts at index 0.
					cerealToRender = NGElectricity.CEREALS_IDS.size() > NGElectricity.CEREALS_IDS.indexOf(cerealToRender) + 1 ? NGElectricity.CEREALS_IDS.get(NGElectricity.CEREALS_IDS.indexOf(cerealToRender) + 1) : NGElectricity.CEREALS_IDS.get(0);
					lastChangeCerealIcon = System.currentTimeMillis();
				}
			}

			cereal = new ItemStack(cerealToRender, 1, 0);
			
			this.itemRenderer.func_82406_b(Minecraft.func_71410_x().field_71466_p, Minecraft.func_71410_x().func_110434_K(),
					cereal, 0, 0);
			
		}

		GL11.glDisable(GL11.GL_LIGHTING);

		GL11.glPopMatrix();
		// Closes the outer push from the start of the method, undoing the tile translation and
		// both rotations.
		GL11.glPopMatrix();

	}

	@Override
	public boolean handleRenderType(ItemStack item, ItemRenderType type) {
		// Claims every item render type, so renderItem handles all of them.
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

		// Each render context gets its own offset and scale; types not listed draw the model
		// untransformed.
		switch(type) {
		
		case EQUIPPED:
		case EQUIPPED_FIRST_PERSON:
		
			GL11.glTranslatef(0.5f, 0f, 0.5f);
			GL11.glScalef(1.5f, 1.5f, 1.5f);
			break;
		
		case INVENTORY:
		
			GL11.glTranslatef(0f, -0.25f, 0);
			GL11.glScalef(0.6f, 0.6f, 0.6f);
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
