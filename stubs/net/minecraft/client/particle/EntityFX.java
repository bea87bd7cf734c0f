// Stand-in for Minecraft 1.6.4's net.minecraft.client.particle.EntityFX (not the real class): a particle entity
// placed at a position with a motion.
package net.minecraft.client.particle;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityFX extends Entity {
    protected EntityFX(World world, double x, double y, double z) {
        super(world);
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
    }

    public EntityFX(World world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        this(world, x, y, z);
        this.field_70159_w = motionX;
        this.field_70181_x = motionY;
        this.field_70179_y = motionZ;
    }
}
