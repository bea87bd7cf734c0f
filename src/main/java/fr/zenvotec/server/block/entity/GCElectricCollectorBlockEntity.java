/*
 * Runs a collector that, every 100 server ticks while powered, hands all its stored energy to
 * storeEnergy under enterpriseName and then empties its store. Each working cycle wears
 * durability, adds 250 heat, and recomputes the upgrade effects from the lores of its single
 * upgrade slot. Heat at or above MAX_WATTS_BEFORE_EXPLODE causes an explosion. An idle cycle cools
 * by 125 and winds progress down. On the client, the synced active flag starts or stops a looping
 * sound through ClientEventHandler, which uses the sound methods of IRepeatedSoundEmitter. The
 * upgrade slot and enterpriseName are saved to NBT.
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.relauncher.Side;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.NGElectrictityUtils;
import fr.zenvotec.client.ClientEventHandler;
import fr.zenvotec.client.sounds.IRepeatedSoundEmitter;

import java.util.ArrayList;

import micdoodle8.mods.galacticraft.api.transmission.ElectricityPack;
import micdoodle8.mods.galacticraft.core.GCCoreAnnotations;
import micdoodle8.mods.galacticraft.core.network.IPacketReceiver;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityElectricBlock;

import net.ilexiconn.nationsgui.forge.NationsGUI;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

public class GCElectricCollectorBlockEntity extends GCCoreTileEntityElectricBlock implements IPacketReceiver, IRepeatedSoundEmitter,IInventory
{

	/**
	 * Holds one slot, SLOT_UPGRADE.
	 */
	public ItemStack[] itemStacks = new ItemStack[1];

	private String customName;
	
	/**
	 * Starts at 1 and is incremented before the check, so the first cycle runs on the 99th server
	 * update.
	 */
	private int updateTick = 1;

	public static final int SLOT_UPGRADE = 0;
    
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public float progress = 0f;

    /**
     * Names the recipient passed to storeEnergy with the collected energy. It is saved only when
     * non-null.
     */
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public String enterpriseName;
    
	public boolean emitRedstone = false;
	
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public boolean active;
	
	/**
	 * Sets a static limit, shared by every collector. 70% of it, 17500, raises the redstone
	 * warning, and 20%, 5000, lets the machine restart.
	 */
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public static float MAX_WATTS_BEFORE_EXPLODE = 25000f;
	
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public float WATTS_CONSUMED = 0;
	
	/*Upgrades stats*/
	
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public boolean hasUpgradeDurability = false;
	
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public float coeffConso = 1;
	
	public static final float WATTS_PER_TICK = 2.5f;

	/**
	 * Is kept as a public counter that is not read or written elsewhere in this class.
	 */
	public long lastGeneratePoint = 0;
	
	public GCElectricCollectorBlockEntity()
	{
		// Initialize with an initial watt tick of 2.5, and 100 watt capacity by
		// default
		super(2.5f, 100);
	}


	@Override
	public void func_70316_g()
	{
		super.func_70316_g();

		field_70331_k.func_72902_n(field_70329_l, field_70330_m, field_70327_n);

		if (!field_70331_k.field_72995_K)
		{
			this.updateTick++;

			if (this.updateTick % 100 == 0)
			{
				// Once the redstone warning is on, the machine stays idle until heat drops below
				// 20% of the limit. For example, heat at 17600 turns the warning on and stops work
				// until it cools under 5000.
				if(this.hasEnoughEnergyToRun && (!this.emitRedstone || this.WATTS_CONSUMED/MAX_WATTS_BEFORE_EXPLODE<0.2f)){
					
		    		this.active = true;
		    		
		    		// Advances progress by 0.2 per cycle and wraps it to 0 once it exceeds 1.
		    		this.progress+= 0.2f;
		    		
		    		if(this.progress>1) this.progress = 0f;
		    		
		    		// Deducts 100 wear, or 80 with the durability flag. That flag was set during
		    		// the previous cycle's lore scan.
		    		if(!this.hasUpgradeDurability) this.deductDurability(100);
		    		else this.deductDurability(80);
					
		    		// Adds 250 heat per cycle. A heat upgrade refunds 50 × its bonus.
		    		this.WATTS_CONSUMED += 250;
		    		
		    		ArrayList<String> lores = NGElectrictityUtils.getItemLores(this.func_70301_a(SLOT_UPGRADE));
		    		// Resets the effects before scanning, so removing the upgrade restores the
		    		// defaults. Each matching lore multiplies coeffConso.
		    		this.coeffConso = 1;
		    		this.hasUpgradeDurability = false;
		    		
		    		if(lores.size()>0){
		    			for(String lore : lores){
							
		    				if(lore.contains(NGElectricity.CONFIG.upgradeDurabilityNumber)){
		    					this.hasUpgradeDurability = true;
		    				}
		    				
							if(lore.contains(NGElectricity.CONFIG.upgradeHeatNumber)){
		    					this.WATTS_CONSUMED -= (50f)*NGElectricity.CONFIG.upgradeHeatBonus;
		    					this.coeffConso *= NGElectricity.CONFIG.upgradeHeatMalus;
		    				}
							
							if(lore.contains(NGElectricity.CONFIG.upgradeConsumptionNumber)){
								this.coeffConso *= NGElectricity.CONFIG.upgradeConsumptionBonus;
		    				}
							
							if(lore.contains(NGElectricity.CONFIG.upgradeHeatRedstoneNumber)){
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
						if(this.emitRedstone){
		    				this.emitRedstone = false;
		    				this.notifyBlocksAround();
		    			}
		    		}

		    		// Explodes with strength 2 after the heat update. Heat is not reset here.
		    		if(WATTS_CONSUMED>=MAX_WATTS_BEFORE_EXPLODE){
		    			this.field_70331_k.func_72876_a(null, this.field_70329_l, this.field_70330_m, this.field_70327_n, 2f, true);
					}
		    		
		    		// Hand the collected energy over to the enterprise
		    		NationsGUI.storeEnergy(this.enterpriseName, (int)this.getEnergyStored());
		    		
		    		// Clears the store after the hand-over, so each hand-over carries at most one
		    		// full store of energy.
		    		this.setEnergyStored(0);
				}else{
					this.active=false;
					if(this.progress>0){
						// Lowers progress by 0.1 per idle cycle, clamped at 0.
						this.progress = 0f>(this.progress-0.1f)?0f:(this.progress-0.1f);
					}
					
					// Cools by 125 with a floor of 0. For example, 5100 becomes 4975, which is
					// below 5000 and so clears the warning.
					this.WATTS_CONSUMED = (this.WATTS_CONSUMED - 125)>0?(this.WATTS_CONSUMED - 125):0;
					
					if(this.WATTS_CONSUMED/MAX_WATTS_BEFORE_EXPLODE<0.2f && this.emitRedstone){
		    			this.emitRedstone = false;
		    			this.notifyBlocksAround();
		    		}
					
				}

			}
		}

		// Checks on every client tick and drives the sound loop from the synced active flag.
		if (this.field_70331_k.field_72995_K)
		{
			if (active)
			{
				ClientEventHandler.INSTANCE.start(this);
			} else
			{
				ClientEventHandler.INSTANCE.stop(this);
			}
			
		}
	}
	
	/**
	 * Stores the offered watts divided by coeffConso, capped at capacity, and returns the stored
	 * increase multiplied by coeffConso. It stores nothing when doReceive is false, and a null
	 * pack returns 0.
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
	
	/**
	 * Stops the sound loop on the client when the tile is removed.
	 */
	@Override
    public void destroyTile()
    {
        if (this.field_70331_k.field_72995_K)
        {
        	ClientEventHandler.INSTANCE.stop(this);
        }
    }

	/**
	 * Returns true in every state.
	 */
	public boolean canProcess()
	{
		return true;
	}

	@Override
	public void func_70307_a(NBTTagCompound compound)
	{
		super.func_70307_a(compound);
		NBTTagList itemsTag = compound.func_74761_m("Items");
		// Rebuilds the slot array and restores only entries whose slot byte fits. The name tag is
		// read only if present.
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

		if (compound.func_74764_b("enterpriseName"))
		{
			this.enterpriseName = compound.func_74779_i("enterpriseName");
		}
	}

	@Override
	public void func_70310_b(NBTTagCompound compound)
	{
		super.func_70310_b(compound);
		NBTTagList itemsTag = new NBTTagList();

		// Writes only non-null slots, each tagged with its index.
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

		if (this.enterpriseName != null)
		{
			compound.func_74778_a("enterpriseName", this.enterpriseName);
		}
	}

	@Override
	public Packet func_70319_e()
	{
		NBTTagCompound nbt = new NBTTagCompound();
		// Sends the full saved compound, including enterpriseName, as the tile's description data.
		this.func_70310_b(nbt);
		return new Packet132TileEntityData(this.field_70329_l, this.field_70330_m, this.field_70327_n, 3, nbt);
	}
	
	@Override
	public boolean shouldUseEnergy()
	{
		// Returns false regardless of state or inventory.
		return false;
	}

	@Override
	public ForgeDirection getElectricInputDirection()
	{
		// Takes input from the side at getFacing() + 2 itself, not its opposite.
		return ForgeDirection.getOrientation(this.getFacing() + 2);
	}

	@Override
	public ItemStack getBatteryInSlot()
	{
		return null;
	}

	@Override
    public String getSoundResource()
    {
        return "ngelectricity:electricCollectorLoop";
    }

    @Override
    public Long getDuration()
    {
        return 5500L;
    }


	@Override
    public Long getStartSoundDuration()
    {
        return 2500L;
    }


	@Override
    public Long getStopSoundDuration()
    {
        return 2500L;
    }

    @Override
    public String getStartSoundResource()
    {
        return "ngelectricity:electricCollectorStart";
    }

    @Override
    public String getStopSoundResource()
    {
        return "ngelectricity:electricCollectorStop";
    }

	@Override
    public TileEntity getTileEntity()
    {
        return this;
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
			// off the requested amount.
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
		return this.func_94042_c() ? this.customName : "tile.electric_collector_machine.name";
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
		// Accepts only UPGRADE_ITEM in the upgrade slot. Any other slot index passes.
		if(slotID == SLOT_UPGRADE){
			if(!itemStack.func_77973_b().equals(NGElectricity.UPGRADE_ITEM)){
				return false;
			}
		}
		
		return true;
	}


}
