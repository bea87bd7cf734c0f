package fr.zenvotec.client.render.fx;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.particle.EntityFX;
import net.minecraft.world.World;

/**
 * Short electric spark: it drifts by its motion, with no gravity and no collision, and dies after
 * a few ticks.
 */
@SideOnly(Side.CLIENT)
public class EntitySparkFX extends EntityFX {

	private int age;

	/**
	 * Between 4 and 7 ticks.
	 */
	private int maxAge;

	/**
	 * A spark that stays where it is spawned.
	 */
	public EntitySparkFX(World world, double x, double y, double z) {
		this(world, x, y, z, 0.0D, 0.0D, 0.0D);
	}

	public EntitySparkFX(World world, double x, double y, double z, double motionX, double motionY, double motionZ) {
		super(world, x, y, z, motionX, motionY, motionZ);
		// The motion is set again here so the spark moves exactly as the caller asked.
		this.field_70159_w = motionX;
		this.field_70181_x = motionY;
		this.field_70179_y = motionZ;
		this.maxAge = 4 + world.field_73012_v.nextInt(4);
	}

	@Override
	public void func_70071_h_() {
		this.field_70169_q = this.field_70165_t;
		this.field_70167_r = this.field_70163_u;
		this.field_70166_s = this.field_70161_v;
		if (this.age++ >= this.maxAge) {
			this.func_70106_y();
			return;
		}
		this.func_70107_b(this.field_70165_t + this.field_70159_w, this.field_70163_u + this.field_70181_x, this.field_70161_v + this.field_70179_y);
		// The spark slows down a little each tick.
		this.field_70159_w *= 0.9D;
		this.field_70181_x *= 0.9D;
		this.field_70179_y *= 0.9D;
	}
}
