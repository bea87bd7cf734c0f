// Stand-in for Minecraft 1.6.4's net.minecraft.item.ItemSeeds (not the real class): seeds that plant a crop block on a soil block.
package net.minecraft.item;

public class ItemSeeds extends Item {
    private final int cropId;
    private final int soilId;

    public ItemSeeds(int id, int cropId, int soilId) {
        super(id);
        this.cropId = cropId;
        this.soilId = soilId;
    }
}
