// Stand-in for NGUpgrades' fr.zenvotec.ngupgrades.common.entity.EntityTropicalFishBase (not the real class): a fish entity
// spawned by the fish feeder; it has no behaviour of its own here.
package fr.zenvotec.ngupgrades.common.entity;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityTropicalFishBase extends Entity
{
    public EntityTropicalFishBase(World world)
    {
        super(world);
    }
}
