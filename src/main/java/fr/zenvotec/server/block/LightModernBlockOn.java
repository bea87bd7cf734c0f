/*
 * A block backed by GCLightBlockEntity that uses one icon for its top and bottom and another for
 * the four sides. Its constructor additionally calls func_71900_a(1.0F) and func_71849_a(null),
 * which LightModernBlockOff does not. Which field each face shows is decided by inherited code.
 */
package fr.zenvotec.server.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCLightBlockEntity;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class LightModernBlockOn extends NGElectricityBlock {

	public LightModernBlockOn() {
		// The id comes from CONFIG.lightModernOnID and is read at construction.
		super("modern_light_on", NGElectricity.CONFIG.lightModernOnID);
		// These calls use super, so they bypass any override in this class.
		super.func_71900_a(1.0F);
		super.func_71849_a(null);
	}
	
	@Override
	@SideOnly (Side.CLIENT)
	public void func_94332_a(IconRegister iconRegister) {
		this.textureFront = iconRegister.func_94245_a("ngelectricity:light_modern_side_on");
		this.textureBack = iconRegister.func_94245_a("ngelectricity:light_modern_side_on");
		// The top and bottom share "top_on"; the front, back, left and right all take "side_on".
		this.textureTop = iconRegister.func_94245_a("ngelectricity:light_modern_top_on");
		this.textureBottom = iconRegister.func_94245_a("ngelectricity:light_modern_top_on");
		this.textureBack = iconRegister.func_94245_a("ngelectricity:light_modern_side_on");
		this.textureLeft = iconRegister.func_94245_a("ngelectricity:light_modern_side_on");
		this.textureRight = iconRegister.func_94245_a("ngelectricity:light_modern_side_on");
	}
	
	@Override
	public TileEntity createTileEntity(World world, int meta)
    {
        return new GCLightBlockEntity();
    }

}
