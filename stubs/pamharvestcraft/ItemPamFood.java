// Stand-in for Pam's HarvestCraft pamharvestcraft.ItemPamFood (not the real class): a food item.
package pamharvestcraft;

import net.minecraft.item.ItemFood;

public class ItemPamFood extends ItemFood
{
    public ItemPamFood(int id, int heal, float saturation)
    {
        super(id, heal, saturation, false);
    }
}
