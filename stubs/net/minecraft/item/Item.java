// Stand-in for Minecraft 1.6.4's net.minecraft.item.Item (not the real class): an item type registered in
// Item.field_77698_e (itemsList) at 256 + the constructor id, with the overridable hooks the mod uses.
package net.minecraft.item;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.Icon;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

public class Item {
    /** itemsList */
    public static Item[] field_77698_e = new Item[32000];

    /** diamond (264) */
    public static Item field_77702_n = new Item(8).func_77655_b("diamond");
    /** wheat (296) */
    public static Item field_77685_T = new Item(40).func_77655_b("wheat");
    /** dyePowder (351; damage 15 = bone meal) */
    public static Item field_77756_aW = new Item(95).func_77627_a(true).func_77655_b("dyePowder");

    static {
        // every vanilla block has its ItemBlock under the same id
        for (int id = 1; id < 256; id++) {
            if (Block.field_71973_m[id] != null && field_77698_e[id] == null) {
                new ItemBlock(id - 256);
            }
        }
    }

    /** itemID */
    public final int field_77779_bT;
    /** itemIcon */
    protected Icon field_77791_bV;
    protected int maxStackSize = 64;
    private int maxDamage;
    private boolean hasSubtypes;
    private CreativeTabs tab;
    private String unlocalizedName;
    protected String iconString;

    public Item(int id) {
        this.field_77779_bT = 256 + id;
        if (field_77698_e[256 + id] != null) {
            System.out.println("CONFLICT @ " + id + " item slot already occupied by " + field_77698_e[256 + id] + " while adding " + this);
        }
        field_77698_e[256 + id] = this;
    }

    // ---- setters (chainable) ----

    /** setTextureName */
    public Item func_111206_d(String name) { iconString = name; return this; }
    /** setMaxStackSize */
    public Item func_77625_d(int size) { maxStackSize = size; return this; }
    /** setHasSubtypes */
    public Item func_77627_a(boolean b) { hasSubtypes = b; return this; }
    /** setCreativeTab */
    public Item func_77637_a(CreativeTabs t) { tab = t; return this; }
    /** setUnlocalizedName */
    public Item func_77655_b(String name) { unlocalizedName = name; return this; }
    /** setMaxDamage */
    public Item func_77656_e(int d) { maxDamage = d; return this; }

    // ---- getters used by ItemStack ----

    /** getItemStackLimit */
    public int func_77639_j() { return maxStackSize; }
    /** getMaxDamage */
    public int func_77612_l() { return maxDamage; }
    /** getHasSubtypes */
    public boolean func_77614_k() { return hasSubtypes; }

    /** getUnlocalizedName */
    public String func_77658_a() {
        return "item." + unlocalizedName;
    }

    /** getUnlocalizedName(stack) */
    public String func_77667_c(ItemStack stack) {
        return func_77658_a();
    }

    /** getItemDisplayName: the translated name of the stack */
    public String func_77628_j(ItemStack stack) {
        return StatCollector.func_74838_a(func_77667_c(stack) + ".name").trim();
    }

    // ---- overridable hooks ----

    /** getRarity */
    public EnumRarity func_77613_e(ItemStack stack) {
        return EnumRarity.common;
    }

    /** getIconFromDamage */
    public Icon func_77617_a(int damage) {
        return field_77791_bV;
    }

    /** getIconIndex */
    public Icon func_77650_f(ItemStack stack) {
        return func_77617_a(stack.func_77960_j());
    }

    /** addInformation */
    public void func_77624_a(ItemStack stack, EntityPlayer player, List lines, boolean advanced) {
    }

    /** getSubItems */
    public void func_77633_a(int id, CreativeTabs tab, List list) {
        list.add(new ItemStack(id, 1, 0));
    }

    /** getMetadata: block metadata placed for an item damage */
    public int func_77647_b(int damage) {
        return 0;
    }

    /** onItemUse */
    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        return false;
    }

    /** onUpdate (each tick while in an inventory) */
    public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean held) {
    }

    /** hitEntity */
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        return false;
    }

    /** onBlockDestroyed */
    public boolean func_77660_a(ItemStack stack, World world, int blockId, int x, int y, int z, EntityLivingBase entity) {
        return false;
    }

    /** registerIcons */
    public void func_94581_a(IconRegister register) {
        field_77791_bV = register.func_94245_a(iconString == null ? "MISSING_ICON_ITEM_" + field_77779_bT : iconString);
    }

    /** Forge: icon for a render pass */
    public Icon getIcon(ItemStack stack, int pass) {
        return func_77650_f(stack);
    }

    public String toString() {
        return getClass().getSimpleName() + "[" + field_77779_bT + " " + unlocalizedName + "]";
    }
}
