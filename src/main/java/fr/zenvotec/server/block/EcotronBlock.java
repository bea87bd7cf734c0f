/*
 * Defines a machine block backed by a GCEcotronBlockEntity, whose front and back icons switch on
 * or off with the entity's active flag. Block metadata holds a facing that decides which
 * horizontal side is front, back, left or right; the top and bottom icons are fixed. On removal,
 * each non-empty slot is scattered as item entities before the parent method runs. Both signal
 * methods report 15 while emitRedstone is set.
 */
package fr.zenvotec.server.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCEcotronBlockEntity;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public class EcotronBlock extends NGElectricityBlock {
	public EcotronBlock() {
		super("ecotron_machine", NGElectricity.CONFIG.ecotronID);
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void func_94332_a(final IconRegister iconRegister) {
		// Front and back come in off and on pairs, and func_71895_b swaps both to the on variants
		// when the entity is active.
		this.textureFront 		= iconRegister.func_94245_a("ngelectricity:ecotron_front_off"); 
		this.textureFrontOn 	= iconRegister.func_94245_a("ngelectricity:ecotron_front_on");
		this.textureBack		= iconRegister.func_94245_a("ngelectricity:ecotron_back_off");
		this.textureBackOn	= iconRegister.func_94245_a("ngelectricity:ecotron_back_on");
		this.textureTop		= iconRegister.func_94245_a("ngelectricity:ecotron_top");
		this.textureBottom	= iconRegister.func_94245_a("ngelectricity:ecotron_bottom");
		this.textureLeft 	= iconRegister.func_94245_a("ngelectricity:ecotron_left");
		this.textureRight 	= iconRegister.func_94245_a("ngelectricity:ecotron_right");
	}
	
	@Override
	public TileEntity createTileEntity(World world, int meta) {
		return new GCEcotronBlockEntity();
	}

	@Override
	public Icon func_71895_b(IBlockAccess world, int x, int y, int z, int side) {
		int metadata = world.func_72805_g(x, y, z);
		GCEcotronBlockEntity tile = (GCEcotronBlockEntity) world.func_72796_p(x, y, z);
		Icon textureForTheFront = this.textureFront;
		// The same active flag drives both faces, so front and back always light together.
		if(tile.active) {
			textureForTheFront = this.textureFrontOn;
		}
		Icon textureForTheBack = this.textureBack;
		if(tile.active) {
			textureForTheBack = this.textureBackOn;
		}
		// With metadata 1, side 3 is right, side 2 (the opposite of ForgeDirection 3) is left,
		// side 5 is front and side 4 is back. Metadata 3 gives 5 right, 4 left, 2 front and 3
		// back. A value above 3 matches none of the facing tests, so every horizontal side shows
		// the back.
		if(side == metadata + 2) {
			return this.textureRight;
		} else if(side == ForgeDirection.getOrientation(metadata + 2).getOpposite().ordinal()) {
			return this.textureLeft;
		} else if(side == 1) { 
			return this.textureTop;
		} else if(side == 0) { 
			return this.textureBottom;
		} else if(
			(metadata == 0 && side == 4) ||
			(metadata == 1 && side == 5) ||
			(metadata == 2 && side == 3) ||
			(metadata == 3 && side == 2)) {
			return textureForTheFront;
		} else {
			return textureForTheBack;
		}
	}
	
	@Override
	public void func_71852_a(World world, int x, int y, int z, int blockID, int metadata) {
		GCEcotronBlockEntity blockEntity = (GCEcotronBlockEntity) world.func_72796_p(x, y, z);

		if (blockEntity != null) {
			// Walks every slot and skips nulls. Each stack is emptied in pieces of 10 to 30 items,
			// each capped at what remains, so a stack of 8 leaves as a single piece of 8.
			for (int slot = 0; slot < blockEntity.func_70302_i_(); slot++) {
				ItemStack itemstack = blockEntity.func_70301_a(slot);
				if (itemstack != null) {
					// Each stack gets one random spawn point, kept at least 0.1 blocks inside each
					// face of the cell.
					float offsetX = this.random.nextFloat() * 0.8F + 0.1F;
					float offsetY = this.random.nextFloat() * 0.8F + 0.1F;
					float offsetZ = this.random.nextFloat() * 0.8F + 0.1F;

					while (itemstack.field_77994_a > 0) {
						int stackSize = this.random.nextInt(21) + 10;
						if (stackSize > itemstack.field_77994_a) {
							stackSize = itemstack.field_77994_a;
						}
						itemstack.field_77994_a -= stackSize;
						EntityItem entityItem = new EntityItem(world, x + offsetX, y + offsetY, z + offsetZ, new ItemStack(itemstack.field_77993_c, stackSize, itemstack.func_77960_j()));
						if (itemstack.func_77942_o()) {
							// When a tag compound is present, it is run through func_74737_b and
							// set on the dropped stack, so the dropped stack keeps its item data.
							entityItem.func_92059_d().func_77982_d((NBTTagCompound) itemstack.func_77978_p().func_74737_b());
						}
						float radius = 0.05F;
						entityItem.field_70159_w = (float) this.random.nextGaussian() * radius;
						// Vertical speed gets a 0.2 upward bias on top of the Gaussian jitter,
						// scaled by 0.05, that is used on all three axes.
						entityItem.field_70181_x = (float) this.random.nextGaussian() * radius + 0.2F;
						entityItem.field_70179_y = (float) this.random.nextGaussian() * radius;

						world.func_72838_d(entityItem);
					}
				}
			}
		}
		// The parent removal runs only after the inventory has been spilled.
		super.func_71852_a(world, x, y, z, blockID, metadata);
	}
	
	@Override
    public int func_71865_a(final IBlockAccess world, final int x, final int y, final int z, final int side)
    {
		GCEcotronBlockEntity tile = (GCEcotronBlockEntity) world.func_72796_p(x, y, z);
		// Returns full strength 15 on any side while the entity sets emitRedstone. The second
		// signal method below does the same.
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
		GCEcotronBlockEntity tile = (GCEcotronBlockEntity) world.func_72796_p(x, y, z);
		if (tile.emitRedstone) {
			return 15;
		}
        return 0;
    }
}
