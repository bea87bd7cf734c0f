/*
 * Runs a powered machine that, while its four horizontal neighbours are water and it has enough
 * energy, removes one matching block at a time from the surrounding 11x11x11 volume and adds clay
 * or sand to its output slots. A server-side tick drives the work: every 20 ticks it checks for
 * water and output space, reads the upgrade slot, counts TIME_BEFORE_PROCESS down and advances the
 * texture indices. Power enters only through the top face and is scaled by coeffConso, which the
 * upgrade lores set. The item array backs the inventory methods, is saved and loaded as NBT, and
 * is sent whole to clients in the description packet.
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.relauncher.Side;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.NGElectrictityUtils;

import java.util.ArrayList;
import java.util.Random;

import micdoodle8.mods.galacticraft.api.transmission.ElectricityPack;
import micdoodle8.mods.galacticraft.api.transmission.core.item.IItemElectric;
import micdoodle8.mods.galacticraft.core.GCCoreAnnotations;
import micdoodle8.mods.galacticraft.core.network.IPacketReceiver;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityElectricBlock;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraftforge.common.ForgeDirection;

public class GCOceanCollectorBlockEntity extends GCCoreTileEntityElectricBlock implements IInventory, IPacketReceiver
{
	//Slots
	private ItemStack[] itemStacks = new ItemStack[5];
	/**
	 * Null or empty means the translation key is used as the inventory name.
	 */
	private String customName;
	public static final int SLOT_BATTERY = 0;
	public static final int SLOT_SAND = 1;
	public static final int SLOT_CLAY = 2;
	public static final int SLOT_UPGRADE = 3;

	/**
	 * Set to TIME_BEFORE_PROCESS / 20, so it falls from 1.0 toward 0 as the countdown runs; a
	 * counter of 10 gives 0.5. It is 0 while idle or blocked.
	 */
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public float progress=0;

	/**
	 * Counts server ticks; the machine does work only when the count is a multiple of 20.
	 */
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	private int updateTick;
	/**
	 * Advances once per working check and wraps from 13 back to 1, so 0 appears only as the idle
	 * frame.
	 */
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public int textureNumberFront;
	/**
	 * Cycles 0 to 5 while working and is reset to 0 when idle.
	 */
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public int textureNumberBottom;
	public static final float WATTS_PER_TICK = 0.5f;

	/**
	 * Rebuilt only in the working branch, so it keeps its last value while the machine is idle.
	 */
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public float coeffConso = 1f;

	/**
	 * Kept per block, so each collector instance has its own countdown.
	 */
	public int TIME_BEFORE_PROCESS = 20;
	public boolean isInWater= false;

	public GCOceanCollectorBlockEntity()
	{
		super(WATTS_PER_TICK, 5.0f);
	}

	@Override
	public float receiveElectricity(ElectricityPack receive, boolean doReceive){
		// Incoming watts are divided by coeffConso and the result is capped at the maximum. With
		// coeffConso 0.5, 2 W into an empty store adds 4 and returns 4 x 0.5 = 2; with 4 of a
		// maximum of 5 stored, the same 2 W adds only 1 and returns 0.5.
		if (receive != null)
		{
			float prevEnergyStored = getEnergyStored();
			float newStoredEnergy = Math.min(getEnergyStored() + receive.getWatts() * (1/coeffConso), getMaxEnergyStored());

			if (doReceive)
			{
				setEnergyStored(newStoredEnergy);
			}

			// Reports the watts drawn, the stored increase times coeffConso, never a negative
			// value. With doReceive false, nothing changes and the call just simulates the transfer.
			return Math.max(newStoredEnergy - prevEnergyStored, 0) * coeffConso;
		}
		return 0;

	}

	@Override
	public void func_70316_g()
	{
		super.func_70316_g();
		this.field_70331_k.func_72902_n(this.field_70329_l, field_70330_m, field_70327_n);
		// Only the server runs the machine logic; clients see its state through the networked
		// fields.
		if (!this.field_70331_k.field_72995_K)
		{
			updateTick++;

			//Shall we make an update?
			if(updateTick%20 ==0){
				//Is the machine surrounded by water?
				isInWater = false;
				// All four horizontal neighbours must have block id 8 or 9, the ids this check
				// counts as water. The blocks above and below are not checked.
				if(!isInWater && ((field_70331_k.func_72798_a(field_70329_l+1 ,field_70330_m ,field_70327_n ) == 8 || field_70331_k.func_72798_a(field_70329_l+1 ,field_70330_m ,field_70327_n ) == 9) && (field_70331_k.func_72798_a(field_70329_l-1 ,field_70330_m ,field_70327_n ) == 8  || field_70331_k.func_72798_a(field_70329_l-1 ,field_70330_m ,field_70327_n ) == 9) && (field_70331_k.func_72798_a(field_70329_l ,field_70330_m ,field_70327_n+1 ) == 8 || field_70331_k.func_72798_a(field_70329_l ,field_70330_m ,field_70327_n+1 ) == 9) && (field_70331_k.func_72798_a(field_70329_l ,field_70330_m ,field_70327_n-1 ) == 8 || field_70331_k.func_72798_a(field_70329_l ,field_70330_m ,field_70327_n-1 ) == 9))){
					isInWater = true;
				}
				if(isInWater && this.hasEnoughEnergyToRun)
				{

					// If either output slot holds a full stack, the countdown, progress and
					// textures are reset, so nothing is produced until space is freed.
					if((this.itemStacks[1] != null && this.itemStacks[1].field_77994_a >= this.itemStacks[1].func_77976_d()) || (this.itemStacks[2] != null && this.itemStacks[2].field_77994_a >= this.itemStacks[2].func_77976_d())){
						TIME_BEFORE_PROCESS = 20;
						this.progress = 0;
						this.textureNumberFront=0;
						this.textureNumberBottom=0;
					}else{
						this.textureNumberFront = (this.textureNumberFront==13) ? 1 : this.textureNumberFront+1;
						this.textureNumberBottom = (this.textureNumberBottom==5) ? 0 : this.textureNumberBottom+1;

						//Check upgrade for Consumption bonus
						ArrayList<String> lores = NGElectrictityUtils.getItemLores(this.func_70301_a(3));
						this.coeffConso=1f;
						// Each lore containing the configured text multiplies the coefficient
						// again; two matches with a bonus of 0.8 give 0.64.
						if(lores.size()>0){
							for(String lore : lores){
								if(lore.contains(NGElectricity.CONFIG.upgradeConsumptionNumber)){
									this.coeffConso *= NGElectricity.CONFIG.upgradeConsumptionBonus;
								}
							}
						}

						//Update progress
						this.progress = ((float)TIME_BEFORE_PROCESS*1.0f/20.0f); 				
						// The counter starts at 20 and drops by one per check, so collection
						// happens on the 21st check, about 420 ticks. A successful collection
						// returns before the decrement and leaves the counter at 20. If no block
						// is found, the counter falls through to 19.
						if(TIME_BEFORE_PROCESS == 0){
							TIME_BEFORE_PROCESS = 20;
							//Search the 11x11x11 area around the machine for dirt or sand
							for(int x=-5;x<=5;x++){
								for(int y=-5;y<=5;y++){
									for(int z=-5;z<=5;z++){
										int blockId = this.field_70331_k.func_72798_a(field_70329_l+x,field_70330_m+y,field_70327_n+z);
										// The scan runs x, then y, then z from -5 to 5 and stops
										// at the first block with either listed id, so at most one
										// block is consumed per cycle.
										if(blockId == Block.field_71979_v.field_71990_ca || blockId == Block.field_71939_E.field_71990_ca){
											//Random chose to get clay or sand
											Random r = new Random();
											int low = 0;
											int high = 100;
											// result is 0 to 99; with a clay rate of 30, results 0
											// to 30 give clay, 31 chances in 100.
											int result = r.nextInt(high-low) + low;
											//result is inferior or equal to our clay dropping config rate, then we add clay
											if(NGElectricity.CONFIG.oceanCollectorClayRateBy100>=result){
												// The slot is replaced by a new stack one larger,
												// which keeps only the old count.
												if(this.itemStacks[SLOT_CLAY] != null)
													this.itemStacks[SLOT_CLAY] = new ItemStack(Block.field_72041_aW,this.itemStacks[SLOT_CLAY].field_77994_a+1,0);
												else
													this.itemStacks[SLOT_CLAY] = new ItemStack(Block.field_72041_aW,1,0);
											}else{
												if(this.itemStacks[SLOT_SAND] != null)
													this.itemStacks[SLOT_SAND] = new ItemStack(Block.field_71939_E,this.itemStacks[SLOT_SAND].field_77994_a+1,0);
												else
													this.itemStacks[SLOT_SAND] = new ItemStack(Block.field_71939_E,1,0);
											}
											// Removes the consumed block without drops, then
											// returns so the decrement below is skipped.
											this.field_70331_k.func_94578_a(field_70329_l+x, field_70330_m+y, field_70327_n+z, false);
											return;
										}
									}
								}	
							}
						}
						TIME_BEFORE_PROCESS--;
					}

				}else{
					this.progress = 0f;
					this.textureNumberFront=0;
					this.textureNumberBottom=0;
				}
			}

		}
	}

	@Override
    public void func_70307_a(NBTTagCompound compound)
    {
        super.func_70307_a(compound);
        NBTTagList itemsTag = compound.func_74761_m("Items");
        // The array is rebuilt at the inventory size, and saved entries whose slot byte falls
        // outside it are ignored.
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
                // Only non-empty slots are written, each tagged with its index so loading puts it
                // back in the same slot.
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


	@Override
	public Packet func_70319_e(){

		final NBTTagCompound nbt = new NBTTagCompound();
		// The full save data, inventory included, goes into the client update packet.
		func_70310_b(nbt);
		return new Packet132TileEntityData(this.field_70329_l, this.field_70330_m, this.field_70327_n, 3, nbt);
	}

	@Override
	public boolean shouldUseEnergy(){
		return true;
	}

	@Override
	public ForgeDirection getElectricInputDirection(){
		return ForgeDirection.UP;
	}

	public ItemStack getBatteryInSlot(){
		return this.func_70301_a(0);
	}

	//Inventory Methods

	@Override
    public int func_70302_i_()
    {
        return this.itemStacks.length;
    }

    @Override
    public ItemStack func_70301_a(int slotID)
    {
        return this.itemStacks[slotID];
    }

    @Override
    public ItemStack func_70298_a(int slotID, int amount)
    {
        if (this.itemStacks[slotID] != null)
        {
            ItemStack itemstack;

            // A request covering the whole stack removes and returns the stack object itself.
            // Otherwise splitStack takes the amount, and the slot is cleared if the split leaves
            // it empty.
            if (this.itemStacks[slotID].field_77994_a <= amount)
            {
                itemstack = this.itemStacks[slotID];
                this.itemStacks[slotID] = null;
                return itemstack;
            }
            else
            {
                itemstack = this.itemStacks[slotID].func_77979_a(amount);

                if (this.itemStacks[slotID].field_77994_a == 0)
                {
                    this.itemStacks[slotID] = null;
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
    public ItemStack func_70304_b(int slotID)
    {
        // Empties the slot and returns what it held, or null if it held nothing.
        if (this.itemStacks[slotID] != null)
        {
            ItemStack itemstack = this.itemStacks[slotID];
            this.itemStacks[slotID] = null;
            return itemstack;
        }
        else
        {
            return null;
        }
    }

    @Override
    public void func_70299_a(int slotID, ItemStack itemStack)
    {
        this.itemStacks[slotID] = itemStack;

        // An oversized stack is clamped in place to the 64-item limit.
        if (itemStack != null && itemStack.field_77994_a > this.func_70297_j_())
        {
            itemStack.field_77994_a = this.func_70297_j_();
        }
    }

      

    @Override
    public String func_70303_b()
    {
        return this.func_94042_c() ? this.customName : "tile.ocean_collector_machine.name";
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
	    public boolean func_70300_a(EntityPlayer entityplayer)
	    {
	        // Usable only while this object is still the tile entity at its position and the
	        // player's squared distance to the block centre is at most 64, which is 8 blocks.
	        return this.field_70331_k.func_72796_p(this.field_70329_l, this.field_70330_m, this.field_70327_n) != this ? false : entityplayer.func_70092_e(this.field_70329_l + 0.5D, this.field_70330_m + 0.5D, this.field_70327_n + 0.5D) <= 64.0D;
	    }

	    @Override
	    public void func_70295_k_()
	    {

	    }

	    @Override
	    public void func_70305_f()
	    {

	    }

	    @Override
	    public boolean func_94041_b(int slotID, ItemStack itemstack)
	    {
	    	//UPGRADE SLOT
	    	if((slotID ==SLOT_UPGRADE) && (!(itemstack.func_77973_b().equals(NGElectricity.UPGRADE_ITEM)))){
	    		return false;
	    	}
	    	//BATTERY SLOT
	    	if((slotID ==SLOT_BATTERY) && (!(itemstack.func_77973_b() instanceof IItemElectric))){
	    		return false;
	    	}
	    	//SAND SLOT
	    	if((slotID ==SLOT_SAND) && (itemstack.field_77993_c != Block.field_71939_E.field_71990_ca)){
	    		return false;
	    	}
	    	//CLAY SLOT
	    	if((slotID ==SLOT_CLAY) && (itemstack.field_77993_c != Block.field_72041_aW.field_71990_ca)){
	    		return false;
	    	}

	       return true;
	    }

}
