/*
 * A block backed by GCLightBlockEntity that sets every texture field from the single icon
 * "ngelectricity:light_medieval_on". Its func_71895_b returns textureFront for every face. Unlike
 * LightMedievalBlockOff, its constructor also calls func_71900_a(1.0F) and func_71849_a(null).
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

public class LightMedievalBlockOn extends NGElectricityBlock {

	public LightMedievalBlockOn() {
		// The id comes from CONFIG.lightMedievalOnID and is read at construction.
		super("medieval_light_on", NGElectricity.CONFIG.lightMedievalOnID);
		// Both calls go through super, so they reach the inherited versions even if this class
		// were to override them.
		super.func_71900_a(1.0F);
		super.func_71849_a(null);
	}

	@Override
	@SideOnly (Side.CLIENT)
	public void func_94332_a(IconRegister iconRegister) {
		this.textureFront = iconRegister.func_94245_a("ngelectricity:light_medieval_on");
		this.textureBack = iconRegister.func_94245_a("ngelectricity:light_medieval_on");
		this.textureTop = iconRegister.func_94245_a("ngelectricity:light_medieval_on");
		this.textureBottom = iconRegister.func_94245_a("ngelectricity:light_medieval_on");
		this.textureBack = iconRegister.func_94245_a("ngelectricity:light_medieval_on");
		this.textureLeft = iconRegister.func_94245_a("ngelectricity:light_medieval_on");
		this.textureRight = iconRegister.func_94245_a("ngelectricity:light_medieval_on");
	}
	
	@Override
	public Icon func_71895_b(IBlockAccess world, int x, int y, int z, int side)
    {
        // Position and side are ignored, so every face shows the same "on" icon.
        return this.textureFront;
    }
	
	@Override
    public TileEntity createTileEntity(World world, int meta)
    {
        return new GCLightBlockEntity();
    }

}
