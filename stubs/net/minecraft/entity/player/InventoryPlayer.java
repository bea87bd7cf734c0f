// Stand-in for Minecraft 1.6.4's net.minecraft.entity.player.InventoryPlayer (not the real class): 36 main slots
// (0-8 hotbar) then 4 armour slots, with the selected hotbar slot.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

/**
 * Slots 0-35 map to the main array and 36-39 to armour, as in Minecraft; func_70296_d here is
 * empty, whereas Minecraft's sets the inventoryChanged flag.
 */
public class InventoryPlayer implements IInventory {
    /** mainInventory */
    public ItemStack[] field_70462_a = new ItemStack[36];
    /** armorInventory */
    public ItemStack[] field_70460_b = new ItemStack[4];
    /** currentItem (hotbar index) */
    public int field_70461_c;
    /** player */
    public EntityPlayer field_70458_d;

    public InventoryPlayer(EntityPlayer player) {
        this.field_70458_d = player;
    }

    /** getCurrentItem */
    public ItemStack func_70448_g() {
        return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a[field_70461_c] : null;
    }

    /** addItemStackToInventory: fills equal stacks, then empty slots; the stack keeps what did not fit.
     *  True when something was stored. */
    public boolean func_70441_a(ItemStack stack) {
        if (stack == null || stack.field_77994_a <= 0) return false;
        int before = stack.field_77994_a;
        int max = Math.min(stack.func_77976_d(), func_70297_j_());
        for (int i = 0; i < field_70462_a.length && stack.field_77994_a > 0; i++) {
            ItemStack there = field_70462_a[i];
            if (there != null && there.func_77969_a(stack) && ItemStack.func_77970_a(there, stack) && there.field_77994_a < max) {
                int n = Math.min(max - there.field_77994_a, stack.field_77994_a);
                there.field_77994_a += n;
                stack.field_77994_a -= n;
            }
        }
        for (int i = 0; i < field_70462_a.length && stack.field_77994_a > 0; i++) {
            if (field_70462_a[i] == null) {
                field_70462_a[i] = stack.func_77979_a(Math.min(max, stack.field_77994_a));
            }
        }
        return stack.field_77994_a < before;
    }

    private ItemStack[] arrayOf(int slot) {
        return slot < field_70462_a.length ? field_70462_a : field_70460_b;
    }

    private int indexOf(int slot) {
        return slot < field_70462_a.length ? slot : slot - field_70462_a.length;
    }

    public int func_70302_i_() {
        return field_70462_a.length + field_70460_b.length;
    }

    public ItemStack func_70301_a(int slot) {
        return arrayOf(slot)[indexOf(slot)];
    }

    public ItemStack func_70298_a(int slot, int amount) {
        ItemStack[] a = arrayOf(slot);
        int i = indexOf(slot);
        if (a[i] == null) return null;
        if (a[i].field_77994_a <= amount) {
            ItemStack s = a[i];
            a[i] = null;
            return s;
        }
        ItemStack part = a[i].func_77979_a(amount);
        if (a[i].field_77994_a == 0) a[i] = null;
        return part;
    }

    public ItemStack func_70304_b(int slot) {
        ItemStack[] a = arrayOf(slot);
        int i = indexOf(slot);
        ItemStack s = a[i];
        a[i] = null;
        return s;
    }

    public void func_70299_a(int slot, ItemStack stack) {
        arrayOf(slot)[indexOf(slot)] = stack;
    }

    public String func_70303_b() {
        return "container.inventory";
    }

    public boolean func_94042_c() {
        return false;
    }

    public int func_70297_j_() {
        return 64;
    }

    public void func_70296_d() {
    }

    /**
     * Passes only for the owning player, by identity; Minecraft instead refuses when the owner is
     * dead and otherwise allows any player within a squared distance of 64.
     */
    public boolean func_70300_a(EntityPlayer player) {
        return player == field_70458_d;
    }

    public void func_70295_k_() {
    }

    public void func_70305_f() {
    }

    public boolean func_94041_b(int slot, ItemStack stack) {
        return true;
    }
}
