// Stand-in for Minecraft 1.6.4's net.minecraft.util.DamageSource (not the real class): a named cause of damage.
package net.minecraft.util;

public class DamageSource {
    /** cactus */
    public static DamageSource field_76367_g = new DamageSource("cactus");

    /** damageType */
    public final String field_76373_n;

    public DamageSource(String type) {
        this.field_76373_n = type;
    }
}
