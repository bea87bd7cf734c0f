/*
 * Defines the power charger machine block. It creates a GCPowerChargerBlockEntity for every
 * metadata value and overrides several render queries with fixed values. On the client, its random
 * display update adds spark particles above an active charger. func_71852_a drops the charger's
 * slot contents as item entities before calling the superclass.
 */
package fr.zenvotec.server.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.client.render.fx.EntitySparkFX;
import fr.zenvotec.server.block.entity.GCPowerChargerBlockEntity;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class PowerChargerBlock extends NGElectricityBlock {
	public PowerChargerBlock() {
		super("power_charger_machine", NGElectricity.CONFIG.powerChargerId);
		this.func_111022_d("iron_block");
	}

	@Override
	public TileEntity createTileEntity(World world, int meta) {
		return new GCPowerChargerBlockEntity();
	}

	/**
	 * Is this block (a) opaque and (b) a full 1m cube?
	 */
	@Override
	public boolean func_71926_d() {
		return false;
	}

	/**
	 * The type of render function that is called for this block
	 */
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
	 * A randomly called display update to be able to add particles or other items for display
	 */
	@SideOnly(Side.CLIENT)
	@Override
	public void func_71862_a(World world, int x, int y, int z, Random rand) {
		TileEntity tileEntity = world.func_72796_p(x, y, z);

		// Sparks appear only for an active charger and, through nextInt(3), on about one call in
		// three. Each spark is placed at a random x and z within the block, 1.2 above its base.
		if (tileEntity instanceof GCPowerChargerBlockEntity) {
			if (((GCPowerChargerBlockEntity) tileEntity).active) {
				if (rand.nextInt(3) == 0) {
					Minecraft.func_71410_x().field_71452_i.func_78873_a(new EntitySparkFX(world, x + rand.nextDouble(), y + 1.2D, z + rand.nextDouble()));
				}
			}
		}
	}

	@Override
	public void func_71852_a(World world, int x, int y, int z, int blockId, int metadata) {
		TileEntity blockEntity = world.func_72796_p(x, y, z);

		// The instanceof test also covers a missing entity: nothing is dropped then, but the
		// superclass call still runs.
		if (blockEntity instanceof GCPowerChargerBlockEntity) {
			for (int slot = 0; slot < ((GCPowerChargerBlockEntity) blockEntity).func_70302_i_(); ++slot) {
				ItemStack itemstack = ((GCPowerChargerBlockEntity) blockEntity).func_70301_a(slot);

				if (itemstack != null) {
					// Offsets between 0.1 and 0.9 keep the drop point within the block, and the
					// point is shared by every chunk from the slot.
					float offsetX = this.random.nextFloat() * 0.8F + 0.1F;
					float offsetY = this.random.nextFloat() * 0.8F + 0.1F;
					float offsetZ = this.random.nextFloat() * 0.8F + 0.1F;

					while (itemstack.field_77994_a > 0) {
						// Chunks of 10 to 30 items are spawned until the slot stack reaches 0. A
						// stack of 8 leaves as a single chunk of 8.
						int stackSize = this.random.nextInt(21) + 10;

						if (stackSize > itemstack.field_77994_a) {
							stackSize = itemstack.field_77994_a;
						}

						itemstack.field_77994_a -= stackSize;

						EntityItem entityItem = new EntityItem(world, x + offsetX, y + offsetY, z + offsetZ, new ItemStack(itemstack.field_77993_c, stackSize, itemstack.func_77960_j()));

						if (itemstack.func_77942_o()) {
							entityItem.func_92059_d().func_77982_d((NBTTagCompound) itemstack.func_77978_p().func_74737_b());
						}

						// field_70159_w and field_70179_y get Gaussian values times 0.05, and
						// field_70181_x gets the same plus 0.2.
						float radius = 0.05F;
						entityItem.field_70159_w = (float) this.random.nextGaussian() * radius;
						entityItem.field_70181_x = (float) this.random.nextGaussian() * radius + 0.2F;
						entityItem.field_70179_y = (float) this.random.nextGaussian() * radius;
						world.func_72838_d(entityItem);
					}
				}
			}
		}

		super.func_71852_a(world, x, y, z, blockId, metadata);
	}
}
