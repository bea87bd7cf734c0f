/*
 * Defines a dice block backed by a GCDiceBlockEntity. On neighbour changes, one side of the world
 * checks func_72864_z and stores the result in the entity's active flag. When drawn in the world,
 * every face shows the icon that matches the entity's faceToDisplay value from 1 to 6.
 */
package fr.zenvotec.server.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCDiceBlockEntity;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class DiceBlock extends NGElectricityBlock {
	public DiceBlock() {
		super("dice_machine", NGElectricity.CONFIG.diceID);
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void func_94332_a(final IconRegister iconRegister) {
		// textureFront and textureFront1 both load the one-pip icon, so the plain icon lookup and
		// the fallback face look the same.
		this.textureFront 		= iconRegister.func_94245_a("ngelectricity:dice_1"); 
		this.textureFront1 	= iconRegister.func_94245_a("ngelectricity:dice_1"); 
		this.textureFront2 	= iconRegister.func_94245_a("ngelectricity:dice_2"); 
		this.textureFront3 	= iconRegister.func_94245_a("ngelectricity:dice_3"); 
		this.textureFront4 	= iconRegister.func_94245_a("ngelectricity:dice_4"); 
		this.textureFront5 	= iconRegister.func_94245_a("ngelectricity:dice_5"); 
		this.textureFront6 	= iconRegister.func_94245_a("ngelectricity:dice_6"); 
	}
	
	@Override
	public Icon func_71858_a(int side, int meta) {
		// Without a world position, every side and metadata value shows the one-pip face.
		return this.textureFront;
	}
	
	@Override
	public void func_71863_a(World world, int x, int y, int z, int neighborBlockID) {
		GCDiceBlockEntity tile = (GCDiceBlockEntity) world.func_72796_p(x, y, z);
		// This branch runs only where world.field_72995_K is false. The active flag follows
		// func_72864_z at each neighbour change, and then func_72845_h is called for this
		// position.
		if (!world.field_72995_K) {
			if (world.func_72864_z(x, y, z)) {
				tile.active = true;
			} else {
				tile.active = false;
			}
			world.func_72845_h(x, y, z);
		}
	}
	
	@Override
	public TileEntity createTileEntity(World world, int meta) {
		return new GCDiceBlockEntity();
	}

	@Override
	public Icon func_71895_b(IBlockAccess world, int x, int y, int z, int side) {
		world.func_72805_g(x, y, z);
		GCDiceBlockEntity tile = (GCDiceBlockEntity) world.func_72796_p(x, y, z);
		Icon texture = this.textureFront1;
		// Any value outside 1 to 6, including 0, keeps the one-pip icon. The same icon is returned
		// for all six sides.
		switch(tile.faceToDisplay) {
		case 1:
			texture = this.textureFront1;
			break;
		case 2:
			texture = this.textureFront2;
			break;
		case 3:
			texture = this.textureFront3;
			break;
		case 4:
			texture = this.textureFront4;
			break;
		case 5:
			texture = this.textureFront5;
			break;			
		case 6:
			texture = this.textureFront6;
			break;
		}
		return texture;
	}
	
	@Override
	public boolean hasTileEntity(int metadata) {
		return true;
	}
	
	@Override
	public boolean func_71887_s() { 
		return true; 
		}
}
