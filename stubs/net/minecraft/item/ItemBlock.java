// Stand-in for Minecraft 1.6.4's net.minecraft.item.ItemBlock (not the real class): the item of a block; its itemID is the block id.
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemBlock extends Item {
    private final int blockID;

    public ItemBlock(int id) {
        super(id);
        this.blockID = id + 256;
    }

    /** getBlockID */
    public int func_77883_f() {
        return blockID;
    }

    public String func_77658_a() {
        return Block.field_71973_m[blockID].func_71917_a();
    }

    public String func_77667_c(ItemStack stack) {
        return Block.field_71973_m[blockID].func_71917_a();
    }
}
