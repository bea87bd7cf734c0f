/*
 * A placeable machine block whose tile entity is a GCFridgeBlockEntity built in createTileEntity.
 * After placement, func_71860_a hands the block's coordinates to the tile entity's onCreate. On
 * removal, func_71852_a calls onDestroy, spills every non-null inventory slot into the world as
 * item entities, and then calls the superclass. Interaction opens the GUI whose id is this block's
 * field_71990_ca, rotation steps the metadata through 0 to 3, and func_71850_a_ refuses a position
 * based on the dimension name, the block above and a neighbouring fake block.
 */
package fr.zenvotec.server.block;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCFridgeBlockEntity;

import micdoodle8.mods.galacticraft.api.vector.Vector3;
import micdoodle8.mods.galacticraft.core.blocks.GCCoreBlocks;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public class FridgeBlock extends NGElectricityBlock {

	public FridgeBlock() {
		// The id is read from NGElectricity.CONFIG.fridgeId once, when the block is constructed.
		super("fridge", NGElectricity.CONFIG.fridgeId);
	}

	@Override
	public TileEntity createTileEntity(World world, int meta) {
		return new GCFridgeBlockEntity();
	}
	
	@Override
    public boolean func_71926_d()
    {
        return false;
    }

    @Override
    public int func_71857_b() {
        return -1;
    }

    @Override
    public boolean func_71887_s() {
        return true;
    }

    @Override
    public boolean hasTileEntity(int metadata) {
        return true;
    }

    @Override
    public boolean func_71903_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        if (!world.field_72995_K) {
            player.openGui(NGElectricity.INSTANCE, this.field_71990_ca, world, x, y, z);
        }
        return true;
    }

    @Override
    public void func_71860_a(World world, int x, int y, int z, EntityLivingBase living, ItemStack stack) {
        // The superclass runs first. The tile entity at the same position is then told its
        // position only if it is a GCFridgeBlockEntity, so a missing or different tile entity is
        // ignored.
        super.func_71860_a(world, x, y, z, living, stack);
        TileEntity tile = world.func_72796_p(x, y, z);
        if (tile instanceof GCFridgeBlockEntity) {
            ((GCFridgeBlockEntity) tile).onCreate(new Vector3(x, y, z));
        }
    }

    @Override
    public void func_71852_a(World world, int x, int y, int z, int blockID, int metadata) {
        TileEntity blockEntity = world.func_72796_p(x, y, z);

        // Without a GCFridgeBlockEntity only the superclass call runs. onDestroy is invoked before
        // any slot is emptied.
        if (blockEntity instanceof GCFridgeBlockEntity) {
            ((GCFridgeBlockEntity) blockEntity).onDestroy(blockEntity);

            for (int slot = 0; slot < ((GCFridgeBlockEntity) blockEntity).func_70302_i_(); ++slot) {
                ItemStack itemstack = ((GCFridgeBlockEntity) blockEntity).func_70301_a(slot);

                if (itemstack != null) {
                    // Each offset is nextFloat()*0.8+0.1, which lies in [0.1, 0.9), so drops start
                    // inside the block's space; every chunk from one slot shares these three
                    // offsets.
                    float offsetX = this.random.nextFloat() * 0.8F + 0.1F;
                    float offsetY = this.random.nextFloat() * 0.8F + 0.1F;
                    float offsetZ = this.random.nextFloat() * 0.8F + 0.1F;

                    // The slot's stack is split into chunks of 10 to 30 (nextInt(21)+10), each
                    // clamped to what is left; a stack of 45 could leave as 30 and then 15. The
                    // slot's own stack is decremented in place and ends at size zero.
                    while (itemstack.field_77994_a > 0) {
                        int stackSize = this.random.nextInt(21) + 10;

                        if (stackSize > itemstack.field_77994_a) {
                            stackSize = itemstack.field_77994_a;
                        }

                        itemstack.field_77994_a -= stackSize;
                        EntityItem entityItem = new EntityItem(world, x + offsetX, y + offsetY, z + offsetZ, new ItemStack(itemstack.field_77993_c, stackSize, itemstack.func_77960_j()));

                        // When the source stack has a tag, the tag is set on every chunk, not only
                        // the first.
                        if (itemstack.func_77942_o()) {
                            entityItem.func_92059_d().func_77982_d((NBTTagCompound) itemstack.func_77978_p().func_74737_b());
                        }

                        float radius = 0.05F;
                        // All three fields get Gaussian values scaled by 0.05; only field_70181_x
                        // is shifted by +0.2, so its mean is 0.2 rather than 0.
                        entityItem.field_70159_w = (float) this.random.nextGaussian() * radius;
                        entityItem.field_70181_x = (float) this.random.nextGaussian() * radius + 0.2F;
                        entityItem.field_70179_y = (float) this.random.nextGaussian() * radius;
                        world.func_72838_d(entityItem);
                    }
                }
            }
        }
        // The superclass call comes last, after the inventory has been read and emptied.
        super.func_71852_a(world, x, y, z, blockID, metadata);
    }

    @Override
    public boolean rotateBlock(World world, int x, int y, int z, ForgeDirection axis) {
        // Only the four horizontal ForgeDirection axes trigger a turn, and only while
        // world.field_72995_K is false; in every other case the method returns false and changes
        // nothing.
        if ((axis == ForgeDirection.NORTH || axis == ForgeDirection.SOUTH || axis == ForgeDirection.EAST || axis == ForgeDirection.WEST) && !world.field_72995_K) {
            // The metadata cycles 0→1→2→3→0: a current 3 becomes 4 and wraps to 0, and any larger
            // value also wraps to 0.
            int metadata = world.func_72805_g(x, y, z) + 1;

            if (metadata > 3) {
                metadata = 0;
            }
            world.func_72921_c(x, y, z, metadata, 3);
            return true;
        }
        return false;
    }

    @Override
    public ForgeDirection[] getValidRotations(World worldObj, int x, int y, int z) {
        // This lists exactly the axes that rotateBlock accepts, in a new array on each call.
        return new ForgeDirection[]{ForgeDirection.NORTH, ForgeDirection.SOUTH, ForgeDirection.EAST, ForgeDirection.WEST};
    }

    @Override
    public boolean func_71850_a_(World world, int x, int y, int z, int side) {
        // Placement is refused when the provider's func_80007_l() equals "nether" in any letter
        // case, or when canReplaceBlock rejects the position above.
        if (world.field_73011_w.func_80007_l().equalsIgnoreCase("nether")) {
            return false;
        }
        if (!NGElectricityBlock.canReplaceBlock(world, x, y + 1, z)) {
            return false;
        }

        // The block checked is the one reached by stepping from (x, y, z) toward the opposite of
        // the given side: side 1 is UP, so with side 1 the block below is tested against
        // GCCoreBlocks.fakeBlock.
        int blockID = new Vector3(x, y, z).clone().modifyPositionFromSide(ForgeDirection.getOrientation(side).getOpposite()).getBlockID(world);
        if (blockID == GCCoreBlocks.fakeBlock.field_71990_ca) {
            return false;
        }
        return true;
    }

}
