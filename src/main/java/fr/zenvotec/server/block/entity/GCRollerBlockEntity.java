/*
 * Drives an animated electric roller. Every fifth update, while field_72995_K is false, it
 * advances textureNumber through 0 to 4 and sets active while the parent reports enough energy;
 * otherwise it resets the frame to 0 and clears active. Both fields are networked to the client,
 * and the packet carries the NBT from func_70310_b. Energy always enters from below and is always
 * requested.
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.relauncher.Side;

import micdoodle8.mods.galacticraft.core.GCCoreAnnotations;
import micdoodle8.mods.galacticraft.core.network.IPacketReceiver;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityElectricBlock;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraftforge.common.ForgeDirection;

public class GCRollerBlockEntity extends GCCoreTileEntityElectricBlock implements
		IPacketReceiver 
{
	private int updateTick;

	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public boolean active = false;
	
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public int textureNumber = 0;
	
	public static final float WATTS_PER_TICK = 0.1f;

	public GCRollerBlockEntity()
	{
		super(WATTS_PER_TICK, 2);
	}
	
	@Override
	public void func_70316_g() {
		super.func_70316_g();
		
		// Runs on every update, whatever field_72995_K holds.
		this.field_70331_k.func_72902_n(this.field_70329_l, this.field_70330_m,
                this.field_70327_n);
        
		updateTick++;

		if(!this.field_70331_k.field_72995_K)
		{

			if(updateTick % 5 == 0)
			{
				if(this.hasEnoughEnergyToRun)
				{
					
					// Wraps after 4 (3 becomes 4, 4 becomes 0), a five-frame cycle advancing once
					// per five updates.
					this.textureNumber = (textureNumber+1 < 5 ? textureNumber+1 : 0);
					
					if(!active)
					{
						active = true;
					}	
				}
				else
				{
					// Losing power holds the animation on frame 0.
					this.textureNumber = 0;
					
					if(active)
					{
						active = false;
					}
				}
			}
		}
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
		return ForgeDirection.DOWN;
	}

	@Override
	public ItemStack getBatteryInSlot() {
		return null;
	}


}
