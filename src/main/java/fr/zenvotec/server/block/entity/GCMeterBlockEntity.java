/*
 * Meters electrical power passing through a block. Power enters on the side opposite the output
 * side. receiveElectricity keeps the latest amount as stored energy, adds it to a delivered total
 * and calls the inherited produce(). getRequest asks upstream for whatever the output-side
 * neighbour wants. The delivered total is saved to NBT and reaches the client through the
 * description packet.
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

public class GCMeterBlockEntity extends GCCoreTileEntityElectricBlock implements IPacketReceiver
{
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public boolean active;
    
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public float energyDelivered = 0;

	public GCMeterBlockEntity()
	{
		super(0, Float.MAX_VALUE);
	}
	
	@Override
	public float getRequest(ForgeDirection direction) 
	{		
		Vector3 thisVec = new Vector3(this);
		float request = 0.0F;
		// Adds up what every real output direction wants, so the meter asks upstream
		// for exactly what is drawn downstream.
		for (ForgeDirection side : this.getElectricalOutputDirections())
        {
        	// The output set always contains UNKNOWN, which has no neighbouring tile, so it is
        	// skipped.
        	if (side == ForgeDirection.UNKNOWN)
        	{
        		continue;
        	}
        	TileEntity outputTile = thisVec.modifyPositionFromSide(side).getTileEntity(this.field_70331_k);
        	
        	IElectricityNetwork outputNetwork = NetworkHelper.getElectricalNetworkFromTileEntity(outputTile, side);
        	// A neighbour on a network is answered by the network; otherwise a plain IElectrical
        	// neighbour is asked with side.getOpposite(), the side it shares with the meter.
        	if (outputNetwork != null)
        	{
        		ElectricityPack networkRequest = outputNetwork.getRequest(this);
                request += networkRequest.getWatts();
        	}
        	else if (outputTile instanceof IElectrical)
        	{
                IElectrical electrical = (IElectrical)outputTile;
                request += electrical.getRequest(side.getOpposite());
        	}
        }
		return request;
	}

	@Override
	public float getProvide(ForgeDirection direction)
	{
		// Offers everything currently stored, which receiveElectricity sets to the last received
		// amount.
		return getEnergyStored();
	}
	
	@Override
    public EnumSet<ForgeDirection> getElectricalOutputDirections()
    {
        // Adding 2 maps facing 0 to NORTH, 1 to SOUTH, 2 to WEST and 3 to EAST, so facing 0
        // outputs NORTH and takes input from SOUTH.
        return EnumSet.of(ForgeDirection.getOrientation(this.getFacing() + 2), ForgeDirection.UNKNOWN);
    }

    @Override
    public EnumSet<ForgeDirection> getElectricalInputDirections()
    {
        return EnumSet.of(ForgeDirection.getOrientation(this.getFacing() + 2).getOpposite(), ForgeDirection.UNKNOWN);
    }
    
    @Override
	public boolean shouldUseEnergy()
	{
		return false;
	}
    
    @Override
    public boolean shouldPullEnergy()
    {
    	// getRequest ignores its argument, so UNKNOWN still yields the downstream demand; with
    	// nothing wanted downstream the meter pulls nothing.
    	return this.getRequest(ForgeDirection.UNKNOWN) > 0;
    }
    
    @Override
    public float getMaxEnergyStored() 
    {
		return 30;
	}
    
    // Passes the received power on to the output side and counts it
    @Override
    public float receiveElectricity(ElectricityPack receive, boolean doReceive)
    {
        // The whole pack is reported as accepted whether or not doReceive is set, so a simulated
        // call returns the same value as a real one.
        float watts = receive.getWatts();
        if (doReceive)
        {
            // Overwrites rather than adds, so stored energy is only the latest pack.
            this.energyStored = watts;
            this.energyDelivered += (watts / 1000.0f);
            this.produce();
        }
        return watts;
    }
    
    @Override
    public ForgeDirection getElectricInputDirection()
    {
        // EnumSet iterates in ordinal order and UNKNOWN has the highest ordinal, so element 0 is
        // the real input side.
        return this.getElectricalInputDirections().toArray(new ForgeDirection[0])[0];
    }
    
    @Override
    public ItemStack getBatteryInSlot()
    {
        return null;
    }
	
	@Override
    public void func_70307_a(NBTTagCompound compound)
    {
        super.func_70307_a(compound);
        // Without the key, the counter keeps its current value instead of being reset.
        if (compound.func_74764_b("energyDelivered"))
        {
            this.energyDelivered = compound.func_74760_g("energyDelivered");
        }
    }

    @Override
    public void func_70310_b(NBTTagCompound compound)
    {
        super.func_70310_b(compound);
        compound.func_74776_a("energyDelivered", this.energyDelivered);
    }
    
    @Override
    public Packet func_70319_e()
    {
        NBTTagCompound compound = new NBTTagCompound();
        // Reuses the full NBT write, so the client receives energyDelivered along with the
        // inherited saved state.
        this.func_70310_b(compound);
        return new Packet132TileEntityData(this.field_70329_l, this.field_70330_m, this.field_70327_n, 3, compound);
    }
}
