/*
 * Defines the oil pump machine block. It loads its face icons and creates a GCOilPumpBlockEntity.
 * It picks one icon per face from the block metadata and from that entity's fields: the entity's
 * state chooses one of seven back icons, and its active flag swaps the front icon between off and
 * on. Before handing on to the superclass in func_71852_a, it calls the entity's removePipes.
 */
package fr.zenvotec.server.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCOilPumpBlockEntity;

import java.util.ArrayList;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public class OilPumpBlock extends NGElectricityBlock {
	public OilPumpBlock() {
		super("oil_pump_machine", NGElectricity.CONFIG.oilPumpID);
	}

	/**
	 * Holds seven back icons, added in order by func_94332_a, so index n holds oilpump_back_n. The
	 * entity's state must stay within 0 to 6 or the lookup in func_71895_b fails.
	 */
	@SideOnly(Side.CLIENT)
	public ArrayList<Icon> texturesBack;

	@Override
	@SideOnly(Side.CLIENT)
	public void func_94332_a(IconRegister iconRegister) {
		this.textureFront = iconRegister.func_94245_a("ngelectricity:oilpump_front_off");
		this.textureFrontOn = iconRegister.func_94245_a("ngelectricity:oilpump_front_on");
		this.textureBottom = iconRegister.func_94245_a("ngelectricity:oilpump_bottom");
		this.texturesBack = new ArrayList<Icon>();
		this.texturesBack.add(iconRegister.func_94245_a("ngelectricity:oilpump_back_0"));
		this.texturesBack.add(iconRegister.func_94245_a("ngelectricity:oilpump_back_1"));
		this.texturesBack.add(iconRegister.func_94245_a("ngelectricity:oilpump_back_2"));
		this.texturesBack.add(iconRegister.func_94245_a("ngelectricity:oilpump_back_3"));
		this.texturesBack.add(iconRegister.func_94245_a("ngelectricity:oilpump_back_4"));
		this.texturesBack.add(iconRegister.func_94245_a("ngelectricity:oilpump_back_5"));
		this.texturesBack.add(iconRegister.func_94245_a("ngelectricity:oilpump_back_6"));
		this.textureTop = iconRegister.func_94245_a("ngelectricity:_generic_input");
		// textureBack gets the same icon as the first entry of texturesBack, but func_71895_b in
		// this class reads the list instead of this field.
		this.textureBack = iconRegister.func_94245_a("ngelectricity:oilpump_back_0");
		this.textureLeft = iconRegister.func_94245_a("ngelectricity:_generic_side");
		this.textureRight = iconRegister.func_94245_a("ngelectricity:_generic_side");
	}

	@Override
	public void func_71852_a(World world, int x, int y, int z, int blockID, int metadata) {
		GCOilPumpBlockEntity blockEntity = (GCOilPumpBlockEntity) world.func_72796_p(x, y, z);

		// Only an entity that is present has removePipes called on it; the superclass call below
		// runs either way.
		if (blockEntity != null) {
			blockEntity.removePipes();
		}

		super.func_71852_a(world, x, y, z, blockID, metadata);
	}

	@Override
	public Icon func_71895_b(IBlockAccess world, int x, int y, int z, int side) {
		int metadata = world.func_72805_g(x, y, z);
		GCOilPumpBlockEntity tile = (GCOilPumpBlockEntity) world.func_72796_p(x, y, z);
		// With no block entity these defaults stand, giving back icon 0 and the off front icon.
		int textureNumber = 0;
		Icon textureForTheFront = textureFront;

		if (tile != null) {
			textureNumber = tile.state;

			if (tile.active) {
				textureForTheFront = this.textureFrontOn;
			}
		}

		// Metadata m puts the right icon on side m + 2 and the left icon on the opposite face.
		// With metadata 0, side 2 is right, side 3 is left, side 4 gets the front and side 5 falls
		// through to the back list.
		if (side == metadata + 2) {
			return textureRight;
		} else if (side == ForgeDirection.getOrientation(metadata + 2).getOpposite().ordinal()) {
			return textureLeft;
		} else if (side == 1) {
			return textureTop;
		} else if (side == 0) {
			return textureBottom;
		}

		return metadata == 0 && side == 4 ? textureForTheFront : (metadata == 1 && side == 5 ? textureForTheFront : (metadata == 2 && side == 3 ? textureForTheFront : (metadata == 3 && side == 2 ? textureForTheFront : this.texturesBack.get(textureNumber))));
	}

	@Override
	public TileEntity createTileEntity(World world, int meta) {
		return new GCOilPumpBlockEntity();
	}
}
