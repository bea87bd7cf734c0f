// Stand-in for Minecraft 1.6.4's net.minecraft.util.AxisAlignedBB (not the real class): a box given by min/max corners.
package net.minecraft.util;

public class AxisAlignedBB {
    private static final AABBPool POOL = new AABBPool();

    public double field_72340_a, field_72338_b, field_72339_c; // minX, minY, minZ
    public double field_72336_d, field_72337_e, field_72334_f; // maxX, maxY, maxZ

    protected AxisAlignedBB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        field_72340_a = minX;
        field_72338_b = minY;
        field_72339_c = minZ;
        field_72336_d = maxX;
        field_72337_e = maxY;
        field_72334_f = maxZ;
    }

    /** getAABBPool */
    public static AABBPool func_72332_a() {
        // One static pool shared by every thread, handing out new boxes; the game keeps a reusing
        // pool per thread.
        return POOL;
    }

    /** intersectsWith */
    public boolean func_72326_a(AxisAlignedBB o) {
        return o.field_72336_d > field_72340_a && o.field_72340_a < field_72336_d
            && o.field_72337_e > field_72338_b && o.field_72338_b < field_72337_e
            && o.field_72334_f > field_72339_c && o.field_72339_c < field_72334_f;
    }

    public String toString() {
        return "box[" + field_72340_a + ", " + field_72338_b + ", " + field_72339_c + " -> " + field_72336_d + ", " + field_72337_e + ", " + field_72334_f + "]";
    }
}
