/*
 * Raises a missile alarm from static lists of "x#y#z" strings that are shared by every alarm
 * instance. Every 20 ticks the server consumes a missile target near this block and activates the
 * alarm, unless a recent EMP lies nearby. It clears the alarm 25 seconds after the last detection.
 * The server copies its power state and alarm flag into networked fields and flips the back
 * texture number. The client uses these fields to replay the alarm sound at most every 12 seconds.
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import micdoodle8.mods.galacticraft.core.GCCoreAnnotations;
import micdoodle8.mods.galacticraft.core.network.IPacketReceiver;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityElectricBlock;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraftforge.common.ForgeDirection;

public class GCMissileAlarmBlockEntity extends GCCoreTileEntityElectricBlock implements IPacketReceiver
{
    private int updateTick;
    
    /**
     * Only the first alarm in range whose check reaches a target activates from it, because that
     * alarm removes the entry.
     */
    public static ArrayList<String> missileTargetPositions = new ArrayList<String>();
    /**
     * Maps an "x#y#z" key to the time of an EMP in milliseconds; entries are never removed here,
     * only ignored once they are 20 minutes old.
     */
    public static HashMap<String, Long> empTargetPositions = new HashMap<String, Long>();

    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public boolean playAlarm = false;
    
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public boolean hasEnoughEnergyToRunClientSide;
    
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public boolean active;
    
    public long lastAlarmStart;
    /**
     * Zero means no missile has been seen yet, which keeps the 25-second timeout from firing.
     */
    public long missileDetectionTime = 0L;
    
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public int textureBackNumber = 1;

    public static final float WATTS_PER_TICK = 0.05F;

    public GCMissileAlarmBlockEntity()
    {
        super(WATTS_PER_TICK, 1);
    }

    @Override
    public void func_70316_g()
    {
    	super.func_70316_g();
    	
    	updateTick++;
    	
    	// Everything below runs once per 20 ticks, on both sides.
    	if(updateTick%20 == 0)
    	{
	    	if(!field_70331_k.field_72995_K)
	    	{
	    		// An EMP within 50 blocks during the last 20 minutes silences the alarm
	    		boolean empDetected = false;
	    		for (Iterator it = empTargetPositions.entrySet().iterator(); it.hasNext(); )
	    		{
	    	        Map.Entry pair = (Map.Entry)it.next();
	    	        // 20*60*1000 is 1,200,000 ms. An EMP at 100 with the block at 140 is 40 apart
	    	        // and counts. A key part that is not an integer throws NumberFormatException.
	    	        if(System.currentTimeMillis() - (Long)pair.getValue() < 20*60*1000
	    		    	&& Math.abs(this.field_70329_l - Integer.parseInt(((String)pair.getKey()).split("#")[0])) < 50
	    		    	&& Math.abs(this.field_70327_n - Integer.parseInt(((String)pair.getKey()).split("#")[2])) < 50)
	    		    {
	    				empDetected = true;
	    		    }
	    		}
		    	
		    	// Removal waits until after the loop, because removing during the for-each would
		    	// break its iterator; only the last match in list order goes per pass.
		    	String missileTargetToRemove = "";
		    	for(String missileTarget : missileTargetPositions)
		    	{
		    		if(Math.abs(this.field_70329_l - Integer.parseInt(missileTarget.split("#")[0])) < 30
	    			   && Math.abs(this.field_70327_n - Integer.parseInt(missileTarget.split("#")[2])) < 30)
		    		{
		    			if(!empDetected)
		    			{
			    			this.active = true;
			    			this.missileDetectionTime = System.currentTimeMillis();
		    			}
		    			// The target is consumed even when an EMP blocks activation, so it cannot
		    			// trigger the alarm later.
		    			missileTargetToRemove = missileTarget;
		    		}
		    	}
		    	if(!missileTargetToRemove.isEmpty())
		    	{
		    		missileTargetPositions.remove(missileTargetToRemove);
		    	}
	    	}
	    	// Does nothing to the block, only used for updating the texture (back)
	    	field_70331_k.func_72902_n(field_70329_l, field_70330_m, field_70327_n);
	    	
	    	if(!field_70331_k.field_72995_K)
	    	{
	    		// Copies the server's power state into a networked field so the client's sound
	    		// check can read it.
	    		this.hasEnoughEnergyToRunClientSide = this.hasEnoughEnergyToRun;
	    	}
	    	
	    	if(!field_70331_k.field_72995_K)
	    	{
	    		if(this.hasEnoughEnergyToRun && this.active)
	    		{
	    			this.playAlarm = true;
	    			// Flips between 1 and 2 on each pass, so while the alarm plays the back
	    			// texture alternates every 20 ticks.
	    			this.textureBackNumber = (this.textureBackNumber == 1) ? 2 : 1;
	    		}
	    		else
	    		{
	    			this.playAlarm = false;
	    		}
	    	}
	    	
	    	// Client only: the 12000 ms gap stops the sound from restarting on every pass.
	    	if(field_70331_k.field_72995_K && this.hasEnoughEnergyToRunClientSide && this.active && this.playAlarm
	    		&& System.currentTimeMillis() - this.lastAlarmStart > 12000)
	    	{
	    		this.lastAlarmStart = System.currentTimeMillis();
	    		Minecraft.func_71410_x().field_71416_A.func_77366_a("ngelectricity:missile_alarm", 1.0f, 1.0f);
	    	}
	    	
	    	// With detection at time T, the alarm switches off on the first pass after T + 25000
	    	// ms, unless a newer detection has moved T.
	    	if(!field_70331_k.field_72995_K && System.currentTimeMillis() - this.missileDetectionTime > 25*1000 
		    	&& this.missileDetectionTime != 0)
    		{
	    		this.active = false;
    		}
    	}
    	
    }
    
    @Override
    public Packet func_70319_e()
    {
        NBTTagCompound compound = new NBTTagCompound();
        this.func_70310_b(compound);
        return new Packet132TileEntityData(this.field_70329_l, this.field_70330_m, this.field_70327_n, 3, compound);
    }
    
    @Override
    public boolean shouldUseEnergy()
    {
        return true;
    }

    @Override
    public ForgeDirection getElectricInputDirection()
    {
        return ForgeDirection.getOrientation(this.getFacing() + 2).getOpposite();
    }
    
    @Override
    public ItemStack getBatteryInSlot()
    {
        return null;
    }
    
    @Override
    public boolean isUseableByPlayer(EntityPlayer player)
    {
        // Usable only while this entity is still the one at its position and the player is within
        // squared distance 64, that is 8 blocks, of its centre.
        if (this.field_70331_k.func_72796_p(this.field_70329_l, this.field_70330_m, this.field_70327_n) != this)
        {
            return false;
        }
        else
        {
            return player.func_70092_e((double)this.field_70329_l + 0.5D, (double)this.field_70330_m + 0.5D, (double)this.field_70327_n + 0.5D) <= 64.0D;
        }
    }


}
