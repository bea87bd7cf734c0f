// Stand-in for Minecraft 1.6.4's net.minecraft.util.EnumChatFormatting (not the real enum): toString() is the section-sign code.
package net.minecraft.util;

public enum EnumChatFormatting {
    DARK_AQUA('3'),
    YELLOW('e');

    private final char code;

    EnumChatFormatting(char code) {
        this.code = code;
    }

    public String toString() {
        return "\u00a7" + code;
    }
}
