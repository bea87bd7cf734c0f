// Stand-in for Minecraft 1.6.4's net.minecraft.util.MovingObjectPosition (not the real class): a block hit (position and side).
package net.minecraft.util;

public class MovingObjectPosition {
    public int field_72311_b; // blockX
    public int field_72312_c; // blockY
    public int field_72309_d; // blockZ
    public int field_72310_e; // sideHit
    public Vec3 field_72307_f; // hitVec

    public MovingObjectPosition(int x, int y, int z, int side, Vec3 hitVec) {
        field_72307_f = hitVec;
        field_72311_b = x;
        field_72312_c = y;
        field_72309_d = z;
        field_72310_e = side;
    }
}
