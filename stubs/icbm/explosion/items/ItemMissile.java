// Stand-in for ICBM's icbm.explosion.items.ItemMissile (not the real class): the missile item (damage =
// explosive id). Its fuel is the stack's NBT float "missileFuel"; the maximum is 300, the cap the mod's
// fuel loader writes.
package icbm.explosion.items;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemMissile extends Item
{
    public static final float MAX_FUEL = 300.0F;

    public ItemMissile(int id)
    {
        super(id);
    }

    public static float getMaxFuelQuantity(ItemStack stack)
    {
        return MAX_FUEL;
    }
}
