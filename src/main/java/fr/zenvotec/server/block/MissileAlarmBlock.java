/*
 * Block for the missile alarm, which shows off, powered or red alarm icons on its front and back.
 * The choice depends on the metadata facing and on two flags of GCMissileAlarmBlockEntity: whether
 * it has enough energy to run on the client, and whether it is active. On the server, a neighbour
 * change sets active from redstone power. While alarming, the back alternates between two red
 * icons chosen by the block entity's textureBackNumber.
 */
package fr.zenvotec.server.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCMissileAlarmBlockEntity;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

/**
 * Alarm that becomes active while it receives redstone power.
 */
public class MissileAlarmBlock extends NGElectricityBlock {

    /**
     * Icons beyond the base set: off, red and two red back frames, present only on the client.
     */
    @SideOnly(Side.CLIENT)
    public Icon textureFrontOff;
    @SideOnly(Side.CLIENT)
    public Icon textureFrontRed;
    @SideOnly(Side.CLIENT)
    public Icon textureBackOff;
    @SideOnly(Side.CLIENT)
    public Icon textureBackRed1;
    @SideOnly(Side.CLIENT)
    public Icon textureBackRed2;

    /**
     * Block id comes from the missileAlarmID config entry.
     */
    public MissileAlarmBlock() {
        super("missile_alarm_machine", NGElectricity.CONFIG.missileAlarmID);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_94332_a(IconRegister par1IconRegister) {
        // textureFront and textureFrontOff load the same icon, and so do textureBack and
        // textureBackOff at the back.
        this.textureFront = par1IconRegister.func_94245_a("ngelectricity:missile_alarm_front_off");
        this.textureFrontOff = par1IconRegister.func_94245_a("ngelectricity:missile_alarm_front_off");
        this.textureFrontOn = par1IconRegister.func_94245_a("ngelectricity:missile_alarm_front_on");
        this.textureFrontRed = par1IconRegister.func_94245_a("ngelectricity:missile_alarm_front_on_red");

        // The left face uses the generic input icon, and the right and top faces use the generic
        // side icon.
        this.textureLeft = par1IconRegister.func_94245_a("ngelectricity:_generic_input");
        this.textureRight = par1IconRegister.func_94245_a("ngelectricity:_generic_side");
        this.textureBottom = par1IconRegister.func_94245_a("ngelectricity:missile_alarm_bottom");
        this.textureTop = par1IconRegister.func_94245_a("ngelectricity:_generic_side");

        this.textureBack = par1IconRegister.func_94245_a("ngelectricity:missile_alarm_back_off");
        this.textureBackOff = par1IconRegister.func_94245_a("ngelectricity:missile_alarm_back_off");
        this.textureBackOn = par1IconRegister.func_94245_a("ngelectricity:missile_alarm_back_on");
        this.textureBackRed1 = par1IconRegister.func_94245_a("ngelectricity:missile_alarm_back_on_red_1");
        this.textureBackRed2 = par1IconRegister.func_94245_a("ngelectricity:missile_alarm_back_on_red_2");

    }

    @Override
    public Icon func_71895_b(IBlockAccess world, int x, int y, int z, int side) {
        int facing = world.func_72805_g(x, y, z);
        // Requires a GCMissileAlarmBlockEntity at this position, since the cast is not
        // null-checked.
        GCMissileAlarmBlockEntity tile = (GCMissileAlarmBlockEntity) world.func_72796_p(x, y, z);
        // The front has three states: off without energy, on with energy, and red with energy
        // while active. Example: energy true and active false gives textureFrontOn.
        Icon textureForTheFront = this.textureFrontOff;
        if (tile.hasEnoughEnergyToRunClientSide)
            textureForTheFront = this.textureFrontOn;
        if (tile.hasEnoughEnergyToRunClientSide && tile.active)
            textureForTheFront = this.textureFrontRed;

        // The back follows the same three-state rule, except that its red state is split into two
        // frames.
        Icon textureForTheBack = this.textureBackOff;
        if (tile.hasEnoughEnergyToRunClientSide)
            textureForTheBack = this.textureBackOn;
        if (tile.hasEnoughEnergyToRunClientSide && tile.active) {
            // textureBackNumber equal to 1 selects the first red back icon, and any other value
            // selects the second.
            if (tile.textureBackNumber == 1)
                textureForTheBack = this.textureBackRed1;
            else
                textureForTheBack = this.textureBackRed2;
        }
        // set where each texture go
        if (side == facing + 2)
            return this.textureRight;
        // For facing 2, side 4 is right, side 5 (the opposite of WEST) is left, side 3 is the
        // front and side 2 is the back.
        if (side == ForgeDirection.getOrientation(facing + 2).getOpposite().ordinal())
            return this.textureLeft;
        if (side == 1)
            return this.textureTop;
        if (side == 0)
            return this.textureBottom;
        // Front sides per facing: 0 to 4, 1 to 5, 2 to 3, 3 to 2.
        if ((facing == 0 && side == 4) || (facing == 1 && side == 5) || (facing == 2 && side == 3) || (facing == 3 && side == 2))
            return textureForTheFront;

        // Whichever horizontal side is not right, left or front shows the back state picked above.
        return textureForTheBack;
    }

    @Override
    public TileEntity createTileEntity(World world, int metadata) {
        // Creates the block entity that holds the energy flag, the active flag and the back frame
        // number.
        return new GCMissileAlarmBlockEntity();
    }

    @Override
    public void func_71863_a(World world, int x, int y, int z, int par5) {
        // Like the switch, this casts without a null check before reading the world's side.
        GCMissileAlarmBlockEntity tile = (GCMissileAlarmBlockEntity) world.func_72796_p(x, y, z);

        // Only the server updates active, setting it from whether the block is receiving redstone
        // power.
        if (!world.field_72995_K) {
            if (world.func_72864_z(x, y, z))
                tile.active = true;
            else
                tile.active = false;

        }
    }
}
