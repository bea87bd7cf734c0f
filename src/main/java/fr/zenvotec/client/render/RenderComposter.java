/*
 * Draws the composter block and item from one OBJ model fetched through ClientProxy, registering
 * it on first use. For a placed block it then writes the tile's foodQuantity and boneQuantity as
 * kg labels. Beside each label it draws an item icon. The labels and icons use the model's rotated
 * frame, so they turn with the block.
 */
package fr.zenvotec.client.render;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.client.ClientProxy;
import fr.zenvotec.server.block.entity.GCComposterBlockEntity;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

public class RenderComposter extends TileEntitySpecialRenderer implements IItemRenderer
{
    /**
     * Used only to draw the two icons beside the labels.
     */
    private RenderItem itemRenderer = new RenderItem();
    ResourceLocation modelObj = new ResourceLocation("ngelectricity", "models/composter/composter.obj");
    ResourceLocation texture = new ResourceLocation("ngelectricity", "models/composter/composter.png");

    @Override
    public void func_76894_a(TileEntity tile, double x, double y, double z, float partialsTicks)
    {
        if (!((fr.zenvotec.client.ClientProxy) NGElectricity.PROXY).hasModel(this.modelObj))
        {
            ((fr.zenvotec.client.ClientProxy) NGElectricity.PROXY).registerModel(this.modelObj);
        }

        IModelCustom model = ((fr.zenvotec.client.ClientProxy) NGElectricity.PROXY).getModel(this.modelObj);
        GL11.glPushMatrix();
        GL11.glTranslated(x + 0.5, y, z + 0.5);
        
        // 0, 1 and 2 rotate by 90, 270 and 180 degrees; any other value, such as 3, leaves the
        // model unrotated.
        switch (tile.func_70314_l().func_72805_g(tile.field_70329_l, tile.field_70330_m, tile.field_70327_n))
        {
            case 0:
                GL11.glRotatef(90,0, 1, 0);
                break;
            case 1:
                GL11.glRotatef(270,0, 1, 0);
                break;
            case 2:
                GL11.glRotatef(180,0, 1, 0);
                break;
        default:
            break;
        }
        
        Minecraft.func_71410_x().field_71446_o.func_110577_a(this.texture);
        model.renderAll();

        //Quantity labels
        GL11.glTranslated(0, 0.88, -0.3825);
        // The negative scale on all three axes flips the text, and 0.0065 shrinks font units to
        // block size.
        GL11.glScaled(-0.0065, -0.0065, -0.0065);
        GL11.glColor4f(1F, 1F, 1F, 1F);

        // The cast requires a GCComposterBlockEntity; the two rows sit at font y 0 and 15.
        Minecraft.func_71410_x().field_71466_p.func_78276_b(((GCComposterBlockEntity) tile).foodQuantity + " kg", 2, 0, Color.GREEN.getRGB());
        Minecraft.func_71410_x().field_71466_p.func_78276_b(((GCComposterBlockEntity) tile).boneQuantity + " kg", 2, 15, Color.GREEN.getRGB());

        //render item
        GL11.glPushMatrix();
        // This scale stays inside the inner push and pop, so it doesn't reach the label frame.
        GL11.glScalef(0.6f, 0.6f, 0.6f);
        GL11.glEnable(GL11.GL_LIGHTING);
        // Under the 0.6 scale, icon y -2 and 23 land at about -1.2 and 13.8 label units, beside
        // text rows 0 and 15.
        this.itemRenderer.func_82406_b(Minecraft.func_71410_x().field_71466_p, Minecraft.func_71410_x().func_110434_K(), new ItemStack(Item.field_77685_T, 1, 0), -19, -2);
        this.itemRenderer.func_82406_b(Minecraft.func_71410_x().field_71466_p, Minecraft.func_71410_x().func_110434_K(), new ItemStack(Item.field_77756_aW, 1, 15), -19, 23);
        
        // Lighting is switched back off before the pop, so it is on only while the two icons are
        // drawn.
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glPopMatrix();
        
        // Closes the push made before the move to the block centre, dropping the rotation and
        // label transforms.
        GL11.glPopMatrix();
    }

    @Override
    public boolean handleRenderType(ItemStack item, ItemRenderType type)
    {
        return true;
    }

    @Override
    public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper)
    {
        return true;
    }

    @Override
    public void renderItem(ItemRenderType type, ItemStack item, Object... data)
    {
        if (!((fr.zenvotec.client.ClientProxy) NGElectricity.PROXY).hasModel(this.modelObj))
        {
            ((fr.zenvotec.client.ClientProxy) NGElectricity.PROXY).registerModel(this.modelObj);
        }

        IModelCustom model = ((fr.zenvotec.client.ClientProxy) NGElectricity.PROXY).getModel(this.modelObj);
        GL11.glPushMatrix();
        // INVENTORY shifts, turns 180 degrees and halves; ENTITY only doubles; types not listed
        // get no transform.
        switch (type)
        {
            case EQUIPPED:
            case EQUIPPED_FIRST_PERSON:
                GL11.glTranslatef(0.2F, 0.0F, 0.5F);
                GL11.glRotatef(90F,0, 1, 0);
                GL11.glScalef(0.7F, 0.7F, 0.7F);
                break;
            case INVENTORY:
                GL11.glTranslatef(0.15F, -0.6F, 0.0F);
                GL11.glRotatef(180F,0, 1, 0);
                GL11.glScalef(0.5F, 0.5F, 0.5F);
                break;
            case ENTITY:
                GL11.glScalef(2.0F, 2.0F, 2.0F);
                break;
            default:
                break;
        }
        Minecraft.func_71410_x().field_71446_o.func_110577_a(this.texture);
        model.renderAll();
        GL11.glPopMatrix();
    }

}
