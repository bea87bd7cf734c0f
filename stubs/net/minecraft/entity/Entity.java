// Stand-in for Minecraft 1.6.4's net.minecraft.entity.Entity (not the real class): a thing with a position,
// motion and yaw in a world; the world ticks it with func_70071_h_ until it is dead.
package net.minecraft.entity;

import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public abstract class Entity {
    /** worldObj */
    public World field_70170_p;
    /** posX, posY, posZ */
    public double field_70165_t, field_70163_u, field_70161_v;
    /** prevPosX, prevPosY, prevPosZ */
    public double field_70169_q, field_70167_r, field_70166_s;
    /** motionX, motionY, motionZ */
    public double field_70159_w, field_70181_x, field_70179_y;
    /** rotationYaw */
    public float field_70177_z;
    /** rotationPitch */
    public float field_70125_A;
    /** isDead */
    public boolean field_70128_L;
    private boolean sneaking;

    public Entity(World world) {
        this.field_70170_p = world;
    }

    /** onUpdate: one tick */
    public void func_70071_h_() {
    }

    /** setDead */
    public void func_70106_y() {
        field_70128_L = true;
    }

    /** attackEntityFrom: a plain entity takes no damage */
    public boolean func_70097_a(DamageSource source, float amount) {
        return false;
    }

    /** setPosition */
    public void func_70107_b(double x, double y, double z) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
    }

    /** setLocationAndAngles */
    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        func_70107_b(x, y, z);
        field_70177_z = yaw;
        field_70125_A = pitch;
    }

    /** getDistanceSq */
    public double func_70092_e(double x, double y, double z) {
        double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** getDistance */
    public double func_70011_f(double x, double y, double z) {
        return Math.sqrt(func_70092_e(x, y, z));
    }

    /** isSneaking */
    public boolean func_70093_af() {
        return sneaking;
    }

    /** setSneaking */
    public void func_70095_a(boolean b) {
        sneaking = b;
    }

    public String toString() {
        return getClass().getSimpleName() + "[" + field_70165_t + ", " + field_70163_u + ", " + field_70161_v + "]";
    }
}
