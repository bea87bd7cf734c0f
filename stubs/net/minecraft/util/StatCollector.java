// Stand-in for Minecraft 1.6.4's net.minecraft.util.StatCollector (not the real class): no language files are loaded,
// so a key translates to itself (what the game does for a missing key).
package net.minecraft.util;

public class StatCollector {
    /** translateToLocal */
    public static String func_74838_a(String key) {
        return key;
    }
}
