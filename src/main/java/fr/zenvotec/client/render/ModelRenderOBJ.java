package fr.zenvotec.client.render;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

/**
 * Model part drawn from an OBJ file instead of boxes. Offsets are in block units and angles in
 * radians, as for a box part; children are drawn inside this part's matrix, so they follow it.
 */
public class ModelRenderOBJ extends ModelRenderer {

	/**
	 * Classpath path of the OBJ file, e.g. "/assets/ngelectricity/models/pumpjack/pumpjack_base.obj".
	 */
	private String objPath;

	/**
	 * Loaded on the first render, like the machine models of ClientProxy.
	 */
	private IModelCustom objModel;

	public ModelRenderOBJ(ModelBase model, String boxName, String objPath) {
		super(model, boxName);
		this.objPath = objPath;
	}

	@Override
	public void func_78785_a(float scale) {
		if (this.objModel == null)
			this.objModel = AdvancedModelLoader.loadModel(this.objPath);

		GL11.glPushMatrix();
		GL11.glTranslatef(this.field_82906_o, this.field_82908_p, this.field_82907_q);
		GL11.glTranslatef(this.field_78800_c * scale, this.field_78797_d * scale, this.field_78798_e * scale);

		// Same order as a box part: Z, then Y, then X.
		if (this.field_78808_h != 0F)
			GL11.glRotatef((float) Math.toDegrees(this.field_78808_h), 0F, 0F, 1F);
		if (this.field_78796_g != 0F)
			GL11.glRotatef((float) Math.toDegrees(this.field_78796_g), 0F, 1F, 0F);
		if (this.field_78795_f != 0F)
			GL11.glRotatef((float) Math.toDegrees(this.field_78795_f), 1F, 0F, 0F);

		this.objModel.renderAll();

		// The children are drawn before the pop, so they move and turn with this part.
		if (this.field_78805_m != null)
			for (Object child : this.field_78805_m)
				((ModelRenderer) child).func_78785_a(scale);

		GL11.glPopMatrix();
	}
}
