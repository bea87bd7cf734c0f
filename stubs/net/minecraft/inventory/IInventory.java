// Stand-in for Minecraft 1.6.4's net.minecraft.inventory.IInventory (not the real interface): slot-indexed item storage.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public interface IInventory {
    /** getSizeInventory */
    int func_70302_i_();
    /** getStackInSlot */
    ItemStack func_70301_a(int slot);
    /** decrStackSize */
    ItemStack func_70298_a(int slot, int amount);
    /** getStackInSlotOnClosing */
    ItemStack func_70304_b(int slot);
    /** setInventorySlotContents */
    void func_70299_a(int slot, ItemStack stack);
    /** getInvName */
    String func_70303_b();
    /** isInvNameLocalized */
    boolean func_94042_c();
    /** getInventoryStackLimit */
    int func_70297_j_();
    /** onInventoryChanged */
    void func_70296_d();
    /** isUseableByPlayer */
    boolean func_70300_a(EntityPlayer player);
    /** openChest */
    void func_70295_k_();
    /** closeChest */
    void func_70305_f();
    /** isItemValidForSlot */
    boolean func_94041_b(int slot, ItemStack stack);
}
