/*
 * A Galacticraft electric tile entity with a five-slot inventory that runs a work cycle at a fixed
 * interval. Each job takes one item from SLOT_INK and SLOT_BOOKEMPTY, and after about 239 working
 * cycles outputs a stack derived from SLOT_BOOKCOPY, into a chest directly below if one has an
 * empty slot, else into SLOT_RESULT. Lore lines on the upgrade item reset coeffConso, coeffSpeed,
 * doubleLoot and hasUpgradeDurability each powered cycle, and receiveElectricity and the cycle
 * length read those values. WATTS_CONSUMED acts as heat: it rises while working, falls when idle,
 * drives a redstone flag and triggers func_72876_a at the limit. Inventory, progress and active
 * persist through NBT, which func_70319_e also sends in a data packet.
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

import net.ilexiconn.nationsgui.forge.server.ServerUtils;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

public class GCPrinterBlockEntity extends GCCoreTileEntityElectricBlock implements IInventory, IPacketReceiver
{
	/**
	 * Slots are addressed by the SLOT_ constants below; func_70302_i_ reports this array's length,
	 * so func_70307_a rebuilds it at the same size.
	 */
	public ItemStack[] itemStacks = new ItemStack[5];
	private String customName;
	private int updateTick;
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public float progress = 0.0F;
	public final static int SLOT_INK = 0;
	public final static int SLOT_BOOKEMPTY = 1;
	public final static int SLOT_BOOKCOPY = 2;
	public final static int SLOT_RESULT = 3;
	public final static int SLOT_UPGRADE = 4;
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public boolean active = false;

	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public static float MAX_WATTS_BEFORE_EXPLODE=9000f;//par défaut
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public float WATTS_CONSUMED = 0f; //on commence à 0

	public final static float WATTS_PER_TICK = 0.5f;//half watt per tick
	public boolean emitRedstone=false;
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public float coeffConso=1.0F;
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public float coeffSpeed=1.0F;
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public boolean doubleLoot=false;
	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public boolean hasUpgradeDurability=false;

	public GCPrinterBlockEntity()
	{
		super(0.5F,15.0F);
	}

	/**
	 * Stores receive.getWatts()/coeffConso capped at the maximum and returns the accepted amount
	 * scaled back by coeffConso. Example with coeffConso 2, 0 stored and room for 100: 10 watts
	 * stores 5 and returns 10. With doReceive false nothing changes but the same value is
	 * returned; a null pack returns 0.
	 */
	public float receiveElectricity(ElectricityPack receive, boolean doReceive) {
		if (receive != null) {
			float prevEnergyStored = this.getEnergyStored();
			float newStoredEnergy = Math.min(this.getEnergyStored() + receive.getWatts()*(1.0f/coeffConso), this.getMaxEnergyStored());


			if (doReceive) {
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
		this.field_70331_k.func_72902_n(this.field_70329_l, this.field_70330_m, this.field_70327_n);
		
		// Work runs only every updateTickLimit calls and only when field_72995_K is false. The
		// limit grows as durability drops: coeffSpeed 1 and durability 100 gives 20, durability 50
		// gives 30, and durability 0 is raised to 1, giving (int)39.8 = 39.
		this.updateTick++;
		int updateTickLimit=(int)((20.0F*coeffSpeed)+20*(1.0f-((float)Math.max(1,durability)/100.0f)));
		if (this.updateTick % updateTickLimit == 0 && !this.field_70331_k.field_72995_K)
		{ 
			
			// Needs stored energy and an empty SLOT_RESULT; otherwise the else branch below only
			// cools and idles.
			if (hasEnoughEnergyToRun&&this.func_70301_a(SLOT_RESULT) == null)
			{        
				float wattsConsumedThisTick=WATTS_PER_TICK;
				
				// The coefficients are reset before the scan so each cycle reflects only the lores
				// present now; every lore line is tested against every upgrade key, so one line
				// can apply several.
				ArrayList<String> lores=NGElectrictityUtils.getItemLores(this.func_70301_a(SLOT_UPGRADE));
				coeffConso=1.0F;
				coeffSpeed=1.0F;
				doubleLoot=false;
				hasUpgradeDurability=false;
				
				
				
				if(lores.size()>0)
				{
				for(String lore:lores)
				{
					
					if(lore.contains(NGElectricity.CONFIG.upgradeDurabilityNumber))
					{
						hasUpgradeDurability=true;
					}
					if(lore.contains(NGElectricity.CONFIG.upgradeHeatNumber))
					{
						// With bonus 0.5 each matching lore removes 0.5*20*0.5 = 5 per cycle, and
						// this subtraction has no zero floor.
						WATTS_CONSUMED-=wattsConsumedThisTick*20*NGElectricity.CONFIG.upgradeHeatBonus;
						coeffConso*=NGElectricity.CONFIG.upgradeHeatMalus;
					}
					if(lore.contains(NGElectricity.CONFIG.upgradeConsumptionNumber))
					{
						coeffConso*=NGElectricity.CONFIG.upgradeConsumptionBonus;
					}
					if(lore.contains(NGElectricity.CONFIG.upgradeProductionSpeedNumber))
					{
						coeffSpeed=NGElectricity.CONFIG.upgradeProductionSpeedBonus;
						coeffConso*=NGElectricity.CONFIG.upgradeProductionSpeedMalus;
					}
					if(lore.contains(NGElectricity.CONFIG.upgradeDoubleLootNumber))
					{
						coeffConso*=NGElectricity.CONFIG.upgradeDoubleLootMalus;
					}
					// Uses the same key as the check above, so each matching line applies the
					// malus and also rolls: 0.25 lets results 0 to 24 of 0 to 99 set doubleLoot.
					if(lore.contains(NGElectricity.CONFIG.upgradeDoubleLootNumber))
					{
						Random r = new Random();
						int low = 0;
						int high = 100;
						int result = r.nextInt(high-low) + low;
						if(result<(100f*NGElectricity.CONFIG.upgradeDoubleLootBonus))
						{
							doubleLoot=true;
						}
					}
					
					// notifyBlocksAround is called only when emitRedstone actually changes, not on
					// every cycle.
					if(lore.contains(NGElectricity.CONFIG.upgradeHeatRedstoneNumber))
					{
						 if( (WATTS_CONSUMED/GCPrinterBlockEntity.MAX_WATTS_BEFORE_EXPLODE)>0.7f)
						 {
							if(!emitRedstone)
							{
								emitRedstone=true;
								this.notifyBlocksAround();
						    }
						 }
						 else
							 if(emitRedstone)
							 {
									emitRedstone=false;
									this.notifyBlocksAround();
							 }
					}
				}
				}
				else
				{
					// Without any lore the flag is cleared whatever the heat.
					if(emitRedstone)
					{
						emitRedstone=false;
						this.notifyBlocksAround();
					}
				}
				
				
				// Starts a job only from progress 0 with all three input slots filled and an
				// accepted id pair: copy id 403 or 387 with empty id 340, or copy id 358 with
				// empty id 395.
				if (this.progress == 0.0F && this.func_70301_a(SLOT_BOOKCOPY) != null && this.func_70301_a(SLOT_BOOKEMPTY) != null && this.func_70301_a(SLOT_INK) != null &&
						(( (this.func_70301_a(SLOT_BOOKCOPY).field_77993_c == 403||this.func_70301_a(SLOT_BOOKCOPY).field_77993_c == 387) && this.func_70301_a(SLOT_BOOKEMPTY).field_77993_c == 340)||(this.func_70301_a(SLOT_BOOKCOPY).field_77993_c == 358 && this.func_70301_a(SLOT_BOOKEMPTY).field_77993_c == 395)
						))
				{
					// Wear uses the cycle-length formula but without the floor of 1 on durability;
					// the durability upgrade cuts it to 80%, e.g. 20 becomes 16.
					if(!hasUpgradeDurability)
						deductDurability((int) ((20.0F*coeffSpeed)+20*(1.0f-((float)durability/100.0f))));
					else
						deductDurability((int)(((20.0F*coeffSpeed)+20*(1.0f-((float)durability/100.0f)))*0.8F));

					WATTS_CONSUMED+=wattsConsumedThisTick*20;
					this.active = true;
					// The first cycle counts as one step of 0.0042, so a job needs about 239
					// cycles to reach 1.0; inputs are taken only here, at the start.
					this.progress = 0.0042F;
					this.func_70298_a(SLOT_INK,1); //on retire une encre
					this.func_70298_a(SLOT_BOOKEMPTY, 1);
				}
				else if (this.progress > 0.0F && this.func_70301_a(SLOT_BOOKCOPY)!=null)
				{
					if(!hasUpgradeDurability)
						deductDurability((int) ((20.0F*coeffSpeed)+20*(1.0f-((float)durability/100.0f))));
					else
						deductDurability((int)(((20.0F*coeffSpeed)+20*(1.0f-((float)durability/100.0f)))*0.8F));
					WATTS_CONSUMED+=wattsConsumedThisTick*20f;
					
					this.progress += 0.0042F;
					this.active = true;

					if (this.progress >= 1.0F)
					{
						this.progress = 0.0F;
						this.active = false;
						
						if(itemStacks[SLOT_BOOKCOPY]!=null)
						{
							// Credits one research point to lastPlayerNameInteractedWith before
							// the output is placed.
							ServerUtils.addFactionResearchValue(lastPlayerNameInteractedWith, "print_book", 1);
							// A chest directly below takes the output in its first empty slot, and
							// the early return skips SLOT_RESULT and the heat check for this
							// cycle.
							TileEntity chestUnder = field_70331_k.func_72796_p(field_70329_l, field_70330_m -1, field_70327_n);
							if(chestUnder!=null)
								 if(chestUnder  instanceof net.minecraft.tileentity.TileEntityChest)
								 {
									 for (int i = 0; i < ((net.minecraft.tileentity.TileEntityChest)chestUnder).func_70302_i_(); i++)
									 {
											 if(((net.minecraft.tileentity.TileEntityChest)chestUnder).func_70301_a(i)==null)
											 {
												  //done
												 ((net.minecraft.tileentity.TileEntityChest)chestUnder).func_70299_a(i, itemStacks[SLOT_BOOKCOPY].func_77946_l().func_77979_a(doubleLoot ? 2 : 1));

												 return;
											 }
									 }
								 }
							
							//sinon
							itemStacks[SLOT_RESULT]=itemStacks[SLOT_BOOKCOPY].func_77946_l().func_77979_a(doubleLoot ? 2 : 1);
						}
					}
				}
				else if (this.progress > 0.0F)
				{
					this.progress = Math.max(this.progress - 0.01F, 0.0F);
					this.active = false;
					// Heat falls by 10 per cycle and never below zero, e.g. 100 becomes 90.
					this.WATTS_CONSUMED=WATTS_CONSUMED>10?WATTS_CONSUMED-10:0;
					
				}
				else
				{
					this.WATTS_CONSUMED=WATTS_CONSUMED>10?WATTS_CONSUMED-10:0;
				}
				// Checked after this cycle's heat change; reaching the limit calls func_72876_a at
				// this block with 2.0F and true.
				if(WATTS_CONSUMED>=this.MAX_WATTS_BEFORE_EXPLODE) //ça explose
				{
					field_70331_k.func_72876_a(null, field_70329_l,field_70330_m,field_70327_n, 2.0F, true);
				}
				
			}
			else
			{
				// Unpowered or blocked cycles cool by 10 and drop the redstone signal only once
				// heat is back below 70% of the limit.
				this.WATTS_CONSUMED=WATTS_CONSUMED>10?WATTS_CONSUMED-10:0;
				if((this.WATTS_CONSUMED/GCPrinterBlockEntity.MAX_WATTS_BEFORE_EXPLODE)<0.7f)
				{
				if(emitRedstone)
				{
					emitRedstone=false;
					this.notifyBlocksAround();
				}}
				this.active = false;
				
			}
		}
	}
	
	/*Methode permettant de verifier si la machine peut produire qqch*/
	public boolean canProcess(){
		// Only checks that slots are filled, not item ids; shouldUseEnergy returns this result.
		if((itemStacks[SLOT_INK] != null  && itemStacks[SLOT_BOOKEMPTY] != null && itemStacks[SLOT_BOOKCOPY] != null) || progress>0)
			return true;
		return false;
	}


	@Override
	public void func_70307_a(NBTTagCompound compound)
	{
		super.func_70307_a(compound);
		NBTTagList itemsTag = compound.func_74761_m("Items");
		// Size comes from func_70302_i_, which returns the current length, so it stays 5; saved
		// tags with a slot outside 0 to 4 are skipped.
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
		if (compound.func_74764_b("progress"))
		{
			this.progress = compound.func_74760_g("progress");
		}

		if (compound.func_74764_b("active"))
		{
			this.active = compound.func_74767_n("active");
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
				// Only filled slots are written, each tagged with its index so func_70307_a can
				// restore it in place.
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
		compound.func_74776_a("progress", this.progress);
		compound.func_74757_a("active", this.active);
	}



	public Packet func_70319_e()
	{
		NBTTagCompound compound = new NBTTagCompound();
		this.func_70310_b(compound);
		return new Packet132TileEntityData(this.field_70329_l, this.field_70330_m, this.field_70327_n, 3, compound);
	}

	public boolean shouldUseEnergy() {
		return this.canProcess();
	}


	public ForgeDirection getElectricInputDirection() {
		// Facing is offset by 2 and reversed, e.g. facing 0 maps to orientation 2 (north) and
		// takes power from south.
		return ForgeDirection.getOrientation(this.getFacing() + 2).getOpposite();
	}

	public ItemStack getBatteryInSlot() {
		return null;
	}


	public int func_70302_i_()
	{
		return itemStacks.length;
	}

	public ItemStack func_70301_a(int slot)
	{
		return itemStacks[slot];
	}

	/**
	 * When the slot holds no more than stackSize, the whole stack is returned and the slot
	 * cleared; otherwise the result of func_77979_a is returned and a slot left at size 0 is set
	 * to null.
	 */
	public ItemStack func_70298_a(int slot, int stackSize) //retourne le stack a enlever
	{
		if (itemStacks[slot] != null)
		{
			if (itemStacks[slot].field_77994_a <= stackSize)
			{
				ItemStack itemstack = itemStacks[slot];
				itemStacks[slot] = null;
				return itemstack;
			}

			ItemStack itemstack = itemStacks[slot].func_77979_a(stackSize);

			if (itemStacks[slot].field_77994_a == 0)
			{
				itemStacks[slot] = null;
			}
			return itemstack;
		}
		else
		{
			return null;
		}
	}

	public boolean func_70300_a(EntityPlayer player)
	{
		// True only while this object is still the tile at its position and func_70092_e to the
		// block centre gives at most 64.
		return this.field_70331_k.func_72796_p(this.field_70329_l, this.field_70330_m, this.field_70327_n) != this ? false : player.func_70092_e((double)this.field_70329_l + 0.5D, (double)this.field_70330_m + 0.5D, (double)this.field_70327_n + 0.5D) <= 64.0D;
	}

	public boolean func_94041_b(int slot, ItemStack itemStack)
	{
		// Upgrade and ink slots need the configured items, the empty slot ids 340 or 395, copy and
		// result slots ids 403, 387 or 358; any other slot index is accepted.
		if(slot==SLOT_UPGRADE&&!itemStack.func_77973_b().equals(NGElectricity.UPGRADE_ITEM))
			return false;
		if(slot==SLOT_INK&&!itemStack.func_77973_b().equals(NGElectricity.INK_ITEM))
			return false;
		if(slot==SLOT_BOOKEMPTY&&itemStack.field_77993_c!=340&&itemStack.field_77993_c !=395)
			return false;
		if(slot==SLOT_BOOKCOPY&&itemStack.field_77993_c!=403&&itemStack.field_77993_c !=387&&itemStack.field_77993_c !=358)
			return false;
		if(slot==SLOT_RESULT&&itemStack.field_77993_c!=403&&itemStack.field_77993_c !=387&&itemStack.field_77993_c !=358)
			return false;
		return true;
	}

	public ItemStack func_70304_b(int slot)
	{
		if (this.itemStacks[slot] != null)
		{
			ItemStack itemstack = itemStacks[slot];
			itemStacks[slot] = null;
			return itemstack;
		}
		else
		{
			return null;
		}
	}

	public void func_70299_a(int slot, ItemStack itemStack)
	{
		// The given stack is stored as is and clamped in place to func_70297_j_, so the caller's
		// stack size changes too.
		itemStacks[slot] = itemStack;
		if (itemStack != null&&itemStack.field_77994_a > this.func_70297_j_())
		{
			itemStack.field_77994_a = this.func_70297_j_();
		}
	}

	public String func_70303_b()
	{
		// Falls back to the fixed translation key when no non-empty custom name is set.
		return this.func_94042_c() ? this.customName : "tile.printer_machine.name";
	}

	public boolean func_94042_c()
	{
		return this.customName != null && this.customName.length() > 0;
	}

	public void setCustomName(String customName)
	{
		this.customName = customName;
	}

	public int func_70297_j_()
	{
		return 64;
	}

	public void func_70295_k_() {}

	public void func_70305_f() {}

}
