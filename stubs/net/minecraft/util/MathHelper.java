// Stand-in for Minecraft 1.6.4's net.minecraft.util.MathHelper (not the real class): math helpers.
package net.minecraft.util;

public class MathHelper {
    /** floor_double */
    public static int func_76128_c(double v) {
        return (int) Math.floor(v);
    }
}
