/*
 * Declares a roller transmitter block whose six faces each use one fixed icon and which gives
 * every placed block a new GCRollerTransmitterBlockEntity tile.
 */
package fr.zenvotec.server.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCRollerTransmitterBlockEntity;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class RollerTransmitterBlock extends NGElectricityBlock {

	public RollerTransmitterBlock()
	{
		// The config supplies the block id, paired here with the roller_transmitter name.
		super("roller_transmitter", NGElectricity.CONFIG.rollerTransmitterID);
	}

    @Override
    @SideOnly(Side.CLIENT)
    public void func_94332_a(IconRegister iconRegister)
    {
        // Unlike the roller slab, there are no animation frames or on and off variants; each face
        // role gets exactly one icon.
        this.textureFront = iconRegister.func_94245_a("ngelectricity:roller/transmitter/front");
        this.textureBack = iconRegister.func_94245_a("ngelectricity:roller/transmitter/back");
        this.textureTop = iconRegister.func_94245_a("ngelectricity:roller/transmitter/top");
        this.textureBottom = iconRegister.func_94245_a("ngelectricity:roller/transmitter/bottom");
        this.textureLeft = iconRegister.func_94245_a("ngelectricity:roller/transmitter/left");
        this.textureRight = iconRegister.func_94245_a("ngelectricity:roller/transmitter/right");
    }

    @Override
    public TileEntity createTileEntity(World world, int meta)
    {
        return new GCRollerTransmitterBlockEntity();
    }

}
