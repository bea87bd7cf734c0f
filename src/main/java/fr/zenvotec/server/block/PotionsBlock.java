/*
 * Defines the potions machine block. Its front and back both show an off icon that switches to an
 * on icon while its GCPotionsBlockEntity is active. The left face carries the input icon.
 * func_71852_a spills each slot as item entities before the superclass call, and the entity's
 * emitRedstone flag sets the redstone level to 15 or 0.
 */
package fr.zenvotec.server.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCPotionsBlockEntity;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public class PotionsBlock extends NGElectricityBlock {
    public PotionsBlock() {
        super("potions_machine", NGElectricity.CONFIG.potionsID);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_94332_a(IconRegister iconRegister) {
        this.textureFront = iconRegister.func_94245_a("ngelectricity:potions_off");
        this.textureFrontOn = iconRegister.func_94245_a("ngelectricity:potions_on");
        // The back uses the same off and on icons as the front, so the machine's state shows on
        // two opposite faces.
        this.textureBack = iconRegister.func_94245_a("ngelectricity:potions_off");
        this.textureBackOn = iconRegister.func_94245_a("ngelectricity:potions_on");
        this.textureTop = iconRegister.func_94245_a("ngelectricity:_generic_side");
        this.textureBottom = iconRegister.func_94245_a("ngelectricity:_generic_bottom");
        this.textureLeft = iconRegister.func_94245_a("ngelectricity:_generic_input");
        this.textureRight = iconRegister.func_94245_a("ngelectricity:_generic_side");
    }

    @Override
    public TileEntity createTileEntity(World world, int meta) {
        return new GCPotionsBlockEntity();
    }

    @Override
    public Icon func_71895_b(IBlockAccess world, int x, int y, int z, int side) {
        int metadata = world.func_72805_g(x, y, z);
        // Assumes a GCPotionsBlockEntity at this position, since both active reads below are not
        // guarded against null.
        GCPotionsBlockEntity tile = (GCPotionsBlockEntity) world.func_72796_p(x, y, z);
        Icon textureForTheFront = textureFront;

        if (tile.active) {
            textureForTheFront = textureFrontOn;
        }

        Icon textureForTheBack = textureBack;

        if (tile.active) {
            textureForTheBack = textureBackOn;
        }

        // Worked case for metadata 3: side 5 is right, side 4 (opposite of direction 5) is left
        // with the input icon, side 2 is the front and side 3 the back.
        if (side == metadata + 2) {
            return textureRight;
        } else if (side == ForgeDirection.getOrientation(metadata + 2).getOpposite().ordinal()) {
            return textureLeft;
        } else if (side == 1) {
            return textureTop;
        } else if (side == 0) {
            return textureBottom;
        }

        // Because front and back resolve to the same icon pair, the facing mainly decides which
        // side face gets the input icon.
        return metadata == 0 && side == 4 ? textureForTheFront : (metadata == 1 && side == 5 ? textureForTheFront : (metadata == 2 && side == 3 ? textureForTheFront : (metadata == 3 && side == 2 ? textureForTheFront : textureForTheBack)));
    }

    @Override
    public void func_71852_a(World world, int x, int y, int z, int blockID, int metadata) {
        GCPotionsBlockEntity blockEntity = (GCPotionsBlockEntity) world.func_72796_p(x, y, z);

        if (blockEntity != null) {
            for (int slot = 0; slot < blockEntity.func_70302_i_(); ++slot) {
                ItemStack itemstack = blockEntity.func_70301_a(slot);

                if (itemstack != null) {
                    // Each offset is between 0.1 and 0.9, and it is fixed per slot, so all chunks
                    // of one slot spawn together.
                    float offsetX = this.random.nextFloat() * 0.8F + 0.1F;
                    float offsetY = this.random.nextFloat() * 0.8F + 0.1F;
                    float offsetZ = this.random.nextFloat() * 0.8F + 0.1F;

                    // Chunks of 10 to 30 items are cut until the count hits 0. Thirty items with
                    // draws of 12 and then 26 give chunks of 12 and 18.
                    while (itemstack.field_77994_a > 0) {
                        int stackSize = this.random.nextInt(21) + 10;

                        if (stackSize > itemstack.field_77994_a) {
                            stackSize = itemstack.field_77994_a;
                        }

                        itemstack.field_77994_a -= stackSize;

                        EntityItem entityItem = new EntityItem(world, x + offsetX, y + offsetY, z + offsetZ, new ItemStack(itemstack.field_77993_c, stackSize, itemstack.func_77960_j()));

                        // Tag data on the source stack goes with every chunk through func_77982_d
                        // on the entity's stack.
                        if (itemstack.func_77942_o()) {
                            entityItem.func_92059_d().func_77982_d((NBTTagCompound) itemstack.func_77978_p().func_74737_b());
                        }

                        // field_70181_x gets an extra 0.2 on top of the Gaussian times 0.05 that
                        // the other two motion fields get.
                        float radius = 0.05F;
                        entityItem.field_70159_w = (float) this.random.nextGaussian() * radius;
                        entityItem.field_70181_x = (float) this.random.nextGaussian() * radius + 0.2F;
                        entityItem.field_70179_y = (float) this.random.nextGaussian() * radius;
                        world.func_72838_d(entityItem);
                    }
                }
            }
        }

        // The superclass handler is called last, after every slot has been emptied.
        super.func_71852_a(world, x, y, z, blockID, metadata);
    }

    @Override
    public int func_71865_a(IBlockAccess blockAccess, int x, int y, int z, int side) {
        // Requires a GCPotionsBlockEntity at the position. Gives 15 while emitRedstone is set and
        // 0 otherwise, as func_71855_c does.
        GCPotionsBlockEntity tile = (GCPotionsBlockEntity) blockAccess.func_72796_p(x, y, z);

        if (tile.emitRedstone) {
            return 15;
        }

        return 0;
    }

    @Override
    public boolean func_71853_i() {
        return true;
    }

    @Override
    public int func_71855_c(IBlockAccess blockAccess, int x, int y, int z, int side) {
        GCPotionsBlockEntity tile = (GCPotionsBlockEntity) blockAccess.func_72796_p(x, y, z);

        if (tile.emitRedstone) {
            return 15;
        }

        return 0;
    }
}
