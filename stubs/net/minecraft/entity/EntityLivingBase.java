// Stand-in for Minecraft 1.6.4's net.minecraft.entity.EntityLivingBase (not the real class): a living entity.
package net.minecraft.entity;

import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {
    private float health = 20.0F;

    public EntityLivingBase(World world) {
        super(world);
    }

    /** getHealth */
    public float func_110143_aJ() {
        return health;
    }

    /** attackEntityFrom: loses health; dies at zero */
    public boolean func_70097_a(DamageSource source, float amount) {
        if (field_70128_L || amount <= 0) return false;
        health -= amount;
        if (health <= 0) func_70106_y();
        return true;
    }

    /** getHeldItem */
    public ItemStack func_70694_bm() {
        return null;
    }
}
