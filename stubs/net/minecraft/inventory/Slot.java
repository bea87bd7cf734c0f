// Stand-in for Minecraft 1.6.4's net.minecraft.inventory.Slot (not the real class): one inventory slot shown in a container.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class Slot {
    /** inventory */
    public final IInventory field_75224_c;
    private final int slotIndex;
    /** slotNumber (index in the container) */
    public int field_75222_d;
    /** xDisplayPosition, yDisplayPosition */
    public int field_75223_e, field_75221_f;

    public Slot(IInventory inventory, int index, int x, int y) {
        this.field_75224_c = inventory;
        this.slotIndex = index;
        this.field_75223_e = x;
        this.field_75221_f = y;
    }

    /** getStack */
    public ItemStack func_75211_c() {
        return field_75224_c.func_70301_a(slotIndex);
    }

    /** getHasStack */
    public boolean func_75216_d() {
        return func_75211_c() != null;
    }

    /** putStack */
    public void func_75215_d(ItemStack stack) {
        field_75224_c.func_70299_a(slotIndex, stack);
        func_75218_e();
    }

    /** onSlotChanged */
    public void func_75218_e() {
        field_75224_c.func_70296_d();
    }

    /** isItemValid */
    public boolean func_75214_a(ItemStack stack) {
        return true;
    }

    /** onSlotChange(newStack, oldStack): nothing to account for in a plain slot */
    public void func_75220_a(ItemStack newStack, ItemStack oldStack) {
    }

    /** onPickupFromSlot */
    public void func_82870_a(EntityPlayer player, ItemStack stack) {
        func_75218_e();
    }

    /** decrStackSize */
    public ItemStack func_75209_a(int amount) {
        return field_75224_c.func_70298_a(slotIndex, amount);
    }
}
