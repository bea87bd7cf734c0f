/*
 * Block for the liquid switch machine, which picks an icon for each face from the facing stored in
 * block metadata and from the active flag of its GCLiquidSwitchBlockEntity. On the server, each
 * neighbour change sets that flag from whether the block is powered by redstone. The flag then
 * selects the on or off icon for the front and back faces.
 */
package fr.zenvotec.server.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCLiquidSwitchBlockEntity;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

/**
 * Switch that becomes active while it receives redstone power.
 */
public class LiquidSwitchBlock extends NGElectricityBlock {

    /**
     * Registers under the given internal name, with the block id taken from the liquidSwitch
     * config entry.
     */
    public LiquidSwitchBlock() {
        super("liquid_switch_machine", NGElectricity.CONFIG.liquidSwitch);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_94332_a(IconRegister par1IconRegister) {
        // Front and back load the same pair of icons, so both faces swap together when the active
        // flag changes.
        this.textureFront = par1IconRegister.func_94245_a("ngelectricity:switch_fluid_front_on");
        this.textureFrontOn = par1IconRegister.func_94245_a("ngelectricity:switch_fluid_front_off");
        this.textureBack = par1IconRegister.func_94245_a("ngelectricity:switch_fluid_front_on");
        this.textureBackOn = par1IconRegister.func_94245_a("ngelectricity:switch_fluid_front_off");
        this.textureTop = par1IconRegister.func_94245_a("ngelectricity:_generic_side");
        this.textureBottom = par1IconRegister.func_94245_a("ngelectricity:_generic_bottom");
        this.textureLeft = par1IconRegister.func_94245_a("ngelectricity:_generic_output_petrol_fuel");
        this.textureRight = par1IconRegister.func_94245_a("ngelectricity:_generic_input_petrol_fuel");
    }

    @Override
    public Icon func_71895_b(IBlockAccess world, int x, int y, int z, int side) {
        int facing = world.func_72805_g(x, y, z);

        // Expects a GCLiquidSwitchBlockEntity at this position; the cast has no null check.
        GCLiquidSwitchBlockEntity tile = (GCLiquidSwitchBlockEntity) world.func_72796_p(x, y, z);
        Icon textureForTheFront = this.textureFront;
        if (tile.active)
            textureForTheFront = this.textureFrontOn;
        Icon textureForTheBack = this.textureBack;
        if (tile.active)
            textureForTheBack = this.textureBackOn;
        // set where each texture go
        if (side == facing + 2)
            return this.textureRight;
        // With facing 0, side 2 gets the right icon and side 3 (the opposite of NORTH) gets the
        // left one. Top and bottom come next, then the front table, and the one face left over is
        // the back.
        if (side == ForgeDirection.getOrientation(facing + 2).getOpposite().ordinal())
            return this.textureLeft;
        if (side == 1)
            return this.textureTop;
        if (side == 0)
            return this.textureBottom;
        // Each facing maps to exactly one front side: 0 to 4, 1 to 5, 2 to 3 and 3 to 2.
        if ((facing == 0 && side == 4) || (facing == 1 && side == 5) || (facing == 2 && side == 3) || (facing == 3 && side == 2))
            return textureForTheFront;

        return textureForTheBack;
    }

    @Override
    public void func_71863_a(World world, int x, int y, int z, int par5) {
        GCLiquidSwitchBlockEntity tile = (GCLiquidSwitchBlockEntity) world.func_72796_p(x, y, z);

        // The active flag is written only on the server side, never on a remote world.
        if (!world.field_72995_K) {
            if (world.func_72864_z(x, y, z))
                tile.active = true;
            else
                tile.active = false;
        }

    }

    @Override
    public TileEntity createTileEntity(World world, int metadata) {

        // Each placed switch gets its own block entity, which holds the active flag read by the
        // icon lookup.
        return new GCLiquidSwitchBlockEntity();
    }
}
