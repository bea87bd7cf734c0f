/*
 * Holds petrol or fuel and passes it on. It accepts fuel only on the side given by func_70322_n()
 * + 2 and petrol on any side, and offers either only on the opposite side. On each server tick
 * while active is false, it pushes any stored petrol and fuel through producePetrol and
 * produceFuel; while active is true the liquid is held. active is saved with the block, and the
 * electrical side is disabled with zero request, provide and capacity.
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.relauncher.Side;

import java.util.EnumSet;

import micdoodle8.mods.galacticraft.core.GCCoreAnnotations;
import micdoodle8.mods.galacticraft.core.network.IPacketReceiver;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityPetrolAndFuel;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraftforge.common.ForgeDirection;

public class GCLiquidSwitchBlockEntity extends GCCoreTileEntityPetrolAndFuel implements IPacketReceiver {

	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public boolean active;
	public static final float WATTS_PER_TICK = 0;

	public GCLiquidSwitchBlockEntity() {
		super(0, 0, 0.5F, 0, 0.5F, 0);
	}

	@Override
	public void func_70316_g() {
		super.func_70316_g();

		this.field_70331_k.func_72902_n(this.field_70329_l, this.field_70330_m, this.field_70327_n);

		// Nothing is pushed on the client or while active is set, so setting active stops the flow
		// without emptying the tanks.
		if (!this.field_70331_k.field_72995_K && !this.active) {

			if (this.getPetrolStored() > 0)
				this.producePetrol();

			if (this.getFuelStored() > 0)
				this.produceFuel();

		}
	}

	// Save and load methods
	@Override
	public void func_70307_a(NBTTagCompound compound) {
		super.func_70307_a(compound);
		// Tags without the key leave active at its current value, false for a new block.
		if (compound.func_74764_b("active"))
			this.active = compound.func_74767_n("active");
	}

	// Save and load methods
	@Override
	public void func_70310_b(NBTTagCompound compound) {
		super.func_70310_b(compound);
		compound.func_74757_a("active", this.active);
	}

	@Override
	public Packet func_70319_e() {
		NBTTagCompound tagCompound = new NBTTagCompound();
		this.func_70310_b(tagCompound);
		// The description packet carries the saved state, including active, so the client sees the
		// switch position.
		return new Packet132TileEntityData(this.field_70329_l, this.field_70330_m, this.field_70327_n, 3, tagCompound);
	}

	@Override
	public float getRequest(ForgeDirection direction) {
		return 0;
	}

	@Override
	public float getProvide(ForgeDirection direction) {
		return 0;
	}

	public boolean shouldUseEnergy() {
		return true;
	}

	public ForgeDirection getElectricInputDirection() {
		return null;
	}

	public ItemStack getBatteryInSlot() {
		return null;
	}

	@Override
	public float getMaxEnergyStored() {
		return 0;
	}

	@Override
	public boolean shouldUsePetrol() {
		return false;
	}

	public boolean shouldPullPetrol() {
		// Pulls petrol only while no fuel is stored and the tank has room; shouldPullFuel mirrors
		// this, so the block holds one liquid at a time.
		return this.storedFuel == 0 && this.storedPetrol < this.maxPetrol;
	}

	@Override
	public float getPetrolRequest(ForgeDirection direction) {
		// Unlike getFuelRequest, this asks for the free space on every side, not only on the input
		// side.
		return this.maxPetrol - this.storedPetrol;
	}

	@Override
	public float getPetrolProvide(ForgeDirection direction) {
		return getPetrolOutputDirections().contains(direction) ? this.getPetrolStored() : 0;
	}

	public EnumSet<ForgeDirection> getPetrolInputDirections() {
		// For values 0 to 3, func_70322_n() + 2 picks NORTH, SOUTH, WEST or EAST; the output
		// methods use the opposite side.
		return EnumSet.of(ForgeDirection.getOrientation(this.func_70322_n() + 2));
	}

	@Override
	public EnumSet<ForgeDirection> getPetrolOutputDirections() {
		return EnumSet.of(ForgeDirection.getOrientation(this.func_70322_n() + 2).getOpposite());
	}

	@Override
	public boolean shouldUseFuel() {
		return false;
	}

	public boolean shouldPullFuel() {
		return this.storedPetrol == 0 && this.storedFuel < this.maxFuel;
	}

	@Override
	public float getFuelRequest(ForgeDirection direction) {
		return this.getFuelInputDirections().contains(direction) ? this.maxFuel - this.storedFuel : 0;
	}

	@Override
	public float getFuelProvide(ForgeDirection direction) {
		return this.getFuelOutputDirections().contains(direction) ? this.getFuelStored() : 0;
	}

	public EnumSet<ForgeDirection> getFuelInputDirections() {
		return EnumSet.of(ForgeDirection.getOrientation(this.func_70322_n() + 2));
	}

	@Override
	public EnumSet<ForgeDirection> getFuelOutputDirections() {
		return EnumSet.of(ForgeDirection.getOrientation(this.func_70322_n() + 2).getOpposite());
	}
}
