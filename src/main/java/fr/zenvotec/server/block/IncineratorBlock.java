/*
 * Incinerator machine that reuses the base machine block's placement facing, right-click GUI and
 * inventory dropping. It differs from the base block in two ways: each face lookup reads both the
 * metadata and the live tile entity, and breaking the block spills the tile's inventory before the
 * base class removes it. The client fills the icon fields in func_94332_a, and func_71895_b reads
 * them.
 */
package fr.zenvotec.server.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCIncineratorBlockEntity;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

/**
 * Incinerator block backed by GCIncineratorBlockEntity. Its faces follow the metadata, and the
 * front and back show their On icons while an item is burning.
 */
public class IncineratorBlock extends NGElectricityBlock {

	public IncineratorBlock() {
		// The config id is also the GUI id that the base class opens on right-click.
		super("incinerator_machine", NGElectricity.CONFIG.incineratorID);
	}

	@Override
	@SideOnly (Side.CLIENT)
	public void func_94332_a(IconRegister iconRegister) {
		this.textureFront = iconRegister.func_94245_a("ngelectricity:incinerator_front_off");
		this.textureFrontOn = iconRegister.func_94245_a("ngelectricity:incinerator_front_on");
		this.textureBack = iconRegister.func_94245_a("ngelectricity:incinerator_back_off");
		this.textureBackOn = iconRegister.func_94245_a("ngelectricity:incinerator_back_on");
		this.textureTop = iconRegister.func_94245_a("ngelectricity:incinerator_top");
		this.textureBottom = iconRegister.func_94245_a("ngelectricity:incinerator_bottom");
		this.textureLeft = iconRegister.func_94245_a("ngelectricity:incinerator_left");
		this.textureRight = iconRegister.func_94245_a("ngelectricity:incinerator_right");
	}

	@Override
	@SideOnly (Side.CLIENT)
	public Icon func_71895_b(IBlockAccess world, int x, int y, int z, int side) {
		int metadata = world.func_72805_g(x, y, z);
		// A tile of any other type here would throw on this cast; a missing tile gives null and
		// leaves the Off icons.
		GCIncineratorBlockEntity tile = (GCIncineratorBlockEntity) world.func_72796_p(x, y, z);

		// The front and back switch to their On icons while an item is burning.
		boolean burning = tile != null && tile.ITEM_COOK_TIME > 0;

		Icon textureForTheFront = burning ? this.textureFrontOn : this.textureFront;
		Icon textureForTheBack = burning ? this.textureBackOn : this.textureBack;

		// Metadata 0 gives right on side 2, left on 3, front on 4 and back on 5.
		if (side == metadata + 2)
			return this.textureRight;
		// getOrientation(metadata + 2) turns metadata 0..3 into sides 2..5, and its opposite is
		// the left face.
		if (side == ForgeDirection.getOrientation(metadata + 2).getOpposite().ordinal())
			return this.textureLeft;
		if (side == 1)
			return this.textureTop;
		if (side == 0)
			return this.textureBottom;
		// Worked case: metadata 2 puts right on 4 and left on 5, so side 3 gets the front and side
		// 2 the back.
		if ((metadata == 0 && side == 4) || (metadata == 1 && side == 5) || (metadata == 2 && side == 3) || (metadata == 3 && side == 2))
			return textureForTheFront;
		else
			return textureForTheBack;
	}

	@Override
	public TileEntity createTileEntity(World world, int meta) {
		return new GCIncineratorBlockEntity();
	}

	@Override
	public void func_71852_a(World world, int x, int y, int z, int blockID, int metadata) {
		// Read while the block's tile entity is still in the world, before super takes it away.
		GCIncineratorBlockEntity blockEntity = (GCIncineratorBlockEntity) world.func_72796_p(x, y, z);
		if (blockEntity != null) {
			// Empties each slot in pieces of 10 to 30 items, lowering the stack sizes held in the
			// tile's inventory.
			this.dropInventory(world, x, y, z, blockEntity);
		}
		super.func_71852_a(world, x, y, z, blockID, metadata);
	}

}
