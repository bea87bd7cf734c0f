/*
 * Draws the bread machine block and item from two OBJ models, an off pair and an on pair, each
 * with its own texture. Both are registered through ClientProxy when missing. A placed machine
 * uses the on model and texture while less than 5000 ms have passed since its lastBreadCraft time,
 * and the off pair otherwise. The item form always uses the off pair.
 */
package fr.zenvotec.client.render;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.client.ClientProxy;
import fr.zenvotec.server.block.entity.GCBreadMachineBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

public class RenderBreadMachine extends TileEntitySpecialRenderer implements IItemRenderer
{
    /**
     * Paths come in off/on pairs; each model is bound with the texture of the same state.
     */
    ResourceLocation texture_off = new ResourceLocation("ngelectricity", "models/bread_machine/bread_machine_off.png");
    ResourceLocation modelObj_off = new ResourceLocation("ngelectricity", "models/bread_machine/bread_machine_off.obj");
    ResourceLocation texture_on = new ResourceLocation("ngelectricity", "models/bread_machine/bread_machine_on.png");
    ResourceLocation modelObj_on = new ResourceLocation("ngelectricity", "models/bread_machine/bread_machine_on.obj");

    @Override
    public void func_76894_a(TileEntity tile, double x, double y, double z, float partialTicks)
    {
        if (!((fr.zenvotec.client.ClientProxy) NGElectricity.PROXY).hasModel(this.modelObj_off))
        {
            ((fr.zenvotec.client.ClientProxy) NGElectricity.PROXY).registerModel(this.modelObj_off);
        }
        if (!((fr.zenvotec.client.ClientProxy) NGElectricity.PROXY).hasModel(this.modelObj_on))
        {
            ((fr.zenvotec.client.ClientProxy) NGElectricity.PROXY).registerModel(this.modelObj_on);
        }

        IModelCustom model = ((fr.zenvotec.client.ClientProxy) NGElectricity.PROXY).getModel(this.modelObj_off);
        // Tiles of another class skip the cast and keep the off model. lastBreadCraft 2000 ms ago
        // selects on; 6000 ms ago stays off.
        if (tile instanceof GCBreadMachineBlockEntity && System.currentTimeMillis() - ((GCBreadMachineBlockEntity) tile).lastBreadCraft < 5000)
        {
            model = ((fr.zenvotec.client.ClientProxy) NGElectricity.PROXY).getModel(this.modelObj_on);
        }
        GL11.glPushMatrix();
        GL11.glTranslated(x + 0.5, y, z + 0.5);

        float angle = 0;
        // Value 0 maps to 180, 2 to 270 and 3 to 90 degrees; 1 and any other value keep 0.
        switch (tile.func_70314_l().func_72805_g(tile.field_70329_l, tile.field_70330_m, tile.field_70327_n))
        {
            case 0:
                angle = 180;
                break;
            case 2:
                angle = 270;
                break;
            case 3:
                angle = 90;
                break;
        default:
            break;
        }

        GL11.glRotatef(angle, 0, 1, 0);
        // Fixed turn added on top of the case angle; for value 2 the total is 270 + 270 = 540, the
        // same as 180.
        GL11.glRotatef(270,0, 1, 0);

        // Same 5000 ms test as the model choice, so the bound texture matches the chosen model.
        if (tile instanceof GCBreadMachineBlockEntity && System.currentTimeMillis() - ((GCBreadMachineBlockEntity) tile).lastBreadCraft < 5000)
        {
            Minecraft.func_71410_x().field_71446_o.func_110577_a(this.texture_on);
        }
        else
        {
            Minecraft.func_71410_x().field_71446_o.func_110577_a(this.texture_off);
        }
        model.renderAll();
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
        // Both models are registered here as in the block render, though only the off pair is
        // drawn below.
        if (!((fr.zenvotec.client.ClientProxy) NGElectricity.PROXY).hasModel(this.modelObj_off))
        {
            ((fr.zenvotec.client.ClientProxy) NGElectricity.PROXY).registerModel(this.modelObj_off);
        }
        if (!((fr.zenvotec.client.ClientProxy) NGElectricity.PROXY).hasModel(this.modelObj_on))
        {
            ((fr.zenvotec.client.ClientProxy) NGElectricity.PROXY).registerModel(this.modelObj_on);
        }

        IModelCustom model = ((fr.zenvotec.client.ClientProxy) NGElectricity.PROXY).getModel(this.modelObj_off);
        GL11.glPushMatrix();
        // INVENTORY shifts down, turns 180 degrees and halves; ENTITY only doubles; types not
        // listed get no transform.
        switch (type)
        {
            case EQUIPPED:
            case EQUIPPED_FIRST_PERSON:
                GL11.glTranslatef(0.5F, 0.0F, 0.5F);
                GL11.glScalef(0.7F, 0.7F, 0.7F);
                break;
            case INVENTORY:
                GL11.glTranslatef(0.0F, -0.45F, 0.0F);
                GL11.glRotatef(180F, 0, 1F, 0);
                GL11.glScalef(0.5F, 0.5F, 0.5F);
                break;
            case ENTITY:
                GL11.glScalef(2.0F, 2.0F, 2.0F);
                break;
            default:
                break;
        }
        Minecraft.func_71410_x().field_71446_o.func_110577_a(this.texture_off);
        model.renderAll();
        GL11.glPopMatrix();
    }

}
