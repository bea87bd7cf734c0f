// Stand-in for Minecraft 1.6.4's net.minecraft.util.AABBPool (not the real class): hands out new boxes (no pooling).
package net.minecraft.util;

public class AABBPool {
    /** getAABB */
    public AxisAlignedBB func_72299_a(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ);
    }
}
