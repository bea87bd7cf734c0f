// Stand-in for NationsGUI's net.ilexiconn.nationsgui.forge.client.gui.modern.ModernGui (not the real
// class): the static drawing helpers the mod calls. The renderer is do-nothing, so they draw nothing.
package net.ilexiconn.nationsgui.forge.client.gui.modern;

public class ModernGui
{
    public static void drawModalRectWithCustomSizedTexture(float x, float y, float u, float v, int width, int height, float textureWidth, float textureHeight, boolean linear)
    {
    }

    public static void drawScaledCustomSizeModalRect(int x, int y, float u, float v, int uWidth, int vHeight, int width, int height, float tileWidth, float tileHeight, boolean linear)
    {
    }

    public static void drawNGBlackSquare(int x, int y, int width, int height)
    {
    }

    public static void drawScaledString(String text, int x, int y, int color, float scale, boolean centered, boolean shadow)
    {
    }
}
