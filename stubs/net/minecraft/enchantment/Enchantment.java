// Stand-in for Minecraft 1.6.4's net.minecraft.enchantment.Enchantment (not the real class): an enchantment
// registered by id in Enchantment.field_77331_b.
package net.minecraft.enchantment;

public class Enchantment {
    /** enchantmentsList */
    public static final Enchantment[] field_77331_b = new Enchantment[256];

    /** effectId */
    public final int field_77352_x;
    private final int weight;

    protected Enchantment(int id, int weight) {
        if (field_77331_b[id] != null) {
            throw new IllegalArgumentException("Duplicate enchantment id! " + id);
        }
        this.field_77352_x = id;
        this.weight = weight;
        field_77331_b[id] = this;
    }
}
