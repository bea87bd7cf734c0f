// Stand-in for Pam's HarvestCraft pamharvestcraft.ItemPamSeedFood (not the real class): a food that is
// also a seed.
package pamharvestcraft;

import net.minecraft.item.ItemSeedFood;

public class ItemPamSeedFood extends ItemSeedFood
{
    public ItemPamSeedFood(int id, int heal, float saturation, int cropBlockId, int soilBlockId)
    {
        super(id, heal, saturation, cropBlockId, soilBlockId);
    }
}
