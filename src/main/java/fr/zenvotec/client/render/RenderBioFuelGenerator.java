/*
 * Draws the biofuel generator block and its item form from one OBJ model fetched through
 * ClientProxy, registering it on first use. For a placed block it also writes the tile's quantity
 * in kg and a litres-per-minute figure derived from its durability. It then shows a cereal icon
 * that cycles through NGElectricity.CEREALS_IDS every three seconds. The cycle state lives in two
 * static fields, so every generator on screen shows the same cereal, and it only advances during a
 * generator's render.
 */
package fr.zenvotec.client.render;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.client.ClientProxy;
import fr.zenvotec.server.block.entity.GCBioFuelGeneratorEntity;

import java.awt.Color;
import java.text.DecimalFormat;

import net.ilexiconn.nationsgui.forge.client.gui.modern.ModernGui;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

public class RenderBioFuelGenerator extends TileEntitySpecialRenderer implements IItemRenderer
{
    /**
     * Millis of the last cereal switch; together with cerealToRender it is shared by all
     * instances.
     */
    public static Long lastChangeCerealIcon = 0L;
    public static Integer cerealToRender;
    private RenderItem itemRenderer = new RenderItem();
    /**
     * One decimal place, e.g. 1.5 prints as 1.5 and 3 as 3.0.
     */
    private static DecimalFormat df = new DecimalFormat("0.0");
    ResourceLocation modelObj = new ResourceLocation("ngelectricity", "models/bioFuelGenerator/biofuelgenerator.obj");
    ResourceLocation texture = new ResourceLocation("ngelectricity", "models/bioFuelGenerator/biofuelgenerator.png");
    private static final ResourceLocation HUD_RESSOURCE = new ResourceLocation("ngelectricity", "textures/others/hud.png");
    
    @Override
    public void func_76894_a(TileEntity tile, double x, double y, double z, float partialsTicks)
    {
        // Registers the model the first time it is missing, before getModel asks for it.
        if (!((fr.zenvotec.client.ClientProxy) NGElectricity.PROXY).hasModel(this.modelObj))
        {
            ((fr.zenvotec.client.ClientProxy) NGElectricity.PROXY).registerModel(this.modelObj);
        }

        IModelCustom model = ((fr.zenvotec.client.ClientProxy) NGElectricity.PROXY).getModel(this.modelObj);
        GL11.glPushMatrix();
        // Moves to the block's horizontal centre so the rotations below turn around it.
        GL11.glTranslated(x + 0.5, y, z + 0.5);
        
        // Turns the model by the value read for the tile's position: 0, 1 and 2 give 90, 270 and
        // 180 degrees, and any other value, such as 3, leaves it unrotated.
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
        //Model TEXTURE
        GL11.glTranslated(1, 0, 0);
        Minecraft.func_71410_x().field_71446_o.func_110577_a(this.texture);
        model.renderAll();

        //Quantity and performance labels
        GL11.glTranslated(-0.93, 1.58, -0.3225);
        // The labels are drawn in the model's rotated frame; the negative scale on all three axes
        // flips the text, and 0.0065 shrinks font units to block size.
        GL11.glScaled(-0.0065, -0.0065, -0.0065);
        GL11.glColor4f(1F, 1F, 1F, 1F);

        // The cast requires the tile to be a GCBioFuelGeneratorEntity.
        Minecraft.func_71410_x().field_71466_p.func_78276_b(((GCBioFuelGeneratorEntity) tile).quantity + " kg", 0, 0, Color.GREEN.getRGB());
        // Multiplying by 1f makes the division float; durability 50 gives 50 / 100 * 3 = 1.5,
        // printed as 1.5 L/m.
        float performance = (float) (((GCBioFuelGeneratorEntity) tile).durability * 1f / 100 * 3);
        Minecraft.func_71410_x().field_71466_p.func_78276_b(RenderBioFuelGenerator.df.format(performance) + " L/m", 0, 13, Color.ORANGE.getRGB());
        //render item
        if (RenderBioFuelGenerator.cerealToRender == null)
        {
            // First render picks the first id and starts the timer; CEREALS_IDS needs at least one
            // entry.
            RenderBioFuelGenerator.cerealToRender = NGElectricity.CEREALS_IDS.get(0);
            RenderBioFuelGenerator.lastChangeCerealIcon = System.currentTimeMillis();
        }
        else if (System.currentTimeMillis() - RenderBioFuelGenerator.lastChangeCerealIcon > 3000)
        {
            // Next id in list order, wrapping to the first. With three ids and the current one at
            // index 2, 2 + 1 = 3 is not below size 3, so index 0 is chosen. An id absent from the
            // list gives indexOf -1, which also leads to index 0.
            RenderBioFuelGenerator.cerealToRender = NGElectricity.CEREALS_IDS.size() > NGElectricity.CEREALS_IDS.indexOf(RenderBioFuelGenerator.cerealToRender) + 1 ? NGElectricity.CEREALS_IDS.get(NGElectricity.CEREALS_IDS.indexOf(RenderBioFuelGenerator.cerealToRender) + 1) : NGElectricity.CEREALS_IDS.get(0);
            RenderBioFuelGenerator.lastChangeCerealIcon = System.currentTimeMillis();
        }
        // Own push and pop so the 0.7 scale of the HUD icon doesn't reach the item drawn next.
        GL11.glPushMatrix();
        GL11.glColor4f(1f, 1f, 1f, 1f);
        GL11.glScalef(0.7f, 0.7f, 0.7f);
        Minecraft.func_71410_x().func_110434_K().func_110577_a(RenderBioFuelGenerator.HUD_RESSOURCE);
        ModernGui.drawModalRectWithCustomSizedTexture(-14, 17, 0, 0, 10, 13, 256f, 256f, false);
        GL11.glPopMatrix();
        // Lighting is on only while the cereal item is drawn and is switched off again before the
        // pop.
        GL11.glPushMatrix();
        GL11.glScalef(0.6f, 0.6f, 0.6f);
        GL11.glEnable(GL11.GL_LIGHTING);
        ItemStack cereal = new ItemStack(RenderBioFuelGenerator.cerealToRender, 1, 0);
        this.itemRenderer.func_82406_b(Minecraft.func_71410_x().field_71466_p, Minecraft.func_71410_x().func_110434_K(), cereal, -19, -2);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glPopMatrix();
        
        // Pops the matrix pushed before the move to the block centre.
        GL11.glPopMatrix();
    }

    @Override
    public boolean handleRenderType(ItemStack item, ItemRenderType type)
    {
        // Accepts every render type; renderItem transforms the ones it lists and draws the others
        // untransformed.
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
        // ENTITY only doubles the size; types not listed get no transform.
        GL11.glPushMatrix();
        switch (type)
        {
            case EQUIPPED:
            case EQUIPPED_FIRST_PERSON:
                GL11.glTranslatef(0.2F, 0.0F, 0.5F);
                GL11.glRotatef(90F,0, 1, 0);
                GL11.glScalef(0.7F, 0.7F, 0.7F);
                break;
            case INVENTORY:
                GL11.glTranslatef(-0.3F, -0.55F, 0.0F);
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
