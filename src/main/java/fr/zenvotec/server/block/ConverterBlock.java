/*
 * Converter block whose GCConverterBlockEntity active flag drives both its look and its redstone
 * output. While active, the front and back faces switch to their _on textures and both power
 * methods return 15 on every side; otherwise they return 0. Face selection by metadata follows the
 * same scheme as CogsAssemblerBlock.
 */
package fr.zenvotec.server.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCConverterBlockEntity;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public class ConverterBlock extends NGElectricityBlock {

    public ConverterBlock() {
        super("converter_machine", NGElectricity.CONFIG.converterId);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_94332_a(IconRegister iconRegister) {
        this.textureFront = iconRegister.func_94245_a("ngelectricity:converter_front_off");
        // Front and back each have an off and an on texture, while the other four faces never
        // change with state.
        this.textureFrontOn = iconRegister.func_94245_a("ngelectricity:converter_front_on");
        this.textureBack = iconRegister.func_94245_a("ngelectricity:converter_back_off");
        this.textureBackOn = iconRegister.func_94245_a("ngelectricity:converter_back_on");
        this.textureTop = iconRegister.func_94245_a("ngelectricity:converter_top");
        this.textureBottom = iconRegister.func_94245_a("ngelectricity:converter_bottom");
        this.textureLeft = iconRegister.func_94245_a("ngelectricity:converter_left");
        this.textureRight = iconRegister.func_94245_a("ngelectricity:converter_right");
    }

    @Override
    public int func_71865_a(IBlockAccess blockAccess, int x, int y, int z, int side) {
        // There is no null check on the cast, so the tile at this position must be a
        // GCConverterBlockEntity whenever this is called.
        GCConverterBlockEntity tile = (GCConverterBlockEntity) blockAccess.func_72796_p(x, y, z);
        if (tile.active) {
            return 15;
        }
        return 0;
    }

    @Override
    public boolean func_71853_i() {
        return true;
    }

    @Override
    public int func_71855_c(IBlockAccess blockAccess, int x, int y, int z, int side) {
        GCConverterBlockEntity tile = (GCConverterBlockEntity) blockAccess.func_72796_p(x, y, z);
        if (tile.active) {
            return 15;
        }
        return 0;
    }

    @Override
    public Icon func_71895_b(IBlockAccess world, int x, int y, int z, int side) {
        int metadata = world.func_72805_g(x, y, z);
        GCConverterBlockEntity tile = (GCConverterBlockEntity) world.func_72796_p(x, y, z);
        Icon textureForTheFront = this.textureFront;
        // Front and back switch to their on variants together, from the same flag.
        if (tile.active) {
            textureForTheFront = this.textureFrontOn;
        }
        Icon textureForTheBack = this.textureBack;
        if (tile.active) {
            textureForTheBack = this.textureBackOn;
        }
        // For example, metadata 1 gives right on side 3, left on 2, front on 5 and back on 4.
        if (side == metadata + 2) {
            return this.textureRight;
        }
        if (side == ForgeDirection.getOrientation(metadata + 2).getOpposite().ordinal()) {
            return this.textureLeft;
        }
        if (side == 1) {
            return this.textureTop;
        }
        if (side == 0) {
            return this.textureBottom;
        }
        return ((metadata == 0 && side == 4) || (metadata == 1 && side == 5) || (metadata == 2 && side == 3) || (metadata == 3 && side == 2)) ? textureForTheFront : textureForTheBack;
    }

    @Override
    public TileEntity createTileEntity(World world, int meta) {
        return new GCConverterBlockEntity();
    }

}
