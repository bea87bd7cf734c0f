/*
 * Defines a switch block whose front and back icons show an on or off state read from its
 * GCSwitchBlockEntity tile, while the other four faces keep fixed icons. Faces are chosen from the
 * metadata facing with the same side rules as the roller slab, and each placed block gets a new
 * switch tile.
 */
package fr.zenvotec.server.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCSwitchBlockEntity;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public class SwitchBlock extends NGElectricityBlock {

	public SwitchBlock()
	{
		super("switch_machine", NGElectricity.CONFIG.switchID);
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_94332_a(IconRegister iconRegister)
	{
		// Front and back each have an off and an on icon; the top, bottom and side faces have one
		// each.
		this.textureFront = iconRegister.func_94245_a("ngelectricity:switch_front_off");
		this.textureFrontOn = iconRegister.func_94245_a("ngelectricity:switch_front_on");

		this.textureBack = iconRegister.func_94245_a("ngelectricity:switch_back_off");
		this.textureBackOn = iconRegister.func_94245_a("ngelectricity:switch_back_on");

		this.textureTop = iconRegister.func_94245_a("ngelectricity:switch_top");
		this.textureBottom = iconRegister.func_94245_a("ngelectricity:switch_bottom");
		this.textureLeft = iconRegister.func_94245_a("ngelectricity:switch_left");
		this.textureRight = iconRegister.func_94245_a("ngelectricity:switch_right");
	}

	@Override
	public Icon func_71895_b(IBlockAccess world, int x, int y, int z, int side)
	{
		// Metadata is used unmasked, so only values 0..3 ever reach the front icon. The tile must
		// be a GCSwitchBlockEntity, and its active flag chooses the on icons.
		int metadata = world.func_72805_g(x, y, z);
        GCSwitchBlockEntity tile = (GCSwitchBlockEntity) world.func_72796_p(x, y, z);
        Icon textureForTheFront = tile.active ? this.textureFrontOn : this.textureFront;
        Icon textureForTheBack = tile.active ? this.textureBackOn : this.textureBack;

        // For metadata 1, side 3 gets the right icon, side 2 the left, side 5 the front and side 4
        // the back.
        if(side == metadata + 2)
			return this.textureRight;

        if(side == ForgeDirection.getOrientation(metadata + 2).getOpposite().ordinal())
			return this.textureLeft;

		if(side == 1)
			return this.textureTop;

		if(side == 0)
			return this.textureBottom;

		if((metadata == 0 && side == 4) || (metadata == 1 && side == 5) || (metadata == 2 && side == 3) || (metadata == 3 && side == 2))
			return textureForTheFront;

		return textureForTheBack;
	}

    @Override
    public TileEntity createTileEntity(World world, int meta)
    {
        // A new tile per block holds the active flag read when choosing icons.
        return new GCSwitchBlockEntity();
    }
}
