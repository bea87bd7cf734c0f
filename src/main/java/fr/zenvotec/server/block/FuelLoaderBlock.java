package fr.zenvotec.server.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCFuelLoaderBlockEntity;

import micdoodle8.mods.galacticraft.api.vector.Vector3;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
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
            this.dropInventory(world, x, y, z, blockEntity);
        }

        super.func_71852_a(world, x, y, z, blockID, metadata);
    }
}
