// Stand-in for Minecraft 1.6.4's net.minecraft.inventory.Container (not the real class): a list of slots with the
// shift-click merge helper; detectAndSendChanges keeps a copy of every slot's stack (no network yet).
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/**
 * Slots added in order get consecutive slot numbers and a null last-seen entry, so field_75151_b
 * and field_75153_a stay the same length.
 */
public abstract class Container {
    /** inventorySlots */
    public List field_75151_b = new ArrayList();
    /** inventoryItemStacks: last seen copy of each slot */
    public List field_75153_a = new ArrayList();

    /** addSlotToContainer */
    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        field_75153_a.add(null);
        return slot;
    }

    /** getSlot */
    public Slot func_75139_a(int index) {
        return (Slot) field_75151_b.get(index);
    }

    /** canInteractWith */
    public abstract boolean func_75145_c(EntityPlayer player);

    /** transferStackInSlot (shift-click): nothing moves by default */
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        // Returns null for every slot, unlike Minecraft's default, which returns the clicked
        // slot's stack without moving it.
        return null;
    }

    /** detectAndSendChanges */
    public void func_75142_b() {
        for (int i = 0; i < field_75151_b.size(); i++) {
            ItemStack now = ((Slot) field_75151_b.get(i)).func_75211_c();
            ItemStack seen = (ItemStack) field_75153_a.get(i);
            if (!ItemStack.func_77989_b(seen, now)) {
                field_75153_a.set(i, now == null ? null : now.func_77946_l());
            }
        }
    }

    /** mergeItemStack: moves the stack into slots [start, end), first onto equal stacks then into empty slots */
    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.func_77976_d() > 1) {
            int i = reverse ? end - 1 : start;
            while (stack.field_77994_a > 0 && (reverse ? i >= start : i < end)) {
                Slot slot = (Slot) field_75151_b.get(i);
                ItemStack there = slot.func_75211_c();
                // Requires equal damage for every item, where Minecraft's mergeItemStack compares
                // damage only for items with subtypes.
                if (there != null && there.func_77969_a(stack) && ItemStack.func_77970_a(stack, there)) {
                    int total = there.field_77994_a + stack.field_77994_a;
                    int max = stack.func_77976_d();
                    if (total <= max) {
                        stack.field_77994_a = 0;
                        there.field_77994_a = total;
                        slot.func_75218_e();
                        moved = true;
                    } else if (there.field_77994_a < max) {
                        stack.field_77994_a -= max - there.field_77994_a;
                        there.field_77994_a = max;
                        slot.func_75218_e();
                        moved = true;
                    }
                }
                i += reverse ? -1 : 1;
            }
        }
        if (stack.field_77994_a > 0) {
            int i = reverse ? end - 1 : start;
            while (reverse ? i >= start : i < end) {
                Slot slot = (Slot) field_75151_b.get(i);
                if (slot.func_75211_c() == null) {
                    slot.func_75215_d(stack.func_77946_l());
                    slot.func_75218_e();
                    stack.field_77994_a = 0;
                    moved = true;
                    break;
                }
                i += reverse ? -1 : 1;
            }
        }
        return moved;
    }
}
