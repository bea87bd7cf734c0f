// Stand-in for Minecraft 1.6.4's net.minecraft.item.ItemStack (not the real class): item id, stack size, damage
// and an optional NBT tag, with copy/split/NBT round-trip.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/**
 * Each getter that needs the Item looks it up in Item.field_77698_e by id; several fall back to
 * fixed values for an unregistered id, where Minecraft would fail.
 */
public final class ItemStack {
    /** stackSize */
    public int field_77994_a;
    /** itemID */
    public int field_77993_c;
    /** stackTagCompound */
    public NBTTagCompound field_77990_d;
    private int itemDamage;

    public ItemStack(Block block) { this(block, 1); }
    public ItemStack(Block block, int size) { this(block.field_71990_ca, size, 0); }
    public ItemStack(Block block, int size, int damage) { this(block.field_71990_ca, size, damage); }
    public ItemStack(Item item) { this(item.field_77779_bT, 1, 0); }
    public ItemStack(Item item, int size) { this(item.field_77779_bT, size, 0); }
    public ItemStack(Item item, int size, int damage) { this(item.field_77779_bT, size, damage); }

    public ItemStack(int id, int size, int damage) {
        this.field_77993_c = id;
        this.field_77994_a = size;
        this.itemDamage = damage < 0 ? 0 : damage;
    }

    /** loadItemStackFromNBT: null for an empty id */
    public static ItemStack func_77949_a(NBTTagCompound tag) {
        ItemStack stack = new ItemStack(tag.func_74765_d("id"), tag.func_74771_c("Count"), tag.func_74765_d("Damage"));
        if (tag.func_74764_b("tag")) {
            stack.field_77990_d = (NBTTagCompound) tag.func_74775_l("tag").func_74737_b();
        }
        // Keeps any id above zero even with no registered Item, unlike Minecraft, which returns
        // null when the id has no Item.
        return stack.field_77993_c > 0 ? stack : null;
    }

    /** writeToNBT */
    public NBTTagCompound func_77955_b(NBTTagCompound tag) {
        tag.func_74777_a("id", (short) field_77993_c);
        tag.func_74774_a("Count", (byte) field_77994_a);
        tag.func_74777_a("Damage", (short) itemDamage);
        if (field_77990_d != null) {
            tag.func_74782_a("tag", field_77990_d.func_74737_b());
        }
        return tag;
    }

    /** getItem */
    public Item func_77973_b() {
        return Item.field_77698_e[field_77993_c];
    }

    /** getItemDamage */
    public int func_77960_j() { return itemDamage; }

    /** setItemDamage */
    public void func_77964_b(int damage) { itemDamage = damage < 0 ? 0 : damage; }

    /** getMaxDamage */
    public int func_77958_k() {
        Item item = func_77973_b();
        return item == null ? 0 : item.func_77612_l();
    }

    /** isItemStackDamageable */
    public boolean func_77984_f() {
        Item item = func_77973_b();
        return item != null && item.func_77612_l() > 0;
    }

    /** isItemDamaged */
    public boolean func_77951_h() {
        return func_77984_f() && itemDamage > 0;
    }

    /** damageItem: wears a damageable stack; a worn-out stack loses one item */
    public void func_77972_a(int amount, EntityLivingBase entity) {
        // The entity argument is ignored, so creative players still wear the stack and Unbreaking
        // is never applied, unlike Minecraft.
        if (!func_77984_f()) return;
        itemDamage += amount;
        if (itemDamage > func_77958_k()) {
            field_77994_a--;
            if (field_77994_a < 0) field_77994_a = 0;
            itemDamage = 0;
        }
    }

    /** getMaxStackSize */
    public int func_77976_d() {
        Item item = func_77973_b();
        // An id with no Item gives 64 here, while Minecraft's getMaxStackSize calls the Item
        // directly and fails.
        return item == null ? 64 : item.func_77639_j();
    }

    /** hasTagCompound */
    public boolean func_77942_o() { return field_77990_d != null; }
    /** getTagCompound */
    public NBTTagCompound func_77978_p() { return field_77990_d; }
    /** setTagCompound */
    public void func_77982_d(NBTTagCompound tag) { field_77990_d = tag; }

    /** getEnchantmentTagList: the "ench" list, or null */
    public NBTTagList func_77986_q() {
        return field_77990_d != null && field_77990_d.func_74764_b("ench") ? field_77990_d.func_74761_m("ench") : null;
    }

    /** copy */
    public ItemStack func_77946_l() {
        ItemStack copy = new ItemStack(field_77993_c, field_77994_a, itemDamage);
        if (field_77990_d != null) copy.field_77990_d = (NBTTagCompound) field_77990_d.func_74737_b();
        return copy;
    }

    /** splitStack */
    public ItemStack func_77979_a(int amount) {
        ItemStack part = new ItemStack(field_77993_c, amount, itemDamage);
        if (field_77990_d != null) part.field_77990_d = (NBTTagCompound) field_77990_d.func_74737_b();
        field_77994_a -= amount;
        return part;
    }

    /** getUnlocalizedName */
    public String func_77977_a() {
        Item item = func_77973_b();
        // An unregistered id gives "item.unknown" plus the id here instead of failing as in
        // Minecraft.
        return item == null ? "item.unknown" + field_77993_c : item.func_77667_c(this);
    }

    /** getDisplayName: the custom display/Name if set, else the item's translated name */
    public String func_82833_r() {
        if (field_77990_d != null && field_77990_d.func_74775_l("display").func_74764_b("Name")) {
            return field_77990_d.func_74775_l("display").func_74779_i("Name");
        }
        Item item = func_77973_b();
        return item == null ? func_77977_a() : item.func_77628_j(this);
    }

    /** isItemEqual: same id and damage */
    public boolean func_77969_a(ItemStack other) {
        return other != null && other.field_77993_c == field_77993_c && other.itemDamage == itemDamage;
    }

    /** areItemStackTagsEqual */
    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        if (a == null || b == null) return a == b;
        return a.field_77990_d == null ? b.field_77990_d == null : a.field_77990_d.equals(b.field_77990_d);
    }

    /** areItemStacksEqual: id, size, damage and tag */
    public static boolean func_77989_b(ItemStack a, ItemStack b) {
        if (a == null || b == null) return a == b;
        return a.field_77994_a == b.field_77994_a && a.func_77969_a(b) && func_77970_a(a, b);
    }

    public String toString() {
        return field_77994_a + "x" + func_77977_a() + "@" + itemDamage;
    }
}
