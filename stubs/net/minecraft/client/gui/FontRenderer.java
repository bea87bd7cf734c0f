// Stand-in for Minecraft 1.6.4's net.minecraft.client.gui.FontRenderer (not the real class): draws nothing,
// measures text as 6 pixels per visible character (formatting codes "§x" count 0).
package net.minecraft.client.gui;

public class FontRenderer {
    public int func_78256_a(String text) {
        if (text == null) {
            return 0;
        }
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7' && i + 1 < text.length()) {
                i++;
            } else {
                width += 6;
            }
        }
        return width;
    }

    public int func_78276_b(String text, int x, int y, int color) {
        return func_85187_a(text, x, y, color, false);
    }

    public int func_78261_a(String text, int x, int y, int color) {
        return func_85187_a(text, x, y, color, true);
    }

    /** Returns the x just after the text, as drawing would. */
    public int func_85187_a(String text, int x, int y, int color, boolean shadow) {
        return x + func_78256_a(text) + (shadow ? 1 : 0);
    }
}
