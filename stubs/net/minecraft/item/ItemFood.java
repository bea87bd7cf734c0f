// Stand-in for Minecraft 1.6.4's net.minecraft.item.ItemFood (not the real class): an edible item.
package net.minecraft.item;

public class ItemFood extends Item {
    private final int healAmount;
    private final float saturation;

    public ItemFood(int id, int healAmount, float saturation, boolean wolfsFavorite) {
        super(id);
        this.healAmount = healAmount;
        this.saturation = saturation;
    }

    public ItemFood(int id, int healAmount, boolean wolfsFavorite) {
        this(id, healAmount, 0.6F, wolfsFavorite);
    }
}
