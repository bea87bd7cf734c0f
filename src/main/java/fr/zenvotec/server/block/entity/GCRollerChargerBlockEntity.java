/*
 * Declares an electric roller charger whose update and both NBT methods only call the parent.
 * textureFront, textureSides and the two connected-roller lists are therefore neither saved nor
 * changed in this class. The client packet carries the parent's NBT. The machine always asks for
 * energy and takes it from the side opposite orientation func_70322_n() + 2.
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;

import micdoodle8.mods.galacticraft.core.GCCoreAnnotations;
import micdoodle8.mods.galacticraft.core.network.IPacketReceiver;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityElectricBlock;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraftforge.common.ForgeDirection;

public class GCRollerChargerBlockEntity extends GCCoreTileEntityElectricBlock implements
		IPacketReceiver 
{
	/**
	 * Declared but not advanced by this class's update.
	 */
	private int updateTick;

	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public int textureFront = 0;
	
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public int textureSides = 0;
	
	public ArrayList<GCRollerBlockEntity> connectedRollers = new ArrayList<GCRollerBlockEntity>();
	public ArrayList<String> connectedRollersLocationString = new ArrayList<String>();
	
	public static final float WATTS_PER_TICK = 0.1f;

	public GCRollerChargerBlockEntity()
	{
		super(WATTS_PER_TICK, 10);
	}
	
	@Override
	public void func_70316_g() 
	{
		super.func_70316_g();


	}
	
	@Override
	public void func_70307_a(NBTTagCompound compound)
	{
		super.func_70307_a(compound);
	}
		
	@Override
	public void func_70310_b(NBTTagCompound compound)
	{
		super.func_70310_b(compound);
	}

	@Override
	public Packet func_70319_e() {
		NBTTagCompound compound = new NBTTagCompound();
        this.func_70310_b(compound);
        return new Packet132TileEntityData(this.field_70329_l, this.field_70330_m,
                this.field_70327_n, 3, compound);
	}

	@Override
	public boolean shouldUseEnergy() {
		return true;
	}

	@Override
	public ForgeDirection getElectricInputDirection() {
		// Same rule as the repair machine but reading func_70322_n() instead of getFacing(). A
		// value of 1 gives orientation 3, SOUTH, so input comes from NORTH.
		return ForgeDirection.getOrientation(this.func_70322_n()+ 2).getOpposite();
	}

	@Override
	public ItemStack getBatteryInSlot() {
		return null;
	}
	
    /**
     * Usable only while this object is still the world's tile at its position and
     * player.func_70092_e to the block centre is at most 64.
     */
    @Override
    public boolean isUseableByPlayer(EntityPlayer player)
    {
    	
        return this.field_70331_k.func_72796_p(this.field_70329_l, this.field_70330_m, this.field_70327_n) != this ? false : player.func_70092_e(this.field_70329_l + 0.5D, this.field_70330_m + 0.5D, this.field_70327_n + 0.5D) <= 64.0D;
    }


}
