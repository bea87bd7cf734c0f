/*
 * Drives a powered lamp by swapping its own block between an unlit id and the matching lit id. It
 * asks for power from all six sides until it holds 0.5. Every 10 server ticks it checks the store:
 * with any energy an unlit block becomes its id plus one and the store is emptied, and with none a
 * lit block becomes its id minus one. Each lit id must therefore follow directly after its unlit
 * id in the configured ids.
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.relauncher.Side;

import fr.zenvotec.NGElectricity;

import java.util.ArrayList;
import java.util.EnumSet;

import micdoodle8.mods.galacticraft.core.GCCoreAnnotations;
import micdoodle8.mods.galacticraft.core.network.IPacketReceiver;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityUniversalElectrical;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraftforge.common.ForgeDirection;

public class GCLightBlockEntity extends GCCoreTileEntityUniversalElectrical implements IPacketReceiver {

	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public boolean active;

	public int updateTick = 0;

	/**
	 * Configured ids of lit and unlit lamps for the modern and medieval variants; the tick only
	 * swaps a block whose current id appears in one of these lists.
	 */
	public ArrayList<Integer> lightOnIDs = new ArrayList<Integer>();
	public ArrayList<Integer> lightOffIDs = new ArrayList<Integer>();

	public GCLightBlockEntity() {
		this.lightOnIDs.add(NGElectricity.CONFIG.lightModernOnID);
		this.lightOnIDs.add(NGElectricity.CONFIG.lightMedievalOnID);
		this.lightOffIDs.add(NGElectricity.CONFIG.lightModernOffID);
		this.lightOffIDs.add(NGElectricity.CONFIG.lightMedievalOffID);
	}

	@Override
	public float getRequest(ForgeDirection forgeDirection) {

		// Requests whatever is missing up to getMaxEnergyStored() on any listed side, e.g. 0.5
		// when empty.
		if (getElectricalInputDirections().contains(forgeDirection)) {
			return getMaxEnergyStored() - this.getEnergyStored();
		} else {
			return 0;
		}
	}

	@Override
	public float getProvide(ForgeDirection forgeDirection) {
		return 0;
	}

	@Override
	public void func_70316_g() {
		super.func_70316_g();
		this.updateTick++;

		if (this.updateTick % 10 == 0 && !this.field_70331_k.field_72995_K) {

			if (this.energyStored > 0) {

				if (this.lightOffIDs.contains(this.field_70331_k.func_72798_a(this.field_70329_l, this.field_70330_m, this.field_70327_n))) {
					this.field_70331_k.func_94575_c(this.field_70329_l, this.field_70330_m, this.field_70327_n,
							this.field_70331_k.func_72798_a(this.field_70329_l, this.field_70330_m, this.field_70327_n) + 1);
				}

				// Energy is discarded at every check, so the lamp stays lit only while new power
				// arrives within each 10-tick window; one empty window turns it off.
				this.energyStored = 0;

			} else {

				if (this.lightOnIDs.contains(this.field_70331_k.func_72798_a(this.field_70329_l, this.field_70330_m, this.field_70327_n))) {
					this.field_70331_k.func_94575_c(this.field_70329_l, this.field_70330_m, this.field_70327_n,
							this.field_70331_k.func_72798_a(this.field_70329_l, this.field_70330_m, this.field_70327_n) - 1);
				}

			}
		}

	}

	@Override
	public EnumSet<ForgeDirection> getElectricalOutputDirections() {
		return null;
	}

	@Override
	public EnumSet<ForgeDirection> getElectricalInputDirections() {
		return EnumSet.of(ForgeDirection.UP, ForgeDirection.DOWN, ForgeDirection.NORTH, ForgeDirection.SOUTH, ForgeDirection.WEST, ForgeDirection.EAST);
	}

	@Override
	public float getMaxEnergyStored() {
		return 0.5F;
	}

	// Save and load methods
	@Override
	public void func_70307_a(NBTTagCompound compound) {
		super.func_70307_a(compound);
	}

	// Save and load methods
	@Override
	public void func_70310_b(NBTTagCompound compound) {
		super.func_70310_b(compound);
	}

	@Override
	public Packet func_70319_e() {
		NBTTagCompound tagCompound = new NBTTagCompound();
		this.func_70310_b(tagCompound);
		// Only the superclass state is saved, so the description packet carries no lamp fields of
		// its own.
		return new Packet132TileEntityData(this.field_70329_l, this.field_70330_m, this.field_70327_n, 3, tagCompound);
	}

}
