// Stand-in for Galacticraft's micdoodle8.mods.galacticraft.core.inventory.SlotSpecific (not the real class):
// a slot that only takes items of the given classes (or their subclasses / implementors).
package micdoodle8.mods.galacticraft.core.inventory;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class SlotSpecific extends Slot
{
    public Class[] validClasses;

    public SlotSpecific(IInventory inventory, int index, int x, int y, Class... validClasses)
    {
        super(inventory, index, x, y);
        this.validClasses = validClasses;
    }

    @Override
    public boolean func_75214_a(ItemStack stack)
    {
        if (stack == null) return false;
        Item item = stack.func_77973_b();
        if (item == null) return false;
        for (Class c : this.validClasses)
        {
            if (c.isInstance(item)) return true;
        }
        return false;
    }
}
