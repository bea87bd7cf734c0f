// Stand-in for NationsGUI's net.ilexiconn.nationsgui.forge.client.util.GUIUtils (not the real class):
// GL scissor helpers; the renderer is do-nothing, so they only pair up.
package net.ilexiconn.nationsgui.forge.client.util;

public class GUIUtils
{
    public static void startGLScissor(int x, int y, int width, int height)
    {
    }

    public static void endGLScissor()
    {
    }
}
