/*
 * A block backed by GCLightBlockEntity whose texture fields are all set from the single icon
 * "ngelectricity:light_medieval_off". Because func_71895_b returns textureFront for any position
 * and side, every face shows that icon. LightMedievalBlockOn is its counterpart using the "on"
 * icon.
 */
package fr.zenvotec.server.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCLightBlockEntity;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class LightMedievalBlockOff extends NGElectricityBlock {

	public LightMedievalBlockOff() {
		// The id comes from CONFIG.lightMedievalOffID, read at construction.
		super("medieval_light_off", NGElectricity.CONFIG.lightMedievalOffID);
	}
	
	@Override
	@SideOnly (Side.CLIENT)
	public void func_94332_a(IconRegister iconRegister) {
		this.textureFront = iconRegister.func_94245_a("ngelectricity:light_medieval_off");
		this.textureBack = iconRegister.func_94245_a("ngelectricity:light_medieval_off");
		this.textureTop = iconRegister.func_94245_a("ngelectricity:light_medieval_off");
		this.textureBottom = iconRegister.func_94245_a("ngelectricity:light_medieval_off");
		this.textureBack = iconRegister.func_94245_a("ngelectricity:light_medieval_off");
		this.textureLeft = iconRegister.func_94245_a("ngelectricity:light_medieval_off");
		this.textureRight = iconRegister.func_94245_a("ngelectricity:light_medieval_off");
	}

	@Override
	public Icon func_71895_b(IBlockAccess world, int x, int y, int z, int side)
    {
        // Position and side are ignored; every face gets the front icon.
        return this.textureFront;
    }

	@Override
    public TileEntity createTileEntity(World world, int meta)
    {
        return new GCLightBlockEntity();
    }
}
