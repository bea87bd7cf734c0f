// Stand-in for Minecraft 1.6.4's net.minecraft.item.ItemAxe (not the real class): a tool of the given material.
package net.minecraft.item;

public class ItemAxe extends ItemTool {
    public ItemAxe(int id, EnumToolMaterial material) {
        super(id, material);
    }
}
