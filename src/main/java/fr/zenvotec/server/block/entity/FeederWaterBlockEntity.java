/*
 * Runs a water feeder block that gives water to nearby farm animals from a stored quantity and
 * occupies three positions in a row. While the world's field_72995_K flag is false, the update
 * method spends one unit of quantity per IAnimalFarm entity in range, in passes at least
 * FEED_DELAY wall-clock milliseconds apart. onCreate places fake blocks on either side along an
 * axis picked from the block metadata, and onDestroy clears that same pair and the centre.
 * onBlockRemoval hands off to onDestroy of the IMultiBlock found at mainBlockPosition. quantity,
 * lastFeed and mainBlockPosition persist through the NBT read and write methods.
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.relauncher.Side;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.ngcontent.server.entity.mobs.IAnimalFarm;

import java.util.List;

import micdoodle8.mods.galacticraft.api.vector.Vector3;
import micdoodle8.mods.galacticraft.core.GCCoreAnnotations;
import micdoodle8.mods.galacticraft.core.blocks.GCCoreBlockMulti;
import micdoodle8.mods.galacticraft.core.blocks.GCCoreBlocks;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityAdvanced;
import micdoodle8.mods.galacticraft.core.tile.IMultiBlock;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;

public class FeederWaterBlockEntity extends GCCoreTileEntityAdvanced implements IMultiBlock {

	public static int MAX_QTE = 640;
	public static int RADIUS = 15;
	public static int FEED_ANIMAL_PER_ITERATION = 15;
	/**
	 * Milliseconds between feeding passes: 2 * 60 * 1000 = 120000, so two minutes.
	 */
	public static int FEED_DELAY = 2 * 60 * 1000;

	/**
	 * Wall-clock time in milliseconds of the last pass; starting at 0 makes the first update feed
	 * at once, since any current time minus 0 exceeds 120000.
	 */
	public Long lastFeed = 0L;

	/**
	 * Remaining water units; each drink costs one, and the feeding loop checks it before spending,
	 * so it never goes below zero there.
	 */
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public int quantity = 0;

	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public Vector3 mainBlockPosition;

	public FeederWaterBlockEntity() {
		super();
	}
	
	@Override
	public void func_70316_g() {
		if (!this.field_70331_k.field_72995_K) {
			// lastFeed is reset even when quantity is 0, so a refill does not feed until the
			// current delay has passed.
			if (System.currentTimeMillis() - this.lastFeed > FEED_DELAY) {
				this.lastFeed = System.currentTimeMillis();
				if (this.quantity > 0) {
					// The search box spans RADIUS blocks each way on X and Z and 3 on Y around
					// this block; at x=100 it covers x from 85 to 115.
					List<Entity> entities = this.field_70331_k.func_72839_b(
							null,
							AxisAlignedBB.func_72332_a().func_72299_a(
									field_70329_l - RADIUS,
									field_70330_m - 3,
									field_70327_n - RADIUS,
									field_70329_l + RADIUS,
									field_70330_m + 3,
									field_70327_n + RADIUS));
					
					int countFeed = 0;
					// Entities that are not IAnimalFarm pass through the loop at no cost. With
					// quantity 4 and ten animals in range, four drink and the loop stops at
					// quantity 0; with quantity 100 it stops after FEED_ANIMAL_PER_ITERATION (15)
					// drinks.
					for(Entity entity : entities) {
						if (this.quantity > 0) {
							if (entity instanceof IAnimalFarm) {
								((IAnimalFarm)entity).drink();
								this.quantity--;
								countFeed++;
							}
							if (this.quantity <= 0) {
								break;
							}
							if (countFeed >= FEED_ANIMAL_PER_ITERATION) {
								break;
							}
						}
					}
				}
			}
		}
		// The parent update runs after the feeding logic on both sides.
		super.func_70316_g();
	}

	@Override
	public void func_70307_a(NBTTagCompound par1NBTTagCompound) {
		super.func_70307_a(par1NBTTagCompound);

		// Each key is read only if present, so a missing key leaves the field's current value.
		if (par1NBTTagCompound.func_74764_b("mainBlockPosition")) {
			this.mainBlockPosition = new Vector3(par1NBTTagCompound.func_74775_l("mainBlockPosition"));
		}
		if (par1NBTTagCompound.func_74764_b("quantity")) {
			this.quantity = par1NBTTagCompound.func_74762_e("quantity");
		}
		if (par1NBTTagCompound.func_74764_b("lastFeed")) {
			// lastFeed is an absolute wall-clock value, so after loading the delay is measured
			// against the current system time.
			this.lastFeed = par1NBTTagCompound.func_74763_f("lastFeed");
		}
	}

	@Override
	public void func_70310_b(NBTTagCompound par1NBTTagCompound) {
		super.func_70310_b(par1NBTTagCompound);

		// mainBlockPosition is written only when set, which matches the presence check on read.
		if (this.mainBlockPosition != null) {
			par1NBTTagCompound.func_74766_a("mainBlockPosition", this.mainBlockPosition.writeToNBT(new NBTTagCompound()));
		}
		par1NBTTagCompound.func_74768_a("quantity", this.quantity);
		par1NBTTagCompound.func_74772_a("lastFeed", this.lastFeed);
	}

	public boolean onActivated(EntityPlayer entityPlayer) {
		// Passes this position, the player and 0 to func_71903_a on func_70311_o(), and returns
		// its result.
		return this.func_70311_o().func_71903_a(this.field_70331_k, this.field_70329_l, this.field_70330_m, this.field_70327_n, entityPlayer, 0, this.field_70329_l, this.field_70330_m, this.field_70327_n);
	}

	/**
	 * Reads the metadata at this position to pick the axis; values other than 0 to 3 place no fake
	 * blocks. Each fake block gets placedPosition as its main position.
	 */
	public void onCreate(Vector3 placedPosition) {
		this.mainBlockPosition = placedPosition;

		// Fake blocks go on both sides along X for metadata 0/2, along Z for 1/3
		this.field_70325_p = this.field_70331_k.func_72805_g(this.field_70329_l, this.field_70330_m, this.field_70327_n);
		if(this.field_70325_p == 0 || this.field_70325_p == 2) {
			((GCCoreBlockMulti)GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y, placedPosition.z), placedPosition, 5);
			((GCCoreBlockMulti)GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y, placedPosition.z), placedPosition, 5);
		} else if(this.field_70325_p == 1 || this.field_70325_p == 3) {
			((GCCoreBlockMulti)GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y, placedPosition.z + 1), placedPosition, 5);
			((GCCoreBlockMulti)GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y, placedPosition.z - 1), placedPosition, 5);
		}
	}

	@Override
	public void onDestroy(TileEntity callingBlock) {
		Vector3 thisBlock = new Vector3(this);

		// The axis is read again from metadata with the same mapping as onCreate, so the same two
		// neighbours are cleared.
		this.field_70325_p = this.field_70331_k.func_72805_g(this.field_70329_l, this.field_70330_m, this.field_70327_n);
		// Only where field_72995_K is true, and on about one call in ten, this calls func_78871_a
		// one block above, passing FLUID_TANK's field_71990_ca.
		if (this.field_70331_k.field_72995_K && this.field_70331_k.field_73012_v.nextDouble() < 0.1D) {
			FMLClientHandler.instance().getClient().field_71452_i.func_78871_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ(), NGElectricity.FLUID_TANK.field_71990_ca, 0);
		}

		if(this.field_70325_p == 0 || this.field_70325_p == 2) {
			this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY(), thisBlock.intZ(), false);
			this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY(), thisBlock.intZ(), false);
		} else if(this.field_70325_p == 1 || this.field_70325_p == 3) {
			this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ() + 1, false);
			this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ() - 1, false);
		}

		// The centre is handled last, with true where the sides got false; func_72832_d is then
		// called on it with 0, 0 and 3.
		this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ(), true);
		this.field_70331_k.func_72832_d(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ(), 0, 0, 3);
	}

	/**
	 * Nothing happens when mainBlockPosition is null or the tile there is not an IMultiBlock.
	 */
	public void onBlockRemoval() {
		if (this.mainBlockPosition != null) {
			TileEntity tileEntity = this.field_70331_k.func_72796_p(this.mainBlockPosition.intX(), this.mainBlockPosition.intY(), this.mainBlockPosition.intZ());

			if (tileEntity != null && tileEntity instanceof IMultiBlock) {
				final IMultiBlock mainBlock = ((IMultiBlock) tileEntity);

				if (mainBlock != null) {
					mainBlock.onDestroy(this);
				}
			}
		}
	}

	public void setMainBlock(Vector3 mainBlock) {
		this.mainBlockPosition = mainBlock;
		// func_72845_h on this position is called only when field_72995_K is false.
		if (!this.field_70331_k.field_72995_K) {
			this.field_70331_k.func_72845_h(this.field_70329_l, this.field_70330_m, this.field_70327_n);
		}
	}

	/**
	 * Fixed values: range 12.0, cooldown 1, and isNetworkedTile is always true.
	 */
	public double getPacketRange() {
		return 12.0D;
	}

	public int getPacketCooldown() {
		return 1;
	}

	public boolean isNetworkedTile() {
		return true;
	}
}
