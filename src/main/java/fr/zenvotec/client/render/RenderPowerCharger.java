/*
 * Draws the power charger as a placed block and as an item from an OBJ model whose keys are built
 * once in the constructor. When the block holds an item, the block path also draws that item above
 * the charger. It does this by handing a reused EntityItem to the game's registered EntityItem
 * renderer.
 */
package fr.zenvotec.client.render;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.client.ClientEventHandler;
import fr.zenvotec.client.ClientProxy;
import fr.zenvotec.server.block.entity.GCPowerChargerBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

public class RenderPowerCharger extends TileEntitySpecialRenderer implements IItemRenderer {

	ResourceLocation texture;
	ResourceLocation modelObj;
	
	RenderItem renderItem;
	
	/**
	 * Created lazily on the first render with an item inside and reused for every charger this
	 * renderer draws, so its world and position come from the first tile; its stack is replaced
	 * each frame.
	 */
	EntityItem item;
	
	public RenderPowerCharger() {
		texture = new ResourceLocation("ngelectricity", "models/power_charger/texture.png");
		modelObj = new ResourceLocation("ngelectricity", "models/power_charger/model.obj");
		renderItem = new RenderItem();
	}
	
	@Override
	public void func_76894_a(TileEntity tileEntity, double x, double y, double z, float partialsTicks) {
		GCPowerChargerBlockEntity tile = (GCPowerChargerBlockEntity)tileEntity;
		if(!((ClientProxy)NGElectricity.PROXY).hasModel(modelObj))
			((ClientProxy)NGElectricity.PROXY).registerModel(modelObj);
		IModelCustom model = ((ClientProxy)NGElectricity.PROXY).getModel(modelObj);
		
		GL11.glPushMatrix();
		GL11.glTranslated(x+0.5, y, z+0.5);
		
		// Metadata 3 and any unlisted value keep the unturned pose.
		switch (tile.func_70314_l().func_72805_g(tile.field_70329_l, tile.field_70330_m, tile.field_70327_n)) {
		case 0: GL11.glRotatef(90F, 0F, 1F, 0F); break;
		case 1: GL11.glRotatef(270F, 0F, 1F, 0F); break;
		case 2: GL11.glRotatef(180F, 0F, 1F, 0F); break;
		}
		
		Minecraft.func_71410_x().field_71446_o.func_110577_a(texture);
		model.renderAll();
		// itemInside is an id:damage string; for example "264:0" yields a stack of id 264, damage
		// 0, count 1, and both parts must parse as integers or parseInt throws.
		if (!tile.itemInside.isEmpty()) {
			if (item == null) {
				item = new EntityItem(tile.func_70314_l(), tile.field_70329_l+0.5, tile.field_70330_m+1, tile.field_70327_n+0.5, new ItemStack(Item.field_77702_n));
			}
			// Set from ClientEventHandler.CLIENT_TICK each frame, because this entity is never
			// spawned here and so is not ticked itself.
			item.field_70292_b = ClientEventHandler.CLIENT_TICK;
			item.func_92058_a(new ItemStack(Integer.parseInt(tile.itemInside.split(":")[0]), 1, Integer.parseInt(tile.itemInside.split(":")[1])));
			GL11.glColor4f(1F, 1F, 1F, 1F);
			// Lifts the item 1.25 above the base, draws it at the current origin, then drops back
			// down.
			GL11.glTranslatef(0F, 1.25F, 0F);
			((Render)RenderManager.field_78727_a.field_78729_o.get(EntityItem.class)).func_76986_a(item, 0, 0, 0, 1, partialsTicks);
			GL11.glTranslatef(0F, -1.25F, 0F);
		}
		
		GL11.glPopMatrix();
	}

	@Override
	public boolean handleRenderType(ItemStack item, ItemRenderType type) { return true; }

	@Override
	public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper) { return true;	}

	@Override
	public void renderItem(ItemRenderType type, ItemStack item, Object... data) {
		if(!((ClientProxy)NGElectricity.PROXY).hasModel(modelObj))
			((ClientProxy)NGElectricity.PROXY).registerModel(modelObj);
		IModelCustom model = ((ClientProxy)NGElectricity.PROXY).getModel(modelObj);
		GL11.glPushMatrix();

		GL11.glTranslatef(0F, -0.5F, 0F);
		GL11.glRotatef(180F, 0F, 1F, 0F);
		Minecraft.func_71410_x().field_71446_o.func_110577_a(texture);
		model.renderAll();
		
		GL11.glPopMatrix();
	}
}
