// Stand-in for Pam's HarvestCraft pamharvestcraft.ItemPamSeeds (not the real class): a seed item.
package pamharvestcraft;

import net.minecraft.item.ItemSeeds;

public class ItemPamSeeds extends ItemSeeds
{
    public ItemPamSeeds(int id, int cropBlockId, int soilBlockId)
    {
        super(id, cropBlockId, soilBlockId);
    }
}
