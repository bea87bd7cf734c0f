// Stand-in for Minecraft 1.6.4's net.minecraft.client.model.ModelRenderer (not the real class): a named model part
// with offsets, rotation angles (radians) and child parts; it has no boxes, so rendering only renders the children.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

public class ModelRenderer {
    /** rotationPointX, rotationPointY, rotationPointZ */
    public float field_78800_c, field_78797_d, field_78798_e;
    public float field_78795_f;
    public float field_78796_g;
    public float field_78808_h;
    public float field_82906_o;
    public float field_82908_p;
    public float field_82907_q;
    public List field_78805_m;

    private final ModelBase model;
    private final String name;

    public ModelRenderer(ModelBase model, String name) {
        this.model = model;
        this.name = name;
    }

    public void func_78792_a(ModelRenderer child) {
        if (field_78805_m == null) {
            field_78805_m = new ArrayList();
        }
        field_78805_m.add(child);
    }

    public void func_78785_a(float scale) {
        if (field_78805_m != null) {
            for (Object child : field_78805_m) {
                ((ModelRenderer) child).func_78785_a(scale);
            }
        }
    }
}
