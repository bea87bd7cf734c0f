/*
 * Draws the silo block from an OBJ model, both in the world and as an item, registering the model
 * through ClientProxy on first use. In the world it also prints the silo's fill percentage and an
 * icon for its stored cereal. When the cereal name maps to id 0, the icon instead cycles through
 * NGElectricity.CEREALS_IDS. The two static fields hold that cycle's state and are shared by every
 * RenderSilo, so all such silos show the same icon at the same moment.
 */
package fr.zenvotec.client.render;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.client.ClientProxy;
import fr.zenvotec.ngcontent.NGContent;
import fr.zenvotec.server.block.entity.GCSiloBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

public class RenderSilo extends TileEntitySpecialRenderer implements IItemRenderer {

    ResourceLocation modelObj;
    ResourceLocation texture;
    private RenderItem itemRenderer;

    /**
     * Time in milliseconds of the last icon switch; reset whenever cerealToRender changes.
     */
    public static Long lastChangeCerealIcon = 0L;
    /**
     * Stays null until the first frame that needs a cycling icon, which starts it at the first
     * entry of CEREALS_IDS.
     */
    public static Integer cerealToRender;

    public RenderSilo() {
        modelObj = new ResourceLocation("ngelectricity", "models/silo/silo.obj");
        this.texture = new ResourceLocation("ngelectricity", "models/silo/silo.png");
        itemRenderer = new RenderItem();
    }

    @Override
    public void func_76894_a(TileEntity tile, double x, double y, double z, float partialsTicks) {
        if (!((ClientProxy) NGElectricity.PROXY).hasModel(modelObj))
            ((ClientProxy) NGElectricity.PROXY).registerModel(modelObj);
        IModelCustom model = ((ClientProxy) NGElectricity.PROXY).getModel(modelObj);

        GL11.glPushMatrix();
        GL11.glTranslated(x +0.5, y, z +0.5);
        GL11.glRotatef(270f, 0f, 1f, 0f);
        // After centering in the block and turning 270 degrees, the world value at the tile's
        // coordinates adds a half-block shift and a turn. Value 1 turns before translating, the
        // others translate first, and any other value adds nothing.
        switch (tile.func_70314_l().func_72805_g(tile.field_70329_l, tile.field_70330_m, tile.field_70327_n)) {
            case 0:
                GL11.glTranslatef(0.5f, 0, 0.5f);
                GL11.glRotatef(90f, 0f, 1f, 0f);
                break;

            case 1:
                GL11.glRotatef(270f, 0f, 1f, 0f);
                GL11.glTranslatef(-0.5f, 0, 0.5f);
                break;

            case 2:
                GL11.glTranslatef(0.5f, 0, -0.5f);
                GL11.glRotatef(180f, 0f, 1f, 0f);
                break;

            case 3:
                GL11.glTranslatef(-0.5f, 0, 0.5f);
                break;
            default:
                break;
        }
        // The unit shift and 0.66 scale apply to the model and, through the nested matrix, to the
        // text and icon as well.
        GL11.glTranslated(1,0,0);
        GL11.glScaled(0.66,0.66,0.66);
        Minecraft.func_71410_x().field_71446_o.func_110577_a(texture);
        model.renderAll();
        GL11.glPushMatrix();
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glColor4d(1, 1, 1, 1);
        // Text is drawn with lighting off, in a frame flipped about X, turned 90 degrees and
        // scaled by 0.01, so one text unit ends up as 0.0066 of a block.
        GL11.glRotatef(180f, 1f, 0f, 0f);
        GL11.glRotatef(90f, 0f, 1f, 0f);
        GL11.glTranslatef(0f, -5.41f, -1.01f);
        GL11.glScaled(0.01, 0.01, 0.01);
        // Centers the percentage by starting at minus half its measured width; for example, a
        // string 20 units wide starts at -10, and integer division drops the half for odd widths.
        Minecraft.func_71410_x().field_71466_p.func_78276_b(((GCSiloBlockEntity) tile).getQuantityPercent() + "%", -Minecraft.func_71410_x().field_71466_p.func_78256_a(((GCSiloBlockEntity) tile).getQuantityPercent() + "%")/2, 0, 16777215);
        GL11.glEnable(GL11.GL_LIGHTING);
        // Lighting is back on for the icon, which is enlarged 1.3 times and moved by (-8, -24) in
        // the text frame.
        GL11.glScaled(1.3, 1.3, 1.3);
        GL11.glTranslatef(-8.0f, -24.0f, 0);
        if (NGContent.getCerealIdFromName(((GCSiloBlockEntity) tile).cerealType)!=0)
        {
            ItemStack cereal = new ItemStack(NGContent.getCerealIdFromName(((GCSiloBlockEntity) tile).cerealType), 1, 0);
            itemRenderer.func_82406_b(Minecraft.func_71410_x().field_71466_p, Minecraft.func_71410_x().func_110434_K(), cereal, 0, 0);
        }
        else
        {
            if (cerealToRender == null) {
                cerealToRender = NGElectricity.CEREALS_IDS.get(0);
                lastChangeCerealIcon = System.currentTimeMillis();
            } else if (System.currentTimeMillis()-lastChangeCerealIcon > 3000) {
                cerealToRender = NGElectricity.CEREALS_IDS.size() > NGElectricity.CEREALS_IDS.indexOf(cerealToRender) + 1 ? NGElectricity.CEREALS_IDS.get(NGElectricity.CEREALS_IDS.indexOf(cerealToRender)+1) : NGElectricity.CEREALS_IDS.get(0);
                lastChangeCerealIcon = System.currentTimeMillis();
            }
            ItemStack cereal = new ItemStack(cerealToRender, 1, 0);
            if (cereal != null) {
                itemRenderer.func_82406_b(Minecraft.func_71410_x().field_71466_p, Minecraft.func_71410_x().func_110434_K(), cereal, 0, 0);
            }
        }
        GL11.glPopMatrix();
        GL11.glPopMatrix();
    }

    /*
        ------- ITEM RENDERING -------
     */


    @Override
    public boolean handleRenderType(ItemStack item, ItemRenderType type) {
        return true;
    }

    @Override
    public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item,
                                         ItemRendererHelper helper) {
        return true;
    }

    @Override
    public void renderItem(ItemRenderType type, ItemStack item, Object... data) {
        if (!((ClientProxy) NGElectricity.PROXY).hasModel(modelObj))
            ((ClientProxy) NGElectricity.PROXY).registerModel(modelObj);
        IModelCustom model = ((ClientProxy) NGElectricity.PROXY).getModel(modelObj);
        GL11.glPushMatrix();
        // Every item render type gets the same placement: lowered by 0.5, turned 180 degrees and
        // shrunk to a quarter.
        GL11.glTranslatef(0.f, -0.5f, 0.0f);
        GL11.glRotatef(180f, 0f, 1f, 0f);
        GL11.glScalef(0.25f, 0.25f, 0.25f);
        Minecraft.func_71410_x().field_71446_o.func_110577_a(texture);
        model.renderAll();
        GL11.glPopMatrix();
    }
}
