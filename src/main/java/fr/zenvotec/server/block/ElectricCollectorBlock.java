/*
 * Defines a collector block backed by a GCElectricCollectorBlockEntity. It passes "iron_block" to
 * func_111022_d, returns false from func_71926_d and returns -1 from func_71857_b. On the client,
 * an active entity now and then spawns a spark particle above the block. On removal, the entity's
 * destroyTile runs first, then its slots are spilled as item entities and the parent runs; both
 * signal methods report 15 while emitRedstone is set.
 */
package fr.zenvotec.server.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.client.render.fx.EntitySparkFX;
import fr.zenvotec.server.block.entity.GCElectricCollectorBlockEntity;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class ElectricCollectorBlock extends NGElectricityBlock {
	public ElectricCollectorBlock() {
		super("electric_collector_machine", NGElectricity.CONFIG.electricCollector);
		func_111022_d("iron_block");
	}
	
	@Override
	public TileEntity createTileEntity(World world, int meta) {
		return new GCElectricCollectorBlockEntity();
	}
	
	@Override
	public boolean func_71926_d() {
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
	@SideOnly(Side.CLIENT)
	public void func_71862_a(World world, int x, int y, int z, Random rand) {
		TileEntity tileEntity = world.func_72796_p(x, y, z);
		// The entity type is checked first, so a missing entity or an entity of another type shows
		// no sparks.
		if (tileEntity instanceof GCElectricCollectorBlockEntity) {
			if (((GCElectricCollectorBlockEntity)tileEntity).active) {
				// Roughly one call in 40 spawns a spark, at a random x and z within the block and
				// 1.2 above its base y.
				if (rand.nextInt(40) == 0) {
					Minecraft.func_71410_x().field_71452_i.func_78873_a(new EntitySparkFX(world, x + rand.nextDouble(), y + 1.2, z + rand.nextDouble()));
				}
			}
		}
	}

	@Override
	public void func_71852_a(World world, int x, int y, int z, int blockID, int metadata) {
		((GCElectricCollectorBlockEntity)world.func_72796_p(x, y, z)).destroyTile();
		
		// destroyTile has already run on the entity before it is fetched again here. If the lookup
		// returns null, the instanceof test skips the drops.
		TileEntity blockEntity = world.func_72796_p(x, y, z);

		if (blockEntity instanceof GCElectricCollectorBlockEntity) {
			for (int slot = 0; slot < ((GCElectricCollectorBlockEntity) blockEntity).func_70302_i_(); slot++) {
				ItemStack itemstack = ((GCElectricCollectorBlockEntity) blockEntity).func_70301_a(slot);
				if (itemstack != null) {
					float offsetX = this.random.nextFloat() * 0.8F + 0.1F;
					float offsetY = this.random.nextFloat() * 0.8F + 0.1F;
					float offsetZ = this.random.nextFloat() * 0.8F + 0.1F;

					// Each stack leaves in pieces of 10 to 30 items until its count, lowered in
					// place, reaches zero; a stack of 40 could go as 30 and then 10.
					while (itemstack.field_77994_a > 0) {
						int stackSize = this.random.nextInt(21) + 10;
						if (stackSize > itemstack.field_77994_a) {
							stackSize = itemstack.field_77994_a;
						}
						itemstack.field_77994_a -= stackSize;
						EntityItem entityItem = new EntityItem(world, x + offsetX, y + offsetY, z + offsetZ, new ItemStack(itemstack.field_77993_c, stackSize, itemstack.func_77960_j()));
						if (itemstack.func_77942_o()) {
							entityItem.func_92059_d().func_77982_d((NBTTagCompound) itemstack.func_77978_p().func_74737_b());
						}
						float radius = 0.05F;
						entityItem.field_70159_w = (float) this.random.nextGaussian() * radius;
						// An upward speed of 0.2, plus Gaussian jitter scaled by 0.05, lifts each
						// piece out of the cell.
						entityItem.field_70181_x = (float) this.random.nextGaussian() * radius + 0.2F;
						entityItem.field_70179_y = (float) this.random.nextGaussian() * radius;

						world.func_72838_d(entityItem);
					}
				}
			}
		}
		// The parent removal comes last, after destroyTile and the drops.
		super.func_71852_a(world, x, y, z, blockID, metadata);
	}
	
	@Override
    public int func_71865_a(final IBlockAccess world, final int x, final int y, final int z, final int side)
    {
		GCElectricCollectorBlockEntity tile = (GCElectricCollectorBlockEntity) world.func_72796_p(x, y, z);
		// Returns 15 from any side while emitRedstone is set and 0 otherwise. func_71855_c below
		// does the same.
		if (tile.emitRedstone) {
			return 15;
		}
        return 0;
    }
	
	@Override
    public boolean func_71853_i()
    {
        return true;
    }

	@Override
    public int func_71855_c(final IBlockAccess world, final int x, final int y, final int z, final int side)
    {
		GCElectricCollectorBlockEntity tile = (GCElectricCollectorBlockEntity) world.func_72796_p(x, y, z);
		if (tile.emitRedstone) {
			return 15;
		}
        return 0;
    }
}
