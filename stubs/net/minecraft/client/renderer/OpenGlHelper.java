// Stand-in for Minecraft 1.6.4's net.minecraft.client.renderer.OpenGlHelper (not the real class): texture unit
// ids (GL_TEXTURE0 / GL_TEXTURE1) and a texture-unit switch that does nothing.
package net.minecraft.client.renderer;

public class OpenGlHelper {
    public static int field_77478_a = 0x84C0;
    public static int field_77476_b = 0x84C1;

    public static void func_77473_a(int textureUnit) {}
}
