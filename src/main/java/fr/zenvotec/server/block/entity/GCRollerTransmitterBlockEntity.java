/*
 * Passes energy upward. It accepts up to 10 units from below or from an UNKNOWN side. Then, while
 * field_72995_K is false, each update calls produce and wipes whatever remains, so no energy
 * carries over between updates. getRequest and getProvide expose this buffer with DOWN and UNKNOWN
 * as inputs and UP and UNKNOWN as outputs.
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.relauncher.Side;

import java.util.EnumSet;

import micdoodle8.mods.galacticraft.api.transmission.compatibility.NetworkConfigHandler;
import micdoodle8.mods.galacticraft.api.transmission.tile.IConductor;
import micdoodle8.mods.galacticraft.api.vector.BlockVec3;
import micdoodle8.mods.galacticraft.core.GCCoreAnnotations;
import micdoodle8.mods.galacticraft.core.network.IPacketReceiver;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityElectricBlock;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

public class GCRollerTransmitterBlockEntity extends GCCoreTileEntityElectricBlock implements
		IPacketReceiver 
{

	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public boolean active;
	
	public static final float WATTS_PER_TICK = 0.01f;

	public GCRollerTransmitterBlockEntity()
	{
		super(WATTS_PER_TICK, 10);
	}

	  /**
	   * Asks for the free space in the 10-unit buffer on input sides only. With 4 stored, DOWN
	   * requests 6 and UP requests 0.
	   */
	  public float getRequest(ForgeDirection side)
	  {
	    if (getElectricalInputDirections().contains(side))
	    {
	      return getMaxEnergyStored() - getEnergyStored();
	    }
	    return 0.0F;
	  }
	  
	  public float getProvide(ForgeDirection direction)
	  {
	    // With IndustrialCraft 2 loaded, an UNKNOWN-side query returns 0 when the tile one step
	    // toward the output side (UP) is an IConductor.
	    if ((direction == ForgeDirection.UNKNOWN) && (NetworkConfigHandler.isIndustrialCraft2Loaded()))
	    {
	      BlockVec3 vec = new BlockVec3(this).modifyPositionFromSide(ForgeDirection.UP, 1);
	      
	      TileEntity tile = vec.getTileEntity(this.field_70331_k);
	      if ((tile instanceof IConductor)) {
	        return 0.0F;
	      }
	    }
	    // Otherwise offers all stored energy, whatever the direction.
	    return getEnergyStored();
	  }
	
	@Override
	public void func_70316_g() 
	{
		super.func_70316_g();

        this.field_70331_k.func_72902_n(this.field_70329_l, this.field_70330_m,
                this.field_70327_n);
        
		// Energy that produce does not hand on is discarded here instead of waiting for the next
		// update. When field_72995_K is true the buffer is left untouched.
		if(!this.field_70331_k.field_72995_K)
		{
			this.produce();
			this.setEnergyStored(0);			
		}
	}
	

	  public EnumSet<ForgeDirection> getElectricalOutputDirections()
	  {
	    return EnumSet.of(ForgeDirection.UP, new ForgeDirection[] { ForgeDirection.UNKNOWN });
	  }
	  
	  public EnumSet<ForgeDirection> getElectricalInputDirections()
	  {
	    return EnumSet.of(ForgeDirection.DOWN, new ForgeDirection[] { ForgeDirection.UNKNOWN });
	  }
	
	@Override
	public boolean shouldUseEnergy() {
		return true;
	}

	@Override
	public ForgeDirection getElectricInputDirection() {
		return null;
	}

	@Override
	public ItemStack getBatteryInSlot() {
		return null;
	}
	
	/**
	 * Overrides the parent's getter with 10, the limit getRequest works from.
	 */
	@Override
	public float getMaxEnergyStored() 
	{ 
		return 10;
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
	public Packet func_70319_e() 
	{
		NBTTagCompound compound = new NBTTagCompound();
        this.func_70310_b(compound);
        return new Packet132TileEntityData(this.field_70329_l, this.field_70330_m,
                this.field_70327_n, 3, compound);
	}


}
