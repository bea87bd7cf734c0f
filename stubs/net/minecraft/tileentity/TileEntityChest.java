// Stand-in for Minecraft 1.6.4's net.minecraft.tileentity.TileEntityChest (not the real class): a 27-slot chest.
package net.minecraft.tileentity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/**
 * Unlike the game's chest, this stub has no lid animation, adjacent-chest pairing or custom name,
 * and its open and close calls do nothing.
 */
public class TileEntityChest extends TileEntity implements IInventory {
    private ItemStack[] contents = new ItemStack[27];

    public int func_70302_i_() {
        return contents.length;
    }

    public ItemStack func_70301_a(int slot) {
        return contents[slot];
    }

    public ItemStack func_70298_a(int slot, int amount) {
        if (contents[slot] == null) return null;
        if (contents[slot].field_77994_a <= amount) {
            ItemStack s = contents[slot];
            contents[slot] = null;
            func_70296_d();
            return s;
        }
        ItemStack part = contents[slot].func_77979_a(amount);
        if (contents[slot].field_77994_a == 0) contents[slot] = null;
        func_70296_d();
        return part;
    }

    public ItemStack func_70304_b(int slot) {
        ItemStack s = contents[slot];
        contents[slot] = null;
        return s;
    }

    public void func_70299_a(int slot, ItemStack stack) {
        contents[slot] = stack;
        if (stack != null && stack.field_77994_a > func_70297_j_()) stack.field_77994_a = func_70297_j_();
        func_70296_d();
    }

    /**
     * The game returns a custom name here when one has been set on the chest.
     */
    public String func_70303_b() {
        return "container.chest";
    }

    public boolean func_94042_c() {
        return false;
    }

    public int func_70297_j_() {
        return 64;
    }

    public boolean func_70300_a(EntityPlayer player) {
        return field_70331_k.func_72796_p(field_70329_l, field_70330_m, field_70327_n) == this
            && player.func_70092_e(field_70329_l + 0.5D, field_70330_m + 0.5D, field_70327_n + 0.5D) <= 64.0D;
    }

    public void func_70295_k_() {
    }

    public void func_70305_f() {
    }

    public boolean func_94041_b(int slot, ItemStack stack) {
        return true;
    }

    public void func_70307_a(NBTTagCompound tag) {
        super.func_70307_a(tag);
        contents = new ItemStack[27];
        NBTTagList items = tag.func_74761_m("Items");
        for (int i = 0; i < items.func_74745_c(); i++) {
            NBTTagCompound item = (NBTTagCompound) items.func_74743_b(i);
            int slot = item.func_74771_c("Slot") & 255;
            if (slot < contents.length) contents[slot] = ItemStack.func_77949_a(item);
        }
    }

    public void func_70310_b(NBTTagCompound tag) {
        super.func_70310_b(tag);
        NBTTagList items = new NBTTagList();
        for (int i = 0; i < contents.length; i++) {
            if (contents[i] != null) {
                NBTTagCompound item = new NBTTagCompound();
                item.func_74774_a("Slot", (byte) i);
                contents[i].func_77955_b(item);
                items.func_74742_a(item);
            }
        }
        tag.func_74782_a("Items", items);
    }
}
