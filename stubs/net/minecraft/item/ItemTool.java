// Stand-in for Minecraft 1.6.4's net.minecraft.item.ItemTool (not the real class): a single-stack tool that wears
// by one per broken block and by two per hit.
package net.minecraft.item;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class ItemTool extends Item {
    protected EnumToolMaterial toolMaterial;

    protected ItemTool(int id, EnumToolMaterial material) {
        super(id);
        this.toolMaterial = material;
        this.maxStackSize = 1;
        func_77656_e(material.func_77997_a());
    }

    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        stack.func_77972_a(2, attacker);
        return true;
    }

    public boolean func_77660_a(ItemStack stack, World world, int blockId, int x, int y, int z, EntityLivingBase entity) {
        stack.func_77972_a(1, entity);
        return true;
    }
}
