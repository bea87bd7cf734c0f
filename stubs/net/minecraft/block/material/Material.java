// Stand-in for Minecraft 1.6.4's net.minecraft.block.material.Material (not the real class): identity constants for block materials.
package net.minecraft.block.material;

/**
 * Only the liquid and replaceable flags exist in this stub. Minecraft's Material is built from a
 * map colour and also tracks solidity, burning, movement blocking and more. Its toString is
 * Object's, not the name.
 */
public class Material {
    public static final Material field_76247_b = new Material("grass");
    public static final Material field_76248_c = new Material("ground");
    public static final Material field_76245_d = new Material("wood");
    public static final Material field_76246_e = new Material("rock");
    public static final Material field_76243_f = new Material("iron");
    public static final Material field_82717_g = new Material("anvil");
    public static final Material field_76253_m = new Material("cloth");
    public static final Material field_76251_o = new Material("sand");
    public static final Material field_76264_q = new Material("glass");
    public static final Material field_76260_u = new Material("ice");
    public static final Material field_76259_v = new Material("snow").setReplaceable();
    public static final Material field_76258_w = new Material("craftedSnow");
    public static final Material field_76267_y = new Material("clay");
    public static final Material field_76244_g = new Material("water").setLiquid();
    public static final Material field_76256_h = new Material("lava").setLiquid();
    public static final Material field_76233_E = new Material("piston");

    private final String name;
    private boolean replaceable;
    private boolean liquid;

    public Material(String name) {
        this.name = name;
    }

    private Material setReplaceable() {
        replaceable = true;
        return this;
    }

    private Material setLiquid() {
        liquid = true;
        replaceable = true;
        return this;
    }

    /** isLiquid */
    public boolean func_76224_d() {
        return liquid;
    }

    /** isReplaceable: a block of it can be built over */
    public boolean func_76222_j() {
        return replaceable;
    }

    public String toString() {
        return name;
    }
}
