/*
 * A tile entity that never requests energy, always reports that it can process, and offers power
 * only through its DOWN face. Each func_70316_g call runs the parent's update and then calls
 * produce, but only when field_72995_K on field_70331_k is false. The description packet is built
 * by writing the entity's own NBT into a fresh compound.
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.relauncher.Side;

import java.util.EnumSet;

import micdoodle8.mods.galacticraft.api.vector.Vector3;
import micdoodle8.mods.galacticraft.core.GCCoreAnnotations;
import micdoodle8.mods.galacticraft.core.network.IPacketReceiver;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityUniversalElectrical;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraftforge.common.ForgeDirection;

public class GCElectricGeneratorBlockEntity extends GCCoreTileEntityUniversalElectrical implements IPacketReceiver {

	private int updateTick = 1;
	
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public boolean active;
	
	/**
	 * This is the most that getProvide offers in a single query.
	 */
	public static final float WATTS_PER_TICK = 5.0F;

	@Override
	public void func_70316_g() {
		super.func_70316_g();

		// produce is skipped whenever field_72995_K is true, so only the side where it is false
		// generates.
		if (!this.field_70331_k.field_72995_K) {
			this.produce();
		}
	}

	@Override
	public boolean canProcess() {
		return true;
	}

	@Override
	public void func_70307_a(final NBTTagCompound compound) {
		super.func_70307_a(compound);
	}

	@Override
	public void func_70310_b(final NBTTagCompound compound) {
		super.func_70310_b(compound);
	}

	@Override
	public Packet func_70319_e() {
		final NBTTagCompound nbt = new NBTTagCompound();
		this.func_70310_b(nbt);
		// The packet carries the block coordinates and the full NBT written by func_70310_b.
		return new Packet132TileEntityData(this.field_70329_l, this.field_70330_m, this.field_70327_n, 3, nbt);
	}
	
	@Override
    public EnumSet<ForgeDirection> getElectricalOutputDirections() {
        return EnumSet.of(ForgeDirection.DOWN);
    }
	
	@Override
	public float getRequest(ForgeDirection forgeDirection) {
		return 0.0F;
	}
	
	@Override
	public float getProvide(ForgeDirection forgeDirection) {
		if(getElectricalOutputDirections().contains(forgeDirection)) {
			// The amount is capped by both the constant and the stored energy. With 2.0 stored
			// this returns 2.0, and with 1000 stored it returns 5.0.
			return Math.min(WATTS_PER_TICK, getEnergyStored());
		}
		
		return 0.0F;
	}
	
	@Override
	public float getMaxEnergyStored() {
		// The buffer capacity is 1,000,000.
		return 1E06F;
	} 
	
	@Override
	public void updateMetadata(Vector3 placedPosition) {
		// field_70325_p is read at the entity's own coordinates, so the placedPosition argument
		// has no effect on the result.
		this.field_70325_p = this.field_70331_k.func_72805_g(this.field_70329_l, this.field_70330_m, this.field_70327_n);
	}
}
