/*
 * Defines a fluid tank block, built on NGElectricityBlock, backed by a GCFluidTankBlockEntity.
 * Every face draws the single generic side icon. Placing and breaking the block forward to the
 * entity's onCreate and onDestroy around the parent handlers. Right-clicking opens the block's
 * GUI. Placement needs a clear 3x3 area five blocks high outside the nether.
 */
package fr.zenvotec.server.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCFluidTankBlockEntity;

import micdoodle8.mods.galacticraft.api.vector.Vector3;
import micdoodle8.mods.galacticraft.core.blocks.GCCoreBlocks;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public class FluidTankBlock extends NGElectricityBlock {

	public FluidTankBlock() {
		super("petroltank_machine", NGElectricity.CONFIG.fluidTankID);
		this.func_111022_d("ngelectricity:fluidtank");
	}
	
	@Override
    @SideOnly(Side.CLIENT)
    public void func_94332_a(IconRegister iconRegister)
    {
        // Only textureFront is registered, and func_71895_b returns it for every side and facing.
        this.textureFront = iconRegister.func_94245_a("ngelectricity:_generic_side");
    }
	
	@Override
	public Icon func_71895_b(IBlockAccess world, int x, int y, int z, int side) {
        return this.textureFront;
    }
	
	@Override
	public TileEntity createTileEntity(World world, int meta) {
		return new GCFluidTankBlockEntity();
	}
	
	@Override
	public ForgeDirection[] getValidRotations(World worldObj, int x, int y, int z) {
		return new ForgeDirection[] {ForgeDirection.NORTH, ForgeDirection.SOUTH, ForgeDirection.EAST, ForgeDirection.WEST};
	}
	
	@Override
	public boolean rotateBlock(World world, int x, int y, int z, ForgeDirection axis) {
		if(axis == ForgeDirection.NORTH || axis == ForgeDirection.SOUTH || axis == ForgeDirection.EAST || axis == ForgeDirection.WEST) {
			// On the server, each horizontal rotation advances the metadata facing by one,
			// wrapping 3 to 0; other axes are refused.
			if(world.field_72995_K) return false;
			int direction = world.func_72805_g(x, y, z);
			direction++;
			if(direction > 3) direction = 0;
			world.func_72921_c(x, y, z, direction, 3);
			return true;
		}else {
			return false;
		}
	}
	
	@Override
	public void func_71860_a(World world, int x, int y, int z, EntityLivingBase par5EntityLiving, ItemStack itemStack) {
		// The parent placement runs before the entity learns its position.
		super.func_71860_a(world, x, y, z, par5EntityLiving, itemStack);

		TileEntity tile = world.func_72796_p(x, y, z);

		if (tile instanceof GCFluidTankBlockEntity) {
			((GCFluidTankBlockEntity) tile).onCreate(new Vector3(x, y, z));
		}
	}
	
	@Override
	public void func_71852_a(World world, int x, int y, int z, int blockID, int metadata) {
			// The entity's onDestroy is called before the parent's break handling.
			TileEntity tile = world.func_72796_p(x, y, z);
			if (tile instanceof GCFluidTankBlockEntity)
			{
				((GCFluidTankBlockEntity)tile).onDestroy(tile);
			}
			super.func_71852_a(world, x, y, z, blockID, metadata);
	}
	
	@Override
	public boolean func_71850_a_(World world, int blockX, int blockY, int blockZ, int side) {
		if(world.field_73011_w.func_80007_l().equalsIgnoreCase("nether")) {
			return false;
		}
		
		// Checks 45 cells, a 3x3 square centred on the target on its own layer and the four above.
		for(int y = 0; y <= 4; ++y) {
			for (int x = -1; x <= 1; ++x) {
				for (int z = -1; z <= 1; ++z) {
					if (!canReplaceBlock(world, blockX + x, blockY + y, blockZ + z)) {
						return false;
					}
				}
			}
		}
		
		// The block one step opposite to the clicked side must not be a Galacticraft fake block.
		return new Vector3(blockX, blockY, blockZ).clone().modifyPositionFromSide(ForgeDirection.getOrientation(side).getOpposite()).getBlockID(world) != GCCoreBlocks.fakeBlock.field_71990_ca;
	}

	@Override
	public boolean func_71903_a(World world, int x, int y, int z, EntityPlayer entityPlayer, int side, float hitX, float hitY, float hitZ) {
		// The GUI is opened from the client call, keyed by this block's id; the server call only
		// returns.
		if(world.field_72995_K) {			
			entityPlayer.openGui(NGElectricity.INSTANCE, this.field_71990_ca, world, x, y, z);
		}
		// Returning true in every case means the parent activation handler is never reached.
		return true;
	}
    
    @Override
    public int func_71857_b() {
        return -1;
    }

    /**
     * Whether or not this block should render itself or just it's Tile Component
     */
    @Override
    public boolean func_71926_d() {
        return false;
    }

}
