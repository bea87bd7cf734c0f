// Stand-in for Minecraft 1.6.4's net.minecraft.client.renderer.Tessellator (not the real class): collects the
// vertices added since drawing started; draw hands them to no screen and keeps them as the last drawn.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

public class Tessellator {
    public static final Tessellator field_78398_a = new Tessellator();

    /** Non-SRG helper: the vertices (x, y, z) of the last draw. */
    public List<double[]> drawn = new ArrayList<double[]>();

    private List<double[]> vertices = new ArrayList<double[]>();

    /** startDrawingQuads */
    public void func_78382_b() {
        func_78371_b(7);
    }

    /** startDrawing(mode) */
    public void func_78371_b(int glMode) {
        vertices = new ArrayList<double[]>();
    }

    /** addVertex */
    public void func_78377_a(double x, double y, double z) {
        vertices.add(new double[] { x, y, z });
    }

    /** addVertexWithUV */
    public void func_78374_a(double x, double y, double z, double u, double v) {
        func_78377_a(x, y, z);
    }

    /** draw: returns the number of vertices drawn. */
    public int func_78381_a() {
        drawn = vertices;
        vertices = new ArrayList<double[]>();
        return drawn.size();
    }
}
