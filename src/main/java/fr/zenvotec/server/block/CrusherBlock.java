/*
 * Defines a machine block whose state lives in a GCCrusherBlockEntity: the block loads nine icons,
 * creates a crusher entity for each placement, and reads that entity back on each world query.
 * Side icons follow the block metadata as a facing, and the front picks one of four frames from
 * the entity's textureFront value. On removal, every stocked slot is spilled into the world as
 * item entities before the parent method runs. Both signal methods report 15 while the entity's
 * emitRedstone flag is set.
 */
package fr.zenvotec.server.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCCrusherBlockEntity;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public class CrusherBlock extends NGElectricityBlock {
	public CrusherBlock() {
		super("crusher_machine", NGElectricity.CONFIG.crusherID);
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void func_94332_a(final IconRegister iconRegister) {
		// The four front icons are frames chosen by the entity's textureFront value in
		// func_71895_b. The bottom uses a generic side icon rather than a crusher-specific one.
		this.textureFront 		= iconRegister.func_94245_a("ngelectricity:crusher_front_0"); 
		this.textureFront1 	= iconRegister.func_94245_a("ngelectricity:crusher_front_1"); 
		this.textureFront2 	= iconRegister.func_94245_a("ngelectricity:crusher_front_2"); 
		this.textureFront3 	= iconRegister.func_94245_a("ngelectricity:crusher_front_3"); 
		this.textureBack		= iconRegister.func_94245_a("ngelectricity:crusher_back");
		this.textureTop		= iconRegister.func_94245_a("ngelectricity:crusher_top");
		this.textureBottom	= iconRegister.func_94245_a("ngelectricity:_generic_side");
		this.textureLeft 		= iconRegister.func_94245_a("ngelectricity:crusher_left");
		this.textureRight 	= iconRegister.func_94245_a("ngelectricity:crusher_right");
	}
	
	@Override
	public TileEntity createTileEntity(World world, int meta) {
		return new GCCrusherBlockEntity();
	}

	@Override
	public Icon func_71895_b(IBlockAccess world, int x, int y, int z, int side) {
		int metadata = world.func_72805_g(x, y, z);
		GCCrusherBlockEntity tile = (GCCrusherBlockEntity) world.func_72796_p(x, y, z);
		Icon textureForTheFront = this.textureFront;
		
		// Values 1 to 3 pick the matching frame. Zero or any other value leaves frame 0 in place.
		switch(tile.textureFront) {
		case 1:
			textureForTheFront = this.textureFront1;
			break;
		case 2:
			textureForTheFront = this.textureFront2;
			break;
		case 3:
			textureForTheFront = this.textureFront3;
			break;
		}
		
		Icon textureForTheBack = this.textureBack;
		
		// Metadata is a facing from 0 to 3. For metadata 0, side 2 is right, its ForgeDirection
		// opposite (side 3) is left, side 4 is front and side 5 falls through to back. For
		// metadata 2, side 4 is right, 5 is left, 3 is front and 2 is back. Top and bottom are
		// tested after left and right, but for metadata 0 to 3 those two tests never match side 0
		// or 1.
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
		GCCrusherBlockEntity blockEntity = (GCCrusherBlockEntity) world.func_72796_p(x, y, z);

		if (blockEntity != null) {
			// Every slot is visited, and empty slots return null and are skipped.
			for (int slot = 0; slot < blockEntity.func_70302_i_(); slot++) {
				ItemStack itemstack = blockEntity.func_70301_a(slot);
				if (itemstack != null) {
					// Each stack gets one spawn point, 0.1 to 0.9 blocks into the cell on every
					// axis, so all its pieces appear inside the block space.
					float offsetX = this.random.nextFloat() * 0.8F + 0.1F;
					float offsetY = this.random.nextFloat() * 0.8F + 0.1F;
					float offsetZ = this.random.nextFloat() * 0.8F + 0.1F;

					while (itemstack.field_77994_a > 0) {
						// Pieces of 10 to 30 items are split off until the stack is empty, with
						// the last piece capped at what remains: 64 items could leave as 25, 25
						// and 14. The count is lowered in place, which is what ends the loop.
						int stackSize = this.random.nextInt(21) + 10;
						if (stackSize > itemstack.field_77994_a) {
							stackSize = itemstack.field_77994_a;
						}
						itemstack.field_77994_a -= stackSize;
						EntityItem entityItem = new EntityItem(world, x + offsetX, y + offsetY, z + offsetZ, new ItemStack(itemstack.field_77993_c, stackSize, itemstack.func_77960_j()));
						// When the source stack carries a tag compound, it is passed through
						// func_74737_b and set on the dropped stack, so the dropped stack keeps
						// the item data.
						if (itemstack.func_77942_o()) {
							entityItem.func_92059_d().func_77982_d((NBTTagCompound) itemstack.func_77978_p().func_74737_b());
						}
						float radius = 0.05F;
						// A small Gaussian spread on all three axes, plus a 0.2 upward bias on the
						// vertical speed, makes the pieces pop up and scatter.
						entityItem.field_70159_w = (float) this.random.nextGaussian() * radius;
						entityItem.field_70181_x = (float) this.random.nextGaussian() * radius + 0.2F;
						entityItem.field_70179_y = (float) this.random.nextGaussian() * radius;

						world.func_72838_d(entityItem);
					}
				}
			}
		}
		// The parent runs last, only after the entity's inventory has been read and emptied.
		super.func_71852_a(world, x, y, z, blockID, metadata);
	}
	
	@Override
    public int func_71865_a(final IBlockAccess world, final int x, final int y, final int z, final int side)
    {
		GCCrusherBlockEntity tile = (GCCrusherBlockEntity) world.func_72796_p(x, y, z);
		// Both signal methods give 15 while emitRedstone is set and 0 otherwise, whatever side is
		// queried.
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
		GCCrusherBlockEntity tile = (GCCrusherBlockEntity) world.func_72796_p(x, y, z);
		if (tile.emitRedstone) {
			return 15;
		}
        return 0;
    }
}
