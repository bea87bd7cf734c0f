// Stand-in for Minecraft 1.6.4's net.minecraft.entity.item.EntityItem (not the real class): a dropped item stack that ages.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity {
    /** age */
    public int field_70292_b;
    private ItemStack stack;

    public EntityItem(World world) {
        super(world);
    }

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        super(world);
        func_70107_b(x, y, z);
        this.stack = stack;
    }

    public void func_70071_h_() {
        field_70292_b++;
        if (stack == null || stack.field_77994_a <= 0) func_70106_y();
    }

    /** getEntityItem */
    public ItemStack func_92059_d() {
        return stack;
    }

    /** setEntityItemStack */
    public void func_92058_a(ItemStack s) {
        stack = s;
    }
}
