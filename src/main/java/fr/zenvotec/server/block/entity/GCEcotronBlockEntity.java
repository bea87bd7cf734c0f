/*
 * Runs a processing machine that wears down one item in the input slot, step by step, and turns it
 * into a fixed output item. On the server, func_70316_g runs a cycle each time updateTick reaches
 * a multiple of the cycle length. A working cycle adds heat to WATTS_CONSUMED, reads the upgrade
 * item's lores to reset and recompute the coefficients, and raises the input's damage. When that
 * damage reaches the item's maximum, the input is removed and 1 or 2 output items are added. An
 * idle cycle cools the machine instead. Heat at or above MAX_WATTS_BEFORE_EXPLODE causes an
 * explosion at the block. The slots and the custom name are saved to NBT, and the description
 * packet reuses that same compound.
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.relauncher.Side;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.NGElectrictityUtils;

import java.util.ArrayList;
import java.util.Random;

import micdoodle8.mods.galacticraft.api.transmission.ElectricityPack;
import micdoodle8.mods.galacticraft.core.GCCoreAnnotations;
import micdoodle8.mods.galacticraft.core.network.IPacketReceiver;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityElectricBlock;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraftforge.common.ForgeDirection;

public class GCEcotronBlockEntity extends GCCoreTileEntityElectricBlock implements IInventory, IPacketReceiver
{
	/**
	 * Holds three slots, indexed by SLOT_ITEM, SLOT_GENERATE and SLOT_UPGRADE. Their count is also
	 * the value func_70302_i_ returns and the size func_70307_a rebuilds.
	 */
	private ItemStack[] itemStacks = new ItemStack[3];
	private String customName;

	/**
	 * Counts update calls. A cycle runs only when this counter is a multiple of the current cycle
	 * length.
	 */
	private int updateTick;
	
	/**
	 * Holds the input's damage divided by its maximum damage, and is reset to 0 when the machine
	 * goes idle or finishes an item.
	 */
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public float progress;
    
	public static final int SLOT_ITEM = 0;
	public static final int SLOT_GENERATE = 1;
	public static final int SLOT_UPGRADE = 2;
	
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public boolean active;
	
	/**
	 * Sets the heat limit, which is static and so shared by every machine. Working cycles check it
	 * after adding heat.
	 */
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public static float MAX_WATTS_BEFORE_EXPLODE = 9000f;
	
	/**
	 * Accumulates heat. A working cycle adds 10 (0.5 × 20), less any heat-upgrade refund. An idle
	 * cycle removes 10, with a floor of 0.
	 */
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public float WATTS_CONSUMED = 0;
	
	public static final float WATTS_PER_TICK = 0.5f;
	
	/**
	 * Switches on when the heat-redstone upgrade sees heat above 70% of the limit. Each change
	 * calls notifyBlocksAround.
	 */
	public boolean emitRedstone = false;
	
	/*Upgrade stats*/
	
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public float coeffConso = 1;
	
	/**
	 * Is reset to 1 each working cycle, and a speed upgrade then replaces it with the configured
	 * value. Larger values make the cycle longer.
	 */
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public float coeffSpeed = 1;
	
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public boolean doubleLoot = false;
	
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public boolean hasUpgradeDurability = false;

	public GCEcotronBlockEntity()
	{
		// Initialize with an initial watt tick of 0.5, and 15 watt capacity by
		// default
		super(0.5f, 15f);
	}
	
	/**
	 * Divides the offered watts by coeffConso, caps the result at capacity, and returns the
	 * accepted amount scaled back up. For example, with coeffConso 2, 0 stored and 10 W offered,
	 * it stores 5 and returns 10; with 12 stored it stores up to 15 and returns 6. With doReceive
	 * false it stores nothing but returns the same value. A null pack returns 0.
	 */
	@Override
    public float receiveElectricity(ElectricityPack receive, boolean doReceive)
    {
        if (receive != null)
        {
            float prevEnergyStored = getEnergyStored();
            
            float newStoredEnergy = Math.min(getEnergyStored() + (receive.getWatts() * (1f/coeffConso)), this.getMaxEnergyStored());
            if (doReceive)
            {
                this.setEnergyStored(newStoredEnergy);
            }

            return Math.max(newStoredEnergy - prevEnergyStored, 0) * coeffConso;
        }
        return 0;
    }

	@Override
	public void func_70316_g()
	{
		super.func_70316_g();
		
		field_70331_k.func_72902_n(field_70329_l, field_70330_m, field_70327_n);
		
		// Cycle length is (int)(20·coeffSpeed + 20·(1 − max(1, durability)/100)). For example,
		// coeffSpeed 1 with durability 100 gives 20 ticks, and durability 50 gives 30. The cycle
		// body runs only when field_72995_K is false, the same flag under which the collector
		// starts its client-side sound.
		this.updateTick++;

		// The processing cycle gets longer with the speed coefficient and as durability drops
		if (this.updateTick % (int)(20f * coeffSpeed + (20f*(1-(Math.max(1,this.durability)/100f)))) == 0 && !this.field_70331_k.field_72995_K)
		{		
			// Works only with enough energy, an input stack of exactly 1, and an output slot that
			// is empty or holds fewer than 64.
			if(this.hasEnoughEnergyToRun && this.func_70301_a(SLOT_ITEM)!=null && this.func_70301_a(SLOT_ITEM).field_77994_a==1 && (this.func_70301_a(SLOT_GENERATE)==null || this.func_70301_a(SLOT_GENERATE).field_77994_a<64)){
				
				// Without the durability upgrade, wear applies every cycle; with it, wear applies
				// on a 20% roll. The amount is half the cycle length, so a 20-tick cycle deducts
				// 10. The coefficients used here are still the ones computed in the previous
				// cycle.
				if(!this.hasUpgradeDurability || new Random().nextInt(100)<20){
					this.deductDurability((int)((20f * coeffSpeed + 20f*(1-(Math.max(1,this.durability)/100f)))/2f));
				}
				
				float wattsConsumedThisTick = WATTS_PER_TICK;
				
				WATTS_CONSUMED += (wattsConsumedThisTick*20);
				
				ArrayList<String> lores = NGElectrictityUtils.getItemLores(this.func_70301_a(SLOT_UPGRADE));
				
				// Resets all upgrade effects before the lore scan, so removing the upgrade
				// restores the defaults. Each matching lore multiplies coeffConso, so the effects
				// stack.
				this.coeffConso = 1;
				this.coeffSpeed = 1;
				this.doubleLoot = false;
				this.hasUpgradeDurability = false;
				if(lores.size()>0){
					for(String lore : lores){
						if(lore.contains(NGElectricity.CONFIG.upgradeDurabilityNumber)){
							this.hasUpgradeDurability = true;
						}
						
						if(lore.contains(NGElectricity.CONFIG.upgradeHeatNumber)){
							// Refunds part of the 10 heat just added. For example, a bonus of 0.5
							// gives 5 back.
							this.WATTS_CONSUMED -= (wattsConsumedThisTick*20)*NGElectricity.CONFIG.upgradeHeatBonus;
							this.coeffConso *= NGElectricity.CONFIG.upgradeHeatMalus;
						}
						
						if(lore.contains(NGElectricity.CONFIG.upgradeConsumptionNumber)){
							this.coeffConso *= NGElectricity.CONFIG.upgradeConsumptionBonus;
						}
						
						if(lore.contains(NGElectricity.CONFIG.upgradeProductionSpeedNumber)){
							// Assigns the configured speed rather than multiplying it, so repeated
							// speed lores do not compound.
							this.coeffSpeed = (float)NGElectricity.CONFIG.upgradeProductionSpeedBonus;
							this.coeffConso *= NGElectricity.CONFIG.upgradeProductionSpeedMalus;
						}
						
						if(lore.contains(NGElectricity.CONFIG.upgradeDoubleLootNumber)){
							this.coeffConso *= NGElectricity.CONFIG.upgradeDoubleLootMalus;
						}
						
						// Rolls 0–99 and compares it with 100 × bonus. A bonus of 0.25 succeeds on
						// 0–24, a 25% chance.
						if(lore.contains(NGElectricity.CONFIG.upgradeDoubleLootNumber)){
							Random r = new Random();
							int Low = 0;
							int High = 100;
							int result = r.nextInt(High-Low) + Low;
							if(result < (100*NGElectricity.CONFIG.upgradeDoubleLootBonus)){
								this.doubleLoot = true;
							}
						}
						
						if(lore.contains(NGElectricity.CONFIG.upgradeHeatRedstoneNumber)){

							// Compares heat with 70% of the limit, which is 6300 at 9000.
							if(this.WATTS_CONSUMED/MAX_WATTS_BEFORE_EXPLODE>0.7f){
								
								if(!this.emitRedstone){
									this.emitRedstone = true;
									this.notifyBlocksAround();
								}
				    			
							}else{
								if(this.emitRedstone){
									this.emitRedstone = false;
									this.notifyBlocksAround();
								}
							}
						}
					}
				}else{
					// With no lores at all, any redstone warning is cleared.
					if(this.emitRedstone){
						this.emitRedstone = false;
						this.notifyBlocksAround();
					}
				}
				
				// Explodes with strength 2 at the block. Heat is not reset here.
				if(WATTS_CONSUMED>=MAX_WATTS_BEFORE_EXPLODE){
				
					this.field_70331_k.func_72876_a(null, this.field_70329_l, this.field_70330_m, this.field_70327_n, 2f, true);
				}
				
				this.active = true;
				
				// Advances the input's damage by the configured rate. Once the new damage reaches
				// the maximum damage, the input is consumed instead.
				int newDamage = this.func_70301_a(SLOT_ITEM).func_77960_j()+NGElectricity.CONFIG.ecotronTransformRate;
				if(newDamage>=this.func_70301_a(SLOT_ITEM).func_77958_k()){
					itemStacks[SLOT_ITEM] = null;
					this.active = false;
					
					progress = 0;
					
					int amountToGenerate = 1;
					
					if(this.doubleLoot){
						amountToGenerate*=2;
					}
					
					if(this.func_70301_a(SLOT_GENERATE) != null){
						// The output stack is rebuilt with the fixed id and metadata 0. Only its
						// count is carried over, capped at 64.
						itemStacks[SLOT_GENERATE] = new ItemStack(3844,Math.min(itemStacks[SLOT_GENERATE].field_77994_a+amountToGenerate, this.func_70297_j_()),0);
						
					}else{
						itemStacks[SLOT_GENERATE] = new ItemStack(3844,amountToGenerate,0);
					}
				
				}else{
					this.func_70301_a(SLOT_ITEM).func_77964_b(newDamage);
				}
			
				// Recomputes progress from the current damage. For example, 30 of 120 gives 0.25.
				// When the input was just consumed, progress stays at 0.
				if(this.func_70301_a(SLOT_ITEM) != null){
					progress= this.func_70301_a(SLOT_ITEM).func_77960_j() * 1.0f / (this.func_70301_a(SLOT_ITEM).func_77958_k() * 1.0f);
				}
				
			}else{
			
				float newWatts;
				// Cools by 10 per idle cycle with a floor of 0. For example, 25 becomes 15, and 4
				// becomes 0.
				if((WATTS_CONSUMED -= 10)>0){
					newWatts = WATTS_CONSUMED;
				}else newWatts = 0;
				
				this.WATTS_CONSUMED = newWatts;
				
				// When idle, clears the redstone warning only once heat falls below 70% of the
				// limit.
				if(this.WATTS_CONSUMED/this.MAX_WATTS_BEFORE_EXPLODE < 0.7f && this.emitRedstone){
	    			this.emitRedstone = false;
	    			this.notifyBlocksAround();
	    		}
				
				this.active = false;
				
				progress = 0;
			}
		}
	}

	/**
	 * Returns true while an input is present or progress is still positive. shouldUseEnergy
	 * returns this value.
	 */
	public boolean canProcess()
	{
		// If we do not have an item to process, oh well we can't process
		if (this.itemStacks[SLOT_ITEM] != null || progress > 0)
		{
			return true;
		}

		return false;
	}

	@Override
	public void func_70307_a(NBTTagCompound compound)
	{
		super.func_70307_a(compound);
		NBTTagList itemsTag = compound.func_74761_m("Items");
		// Rebuilds the array at its current length. Saved entries whose slot byte falls outside it
		// are skipped.
		this.itemStacks = new ItemStack[this.func_70302_i_()];

		for (int i = 0; i < itemsTag.func_74745_c(); ++i)
		{
			NBTTagCompound itemTag = (NBTTagCompound) itemsTag.func_74743_b(i);
			byte slot = itemTag.func_74771_c("Slot");

			if (slot >= 0 && slot < this.itemStacks.length)
			{
				this.itemStacks[slot] = ItemStack.func_77949_a(itemTag);
			}
		}

		// Keeps the current custom name when the tag is absent.
		if (compound.func_74764_b("CustomName"))
		{
			this.customName = compound.func_74779_i("CustomName");
		}
	}

	@Override
	public void func_70310_b(NBTTagCompound compound)
	{
		super.func_70310_b(compound);
		NBTTagList itemsTag = new NBTTagList();

		// Writes only non-null slots, each tagged with its index so that func_70307_a can restore
		// it to the same position.
		for (int i = 0; i < this.itemStacks.length; ++i)
		{
			if (this.itemStacks[i] != null)
			{
				NBTTagCompound itemTag = new NBTTagCompound();
				itemTag.func_74774_a("Slot", (byte) i);
				this.itemStacks[i].func_77955_b(itemTag);
				itemsTag.func_74742_a(itemTag);
			}
		}

		compound.func_74782_a("Items", itemsTag);

		// Saves the name only when it is non-null and non-empty.
		if (this.func_94042_c())
		{
			compound.func_74778_a("CustomName", this.customName);
		}
	}

	@Override
	public Packet func_70319_e()
	{
		// Sends the full saved compound, including all slots, as the tile's description data.
		NBTTagCompound nbt = new NBTTagCompound();
		this.func_70310_b(nbt);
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
		// Takes input from the side opposite the orientation at getFacing() + 2.
		return ForgeDirection.getOrientation(this.getFacing() + 2).getOpposite();
	}

	@Override
	public ItemStack getBatteryInSlot()
	{
		return null;
	}

	/**
	 * Returns the number of slots in the inventory.
	 */
	@Override
	public int func_70302_i_()
	{
		return this.itemStacks.length;
	}

	/**
	 * Returns the stack in slot i
	 */
	@Override
	public ItemStack func_70301_a(int slot)
	{
		return this.itemStacks[slot];
	}

	/**
	 * Decrease the size of the stack in slot (first int arg) by the amount of
	 * the second int arg. Returns the new stack.
	 */
	@Override
	public ItemStack func_70298_a(int slot, int stackSize)
	{
		if (this.itemStacks[slot] != null)
		{
			ItemStack itemstack;

			// Removes and returns the whole stack when the request covers it. Otherwise it splits
			// off the requested amount. For example, asking for 4 from 10 returns 4 and leaves 6.
			if (this.itemStacks[slot].field_77994_a <= stackSize)
			{
				itemstack = this.itemStacks[slot];
				this.itemStacks[slot] = null;
				return itemstack;
			}
			else
			{
				itemstack = this.itemStacks[slot].func_77979_a(stackSize);

				if (this.itemStacks[slot].field_77994_a == 0)
				{
					this.itemStacks[slot] = null;
				}

				return itemstack;
			}
		}
		else
		{
			return null;
		}
	}

	/**
	 * When some containers are closed they call this on each slot, then drop
	 * whatever it returns as an EntityItem - like when you close a workbench
	 * GUI.
	 */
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

	/**
	 * Sets the given item stack to the specified slot in the inventory (can be
	 * crafting or armor sections).
	 */
	@Override
	public void func_70299_a(int slot, ItemStack itemStack)
	{
		// Stores the given stack object itself, then clamps its size to 64 in place.
		this.itemStacks[slot] = itemStack;

		if (itemStack != null && itemStack.field_77994_a > this.func_70297_j_())
		{
			itemStack.field_77994_a = this.func_70297_j_();
		}
	}

	/**
	 * Returns the name of the inventory.
	 */
	@Override
	public String func_70303_b()
	{
		return this.func_94042_c() ? this.customName : "tile.ecotron_machine.name";
	}

	/**
	 * Returns if the inventory is named
	 */
	@Override
	public boolean func_94042_c()
	{
		return this.customName != null && this.customName.length() > 0;
	}

	public void setCustomName(String customName)
	{
		this.customName = customName;
	}

	/**
	 * Returns the maximum stack size for a inventory slot.
	 */
	@Override
	public int func_70297_j_()
	{
		return 64;
	}

	/**
	 * Returns false if the player isn't allowed to use the inventory
	 */
	@Override
	public boolean func_70300_a(EntityPlayer player)
	{
		// Allows use only while this tile is still at its position and the player is within
		// squared distance 64 of the block's centre.
		return this.field_70331_k.func_72796_p(this.field_70329_l, this.field_70330_m, this.field_70327_n) != this ? false : player.func_70092_e(this.field_70329_l + 0.5D, this.field_70330_m + 0.5D, this.field_70327_n + 0.5D) <= 64.0D;
	}

	@Override
	public void func_70295_k_()
	{
	}

	@Override
	public void func_70305_f()
	{
	}

	/**
	 * Returns true if automation is allowed to insert the given stack (ignoring
	 * stack size) into the given slot.
	 */
	@Override
	public boolean func_94041_b(int slotID, ItemStack itemStack)
	{
		// Restricts automated insertion: the upgrade slot accepts only UPGRADE_ITEM, the input
		// slot only ids in the configured whitelist, and the output slot only id 3577.
		if(slotID == SLOT_UPGRADE){
			if(!itemStack.func_77973_b().equals(NGElectricity.UPGRADE_ITEM)){
				return false;
			}
		}
		
		if(slotID == SLOT_ITEM){
			if(!NGElectricity.CONFIG.ecotronWhitelist.contains(itemStack.field_77993_c)){
				return false;
			}
		}
		
		if(slotID == SLOT_GENERATE){
			if(itemStack.field_77993_c != 3577) return false;
		}
		
		return true;
	}

}
