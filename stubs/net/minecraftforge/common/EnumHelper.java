// Stand-in for Forge 1.6.4's net.minecraftforge.common.EnumHelper (not the real class): builds a new tool material value.
package net.minecraftforge.common;

import net.minecraft.item.EnumToolMaterial;

public class EnumHelper {
    public static EnumToolMaterial addToolMaterial(String name, int harvestLevel, int maxUses, float efficiency, float damage, int enchantability) {
        return new EnumToolMaterial(name, harvestLevel, maxUses, efficiency, damage, enchantability);
    }
}
