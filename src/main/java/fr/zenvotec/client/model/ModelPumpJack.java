/*
 * Animates and draws a pump jack model built from five OBJ parts. The constructor hands arm,
 * swingy, wellConnector and connector to base. Each func_78088_a call then recomputes every part's
 * offsets and angles before rendering base alone. When isActive is exactly 1, swingy spins
 * steadily and arm rocks. The connector is placed on swingy's rim and angled toward arm's far end,
 * and wellConnector is placed on arm's other end and angled toward a fixed anchor. The switch on
 * meta picks one of four offsets for the whole model.
 */
package fr.zenvotec.client.model;

import fr.zenvotec.client.render.ModelRenderOBJ;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class ModelPumpJack extends ModelBase
{
	ResourceLocation texture = new ResourceLocation("ngelectricity", "models/pumpjack/pumpjack.png");
	ModelRenderOBJ base = new ModelRenderOBJ(this, "pumpjack.base", "/assets/ngelectricity/models/pumpjack/pumpjack_base.obj");
	ModelRenderOBJ arm;
	ModelRenderOBJ connector;
	ModelRenderOBJ swingy;
	ModelRenderer wellConnector;
    /**
     * Sum of the ticks and partial-ticks arguments from the latest func_78088_a call; both
     * animation angles are computed from it.
     */
    public float ticks;

	public ModelPumpJack()
	{
        this.arm = new ModelRenderOBJ(this, "pumpjack.arm", "/assets/ngelectricity/models/pumpjack/pumpjack_arm.obj");
        this.connector = new ModelRenderOBJ(this, "pumpjack.connector", "/assets/ngelectricity/models/pumpjack/pumpjack_connector.obj");
        this.swingy = new ModelRenderOBJ(this, "pumpjack.swingy", "/assets/ngelectricity/models/pumpjack/pumpjack_swingy.obj");
        this.wellConnector = new ModelRenderOBJ(this, "pumpjack.well_connector", "/assets/ngelectricity/models/pumpjack/pumpjack_well_connector.obj");
		// func_78088_a renders only base, so the other parts depend on being handed to it here.
		this.base.func_78792_a(arm);
		this.base.func_78792_a(swingy);
		this.base.func_78792_a(wellConnector);
		this.base.func_78792_a(connector);
	}

    @Override
    public void func_78088_a(Entity entity, float ticks, float meta, float isActive, float netHeadYaw, float headPitch, float partialsTicks)
    {
        this.ticks = ticks + partialsTicks;
        
        // One sixteenth; every offset below is written in sixteenths, e.g. -73.5 * 0.0625 =
        // -4.59375.
        float scale = 0.0625F;
        
        this.arm.field_82908_p = -73.5F * scale;
        this.arm.field_82907_q = 12.5F * scale;

        this.swingy.field_82906_o = 0.5F * scale;
        this.swingy.field_82908_p = -34.0F * scale;
        this.swingy.field_82907_q = -17.0F * scale;

        this.connector.field_82906_o = 0.0F;
        this.connector.field_82908_p = -17.25F * scale;
        this.connector.field_82907_q = -32.0F * scale;
        this.connector.field_78795_f = 0.0F;
        this.connector.field_78796_g = 0.0F;
        this.connector.field_78808_h = 0.0F;
        
        this.wellConnector.field_82906_o = 0.0F;
        this.wellConnector.field_82908_p = -17.25F * scale;
        this.wellConnector.field_82907_q = -32.0F * scale;
        this.wellConnector.field_78795_f = 0.0F;
        this.wellConnector.field_78796_g = 0.0F;
        this.wellConnector.field_78808_h = 0.0F;

        // Exact float match: only 1F animates, and any other value, such as 0.5F, leaves arm and
        // swingy at angle 0.
        if (isActive == 1F)
        {
            // Rocks arm between -20 and +20 degrees; one full swing takes 2π·25 ≈ 157 units of
            // this.ticks.
            this.arm.field_78795_f = (float) Math.toRadians(20 * Math.sin(this.ticks / 25.0));
            // The two PI/2 terms cancel, so swingy's angle is ticks/25 radians and keeps growing,
            // one full turn per ≈157 units.
            this.swingy.field_78795_f = (float) (Math.PI / 2 + this.ticks / 25.0 - Math.PI / 2);
        }
        else
        {
            this.arm.field_78795_f = 0;
            this.swingy.field_78795_f = 0;
        }

        float swingRadius = 12.5F * scale;
        float armRadius = 37.0F * scale;
        
        // Puts the connector on a circle of radius 12.5/16 around swingy's position, at PI minus
        // swingy's angle. At angle 0: z = -1.0625 - 0.78125 = -1.84375 and y = -2.125, and the two
        // lines after nudge these to z -1.74375, y -2.175.
        float posZConnector = (float) (this.swingy.field_82907_q + swingRadius * Math.cos(-this.swingy.field_78795_f + Math.PI));
        float posYConnector = (float) (this.swingy.field_82908_p + swingRadius * Math.sin(-this.swingy.field_78795_f + Math.PI));
        this.connector.field_82907_q = posZConnector + 0.1F;
        this.connector.field_82908_p = posYConnector - 0.05F;

        // Far end of arm: 37/16 = 2.3125 from arm's offset point, on the side at PI from its
        // angle.
        float posZPointAttacheGrosBras = (float) (this.arm.field_82907_q + armRadius * Math.cos(-this.arm.field_78795_f + Math.PI));
        float posYPointAttacheGrosBras = (float) (this.arm.field_82908_p + armRadius * Math.sin(-this.arm.field_78795_f + Math.PI));
        
        // Reads the connector position written just above, so those two assignments must stay
        // before this.
        float vectorFromConnectorToPointX = posZPointAttacheGrosBras - this.connector.field_82907_q;
        float vectorFromConnectorToPointY = posYPointAttacheGrosBras - this.connector.field_82908_p;
        // atan2 gives the direction from the connector to arm's far end; adding PI/2, negating and
        // subtracting 3 degrees turn it into the connector's angle.
        float rotation = (float) Math.atan2(vectorFromConnectorToPointY, vectorFromConnectorToPointX);
        rotation += Math.PI / 2;
        rotation *= -1;
        rotation -= Math.toRadians(3);
        this.connector.field_78795_f = rotation;

        float armRightRadius = 46.0F * scale;
        // Other end of arm: radius 46/16 = 2.875 with no PI term, so it lies across the offset
        // point from the far end above, shifted by 15 degrees.
        float posZWellConnector = (float) (this.arm.field_82907_q + armRightRadius * Math.cos(-(this.arm.field_78795_f - Math.toRadians(15))));
        float posYWellConnector = (float) (this.arm.field_82908_p + armRightRadius * Math.sin(-(this.arm.field_78795_f - Math.toRadians(15))));
        
        this.wellConnector.field_82907_q = posZWellConnector; 
        this.wellConnector.field_82908_p = posYWellConnector; 
        
        // Fixed anchor at z -3.75, y 0.05; wellConnector takes the direction of the line from this
        // anchor to it, plus 30 degrees.
        float posZAttach = -60.0F * scale;
        float posYAttach = 0.8F * scale;
        float vectorFromWellConnectorToAttachZ = this.wellConnector.field_82907_q - posZAttach;
        float vectorFromWellConnectorToAttachY = this.wellConnector.field_82908_p - posYAttach;
        float rotationWellConnector = (float) Math.atan2(vectorFromWellConnectorToAttachY, vectorFromWellConnectorToAttachZ);
        rotationWellConnector += Math.toRadians(30);
        this.wellConnector.field_78795_f = rotationWellConnector;

        // Texture

        Minecraft.func_71410_x().field_71446_o.func_110577_a(this.texture);
        // This push and the pop after rendering keep the two flips, the 0.75 scale and the meta
        // offset out of the caller's matrix.
        GL11.glPushMatrix();
        GL11.glRotated(180, 1, 0, 0);
        GL11.glRotated(180, 0, 1, 0);
        GL11.glScaled(0.75, 0.75, 0.75);

        // meta is truncated to int; values outside 0 to 3 get no offset.
        switch ((int) meta)
        {
        case 0:
            GL11.glTranslated(1.1, 0, -0.3);
            break;
        case 1:
            GL11.glTranslated(0.85, 0, 1.7);
            break;
        case 2:
            GL11.glTranslated(-1.15, 0, 1.45);
            break;
        case 3:
            GL11.glTranslated(-0.925, 0, -0.55);
            break;
        }
        
        this.base.func_78785_a(1.0F);
        GL11.glPopMatrix();
    }
}
