// Stand-in for Minecraft 1.6.4's net.minecraft.item.ItemSeedFood (not the real class): a food that is also a seed.
package net.minecraft.item;

public class ItemSeedFood extends ItemFood {
    private final int cropId;
    private final int soilId;

    public ItemSeedFood(int id, int healAmount, float saturation, int cropId, int soilId) {
        super(id, healAmount, saturation, false);
        this.cropId = cropId;
        this.soilId = soilId;
    }
}
