/*
 * Cogs assembler block that picks a face texture from its metadata and scatters its entity's
 * inventory as item entities when removed. It returns 15 from both power methods on every side
 * while its GCCogsAssemblerBlockEntity has emitRedstone set. Rendering, dropping and both power
 * methods cast the tile at the position to GCCogsAssemblerBlockEntity, and only the drop path
 * checks it for null. Texture lookup treats metadata 0 to 3 as the facing, with side 1 the top and
 * side 0 the bottom.
 */
package fr.zenvotec.server.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCCogsAssemblerBlockEntity;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public class CogsAssemblerBlock extends NGElectricityBlock {

    public CogsAssemblerBlock() {
        super("cogs_assembler_machine", NGElectricity.CONFIG.cogsAssemblerID);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_94332_a(IconRegister iconRegister) {
        this.textureFront = iconRegister.func_94245_a("ngelectricity:cogs_assembler_front");
        this.textureBack = iconRegister.func_94245_a("ngelectricity:cogs_assembler_back");
        // Top and right share the generic side texture. Only the front and back textures are
        // specific to this machine.
        this.textureTop = iconRegister.func_94245_a("ngelectricity:_generic_side");
        this.textureBottom = iconRegister.func_94245_a("ngelectricity:_generic_bottom");
        this.textureLeft = iconRegister.func_94245_a("ngelectricity:_generic_input");
        this.textureRight = iconRegister.func_94245_a("ngelectricity:_generic_side");
    }

    @Override
    public TileEntity createTileEntity(World world, int meta) {
        return new GCCogsAssemblerBlockEntity();
    }

    @Override
    public Icon func_71895_b(IBlockAccess world, int x, int y, int z, int side) {
        int metadata = world.func_72805_g(x, y, z);
        GCCogsAssemblerBlockEntity tile = (GCCogsAssemblerBlockEntity) world.func_72796_p(x, y, z);
        // Front and back textures do not change with the entity's state here.
        Icon textureForTheFront = this.textureFront;
        Icon textureForTheBack = this.textureBack;

        // Sides are checked in this order: metadata+2 gets the right texture, its opposite gets
        // the left, then top (1) and bottom (0). For example, metadata 0 puts the right texture on
        // side 2 and the left on side 3.
        if (side == metadata + 2) {
            return this.textureRight;
        }
        if (side == ForgeDirection.getOrientation(metadata + 2).getOpposite().ordinal()) {
            return this.textureLeft;
        }
        if (side == 1) {
            return this.textureTop;
        }
        if (side == 0) {
            return this.textureBottom;
        }
        // The two sides left over become front and back. With metadata 0 the front is on side 4
        // and the back on side 5; with metadata 2 the front is on 3 and the back on 2.
        return ((metadata == 0 && side == 4) || (metadata == 1 && side == 5) || (metadata == 2 && side == 3) || (metadata == 3 && side == 2)) ? textureForTheFront : textureForTheBack;
    }

    @Override
    public void func_71852_a(World world, int x, int y, int z, int blockID, int metadata) {
        GCCogsAssemblerBlockEntity blockEntity = (GCCogsAssemblerBlockEntity) world.func_72796_p(x, y, z);
        if (blockEntity != null) {
            // Every slot from 0 to func_70302_i_() - 1 is emptied, and null slots are skipped.
            for (int j1 = 0; j1 < blockEntity.func_70302_i_(); j1++) {
                ItemStack itemstack = blockEntity.func_70301_a(j1);
                if (itemstack != null) {
                    // One random offset per slot, each between 0.1 and 0.9, keeps all of that
                    // slot's drops inside the block's cell.
                    float offsetX = random.nextFloat() * 0.8F + 0.1F;
                    float offsetY = random.nextFloat() * 0.8F + 0.1F;
                    float offsetZ = random.nextFloat() * 0.8F + 0.1F;
                    for (; itemstack.field_77994_a > 0;) {
                        // Each chunk holds 10 to 30 items, capped at what remains. For example, a
                        // stack of 45 might drop as 22 and then 23.
                        int stackSize = random.nextInt(21) + 10;
                        if (stackSize > itemstack.field_77994_a) {
                            stackSize = itemstack.field_77994_a;
                        }
                        // The slot's own stack is counted down to zero, and that is what ends the
                        // loop.
                        itemstack.field_77994_a -= stackSize;
                        EntityItem entityItem = new EntityItem(world, x + offsetX, y + offsetY, z + offsetZ, new ItemStack(itemstack.field_77993_c, stackSize, itemstack.func_77960_j()));
                        if (itemstack.func_77942_o()) {
                            // Each dropped stack gets its own func_74737_b result from the
                            // source's NBTTagCompound.
                            entityItem.func_92059_d().func_77982_d((NBTTagCompound) itemstack.func_77978_p().func_74737_b());
                        }
                        float radius = 0.05F;
                        // Each velocity component gets a Gaussian spread of 0.05, and the second
                        // component also gets an extra 0.2.
                        entityItem.field_70159_w = ((float) random.nextGaussian() * radius);
                        entityItem.field_70181_x = ((float) random.nextGaussian() * radius + 0.2F);
                        entityItem.field_70179_y = ((float) random.nextGaussian() * radius);
                        world.func_72838_d(entityItem);
                    }
                }
            }
        }
        // The superclass runs only after the whole inventory has been dropped.
        super.func_71852_a(world, x, y, z, blockID, metadata);
    }

    @Override
    public boolean func_71853_i() {
        return true;
    }

    @Override
    public int func_71865_a(IBlockAccess blockAccess, int x, int y, int z, int side) {
        GCCogsAssemblerBlockEntity tile = (GCCogsAssemblerBlockEntity) blockAccess.func_72796_p(x, y, z);
        // Returns 15 when emitRedstone is set and 0 otherwise, the same for every side.
        if (tile.emitRedstone) {
            return 15;
        }
        return 0;
    }

    @Override
    public int func_71855_c(IBlockAccess blockAccess, int x, int y, int z, int side) {
        // Mirrors func_71865_a exactly. Both cast without a null check, so the tile here must be a
        // GCCogsAssemblerBlockEntity.
        GCCogsAssemblerBlockEntity tile = (GCCogsAssemblerBlockEntity) blockAccess.func_72796_p(x, y, z);
        if (tile.emitRedstone) {
            return 15;
        }
        return 0;
    }

}
