/*
 * Animates a die face on a block. When field_72995_K is false, a roll window of 1500 ms after
 * lastStartRandom rerolls faceToDisplay every fifth tick. While active, a new window opens once
 * more than 3000 ms have passed since the last start. Both branches call the same two world
 * methods at the block's position. active, lastStartRandom and faceToDisplay travel through NBT
 * for saving and for the data packet. Request, provide and storage all report 0.
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.relauncher.Side;

import java.util.Random;

import micdoodle8.mods.galacticraft.core.GCCoreAnnotations;
import micdoodle8.mods.galacticraft.core.network.IPacketReceiver;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityUniversalElectrical;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraftforge.common.ForgeDirection;

public class GCDiceBlockEntity extends GCCoreTileEntityUniversalElectrical implements IPacketReceiver {
	public boolean active = false;

	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public int faceToDisplay = 1;

	/**
	 * Wall-clock milliseconds, not ticks, so the saved value keeps counting real time across
	 * reloads.
	 */
	public long lastStartRandom = 0;
	public long tickCount = 0;

	private int updateTick;

	@Override
	public void func_70316_g() {
		super.func_70316_g();
		if (!this.field_70331_k.field_72995_K) {
			this.tickCount ++;

			// While less than 1500 ms have passed since the start, every fifth server tick picks a
			// new face.
			if(System.currentTimeMillis() - lastStartRandom < 1500 && tickCount % 5 == 0) {
				Random r = new Random();
				int low = 1;
				int high = 6;
				// nextInt(6) + 1 gives a face from 1 to 6.
				int result = r.nextInt(high-low+1) + low;
				this.faceToDisplay = result;
				this.field_70331_k.func_72902_n(this.field_70329_l, this.field_70330_m, this.field_70327_n);
				this.field_70331_k.func_72898_h(this.field_70329_l, this.field_70330_m, this.field_70327_n, 211);
			}

			// Only when active and the previous window is over 3000 ms old is lastStartRandom
			// reset, which opens a new 1500 ms rolling window.
			if(this.active && System.currentTimeMillis() - lastStartRandom > 3000) {
				this.lastStartRandom = System.currentTimeMillis();
				this.field_70331_k.func_72902_n(this.field_70329_l, this.field_70330_m, this.field_70327_n);
				this.field_70331_k.func_72898_h(this.field_70329_l, this.field_70330_m, this.field_70327_n, 211);
			}
		}else {
			// On the client side the two world calls are made every tick without any timing
			// checks.
			this.field_70331_k.func_72902_n(this.field_70329_l, this.field_70330_m, this.field_70327_n);
			this.field_70331_k.func_72898_h(this.field_70329_l, this.field_70330_m, this.field_70327_n, 211);
		}
	}

	@Override
	public void func_70307_a(NBTTagCompound comp)
	{
		super.func_70307_a(comp);
		this.active = comp.func_74767_n("active");
		this.lastStartRandom = comp.func_74763_f("lastStartRandom");
		// A missing key leaves the face at its default of 1.
		if (comp.func_74764_b("faceToDisplay")) {
			this.faceToDisplay = comp.func_74762_e("faceToDisplay");
		}
	}

	@Override
	public void func_70310_b(NBTTagCompound comp)
	{
		super.func_70310_b(comp);
		comp.func_74757_a("active", this.active);
		comp.func_74772_a("lastStartRandom", this.lastStartRandom);
		comp.func_74768_a("faceToDisplay", this.faceToDisplay);
	}

	@Override
	public void onDataPacket(INetworkManager netManager, Packet132TileEntityData packet)
	{
		// Loads the received NBT and then calls func_72909_d over the single block's bounds.
		this.func_70307_a(packet.field_73331_e);
		this.field_70331_k.func_72909_d(this.field_70329_l, this.field_70330_m, this.field_70327_n, this.field_70329_l, this.field_70330_m, this.field_70327_n);
	}

	@Override
	public Packet func_70319_e() {
		NBTTagCompound comp = new NBTTagCompound();
		this.func_70310_b(comp);
		return new Packet132TileEntityData(this.field_70329_l, this.field_70330_m, this.field_70327_n, 0, comp);
	}

	/**
	 * The block neither requests nor provides energy, and stores none.
	 */
	@Override
	public float getRequest(ForgeDirection forgeDirection) {
		return 0;
	}

	@Override
	public float getProvide(ForgeDirection forgeDirection) {
		return 0;
	}

	@Override
	public float getMaxEnergyStored() {
		return 0;
	}
}
