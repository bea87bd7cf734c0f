// Stand-in for Minecraft 1.6.4's net.minecraft.item.ItemBlock (not the real class): the item of a block; its itemID is
// the block id; using it on a block face places the block there as a player does.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class ItemBlock extends Item {
    private static final int[][] SIDE_OFFSETS = { { 0, -1, 0 }, { 0, 1, 0 }, { 0, 0, -1 }, { 0, 0, 1 }, { -1, 0, 0 }, { 1, 0, 0 } };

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

    /** onItemUse: the block goes into the clicked block when that one is replaceable, else next to the clicked side;
     *  the spot must be free (or replaceable) and the block must accept the side (canPlaceBlockOnSide). The metadata
     *  comes from the item damage (getMetadata, then onBlockPlaced); then onBlockPlacedBy and one item is used up. */
    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        if (stack.field_77994_a <= 0) return false;
        if (!replaceable(world, x, y, z)) {
            x += SIDE_OFFSETS[side][0];
            y += SIDE_OFFSETS[side][1];
            z += SIDE_OFFSETS[side][2];
        }
        Block block = Block.field_71973_m[blockID];
        if (!replaceable(world, x, y, z) || !block.func_71850_a_(world, x, y, z, side)) return false;
        int meta = block.func_85104_a(world, x, y, z, side, hitX, hitY, hitZ, func_77647_b(stack.func_77960_j()));
        world.func_72832_d(x, y, z, blockID, meta, 3);
        if (world.func_72798_a(x, y, z) == blockID) {
            block.func_71860_a(world, x, y, z, player, stack);
        }
        stack.field_77994_a--;
        return true;
    }

    private static boolean replaceable(World world, int x, int y, int z) {
        int id = world.func_72798_a(x, y, z);
        Block there = Block.field_71973_m[id];
        return id == 0 || there != null && there.isBlockReplaceable(world, x, y, z);
    }
}
