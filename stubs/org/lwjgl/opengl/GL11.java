// Stand-in for LWJGL 2's org.lwjgl.opengl.GL11 (not the real class): the constants the mod names, with the
// OpenGL values; every call draws nothing.
package org.lwjgl.opengl;

public final class GL11 {
    public static final int GL_QUADS = 0x0007;
    public static final int GL_LIGHTING = 0x0B50;
    public static final int GL_DEPTH_TEST = 0x0B71;
    public static final int GL_TEXTURE_2D = 0x0DE1;
    public static final int GL_FLAT = 0x1D00;
    public static final int GL_NEAREST = 0x2600;
    public static final int GL_LINEAR = 0x2601;
    public static final int GL_TEXTURE_MAG_FILTER = 0x2800;
    public static final int GL_TEXTURE_MIN_FILTER = 0x2801;

    private GL11() {}

    public static void glColor4f(float r, float g, float b, float a) {}
    public static void glColor4d(double r, double g, double b, double a) {}
    /**
     * No matrix stack is kept, so unbalanced push and pop calls pass unnoticed here, whereas real
     * OpenGL records a stack overflow or underflow error.
     */
    public static void glPushMatrix() {}
    public static void glPopMatrix() {}
    public static void glScalef(float x, float y, float z) {}
    public static void glScaled(double x, double y, double z) {}
    public static void glRotatef(float angle, float x, float y, float z) {}
    public static void glRotated(double angle, double x, double y, double z) {}
    public static void glTranslatef(float x, float y, float z) {}
    public static void glTranslated(double x, double y, double z) {}
    public static void glEnable(int cap) {}
    public static void glDisable(int cap) {}
    public static void glTexParameterf(int target, int pname, float param) {}
    public static void glShadeModel(int mode) {}
    public static void glBindTexture(int target, int texture) {}
    public static void glDeleteTextures(int texture) {}
}
