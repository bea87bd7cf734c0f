/*
 * Runs an electric alarm block that draws WATTS_PER_TICK and plays a sound on the client every 20
 * updates while it is powered and active. The side where field_72995_K is false decides playAlarm
 * and copies hasEnoughEnergyToRun into a networked field. The client reads those networked copies
 * to decide whether to play. The description packet carries the full NBT written by func_70310_b.
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.relauncher.Side;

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

public class GCAlarmBlockEntity extends GCCoreTileEntityElectricBlock implements IPacketReceiver
{
	/**
	 * Counts update calls on each side separately; every 20th call runs the alarm check.
	 */
	private int updateTick;
	
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public int secsSinceLastAlarm = 20;
	
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public boolean playAlarm = false;
	
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public boolean hasEnoughEnergyToRunClientSide;
	
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public boolean active;
	
    public static final float WATTS_PER_TICK = .05f;
    
    public GCAlarmBlockEntity()
    {
        super(WATTS_PER_TICK, 1);
    }
    
	@Override
	public void func_70316_g()
	{
		super.func_70316_g();
		
		// hasEnoughEnergyToRun has no networked annotation here, so it is copied into a networked
		// field for the client.
		if(!this.field_70331_k.field_72995_K)
			this.hasEnoughEnergyToRunClientSide = this.hasEnoughEnergyToRun;
		
		this.updateTick++;
		if(this.updateTick % 20 == 0)
		{			
			// Every 20th update, the non-client side sets playAlarm to hasEnoughEnergyToRun &&
			// active; the client only reads it.
			if(!this.field_70331_k.field_72995_K)
				if(this.hasEnoughEnergyToRun && this.active)
					this.playAlarm = true;
				else
					this.playAlarm = false;
			
			// The volume comes from the client option field_74340_b, with a pitch of 1.0.
			if(this.field_70331_k.field_72995_K && this.hasEnoughEnergyToRunClientSide)
				if(this.active && this.playAlarm)
					this.field_70331_k.func_72980_b(this.field_70329_l, this.field_70330_m, this.field_70327_n,
							"ngelectricity:alarm", Minecraft.func_71410_x().field_71474_y.field_74340_b, 1.0F, false);
		}
	}
	
	public Packet func_70319_e()
	{
		final NBTTagCompound nbt = new NBTTagCompound();
		this.func_70310_b(nbt);
		// Sends action id 3 with the full NBT of this tile.
		return new Packet132TileEntityData(this.field_70329_l, this.field_70330_m, this.field_70327_n, 3, nbt);
	}
	
	public boolean shouldUseEnergy()
	{
		return true;
	}
	
	public ForgeDirection getElectricInputDirection()
	{
		// With ForgeDirection order DOWN, UP, NORTH, SOUTH, WEST, EAST: facing 0 gives NORTH and
		// returns SOUTH; facing 1 returns NORTH, 2 returns EAST and 3 returns WEST.
		return ForgeDirection.getOrientation(this.getFacing() + 2).getOpposite();
	}

	public ItemStack getBatteryInSlot()
	{
		return null;
	}
	
	@Override
	public boolean isUseableByPlayer(EntityPlayer player)
	{
		// Returns false when a different tile now occupies this position; otherwise the player's
		// func_70092_e to the block centre must be at most 64.0.
		return this.field_70331_k.func_72796_p(this.field_70329_l, this.field_70330_m, this.field_70327_n) != this ? false : player.func_70092_e(this.field_70329_l + 0.5D, this.field_70330_m + 0.5D, this.field_70327_n + 0.5D) <= 64.0D;
	}
	
}
