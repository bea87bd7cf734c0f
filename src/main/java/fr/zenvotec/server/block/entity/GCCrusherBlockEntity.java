/*
 * Runs a power-consuming crusher: each work cycle wears durability, adds heat, re-reads upgrade
 * lore from the upgrade slot, and then either loads one input item or advances progress until an
 * output is produced. Work cycles run only when field_72995_K is false, once every N ticks, where
 * N depends on coeffSpeed and durability. itemType chooses the output table. It is set when an
 * item is loaded, saved to NBT with the slots, and reset to "alloy" after each finished crush.
 * Heat (WATTS_CONSUMED) builds while working and drains while idle, drives the redstone signal,
 * and triggers an explosion at MAX_WATTS_BEFORE_EXPLODE.
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.relauncher.Side;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.NGElectrictityUtils;
import fr.zenvotec.server.container.CrusherContainer;

import icbm.explosion.explosive.ExplosiveRegistry;

import java.util.ArrayList;
import java.util.Random;

import micdoodle8.mods.galacticraft.api.transmission.ElectricityPack;
import micdoodle8.mods.galacticraft.core.GCCoreAnnotations;
import micdoodle8.mods.galacticraft.core.network.IPacketReceiver;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityElectricBlock;

import net.ilexiconn.nationsgui.forge.server.ServerUtils;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraftforge.common.ForgeDirection;

public class GCCrusherBlockEntity extends GCCoreTileEntityElectricBlock implements IInventory, IPacketReceiver {
	/**
	 * Indexed by SLOT_ITEM (input), SLOT_GENERATE (output) and SLOT_UPGRADE, and sized from
	 * func_70302_i_ on load.
	 */
	private ItemStack[] itemStacks = new ItemStack[3];
	private String customName;
	private int updateTick;
	/**
	 * Output table of the crush in progress: "meteor", "missile#<id>" or "alloy". It is kept in
	 * NBT so a saved half-finished crush resumes with the right table.
	 */
	private String itemType = "alloy";
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public float progress = 0.0F;

	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public int textureFront = 0;

	public static final int SLOT_ITEM = 0, SLOT_GENERATE = 1, SLOT_UPGRADE = 2;

	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public boolean active;
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public static float MAX_WATTS_BEFORE_EXPLODE= 9000;
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public float WATTS_CONSUMED=0;
	public static final float WATTS_PER_TICK=0.5f;

	public boolean emitRedstone=false;

	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public float coeffConso=1;
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public float coeffSpeed=1;
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public boolean hasUpgradeDurability= false;

	public GCCrusherBlockEntity() {
		super(0.5f,15.0f);

	}


	/**
	 * Stores watts / coeffConso, capped at max storage, and reports the stored delta times
	 * coeffConso as accepted. For example, with coeffConso 2, 10 W stores 5 and reports 10.
	 */
	public float receiveElectricity(ElectricityPack receive, boolean doReceive)
	{
		if (receive != null)
		{
			float prevEnergyStored = this.getEnergyStored();
			float newStoredEnergy = Math.min(this.getEnergyStored() + receive.getWatts()*(1/coeffConso), this.getMaxEnergyStored());

			if (doReceive)
			{
				this.setEnergyStored(newStoredEnergy);
			}

			// The max with 0 keeps the reported amount from going negative if the stored energy
			// already exceeds the cap.
			return Math.max(newStoredEnergy - prevEnergyStored, 0) * coeffConso;
		}

		return 0;
	}

	@Override
	public void func_70316_g() {
		super.func_70316_g();
		this.field_70331_k.func_72902_n(this.field_70329_l, this.field_70330_m, this.field_70327_n);

		this.updateTick++;

		// Cycle period in ticks. With coeffSpeed 1 and durability 50 it is 20 + 10 = 30.
		// Durability 0 is treated as 1, giving (int)39.8 = 39.
		if (this.updateTick % (int)(20*coeffSpeed + 20 * (1-(float)Math.max(1,this.durability)/100) ) == 0 && !this.field_70331_k.field_72995_K)
		{

			// Works when a crush is underway, or when an input is present and the output slot is
			// empty. So a new item never starts while output is waiting to be taken.
			if (this.hasEnoughEnergyToRun && (this.progress>0 || (this.func_70301_a(SLOT_ITEM) != null && this.func_70301_a(SLOT_GENERATE)==null)))
			{

					// The wear matches the cycle period, using the raw durability; the durability
					// upgrade cuts it to 80%. The coefficients used here are those set by the
					// previous cycle.
					if(!this.hasUpgradeDurability) {
						this.deductDurability((int)(20*coeffSpeed + 20 * (1-(float)this.durability/100)));
					}else {
						this.deductDurability((int)((20*coeffSpeed + 20 * (1-(float)this.durability/100))*0.8f));
					}
					float wattsConsumedThisTick=0.5f;
					this.textureFront=(this.textureFront+1<=3)?this.textureFront+1:0;

					// Each work cycle adds 0.5 * 20 = 10 heat, so with no heat upgrade the 9000
					// threshold is reached after 900 cycles.
					this.WATTS_CONSUMED+= wattsConsumedThisTick*20;

					ArrayList<String> lores= NGElectrictityUtils.getItemLores(this.func_70301_a(SLOT_UPGRADE));
					// Clears the upgrade effects so that removing the upgrade item takes effect on
					// this cycle. Several matching lore lines multiply their effects together.
					this.coeffConso=1;
					this.coeffSpeed=1;
					this.hasUpgradeDurability=false;
					if(lores.size()>0) {
						for(String lore:lores) {
							if(lore.contains(NGElectricity.CONFIG.upgradeDurabilityNumber)) {
								this.hasUpgradeDurability=true;
							}
							if(lore.contains(NGElectricity.CONFIG.upgradeHeatNumber)) {
								this.WATTS_CONSUMED-= wattsConsumedThisTick*20*NGElectricity.CONFIG.upgradeHeatBonus;
								this.coeffConso*=NGElectricity.CONFIG.upgradeHeatMalus;
							}
							if(lore.contains(NGElectricity.CONFIG.upgradeConsumptionNumber)) {
								this.coeffConso*=NGElectricity.CONFIG.upgradeConsumptionBonus;
							}
							if(lore.contains(NGElectricity.CONFIG.upgradeProductionSpeedNumber)) {
								this.coeffSpeed=NGElectricity.CONFIG.upgradeProductionSpeedBonus;
								this.coeffConso*=NGElectricity.CONFIG.upgradeProductionSpeedMalus;
							}
							if(lore.contains(NGElectricity.CONFIG.upgradeHeatRedstoneNumber)) {

								// Redstone turns on above 70% heat (6300 of 9000) and off below
								// it. notifyBlocksAround fires only when the state changes.
								if((this.WATTS_CONSUMED/MAX_WATTS_BEFORE_EXPLODE)>0.7f) {
									if(!this.emitRedstone) {
										this.emitRedstone=true;
										this.notifyBlocksAround();
									}
								}else {
									if(this.emitRedstone) {
										this.emitRedstone=false;
										this.notifyBlocksAround();
									}
								}
							}


						}
					}
					else {
						// With no lore, as when the upgrade slot is empty, any active redstone
						// signal is dropped.
						if(this.emitRedstone) {
							this.emitRedstone=false;
							this.notifyBlocksAround();
						}
					}




					// Once heat reaches the threshold, an explosion of strength 2 is triggered at
					// the block on every work cycle while it stays there.
					if(this.WATTS_CONSUMED>=this.MAX_WATTS_BEFORE_EXPLODE) {
						this.field_70331_k.func_72876_a(null, this.field_70329_l, this.field_70330_m, this.field_70327_n, 2.0f, true);
					}

					// Progress 0 means the loading step: classify the input, consume one item and
					// start progress at 0.1.
					if(this.progress==0) {

						if(this.func_70301_a(SLOT_ITEM)!=null) {
							if(this.func_70301_a(SLOT_ITEM).field_77993_c==NGElectricity.CONFIG.meteorItem+256) {
								itemType="meteor";
							}else if(this.func_70301_a(SLOT_ITEM).field_77993_c==19483) {
								// the item damage is the explosive id, used for the tier lookup
								itemType="missile#"+this.func_70301_a(SLOT_ITEM).func_77960_j();
							}else if(this.func_70301_a(SLOT_ITEM).func_77977_a().toLowerCase().contains("helmet")||this.func_70301_a(SLOT_ITEM).func_77977_a().toLowerCase().contains("chestplate")||this.func_70301_a(SLOT_ITEM).func_77977_a().toLowerCase().contains("legging")||this.func_70301_a(SLOT_ITEM).func_77977_a().toLowerCase().contains("legs")||this.func_70301_a(SLOT_ITEM).func_77977_a().toLowerCase().contains("boots")) {
								itemType="alloy";
							}else{
								// An unrecognised input stops the cycle here. Wear and heat for
								// this cycle have already been applied.
								this.active=false;
								this.progress=0;
								return;
							}

							// One item is removed by building a new stack with the same id and
							// damage and a count one lower. A count of 0 or less clears the slot
							// without starting progress.
							if(this.itemStacks[SLOT_ITEM].field_77994_a>1) {

								this.itemStacks[SLOT_ITEM]=new ItemStack(this.itemStacks[SLOT_ITEM].field_77993_c, this.itemStacks[SLOT_ITEM].field_77994_a-1, this.itemStacks[SLOT_ITEM].func_77960_j());
								this.progress+=0.1f;
							} else if(this.itemStacks[SLOT_ITEM].field_77994_a==1){
								this.itemStacks[SLOT_ITEM]=null;
								this.progress+=0.1f;
							} else {
								this.itemStacks[SLOT_ITEM]=null;
							}
						}

					}
					else {
						this.active=true;
						this.progress+=0.1f;
						// Loading gives 0.1 and each later cycle adds another 0.1, so output comes
						// after about ten work cycles.
						if(this.progress>=1) {
							if(this.itemType.equals("meteor")) {
								Random r = new Random();
								int low = 0;
								int high = 100;
								int result = r.nextInt(high-low) + low;
								// nextInt(100) gives 0..99, so values 0 to 6 give a 7-in-100
								// chance of one fragment, stacked onto matching output or
								// replacing it.
								if(result<=6) {
									if(this.func_70301_a(SLOT_GENERATE)!=null && this.itemStacks[SLOT_GENERATE].field_77993_c==NGElectricity.CONFIG.meteorFragmentItem+256) {
										this.itemStacks[SLOT_GENERATE]=new ItemStack(NGElectricity.CONFIG.meteorFragmentItem+256,this.itemStacks[SLOT_GENERATE].field_77994_a+1, 0);
									}else {
										this.itemStacks[SLOT_GENERATE]=new ItemStack(NGElectricity.CONFIG.meteorFragmentItem+256, 1, 0);

									}
								}


							}else if(this.itemType.contains("missile")) {

								// The explosive id saved after "#" gives the tier, and a lower
								// tier draws from a wider range, lowering the chance of any drop.
								int tier=ExplosiveRegistry.get(Integer.parseInt(this.itemType.split("#")[1])).getTier();
								Random r = new Random();
								int max=300;
								if(tier==2) {
									max=900;
								}else if(tier==1) {
									max=4500;
								}

								int result = r.nextInt(max);
								int itemId=0;
								// Only draws below 300 yield an item: 0-59, 60-119 and 120-299.
								// This makes a drop certain with max 300, a 1-in-3 chance at tier
								// 2 (900) and a 1-in-15 chance at tier 1 (4500).
								if(result<60) {
									itemId=5097;
									ServerUtils.addFactionResearchValue(this.lastPlayerNameInteractedWith, "crush_5097:0", 1d);
								}else if(result<120) {
									itemId=5096;
								}else if(result<300) {
									itemId=5093;
								}

								if(itemId!=0) {
									if(this.func_70301_a(SLOT_GENERATE)!=null && this.itemStacks[SLOT_GENERATE].field_77993_c==itemId) {
										this.itemStacks[SLOT_GENERATE]=new ItemStack(itemId,this.itemStacks[SLOT_GENERATE].field_77994_a+1, 0);
									}else {
										this.itemStacks[SLOT_GENERATE]=new ItemStack(itemId, 1, 0);

									}
								}

							}
							else {
								int newQte=0;

								// The alloy output adds one to a matching stack, capped at 64;
								// otherwise it replaces the output slot with a single ingot.
								if(this.itemStacks[SLOT_GENERATE]!=null && this.itemStacks[SLOT_GENERATE].field_77993_c==NGElectricity.CONFIG.alloyIngot+256) {
									newQte=this.itemStacks[SLOT_GENERATE].field_77994_a+1;
									newQte=(newQte<=64)?newQte:64;
									this.itemStacks[SLOT_GENERATE]=new ItemStack(NGElectricity.CONFIG.alloyIngot+256, newQte, 0);
								}else {
									this.itemStacks[SLOT_GENERATE]=new ItemStack(NGElectricity.CONFIG.alloyIngot+256, 1, 0);
								}



							}




							// Resetting to 0 and "alloy" returns to the loading step on the next
							// cycle.
							this.progress=0;
							this.itemType="alloy";
						}
					}

			}
			else
			{
				float remainingWatts;

				// The idle branch cools by 10 per cycle and clamps at 0. It then clears redstone
				// below 70% and stops the machine.
				if ((this.WATTS_CONSUMED-=10) > 0)
				{
					remainingWatts = this.WATTS_CONSUMED;
				}
				else
				{
					remainingWatts = 0;
				}

				this.WATTS_CONSUMED= remainingWatts;
				if((this.WATTS_CONSUMED/MAX_WATTS_BEFORE_EXPLODE)<0.7f && this.emitRedstone) {

					this.emitRedstone=false;

					this.notifyBlocksAround();
				}
				this.active=false;
				this.progress=0;
			}
		}

	}

	/**
	 * True while there is input or a crush is underway; shouldUseEnergy relies on it.
	 */
	public boolean canProcess()
	{
		if(this.itemStacks[SLOT_ITEM] == null&&!(this.progress>0))
		{
			return false;

		}
		return true;
	}

	@Override
	public void func_70307_a(NBTTagCompound compound)
	{
		super.func_70307_a(compound);
		NBTTagList itemsTag = compound.func_74761_m("Items");
		// Rebuilds the slot array at its current length, and saved slots outside 0..length-1 are
		// skipped.
		this.itemStacks = new ItemStack[this.func_70302_i_()];

		for (int i = 0; i < itemsTag.func_74745_c(); ++i)
		{
			NBTTagCompound itemTag = (NBTTagCompound)itemsTag.func_74743_b(i);
			byte slot = itemTag.func_74771_c("Slot");

			if (slot >= 0 && slot < this.itemStacks.length)
			{
				this.itemStacks[slot] = ItemStack.func_77949_a(itemTag);
			}
		}

		if (compound.func_74764_b("CustomName"))

		{
			this.customName = compound.func_74779_i("CustomName");
		}
		if (compound.func_74764_b("itemType"))

		{
			this.itemType = compound.func_74779_i("itemType");
		}

	}

	@Override
	public void func_70310_b(NBTTagCompound compound)
	{
		super.func_70310_b(compound);
		NBTTagList itemsTag = new NBTTagList();

		for (int i = 0; i < this.itemStacks.length; ++i)
		{
			if (this.itemStacks[i] != null)
			{
				NBTTagCompound itemTag = new NBTTagCompound();
				itemTag.func_74774_a("Slot", (byte)i);
				this.itemStacks[i].func_77955_b(itemTag);
				itemsTag.func_74742_a(itemTag);
			}
		}

		compound.func_74782_a("Items", itemsTag);

		if (this.func_94042_c())
		{
			compound.func_74778_a("CustomName", this.customName);
		}
		// itemType is always written, even at its "alloy" default.
		compound.func_74778_a("itemType", this.itemType);

	}

	@Override
	public Packet func_70319_e()
	{
		NBTTagCompound nbt = new NBTTagCompound();
		this.func_70310_b(nbt);
		// Sends the whole NBT state in the tile data packet with action code 3.
		return new Packet132TileEntityData(this.field_70329_l, this.field_70330_m, this.field_70327_n, 3, nbt);
	}

	@Override
	public boolean shouldUseEnergy()
	{
		return this.canProcess();
	}

	@Override
	public ForgeDirection getElectricInputDirection()
	{
		// Input comes from the side opposite getFacing() + 2. For example, facing 0 maps to
		// orientation 2, whose opposite is 3.
		return ForgeDirection.getOrientation(this.getFacing() + 2).getOpposite();
	}



	@Override
	public ItemStack getBatteryInSlot()
	{
		return null;
	}

	@Override
	public int func_70302_i_()
	{

		return this.itemStacks.length;

	}

	@Override
	public ItemStack func_70301_a(int i)
	{
		return this.itemStacks[i];
	}

	@Override
	public ItemStack func_70298_a(int i, int j)
	{
		if (this.itemStacks[i] != null)
		{
			ItemStack itemstack;

			// Asking for at least the whole count takes the entire stack. Otherwise j items are
			// split off, and the slot is emptied if the remainder hits 0.
			if (this.itemStacks[i].field_77994_a <= j)
			{
				itemstack = this.itemStacks[i];
				this.itemStacks[i] = null;

				return itemstack;
			}
			else
			{
				itemstack = this.itemStacks[i].func_77979_a(j);

				if (this.itemStacks[i].field_77994_a == 0)
				{
					this.itemStacks[i] = null;
				}

				return itemstack;
			}
		}
		else
		{
			return null;
		}
	}

	@Override
	public boolean func_70300_a(EntityPlayer entityplayer)
	{
		// Usable only while this tile is still the one at its position and the player is within 8
		// blocks, measured as squared distance 64 from the block centre.
		if (this.field_70331_k.func_72796_p(this.field_70329_l, this.field_70330_m, this.field_70327_n) != this)
		{
			return false;
		}
		else
		{
			return entityplayer.func_70092_e(this.field_70329_l + 0.5D, this.field_70330_m + 0.5D, this.field_70327_n + 0.5D) <= 64.0D;
		}
	}

	public boolean func_94041_b(int i, ItemStack itemstack)
	{
		// Per-slot filter: the upgrade slot takes only UPGRADE_ITEM, the input slot defers to
		// CrusherContainer, and the output slot accepts only meteor fragments.
		if(i==SLOT_UPGRADE && !itemstack.func_77973_b().equals(NGElectricity.UPGRADE_ITEM)){
			return false;
		}

		if(i==SLOT_ITEM && !CrusherContainer.isItemValidForContainer(itemstack)){
			return false;
		}

		if(i==SLOT_GENERATE && itemstack.field_77993_c!=NGElectricity.CONFIG.meteorFragmentItem+256){
			return false;
		}
		return true;
	}

	@Override
	public ItemStack func_70304_b(int slot)
	{
		if (this.itemStacks[slot] != null)
		{
			ItemStack itemstack = this.itemStacks[slot];
			this.itemStacks[slot] = null;
			return itemstack;
		}
		else
		{
			return null;
		}
	}

	@Override
	public void func_70299_a(int slot, ItemStack itemStack)
	{
		this.itemStacks[slot] = itemStack;

		// Stacks put into a slot are trimmed to the 64 limit.
		if (itemStack != null && itemStack.field_77994_a > this.func_70297_j_())
		{
			itemStack.field_77994_a = this.func_70297_j_();
		}

	}

	@Override
	public String func_70303_b()
	{
		// Without a non-empty custom name, the fixed translation key is returned.
		return this.func_94042_c() ? this.customName : "tile.crusher_machine.name";
	}

	@Override
	public boolean func_94042_c()
	{
		return this.customName != null && this.customName.length() > 0;
	}

	public void setCustomName(String name)

	{
		this.customName = name;

	}

	@Override
	public int func_70297_j_()
	{
		return 64;
	}

	@Override
	public void func_70295_k_()
	{

	}

	@Override
	public void func_70305_f()
	{
	}
}
