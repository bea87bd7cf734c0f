/*
 * Block for the meter machine, which chooses face icons from the metadata facing and lights its
 * front while the GCMeterBlockEntity is active. Right-clicking opens the meter's GUI on the
 * client.
 */
package fr.zenvotec.server.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCMeterBlockEntity;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public class MeterBlock extends NGElectricityBlock {

    public MeterBlock() {
        // Block id comes from the meterID config entry.
        super("meter_machine", NGElectricity.CONFIG.meterID);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_94332_a(IconRegister par1IconRegister) {
        // Only the front has on and off icons; the back, top, bottom and sides each have a single
        // icon.
        this.textureFront = par1IconRegister.func_94245_a("ngelectricity:meter_front_off");
        this.textureFrontOn = par1IconRegister.func_94245_a("ngelectricity:meter_front_on");
        this.textureBack = par1IconRegister.func_94245_a("ngelectricity:meter_back");
        this.textureTop = par1IconRegister.func_94245_a("ngelectricity:meter_top");
        this.textureBottom = par1IconRegister.func_94245_a("ngelectricity:meter_bottom");
        this.textureLeft = par1IconRegister.func_94245_a("ngelectricity:meter_left");
        this.textureRight = par1IconRegister.func_94245_a("ngelectricity:meter_right");
    }

    @Override
    public Icon func_71895_b(IBlockAccess world, int x, int y, int z, int side) {
        int facing = world.func_72805_g(x, y, z);
        // The block entity here is cast without a null check, so one must exist at this position.
        GCMeterBlockEntity tile = (GCMeterBlockEntity) world.func_72796_p(x, y, z);
        Icon textureForTheFront = this.textureFront;
        if (tile.active)
            textureForTheFront = this.textureFrontOn;

        // set where each texture go
        if (side == facing + 2)
            return this.textureRight;

        // Example with facing 1: side 3 is right, side 2 (the opposite of SOUTH) is left, side 5
        // is the front and side 4 falls through to the back.
        if (side == ForgeDirection.getOrientation(facing + 2).getOpposite().ordinal())
            return this.textureLeft;

        if (side == 1)
            return this.textureTop;

        if (side == 0)
            return this.textureBottom;

        if ((facing == 0 && side == 4) || (facing == 1 && side == 5) || (facing == 2 && side == 3) || (facing == 3 && side == 2))
            return textureForTheFront;

        // The back icon does not depend on the active flag.
        return this.textureBack;
    }

    @Override
    public TileEntity createTileEntity(World world, int metadata) {

        // Supplies the GCMeterBlockEntity whose active flag drives the front icon.
        return new GCMeterBlockEntity();
    }

    @Override
    public boolean func_71903_a(World world, int x, int y, int z, EntityPlayer entityPlayer, int side, float hitX, float hitY, float hitZ) {
        // The GUI is opened only on the client side, using the block's own id as the GUI id. The
        // method returns true on both sides, so the click is always consumed.
        if (world.field_72995_K) {
            entityPlayer.openGui(NGElectricity.INSTANCE, this.field_71990_ca, world, x, y, z);
        }

        return true;
    }
}
