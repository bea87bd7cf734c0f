// Stand-in for Minecraft 1.6.4's net.minecraft.item.ItemSpade (not the real class): a tool of the given material.
package net.minecraft.item;

public class ItemSpade extends ItemTool {
    public ItemSpade(int id, EnumToolMaterial material) {
        super(id, material);
    }
}
