/*
 * Rotatable composter block that passes held food and seed items to its GCComposterBlockEntity
 * through addFood, and pays out Item.field_77756_aW stacks with damage value 15 through
 * removeBone. A right-click while field_72995_K is false either feeds the held stack, if its item
 * belongs to one of six food or seed classes from vanilla or pamharvestcraft, or, when
 * canRemoveBone allows it, takes up to 64 items. Placement needs a clear 5x5 area three layers
 * high, outside the nether provider and not against fakeBlock. onCreate and onDestroy bracket the
 * entity's life as in the other machine blocks here.
 */
package fr.zenvotec.server.block;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCComposterBlockEntity;

import micdoodle8.mods.galacticraft.api.vector.Vector3;
import micdoodle8.mods.galacticraft.core.blocks.GCCoreBlocks;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemSeedFood;
import net.minecraft.item.ItemSeeds;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

import pamharvestcraft.ItemPamFood;
import pamharvestcraft.ItemPamSeedFood;
import pamharvestcraft.ItemPamSeeds;

public class ComposterBlock extends NGElectricityBlock {

    public ComposterBlock() {
        super("composter_machine", NGElectricity.CONFIG.composterID);
        this.func_111022_d("ngelectricity:composter");
    }

    @Override
    public TileEntity createTileEntity(World world, int meta) {
        return new GCComposterBlockEntity();
    }

    @Override
    public ForgeDirection[] getValidRotations(World worldObj, int x, int y, int z) {
        return new ForgeDirection[]{ForgeDirection.NORTH, ForgeDirection.SOUTH, ForgeDirection.EAST, ForgeDirection.WEST};
    }

    @Override
    public boolean rotateBlock(World world, int x, int y, int z, ForgeDirection axis) {
        if ((axis != ForgeDirection.NORTH && axis != ForgeDirection.SOUTH && axis != ForgeDirection.EAST && axis != ForgeDirection.WEST) || world.field_72995_K) {
            return false;
        }

        // Metadata advances by one and wraps from 3 back to 0. The requested axis only gates the
        // call; it does not pick the result.
        int direction = world.func_72805_g(x, y, z) + 1;
        if (direction > 3) {
            direction = 0;
        }
        world.func_72921_c(x, y, z, direction, 3);
        return true;
    }

    @Override
    public void func_71860_a(World world, int x, int y, int z, EntityLivingBase living, ItemStack stack) {
        super.func_71860_a(world, x, y, z, living, stack);
        TileEntity tile = world.func_72796_p(x, y, z);
        if (tile instanceof GCComposterBlockEntity) {
            ((GCComposterBlockEntity) tile).onCreate(new Vector3(x, y, z));
        }
    }

    @Override
    public void func_71852_a(World world, int x, int y, int z, int blockID, int metadata) {
        TileEntity tile = world.func_72796_p(x, y, z);
        // onDestroy is called before the superclass removal, and only when the tile really is a
        // GCComposterBlockEntity.
        if (tile instanceof GCComposterBlockEntity) {
            ((GCComposterBlockEntity) tile).onDestroy(tile);
        }
        super.func_71852_a(world, x, y, z, blockID, metadata);
    }

    @Override
    public boolean func_71850_a_(World world, int x, int y, int z, int side) {
        if (world.field_73011_w.func_80007_l().equalsIgnoreCase("nether")) {
            return false;
        }
        // This area is wider than BioFuelGeneratorBlock's: x and z from -2 to +2 over y to y+2, 75
        // positions in all, and every one must pass canReplaceBlock.
        for (int yScan = 0; yScan <= 2; yScan++) {
            for (int x2 = -2; x2 <= 2; x2++) {
                for (int z2 = -2; z2 <= 2; z2++) {
                    if (!NGElectricityBlock.canReplaceBlock(world, x + x2, y + yScan, z + z2)) {
                        return false;
                    }
                }
            }
        }

        // The neighbour one step toward the opposite of the clicked side must not be fakeBlock.
        return ((new Vector3(x, y, z)).clone().modifyPositionFromSide(ForgeDirection.getOrientation(side).getOpposite())).getBlockID(world) != GCCoreBlocks.fakeBlock.field_71990_ca;
    }

    @Override
    public boolean func_71903_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        // Inventory changes happen only when field_72995_K is false, but true is returned in every
        // case.
        if (!world.field_72995_K) {
            TileEntity te = world.func_72796_p(x, y, z);
            if (te instanceof GCComposterBlockEntity) {
                GCComposterBlockEntity tile = (GCComposterBlockEntity) te;

                // The held item counts if it is an instance of any of the six classes. Anything
                // else, including an empty hand, falls through to the canRemoveBone branch.
                if (player.func_70694_bm() != null && (player.func_70694_bm().func_77973_b() instanceof ItemFood || player.func_70694_bm().func_77973_b() instanceof ItemSeeds || player.func_70694_bm().func_77973_b() instanceof ItemSeedFood || player.func_70694_bm().func_77973_b() instanceof ItemPamFood || player.func_70694_bm().func_77973_b() instanceof ItemPamSeeds || player.func_70694_bm().func_77973_b() instanceof ItemPamSeedFood)) {
                    // The held stack shrinks by whatever addFood returns for the full held count.
                    // For example, a return of 10 with 32 held leaves 22.
                    player.func_70694_bm().field_77994_a -= tile.addFood(player.func_70694_bm().field_77994_a);
                    player.field_71069_bz.func_75142_b();
                } else if (tile.canRemoveBone()) {
                    // Up to 64 items, with damage value 15, go to the player's inventory, as many
                    // as removeBone returns. What does not fit drops at the player's feet.
                    ItemStack bone = new ItemStack(Item.field_77756_aW.field_77779_bT, tile.removeBone(64), 15);
                    player.field_71071_by.func_70441_a(bone);
                    if (bone.field_77994_a > 0) {
                        world.func_72838_d(new EntityItem(world, player.field_70165_t, player.field_70163_u, player.field_70161_v, bone));
                    }
                    // func_75142_b on the player's container follows each branch's change to the
                    // player's stacks.
                    player.field_71069_bz.func_75142_b();
                }
            }
        }
        return true;
    }

    @Override
    public int func_71857_b() {
        return -1;
    }

    @Override
    public boolean func_71926_d() {
        return false;
    }

}
