/*
 * A block backed by GCLightBlockEntity that registers one icon for its top and bottom faces and
 * another for the four side faces. It has no func_71895_b override, so the choice among these
 * fields is made by inherited code. LightModernBlockOn is the same block with "on" icons.
 */
package fr.zenvotec.server.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCLightBlockEntity;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class LightModernBlockOff extends NGElectricityBlock {

	public LightModernBlockOff() {
		// The id comes from CONFIG.lightModernOffID, read at construction.
		super("modern_light_off", NGElectricity.CONFIG.lightModernOffID);
	}
	
	@Override
	@SideOnly (Side.CLIENT)
	public void func_94332_a(IconRegister iconRegister) {
		this.textureFront = iconRegister.func_94245_a("ngelectricity:light_modern_side_off");
		this.textureBack = iconRegister.func_94245_a("ngelectricity:light_modern_side_off");
		// The top and bottom share the "top_off" icon; every other field uses "side_off".
		this.textureTop = iconRegister.func_94245_a("ngelectricity:light_modern_top_off");
		this.textureBottom = iconRegister.func_94245_a("ngelectricity:light_modern_top_off");
		this.textureBack = iconRegister.func_94245_a("ngelectricity:light_modern_side_off");
		this.textureLeft = iconRegister.func_94245_a("ngelectricity:light_modern_side_off");
		this.textureRight = iconRegister.func_94245_a("ngelectricity:light_modern_side_off");
	}

	@Override
    public TileEntity createTileEntity(World world, int meta)
    {
        return new GCLightBlockEntity();
    }
}
