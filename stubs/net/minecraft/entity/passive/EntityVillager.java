// Stand-in for Minecraft 1.6.4's net.minecraft.entity.passive.EntityVillager (not the real class): a villager with a profession.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityVillager extends EntityLivingBase {
    private final int profession;

    public EntityVillager(World world) {
        this(world, 0);
    }

    public EntityVillager(World world, int profession) {
        super(world);
        this.profession = profession;
    }
}
