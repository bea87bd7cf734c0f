/*
 * Drives an electric pump block entity that stores at most 5 energy, steps a state counter 1 to 7
 * and, on a cycle length set by its upgrades and durability, either clears the water in the 9x9x9
 * cube around itself or adds one item of id 15262 to slot 0. Each powered cycle rereads the lore
 * of the slot 1 stack and rebuilds coeffConso, coeffSpeed and hasUpgradeDurability, which then
 * scale energy intake, cycle length and durability loss. removeWater switches between draining
 * mode and production mode: a drain pass clears it, and a cycle without enough energy calls
 * removeWalls, which sets it again. The timed logic runs only when field_72995_K of the world is
 * false. Items, secondBeforeSalt and removeWater are saved to NBT, and the same NBT forms the
 * description packet.
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.relauncher.Side;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.NGElectrictityUtils;

import java.util.ArrayList;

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

public class GCPumpBlockEntity extends GCCoreTileEntityElectricBlock implements IInventory, IPacketReceiver {
    /**
     * Slot SLOT_SALT (0) takes only item id 15262 and receives what the pump adds; slot
     * SLOT_UPGRADE (1) holds the upgrade whose lore sets the coefficients.
     */
    private ItemStack[] itemStacks = new ItemStack[2];
    private String customName;
    public static final int SLOT_SALT = 0, SLOT_UPGRADE = 1;

    /**
     * Counts update calls; a cycle runs when it is a multiple of the period computed in
     * func_70316_g.
     */
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    private int updateTick;

    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public boolean removeWater = true;
    
    /**
     * Starts at 0, steps 1 through 7 on powered cycles (7 wraps to 1) and drops to 1 on unpowered
     * ones.
     */
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public int state;
    
    public static final float WATTS_PER_TICK = 0.25F;
    
    /**
     * Incoming watts are divided by this before storing, and the accepted amount is multiplied
     * back by it; rebuilt from the upgrade lore each powered cycle.
     */
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public float coeffConso = 1f;
    
    /**
     * A larger value lengthens both the cycle period and the durability lost per cycle.
     */
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public float coeffSpeed = 1f;
    
    /**
     * When true, the durability lost per cycle is scaled by 0.8.
     */
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public boolean hasUpgradeDurability = false;
    
    /**
     * Goes down by one per powered cycle; an item is added only once it is 0 or below, and it then
     * goes back to the configured interval.
     */
    public int secondBeforeSalt = NGElectricity.CONFIG.pumpSaltIntervalSecond;

    public GCPumpBlockEntity() {
        super(WATTS_PER_TICK, 5);
    }

    /**
     * Stores watts divided by coeffConso, capped at getMaxEnergyStored, and reports the gain
     * multiplied by coeffConso: with coeffConso 0.5, 3 stored and 2 watts offered, the new total
     * is min(3 + 4, 5) = 5, the gain is 2 and 1.0 is returned. The return value is the same
     * whether or not doReceive commits the change; a null pack gives 0.
     */
    @Override
    public float receiveElectricity(ElectricityPack receive, boolean doReceive) {
        if (receive != null) {
            final float prevEnergyStored = this.getEnergyStored();
            final float newStoredEnergy = Math.min(this.getEnergyStored()+ receive.getWatts()*(1 / this.coeffConso), this.getMaxEnergyStored());

            if (doReceive) {
                this.setEnergyStored(newStoredEnergy);
            }

            // Math.max turns a negative gain into 0 when the stored energy is already above the
            // cap.
            return Math.max(newStoredEnergy - prevEnergyStored, 0) * this.coeffConso;
        }

        return 0;
    }

    @Override
    public void func_70316_g() {
        super.func_70316_g();
        this.field_70331_k.func_72902_n(this.field_70329_l, this.field_70330_m, this.field_70327_n);

        if (!this.field_70331_k.field_72995_K) {
            this.updateTick++;

            // The period in calls is 20*coeffSpeed plus 20*(1 - durability/100), with durability
            // raised to at least 1 here; at coeffSpeed 1 and durability 50 it is 20 + 10 = 30, so
            // every 30th call runs a cycle. The coefficients used are those from the previous
            // cycle.
            if (this.updateTick % ((int) (20*this.coeffSpeed + 20*(1-Math.max(1,this.durability)/100f)))  == 0) {
                if (this.hasEnoughEnergyToRun) {
                	this.secondBeforeSalt--;
                	this.state = this.state == 7 ? 1 : this.state+1;
                	
                	
                	// The coefficients are reset and rebuilt every cycle, so taking the upgrade
                	// out restores the defaults. Each matching lore line applies its effect: two
                	// consumption lines multiply coeffConso twice, while a speed line overwrites
                	// coeffSpeed but still multiplies its malus into coeffConso.
                	ArrayList<String> lores = NGElectrictityUtils.getItemLores(this.func_70301_a(1));
                    this.coeffConso = 1f;
                    this.coeffSpeed = 1f;
                    this.hasUpgradeDurability = false;
                    if(lores.size() > 0) {
                        for(String lore : lores) {
                        	if(lore.contains(NGElectricity.CONFIG.upgradeDurabilityNumber)) {
                                this.hasUpgradeDurability = true;
                        	}
                        	if(lore.contains(NGElectricity.CONFIG.upgradeConsumptionNumber)) {
                        		this.coeffConso = this.coeffConso*NGElectricity.CONFIG.upgradeConsumptionBonus;
                        	}
                        	if(lore.contains(NGElectricity.CONFIG.upgradeProductionSpeedNumber)) {
                        		this.coeffSpeed = NGElectricity.CONFIG.upgradeProductionSpeedBonus;
                        		this.coeffConso = this.coeffConso*NGElectricity.CONFIG.upgradeProductionSpeedMalus;
                        	}
                        }
                    }
                    
                    
                    // The durability lost equals the period recomputed with the new coefficients
                    // and the durability without the floor: at coeffSpeed 1 and durability 50 that
                    // is 30, or (int)(30*0.8) = 24 with the durability upgrade.
                    if(!this.hasUpgradeDurability) {
                    	this.deductDurability((int) (20*this.coeffSpeed + 20*(1-(float)this.durability/100)));
                    } else {
                   		this.deductDurability((int) ((20*this.coeffSpeed + 20*(1-(float)this.durability/100))*0.8f));
                    }
                    // Draining mode scans the cube once and then switches to production.
                    if (this.removeWater) {
                    	// Drain water (ids 8 and 9) around the pump and wall off the outer ring
                    	for(int x = -4; x <= 4; x++) {
                    		for(int y = -4; y <= 4; y++) {
                    			for(int z = -4; z <= 4; z++) {
                    				if(this.field_70331_k.func_72798_a(this.field_70329_l + x, this.field_70330_m + y, this.field_70327_n + z) == 8 || this.field_70331_k.func_72798_a(this.field_70329_l + x, this.field_70330_m + y, this.field_70327_n + z) == 9) {
                    					this.field_70331_k.func_94578_a(this.field_70329_l + x, this.field_70330_m + y, this.field_70327_n + z, false);
                    					
                    					// Only water cells with x or z at ±4, at any height, get
                    					// block 3492, which is exactly the set of positions
                    					// removeWalls checks.
                    					if(x == 4 || x == -4 || z == 4 || z == -4) {
                    						this.field_70331_k.func_94575_c(this.field_70329_l + x, this.field_70330_m + y, this.field_70327_n + z, 3492);
                    					}
                    				}
                    			}
                    		}
                    	}
                    	this.removeWater = false;
                    } else {
            			// An item is added only while slot 0 is empty or below its stack limit and
            			// the countdown has expired; while the slot is full the countdown keeps
            			// falling below 0.
            			if((this.itemStacks[0] == null || this.itemStacks[0].field_77994_a < this.itemStacks[0].func_77976_d()) && this.secondBeforeSalt <= 0) {
            				this.secondBeforeSalt = NGElectricity.CONFIG.pumpSaltIntervalSecond;
            				if(this.itemStacks[0] == null) {
            					this.itemStacks[0] = new ItemStack(15262, 1, 0);
            				} else {
            	            	// The stack is rebuilt with id 15262, damage 0 and one more item.
            	            	this.itemStacks[0] = new ItemStack(15262, this.itemStacks[0].field_77994_a+1, 0);
            				}
                		} 
                    }
                } else {
                	this.state = 1;
                	// Walls exist only after a drain pass (removeWater false), so only then are
                	// they removed; removeWalls also sets removeWater, so the next powered cycle
                	// drains again.
                	if(!this.removeWater) {
                		this.removeWalls();
                	}
                	this.secondBeforeSalt = NGElectricity.CONFIG.pumpSaltIntervalSecond;
                }
            }
        }
    }
    
    /**
     * Clears each block of id 3492 whose x or z offset is ±4 in the 9x9x9 cube and sets
     * removeWater so that draining runs again; it does nothing when field_72995_K is true.
     */
    public void removeWalls() {
    	if(!this.field_70331_k.field_72995_K) {
    	        for(int x = -4; x <= 4; x++) {
            		for(int y = -4; y <= 4; y++) {
            			for(int z = -4; z <= 4; z++) {
                					if(x == 4 || x == -4 || z == 4 || z == -4) {
                    					if(this.field_70331_k.func_72798_a(this.field_70329_l + x, this.field_70330_m + y, this.field_70327_n + z) == 3492) {
                    						this.field_70331_k.func_94578_a(this.field_70329_l + x, this.field_70330_m + y, this.field_70327_n + z, false);
                    					}
                    				}
                			}
                		}
                	}
        	this.removeWater = true;
    	}
    }

    @Override
    public void func_70307_a(NBTTagCompound compound) {
        super.func_70307_a(compound);
        // Slot bytes are read as unsigned and indexes past the array are ignored; the array is
        // rebuilt at its current length, so slots with no entry end up empty.
        NBTTagList items = compound.func_74761_m("Items");
        this.itemStacks = new ItemStack[this.func_70302_i_()];
        for (int i = 0; i < items.func_74745_c(); i++) {
            NBTTagCompound slotTag = (NBTTagCompound) items.func_74743_b(i);
            int slot = slotTag.func_74771_c("Slot") & 255;
            if (slot < this.itemStacks.length) {
                this.itemStacks[slot] = ItemStack.func_77949_a(slotTag);
            }
        }
        // Absent keys keep the current values, which for a new entity are the configured interval
        // and true.
        if (compound.func_74764_b("SecondBeforeSalt")) {
            this.secondBeforeSalt = compound.func_74762_e("SecondBeforeSalt");
        }
        if (compound.func_74764_b("RemoveWater")) {
            this.removeWater = compound.func_74767_n("RemoveWater");
        }
    }

    @Override
    public void func_70310_b(NBTTagCompound compound) {
        super.func_70310_b(compound);
        NBTTagList items = new NBTTagList();
        // Only non-empty slots are written, each tagged with its index as a byte.
        for (int i = 0; i < this.itemStacks.length; i++) {
            if (this.itemStacks[i] != null) {
                NBTTagCompound slotTag = new NBTTagCompound();
                slotTag.func_74774_a("Slot", (byte) i);
                this.itemStacks[i].func_77955_b(slotTag);
                items.func_74742_a(slotTag);
            }
        }
        compound.func_74782_a("Items", items);
        compound.func_74768_a("SecondBeforeSalt", this.secondBeforeSalt);
        compound.func_74757_a("RemoveWater", this.removeWater);
    }

    @Override
    public Packet func_70319_e() {
        // The packet carries the full save NBT, including items and mode, with action value 3.
        NBTTagCompound nbt = new NBTTagCompound();
        this.func_70310_b(nbt);
        return new Packet132TileEntityData(this.field_70329_l, this.field_70330_m, this.field_70327_n, 3, nbt);
    }

    @Override
    public boolean shouldUseEnergy() {
        return true;
    }

    @Override
    public ForgeDirection getElectricInputDirection() {
        return ForgeDirection.UP;
    }

    @Override
    public float getMaxEnergyStored() {
        return 5;
    }

    @Override
    public ItemStack getBatteryInSlot() {
        return null;
    }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        // Usable only while this entity is still the one at its position and the func_70092_e
        // result from the player to the block centre is at most 64.
        return this.field_70331_k.func_72796_p(this.field_70329_l, this.field_70330_m, this.field_70327_n) != this ? false : player.func_70092_e((double) this.field_70329_l + 0.5D, (double) this.field_70330_m + 0.5D, (double) this.field_70327_n + 0.5D) <= 64.0D;
    }

    @Override
    public int func_70302_i_() {
        return this.itemStacks.length;
    }

    @Override
    public ItemStack func_70301_a(int slot) {
        return this.itemStacks[slot];
    }

    /**
     * A stack no larger than stackSize is handed over whole and the slot is emptied; otherwise
     * func_77979_a splits off stackSize, so 10 items with a request of 3 return 3 and leave 7.
     */
    @Override
    public ItemStack func_70298_a(int slot, int stackSize) {
        if (this.itemStacks[slot] != null) {
            ItemStack itemstack;

            if (this.itemStacks[slot].field_77994_a <= stackSize) {
                itemstack = this.itemStacks[slot];
                this.itemStacks[slot] = null;
                return itemstack;
            } else {
                itemstack = this.itemStacks[slot].func_77979_a(stackSize);

                if (this.itemStacks[slot].field_77994_a == 0) {
                    this.itemStacks[slot] = null;
                }

                return itemstack;
            }
        } else {
            return null;
        }
    }
    
    /**
     * Slot 1 accepts only the upgrade item and slot 0 only id 15262; any other slot id accepts
     * anything.
     */
    @Override
	public boolean func_94041_b(int slotID, ItemStack itemstack) {
    	
    	if(slotID == SLOT_UPGRADE) {
    		if (!itemstack.func_77973_b().equals(NGElectricity.UPGRADE_ITEM)) {
    			return false;
    		}
    	}
    	
    	if(slotID == SLOT_SALT) {
    		if(itemstack.field_77993_c != 15262) {
    			return false;
    		}
    	}
    	
		return true;
	}

    @Override
    public ItemStack func_70304_b(int slot) {
        if (this.itemStacks[slot] != null) {
            ItemStack itemstack = this.itemStacks[slot];
            this.itemStacks[slot] = null;
            return itemstack;
        } else {
            return null;
        }
    }

    /**
     * Stores the given stack object itself and trims its size in place to the limit of 64.
     */
    @Override
    public void func_70299_a(int slot, ItemStack itemStack) {
        this.itemStacks[slot] = itemStack;

        if (itemStack != null && itemStack.field_77994_a > this.func_70297_j_()) {
            itemStack.field_77994_a = this.func_70297_j_();
        }
    }

    @Override
    public String func_70303_b() {
        // Falls back to a fixed name string when no non-empty custom name is set.
        return this.func_94042_c() ? this.customName : "tile.pump_machine.name";
    }

    @Override
    public boolean func_94042_c() {
        return this.customName != null && this.customName.length() > 0;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    @Override
    public void func_70295_k_() {
    }

    @Override
    public void func_70305_f() {
    }

}
