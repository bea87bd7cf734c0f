// Stand-in for Minecraft 1.6.4's net.minecraft.item.ItemPickaxe (not the real class): a tool of the given material.
package net.minecraft.item;

public class ItemPickaxe extends ItemTool {
    public ItemPickaxe(int id, EnumToolMaterial material) {
        super(id, material);
    }
}
