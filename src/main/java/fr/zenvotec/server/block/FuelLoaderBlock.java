package fr.zenvotec.server.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCFuelLoaderBlockEntity;

import micdoodle8.mods.galacticraft.api.vector.Vector3;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Fuel loader machine. Fuel comes in through the right face (side metadata + 2, where its tile
 * entity takes fuel); the faces are picked by NGElectricityBlock from the facing metadata.
 */
public class FuelLoaderBlock extends NGElectricityBlock {
    public FuelLoaderBlock() {
        super("fuelloader_machine", NGElectricity.CONFIG.fuelLoaderID);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_94332_a(IconRegister iconRegister) {
        this.textureFront = iconRegister.func_94245_a("ngelectricity:fuelloader_front");
        this.textureBack = iconRegister.func_94245_a("ngelectricity:fuelloader_back");
        this.textureTop = iconRegister.func_94245_a("ngelectricity:_generic_input");
        this.textureBottom = iconRegister.func_94245_a("ngelectricity:_generic_bottom");
        this.textureLeft = iconRegister.func_94245_a("ngelectricity:fuelloader_side");
        this.textureRight = iconRegister.func_94245_a("ngelectricity:_generic_input_fuel");
    }

    @Override
    public void func_71860_a(World world, int x, int y, int z, EntityLivingBase living, ItemStack stack) {
        super.func_71860_a(world, x, y, z, living, stack);

        // Runs after super has written the facing; a tile entity of any other type is left alone.
        TileEntity tile = world.func_72796_p(x, y, z);

        if (tile instanceof GCFuelLoaderBlockEntity) {
            ((GCFuelLoaderBlockEntity) tile).updateMetadata(new Vector3(x, y, z));
        }
    }

    @Override
    public TileEntity createTileEntity(World world, int meta) {
        return new GCFuelLoaderBlockEntity();
    }

    @Override
    public void func_71852_a(World world, int x, int y, int z, int blockID, int metadata) {
        GCFuelLoaderBlockEntity blockEntity = (GCFuelLoaderBlockEntity) world.func_72796_p(x, y, z);

        if (blockEntity != null) {
            // Spills the missile and the upgrade before super runs, while the tile entity is still
            // here.
            for (int slot = 0; slot < blockEntity.func_70302_i_(); ++slot) {
                ItemStack itemstack = blockEntity.func_70301_a(slot);

                if (itemstack != null) {
                    // The range 0.1..0.9 keeps each spawn point inside the block.
                    float offsetX = this.random.nextFloat() * 0.8F + 0.1F;
                    float offsetY = this.random.nextFloat() * 0.8F + 0.1F;
                    float offsetZ = this.random.nextFloat() * 0.8F + 0.1F;

                    while (itemstack.field_77994_a > 0) {
                        // Pieces of 10..30 items, with the last clamped.
                        int stackSize = this.random.nextInt(21) + 10;

                        if (stackSize > itemstack.field_77994_a) {
                            stackSize = itemstack.field_77994_a;
                        }

                        itemstack.field_77994_a -= stackSize;

                        EntityItem entityItem = new EntityItem(world, x + offsetX, y + offsetY, z + offsetZ, new ItemStack(itemstack.field_77993_c, stackSize, itemstack.func_77960_j()));

                        if (itemstack.func_77942_o()) {
                            // Each piece carries the original stack's tag compound (a missile keeps
                            // its fuel).
                            entityItem.func_92059_d().func_77982_d((NBTTagCompound) itemstack.func_77978_p().func_74737_b());
                        }

                        float radius = 0.05F;
                        entityItem.field_70159_w = (float) this.random.nextGaussian() * radius;
                        entityItem.field_70181_x = (float) this.random.nextGaussian() * radius + 0.2F;
                        entityItem.field_70179_y = (float) this.random.nextGaussian() * radius;
                        world.func_72838_d(entityItem);
                    }
                }
            }
        }

        super.func_71852_a(world, x, y, z, blockID, metadata);
    }
}
