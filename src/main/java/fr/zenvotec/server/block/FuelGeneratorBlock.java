/*
 * A machine block backed by GCFuelGeneratorBlockEntity, with the texture name "iron_block" set in
 * its constructor. After placement, the tile entity receives its coordinates through
 * updateMetadata. On removal, destroyTile runs, then each non-null slot is dropped as item
 * entities in random-sized chunks, and the superclass call comes last. Unlike FridgeBlock, this
 * class overrides no GUI, rotation or placement-check methods.
 */
package fr.zenvotec.server.block;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCFuelGeneratorBlockEntity;

import micdoodle8.mods.galacticraft.api.vector.Vector3;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

@SuppressWarnings("deprecation")
public class FuelGeneratorBlock extends NGElectricityBlock {

	public FuelGeneratorBlock() {
		// The id comes from NGElectricity.CONFIG.fuelGeneratorID and is read at construction.
		super("fuel_generator_machine", NGElectricity.CONFIG.fuelGeneratorID);
		func_111022_d("iron_block");
	}
	
	@Override
	public TileEntity createTileEntity(World world, int meta) {
		return new GCFuelGeneratorBlockEntity();
	}
	
	@Override
	public void func_71860_a(World world, int x, int y, int z, EntityLivingBase entityLiving, ItemStack itemStack)
    {
        // The superclass runs first. updateMetadata then receives the position only if the tile
        // entity found there is a GCFuelGeneratorBlockEntity.
        super.func_71860_a(world, x, y, z, entityLiving, itemStack);
        TileEntity tile = world.func_72796_p(x, y, z);
        if (tile instanceof GCFuelGeneratorBlockEntity)
        {
        	((GCFuelGeneratorBlockEntity)tile).updateMetadata(new Vector3(x, y, z));
        }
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
    
    /**
     * destroyTile runs first, and the tile entity is then looked up again for the drop loop below.
     */
    @Override
    public void func_71852_a(World world, int x, int y, int z, int blockID, int metadata) {
        ((GCFuelGeneratorBlockEntity) world.func_72796_p(x, y, z)).destroyTile();
        TileEntity blockEntity = world.func_72796_p(x, y, z);

        if (blockEntity instanceof GCFuelGeneratorBlockEntity) {

            for (int slot = 0; slot < ((GCFuelGeneratorBlockEntity) blockEntity).func_70302_i_(); ++slot) {
                ItemStack itemstack = ((GCFuelGeneratorBlockEntity) blockEntity).func_70301_a(slot);

                if (itemstack != null) {
                    // Offsets lie in [0.1, 0.9) and are shared by all chunks of one slot.
                    float offsetX = this.random.nextFloat() * 0.8F + 0.1F;
                    float offsetY = this.random.nextFloat() * 0.8F + 0.1F;
                    float offsetZ = this.random.nextFloat() * 0.8F + 0.1F;

                    while (itemstack.field_77994_a > 0) {
                        // The chunk size is 10 to 30, clamped to what remains: a stack of 12 with
                        // a draw of 25 leaves as a single chunk of 12. The slot's stack drops to
                        // zero in place.
                        int stackSize = this.random.nextInt(21) + 10;

                        if (stackSize > itemstack.field_77994_a) {
                            stackSize = itemstack.field_77994_a;
                        }

                        itemstack.field_77994_a -= stackSize;
                        EntityItem entityItem = new EntityItem(world, x + offsetX, y + offsetY, z + offsetZ, new ItemStack(itemstack.field_77993_c, stackSize, itemstack.func_77960_j()));

                        // When the source stack has a tag, it is applied to every chunk.
                        if (itemstack.func_77942_o()) {
                            entityItem.func_92059_d().func_77982_d((NBTTagCompound) itemstack.func_77978_p().func_74737_b());
                        }

                        float radius = 0.05F;
                        // Gaussian spread scaled by 0.05, with +0.2 added to field_70181_x only.
                        entityItem.field_70159_w = (float) this.random.nextGaussian() * radius;
                        entityItem.field_70181_x = (float) this.random.nextGaussian() * radius + 0.2F;
                        entityItem.field_70179_y = (float) this.random.nextGaussian() * radius;
                        world.func_72838_d(entityItem);
                    }
                }
            }
        }
        // The superclass is called after the inventory has been emptied.
        super.func_71852_a(world, x, y, z, blockID, metadata);
    }

}
