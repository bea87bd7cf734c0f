/*
 * Draws the renovator block from an OBJ model, both in the world and as an item. Each drawing path
 * first asks ClientProxy whether the model is registered, registers it on first use and then
 * fetches it, so the model is loaded lazily and shared through the proxy. The world path also
 * overlays the block entity's cogQuantity, a fixed label and a cog item icon on the model, while
 * the item path only places and draws the model.
 */
package fr.zenvotec.client.render;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.client.ClientProxy;
import fr.zenvotec.server.block.entity.GCRenovatorBlockEntity;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

public class RenderRenovator extends TileEntitySpecialRenderer implements IItemRenderer {
    private RenderItem itemRenderer;
    ResourceLocation modelObj;
    ResourceLocation texture;

    public RenderRenovator() {
        this.itemRenderer = new RenderItem();
        this.modelObj = new ResourceLocation("ngelectricity", "models/renovator/renovator.obj");
        this.texture = new ResourceLocation("ngelectricity", "models/renovator/renovator.png");
    }

    public void func_76894_a(final TileEntity tile, final double x, final double y, final double z, final float partialsTicks) {
        if (!((ClientProxy) NGElectricity.PROXY).hasModel(this.modelObj)) {
            ((ClientProxy) NGElectricity.PROXY).registerModel(this.modelObj);
        }
        final IModelCustom model = ((ClientProxy) NGElectricity.PROXY).getModel(this.modelObj);
        GL11.glPushMatrix();
        // The world value read at the tile's coordinates picks one of four orientations: each
        // centers the model in its block, nudges it 0.0625 along one horizontal axis and turns it
        // about Y. For example, value 0 gives x + 0.4375 and z + 0.5 with a 90 degree turn. Any
        // other value applies no translation at all.
        switch (tile.func_70314_l().func_72805_g(tile.field_70329_l, tile.field_70330_m, tile.field_70327_n)) {
            case 0: {
                GL11.glTranslated(x + 0.5 - 0.0625, y, z + 0.5);
                GL11.glRotatef(90.0f, 0.0f, 1.0f, 0.0f);
                break;
            }
            case 1: {
                GL11.glTranslated(x + 0.5 + 0.0625, y, z + 0.5);
                GL11.glRotatef(270.0f, 0.0f, 1.0f, 0.0f);
                break;
            }
            case 2: {
                GL11.glTranslated(x + 0.5, y, z + 0.5 + 0.0625);
                GL11.glRotatef(180.0f, 0.0f, 1.0f, 0.0f);
                break;
            }
            case 3: {
                GL11.glTranslated(x + 0.5, y, z + 0.5 - 0.0625);
                break;
            }
        }
        Minecraft.func_71410_x().field_71446_o.func_110577_a(this.texture);
        model.renderAll();
        // Moves from the model origin to the text position in the already rotated frame, shrinks
        // one text unit to 0.00845 of a block and inverts all three axes.
        GL11.glTranslated(0.07, 0.55, -0.46);
        GL11.glScaled(-0.00845, -0.00845, -0.00845);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        // The cast assumes this renderer is only bound to GCRenovatorBlockEntity tiles;
        // cogQuantity is drawn at text position (1, 0) and the fixed label 15 units below it.
        Minecraft.func_71410_x().field_71466_p.func_78276_b(((GCRenovatorBlockEntity) tile).cogQuantity + "", 1, 0, Color.GREEN.getRGB());
        Minecraft.func_71410_x().field_71466_p.func_78276_b("§325kW", -2, 15, Color.BLUE.getRGB());
        // The inner push/pop confines the 0.8 scale to the icon, and capability 2896 is switched
        // on only while the icon is drawn.
        GL11.glPushMatrix();
        GL11.glScalef(0.8f, 0.8f, 0.8f);
        GL11.glEnable(2896);
        this.itemRenderer.func_82406_b(Minecraft.func_71410_x().field_71466_p, Minecraft.func_71410_x().func_110434_K(), new ItemStack(NGElectricity.COG_ITEM, 1, 6), -15, -3);
        GL11.glDisable(2896);
        GL11.glPopMatrix();
        GL11.glPopMatrix();
    }

    /**
     * Accepting every render type and every helper sends all item drawing through renderItem.
     */
    public boolean handleRenderType(final ItemStack item, final ItemRenderType type) {
        return true;
    }

    public boolean shouldUseRenderHelper(final ItemRenderType type, final ItemStack item, final ItemRendererHelper helper) {
        return true;
    }

    public void renderItem(final ItemRenderType type, final ItemStack item, final Object... data) {
        if (!((ClientProxy) NGElectricity.PROXY).hasModel(this.modelObj)) {
            ((ClientProxy) NGElectricity.PROXY).registerModel(this.modelObj);
        }
        final IModelCustom model = ((ClientProxy) NGElectricity.PROXY).getModel(this.modelObj);
        GL11.glPushMatrix();
        // INVENTORY lowers, turns and halves the model, both EQUIPPED types shift it and turn it
        // 90 degrees at 0.7 scale, and ENTITY doubles it; any other type draws it untransformed.
        switch (type) {
            case INVENTORY: {
                GL11.glTranslatef(-0.0f, -0.55f, 0.0f);
                GL11.glRotatef(180.0f, 0.0f, 1.0f, 0.0f);
                GL11.glScalef(0.5f, 0.5f, 0.5f);
                break;
            }
            case EQUIPPED:
            case EQUIPPED_FIRST_PERSON: {
                GL11.glTranslatef(0.2f, 0.0f, 0.5f);
                GL11.glRotatef(90.0f, 0.0f, 1.0f, 0.0f);
                GL11.glScalef(0.7f, 0.7f, 0.7f);
                break;
            }
            case ENTITY: {
                GL11.glScalef(2.0f, 2.0f, 2.0f);
                break;
            }
        }
        Minecraft.func_71410_x().field_71446_o.func_110577_a(this.texture);
        model.renderAll();
        GL11.glPopMatrix();
    }
}
