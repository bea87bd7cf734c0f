/*
 * Runs an electric repair machine with a weapon slot (0) and an upgrade slot (1). On a tick
 * interval it lowers the weapon's func_77960_j value by the configured repair rate while keeping a
 * heat total, WATTS_CONSUMED, that grows by 100 per working interval and drains by 100 per idle
 * one. Each working interval it re-reads the lore lines on the upgrade item to rebuild the
 * consumption and speed coefficients and the durability and redstone flags; these feed
 * receiveElectricity and the next interval length. Slots and custom name go through the NBT read
 * and write methods, and func_70319_e reuses the write method, so a field added to one must be
 * mirrored in the other.
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.relauncher.Side;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.NGElectrictityUtils;

import java.util.ArrayList;

import micdoodle8.mods.galacticraft.api.transmission.ElectricityPack;
import micdoodle8.mods.galacticraft.api.transmission.tile.IElectrical;
import micdoodle8.mods.galacticraft.core.GCCoreAnnotations;
import micdoodle8.mods.galacticraft.core.network.IPacketReceiver;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityElectricBlock;
import micdoodle8.mods.galacticraft.edora.common.enchantment.GCEdoraEnchantment;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraftforge.common.ForgeDirection;

public class GCRepairBlockEntity extends GCCoreTileEntityElectricBlock implements
		IElectrical, IInventory, IPacketReceiver
{
	/**
	 * Index 0 holds the item being repaired and index 1 the upgrade. The array length is also the
	 * slot count that func_70302_i_ reports and that the NBT read uses.
	 */
	private ItemStack[] itemStacks = new ItemStack[2];
    private String customName;

    /**
     * Counts update calls. Only its remainder against the computed interval matters, so it is
     * never reset.
     */
    private int updateTick;
    
    /**
     * Fraction of the weapon already restored, 1 - func_77960_j/func_77958_k. It is reset to 0
     * whenever the machine stops working, and any value above 0 keeps canProcess true.
     */
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public float progress;
    
	public static final int SLOT_WEAPON = 0;
	public static final int SLOT_UPGRADE = 1;
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public boolean active;
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public static float MAX_WATTS_BEFORE_EXPLODE = 90000F;
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public float WATTS_CONSUMED = 0F;
	public static final float WATTS_PER_TICK = 5;
	
	/**
	 * Last redstone state sent to neighbours, so notifyBlocksAround is called only when it flips.
	 */
	public boolean emitRedstone = false;

	
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public float coeffConso = 1F;
	
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public float coeffSpeed = 1F;
	
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public boolean hasUpgradeDurability = false;
	

	public GCRepairBlockEntity()
	{
		super(5, 300);
	}	
	
	
	
	/**
	 * Stores the offered watts divided by coeffConso, capped at getMaxEnergyStored, and reports
	 * the stored gain multiplied back by coeffConso as the amount taken. Example: stored 280, cap
	 * 300, coeffConso 2 and 100 W offered give min(280 + 50, 300) = 300, so 20 is stored and 40
	 * returned. With doReceive false the same figure is returned and nothing changes; a null pack
	 * returns 0.
	 */
	@Override
	public float receiveElectricity(ElectricityPack receive,
			boolean doReceive) {
		if(receive != null)
		{
			float prevEnergyStored = this.getEnergyStored();
			float newStoredEnergy = Math.min(this.getEnergyStored() + receive.getWatts()* (1F/coeffConso) , this.getMaxEnergyStored());
			if(doReceive)
			{
				this.setEnergyStored(newStoredEnergy);
			}
			// The floor at 0 covers a stored value already above the cap, where the min would
			// otherwise yield a negative gain.
			return Math.max(newStoredEnergy - prevEnergyStored, 0) * coeffConso;
		}
		return 0;
	}
	
	/**
	 * Each call increments updateTick. Work happens only when updateTick divides evenly by the
	 * interval and field_72995_K is false. The working branch requires energy, a weapon accepted
	 * by func_94041_b and func_77951_h true; it adds heat, rebuilds the upgrade settings, may call
	 * func_72876_a and repairs. The two idle branches drain heat and reset progress.
	 */
	@Override
	public void func_70316_g() {
		super.func_70316_g();
		


        // Called on every update before the interval check, whatever field_72995_K holds.
        this.field_70331_k.func_72902_n(this.field_70329_l, this.field_70330_m,
                this.field_70327_n);
        
		updateTick++;

		// The interval in updates is 20*coeffSpeed + 20*(1 - max(1, durability)/100), truncated to
		// int. Example: coeffSpeed 1 and durability 50 give 20 + 10 = 30, so work happens every
		// 30th update; durability 100 gives 20.
		if(updateTick % (int) (20F*coeffSpeed + 20F*(1F-Math.max(1,durability)/100F)) == 0 && !this.field_70331_k.field_72995_K)
		{
			if(this.hasEnoughEnergyToRun && this.func_70301_a(SLOT_WEAPON) != null && func_94041_b(SLOT_WEAPON, func_70301_a(SLOT_WEAPON)))
        	{
	    		if(this.func_70301_a(SLOT_WEAPON).func_77951_h())
	    		{
	    			// The deduction is about the interval's length (the same formula without the
	    			// max(1, ...) floor). With the durability upgrade it is scaled by 0.8, so 30
	    			// becomes 24.
	    			if(!hasUpgradeDurability)
	    				this.deductDurability((int) (20F*coeffSpeed + 20F*(1F-durability/100F)));
	    			else
	    				this.deductDurability((int) ((20F*coeffSpeed + 20F*(1F-durability/100F))*0.8F));
	
	        		    				   				
					float wattsConsumedThisTick = WATTS_PER_TICK;
					// WATTS_PER_TICK times 20 adds 100 per working interval.
					WATTS_CONSUMED += wattsConsumedThisTick*20;
				

		            // An empty lore list means no upgrade applies, and the else branch below then
		            // drops the redstone output.
		            ArrayList<String> lores = NGElectrictityUtils.getItemLores(func_70301_a(SLOT_UPGRADE));
		            
		            // These are reset to defaults before the lore scan, so removing the upgrade
		            // restores normal settings. The rebuilt values take effect on later energy
		            // intake and on the next interval check.
		            coeffConso = 1F;
		            coeffSpeed = 1F;
		            hasUpgradeDurability = false;
		            
		            
		            if(lores.size() > 0)
		            {
		            	for(String lore : lores)
		            	{
		            		// Each lore line is matched by substring against the config strings,
		            		// so one line can trigger several upgrades.
		            		if(lore.contains(NGElectricity.CONFIG.upgradeDurabilityNumber))
		            		{
		            			hasUpgradeDurability = true;
		            		}
		        			
		            		if(lore.contains(NGElectricity.CONFIG.upgradeHeatNumber))
		            		{	            			
		            			// The heat upgrade removes upgradeHeatBonus times the 100 just
		            			// added. A bonus of 0.5, for example, leaves a net gain of 50 per
		            			// interval. In exchange it multiplies coeffConso by
		            			// upgradeHeatMalus.
		            			WATTS_CONSUMED -= wattsConsumedThisTick*20*NGElectricity.CONFIG.upgradeHeatBonus;
		            			this.coeffConso *= NGElectricity.CONFIG.upgradeHeatMalus;
		            			
		            			
		            			
		            		}
		        			
		            	    if(lore.contains(NGElectricity.CONFIG.upgradeConsumptionNumber))
		            	    {
		            			this.coeffConso *= NGElectricity.CONFIG.upgradeConsumptionBonus;
		            	    }
		            	    
		            	    
		            		
		            	    if(lore.contains(NGElectricity.CONFIG.upgradeProductionSpeedNumber))
		            	    {
		            	    	// The speed bonus replaces coeffSpeed; with a bonus of 0.5, the
		            	    	// base part of the interval falls from 20 to 10 updates.
		            	    	coeffSpeed = NGElectricity.CONFIG.upgradeProductionSpeedBonus;
		            			coeffConso *= NGElectricity.CONFIG.upgradeProductionSpeedMalus;
		            	    }
		            		
		            	    
		            			

		            	    
		    				// Raises the output once heat exceeds 70% of the threshold (63000) and
		    				// lowers it otherwise. The check sits inside the loop, so it runs once
		    				// per matching line, and only a state change calls notifyBlocksAround.
		    				if(lore.contains(NGElectricity.CONFIG.upgradeHeatRedstoneNumber))
		    				{
		    					if(WATTS_CONSUMED/MAX_WATTS_BEFORE_EXPLODE > 0.7F)
		    					{
		    						if(!emitRedstone)
		    						{
		    							emitRedstone = true;
		    							this.notifyBlocksAround();
		    						}
		    					}
		    					else
		    					{
		    						if(emitRedstone)
		    						{
		    							emitRedstone = false;
		    							this.notifyBlocksAround();
		    						}
		    					}
		    				}
		    				
		    				
		            	}
		            }
		            else
		            {
    					if(emitRedstone)
    					{
    						emitRedstone = false;
    						this.notifyBlocksAround();
    					}
		            }
 				
					// Checked after the heat upgrade's reduction, so a net gain below 100 delays
					// reaching 90000. The world call gets a null entity, this block's coordinates,
					// 2F and true.
					if(WATTS_CONSUMED >= MAX_WATTS_BEFORE_EXPLODE)
					{
						this.field_70331_k.func_72876_a(null, this.field_70329_l, this.field_70330_m, this.field_70327_n, 2F, true);
					}
					
					
					// Marks the machine as working for clients. The next lines lower func_77960_j
					// by the configured repair rate and recompute progress from the new value.
					active = true;

					// On repare ici
			        this.func_70301_a(SLOT_WEAPON).func_77964_b(this.func_70301_a(SLOT_WEAPON).func_77960_j() - NGElectricity.CONFIG.repairRepairRate);

		    		// Example: func_77960_j of 250 against func_77958_k of 1000 gives progress
		    		// 0.75.
		    		progress = 1F - (this.func_70301_a(SLOT_WEAPON).func_77960_j())*1F/(this.func_70301_a(SLOT_WEAPON).func_77958_k())*1F;
	    		}
	    		else
	    		{
	    			// l'arme reste dans le slot sans etre reparee
					// The total falls by 100 per interval, never below 0.
					this.WATTS_CONSUMED = Math.max(0F, this.WATTS_CONSUMED - 100F);
	    			
	    			// This branch leaves emitRedstone as it is; only the other idle branch can
	    			// drop it.
	    			active = false;
	    			progress = 0F;
	    			
	    		}
        	}
        	else
        	{
       			// As above, the total falls by 100 per interval, never below 0.
       			this.WATTS_CONSUMED = Math.max(0F, this.WATTS_CONSUMED - 100F);
       			
       			// Reached with no energy, no weapon or a refused weapon. After the drain, the
       			// redstone output drops once heat is below 70%, and unlike the working branch this
       			// does not need the redstone upgrade.
       			if(WATTS_CONSUMED/MAX_WATTS_BEFORE_EXPLODE < 0.7F)
				{
					if(emitRedstone)
					{
						emitRedstone = false;
						this.notifyBlocksAround();
					}
				}
       			
	    		progress = 0F;
     			active = false;
        	}
		}
	}
	
	/**
	 * Parsed as (weapon present and func_77960_j not 0) or progress > 0, so leftover progress
	 * keeps it true even with slot 0 empty. shouldUseEnergy returns this value.
	 */
	public boolean canProcess()
	{
		return this.itemStacks[SLOT_WEAPON] != null && itemStacks[SLOT_WEAPON].func_77960_j() != 0 || progress > 0;
	}
	
    /**
     * Replaces the slot array with a fresh one of the current length and fills it from the "Items"
     * list by each entry's "Slot" byte, skipping out-of-range indexes. Slots absent from the list
     * end up null. CustomName is set only when present, so an existing name survives a read that
     * lacks it.
     */
    @Override
	public void func_70307_a(NBTTagCompound compound)
    {
        super.func_70307_a(compound);
        
		NBTTagList itemsTag = compound.func_74761_m("Items");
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
    }

    /**
     * Writes only non-null slots, each tagged with its index as a byte. The name is written only
     * when func_94042_c finds it non-empty.
     */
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
    }

    /**
     * Sends the full state written by func_70310_b, inventory included, with 3 as the packet's
     * action value.
     */
    @Override
    public Packet func_70319_e()
    {
        NBTTagCompound compound = new NBTTagCompound();
        this.func_70310_b(compound);
        return new Packet132TileEntityData(this.field_70329_l, this.field_70330_m,
                this.field_70327_n, 3, compound);
    }
    
	@Override
	public boolean shouldUseEnergy() {
		return this.canProcess();
	}

	/**
	 * Input is the side opposite orientation getFacing() + 2. Facing 0 gives NORTH (index 2), so
	 * energy enters from SOUTH.
	 */
	@Override
	public ForgeDirection getElectricInputDirection() {
		return ForgeDirection.getOrientation(this.getFacing() + 2).getOpposite();
	}

	@Override
	public ItemStack getBatteryInSlot() {
		return null;
	}


	
	  @Override
	    public int func_70302_i_()
	    {
	        return this.itemStacks.length;
	    }

	    @Override
	    public ItemStack func_70301_a(int slot)
	    {
	        return this.itemStacks[slot];
	    }

	    /**
	     * If the stack holds no more than stackSize items, the whole stack is returned and the
	     * slot emptied. Otherwise func_77979_a splits off the amount, and the slot clears if
	     * nothing remains. Example: 10 items with a request of 4 returns 4 and leaves 6. An empty
	     * slot returns null.
	     */
	    @Override
	    public ItemStack func_70298_a(int slot, int stackSize)
	    {
	        if (this.itemStacks[slot] != null)
	        {
	            ItemStack itemstack;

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
	     * True only when the world's tile at this position is still this object and
	     * player.func_70092_e to the block centre is at most 64.
	     */
	    @Override
	    public boolean func_70300_a(EntityPlayer player)
	    {
	        return this.field_70331_k.func_72796_p(this.field_70329_l, this.field_70330_m, this.field_70327_n) != this ? false : player.func_70092_e(this.field_70329_l + 0.5D, this.field_70330_m + 0.5D, this.field_70327_n + 0.5D) <= 64.0D;
	    }

	    /**
	     * The upgrade slot accepts only NGElectricity.UPGRADE_ITEM. The weapon slot refuses stacks
	     * carrying the IRREPARABLE enchantment id, ids in repairBlacklist, and ids 26006 to 26100
	     * inclusive. Any other index accepts everything. The update loop also calls this each
	     * interval, so a rule change also affects a weapon already in slot 0.
	     */
	    @Override
	    public boolean func_94041_b(int slot, ItemStack itemStack)
	    {
	    	if(slot == SLOT_UPGRADE)
	    	{
	    		if(!itemStack.func_77973_b().equals(NGElectricity.UPGRADE_ITEM))
	    			return false;
	    	}
	    	if(slot == SLOT_WEAPON)
	    	{
	            NBTTagList enchantments = itemStack.func_77986_q();
	            if (enchantments != null) 
	            {
	                for (int i = 0; i < enchantments.func_74745_c(); i++) 
	                {
	                    NBTTagCompound enchantmentTag = (NBTTagCompound)enchantments.func_74743_b(i);
	                    int id = enchantmentTag.func_74765_d("id");
	                    if (id == GCEdoraEnchantment.IRREPARABLE.field_77352_x) 
	                    {
	                    	return false;	
	                    }
	                	
	                }
	            }
	            
	            if(NGElectricity.CONFIG.repairBlacklist.contains(itemStack.field_77993_c) ||
	        			  (itemStack.field_77993_c >= 26006 && itemStack.field_77993_c <= 26100))
	        	{
	        		return false;
	        	}
	    	}
	    	return true;
	    }

	    /**
	     * Falls back to the fixed key when no non-empty custom name is set.
	     */
	    @Override
	    public String func_70303_b()
	    {
	        return this.func_94042_c() ? this.customName : "tile.repair_machine.name";
	    }

	    @Override
	    public boolean func_94042_c()
	    {
	        return this.customName != null && this.customName.length() > 0;
	    }

	    public void setCustomName(String customName)
	    {
	        this.customName = customName;
	    }

	    @Override
	    public int func_70297_j_()
	    {
	        return 64;
	    }


		@Override
		public void func_70295_k_() {
		}

		@Override
		public void func_70305_f() {
		}

		/**
		 * Empties the slot and returns what was there, or null.
		 */
		@Override
		public ItemStack func_70304_b(int slot) {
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
		 * Stores the stack as given and trims its size in place to func_70297_j_ (64) if larger;
		 * null empties the slot.
		 */
		@Override
		public void func_70299_a(int slot, ItemStack itemStack) {
	        this.itemStacks[slot] = itemStack;

	        if (itemStack != null && itemStack.field_77994_a > this.func_70297_j_())
	        {
	            itemStack.field_77994_a = this.func_70297_j_();
	        }
		}

}
