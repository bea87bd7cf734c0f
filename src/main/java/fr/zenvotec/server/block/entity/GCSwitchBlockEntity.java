/*
 * Gates energy between two sides according to func_72864_z at its position. While that call
 * returns false, active is true and the switch forwards requests from what sits on its output side
 * (orientation getFacing() + 2) back to its input side. Incoming energy is stored whole and pushed
 * out at once through produce. shouldUseEnergy is false, so the block consumes nothing itself. The
 * reported capacity is 30 even though the constructor passes Float.MAX_VALUE.
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.relauncher.Side;

import java.util.EnumSet;

import micdoodle8.mods.galacticraft.api.transmission.ElectricityPack;
import micdoodle8.mods.galacticraft.api.transmission.NetworkHelper;
import micdoodle8.mods.galacticraft.api.transmission.core.grid.IElectricityNetwork;
import micdoodle8.mods.galacticraft.api.transmission.tile.IElectrical;
import micdoodle8.mods.galacticraft.api.vector.Vector3;
import micdoodle8.mods.galacticraft.core.GCCoreAnnotations;
import micdoodle8.mods.galacticraft.core.network.IPacketReceiver;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityElectricBlock;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

public class GCSwitchBlockEntity  extends GCCoreTileEntityElectricBlock implements
		IPacketReceiver 
{

	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public boolean active = false;
	
	public GCSwitchBlockEntity()
	{
		super(0, Float.MAX_VALUE);
	}
	

	
	/**
	 * Offers everything stored, on any side asked.
	 */
	public float getProvide(ForgeDirection direction)
	{
		return this.getEnergyStored();
	}

	
	  /**
	   * Facing 0 gives output NORTH (2) and input SOUTH. UNKNOWN is in both sets.
	   */
	  public EnumSet<ForgeDirection> getElectricalOutputDirections()
	  {
	    return EnumSet.of(ForgeDirection.getOrientation(this.getFacing() + 2), new ForgeDirection[] { ForgeDirection.UNKNOWN });
	  }
	  
	  public EnumSet<ForgeDirection> getElectricalInputDirections()
	  {
	    return EnumSet.of(ForgeDirection.getOrientation(this.getFacing() + 2).getOpposite(), new ForgeDirection[] { ForgeDirection.UNKNOWN });
	  }
	  
	  
	@Override
	public boolean shouldUseEnergy() {
		return false;
	}

	@Override
	public ForgeDirection getElectricInputDirection() {
		return null;
	}

	@Override
	public ItemStack getBatteryInSlot() {
		return null;
	}
	
	@Override
	public float getMaxEnergyStored() 
	{ 
		return 30;
	}
	@Override
	public Packet func_70319_e() 
	{
		NBTTagCompound compound = new NBTTagCompound();
        this.func_70310_b(compound);
        return new Packet132TileEntityData(this.field_70329_l, this.field_70330_m,
                this.field_70327_n, 3, compound);
	}
	
	@Override
	public void func_70316_g()
	{
		super.func_70316_g();
		
		if(!this.field_70331_k.field_72995_K)
		{
			// active is the negation of func_72864_z. func_72902_n runs only on a change, before
			// active takes the new value.
			boolean power = !this.field_70331_k.func_72864_z(this.field_70329_l, this.field_70330_m, this.field_70327_n);
	        if (active != power)
	        {
	        	this.field_70331_k.func_72902_n(this.field_70329_l, this.field_70330_m, this.field_70327_n);
	        }
	        active = power;

		}
	}


	  /**
	   * Returns 0 unless the side is an input and active is true. Otherwise it sums over each
	   * output direction. A neighbour on a network contributes that network's request, computed
	   * with this switch excluded. A plain IElectrical neighbour contributes its own request
	   * toward the facing side. A neighbouring switch outside a network is skipped, so a request
	   * never passes directly from one switch to another.
	   */
	  public float getRequest(ForgeDirection forgeDirection)
	  {
	    if ((getElectricalInputDirections().contains(forgeDirection)) && (this.active))
	    {
	      float request = 0.0F;
	      for (ForgeDirection electricalOutputDirection : getElectricalOutputDirections())
	      {
	        TileEntity outputTile = new Vector3(this).modifyPositionFromSide(electricalOutputDirection).getTileEntity(this.field_70331_k);
	        
	        IElectricityNetwork outputNetwork = NetworkHelper.getElectricalNetworkFromTileEntity(outputTile, electricalOutputDirection);
	        if (outputNetwork != null)
	        {
	          ElectricityPack networkRequest = outputNetwork.getRequest(new TileEntity[] { this });
	          request += networkRequest.getWatts();
	        }
	        else if (((outputTile instanceof IElectrical)) && (!(outputTile instanceof GCSwitchBlockEntity)))
	        {
	          IElectrical electrical = (IElectrical)outputTile;
	          request += electrical.getRequest(electricalOutputDirection.getOpposite());
	        }
	      }
	      return request;
	    }
	    return 0.0F;
	  }

	  /**
	   * Overwrites energyStored with the pack's full watts and hands it on through produce
	   * straight away. The whole amount is always reported as accepted.
	   */
	  public float receiveElectricity(ElectricityPack receive, boolean doReceive)
	  {
	    float watts = receive.getWatts();
	    
	      this.energyStored = watts;
	      
	      produce();
	      
	      return watts;
	  }
}
