/*
 * Holds a ten-slot item inventory for an electric block that does not use energy. Slots 0 to 8
 * accept any item, and slot 9, SLOT_RESULT, refuses all insertion checked through func_94041_b.
 * The stacks are written to and read from an "Items" NBT list whose entries carry a Slot byte.
 * Stacks are capped at 64 when set. The inventory name is the custom name when one is set, and
 * otherwise a fixed key.
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.relauncher.Side;

import micdoodle8.mods.galacticraft.api.vector.Vector3;
import micdoodle8.mods.galacticraft.core.GCCoreAnnotations;
import micdoodle8.mods.galacticraft.core.network.IPacketReceiver;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityElectricBlock;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraftforge.common.ForgeDirection;

public class GCOGMMachineBlockEntity extends GCCoreTileEntityElectricBlock implements IPacketReceiver, IInventory
{    
    /**
     * Index i is slot i, and the NBT round trip keeps each stack at its index.
     */
    public ItemStack[] itemStacks = new ItemStack[10];
    private String customName;
    private int updateTick;

	@GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	public float progress = 0;
	
	public static final int SLOT_RESULT = 9;

    public static final float WATTS_PER_TICK = 0.2F;
    
	public GCOGMMachineBlockEntity()
	{
		super(WATTS_PER_TICK, 100);
	}

    /**
     * The argument is not read; the value comes from the world's metadata at this tile's own
     * position.
     */
    public void updateMetadata(Vector3 placedPosition)
    {     	
		this.field_70325_p = this.field_70331_k.func_72805_g(this.field_70329_l, this.field_70330_m, this.field_70327_n);
    }
    
    @Override
    public void func_70307_a(NBTTagCompound compound)
    {
        super.func_70307_a(compound);
        
        NBTTagList itemsTag = compound.func_74761_m("Items");
        // Rebuilding the array clears every slot first, so slots absent from the tag load as
        // empty; the size is the current length, 10.
        this.itemStacks = new ItemStack[this.func_70302_i_()];

        for (int i = 0; i < itemsTag.func_74745_c(); ++i)
        {
            NBTTagCompound itemTag = (NBTTagCompound)itemsTag.func_74743_b(i);
            byte slot = itemTag.func_74771_c("Slot");

            // Slot is a signed byte, so negative or out-of-range entries are skipped instead of
            // throwing.
            if (slot >= 0 && slot < this.itemStacks.length)
            {
                this.itemStacks[slot] = ItemStack.func_77949_a(itemTag);
            }
        }
    }

    @Override
    public void func_70310_b(NBTTagCompound compound)
    {
        super.func_70310_b(compound);

        NBTTagList itemsTag = new NBTTagList();

        for (int i = 0; i < this.itemStacks.length; ++i)
        {
            // Empty slots are not written, which is why loading starts from a cleared array.
            if (this.itemStacks[i] != null)
            {
                NBTTagCompound itemTag = new NBTTagCompound();
                itemTag.func_74774_a("Slot", (byte)i);
                this.itemStacks[i].func_77955_b(itemTag);
                itemsTag.func_74742_a(itemTag);
            }
        }

        compound.func_74782_a("Items", itemsTag);
    }

    @Override
	public boolean shouldUseEnergy()
	{
		return false;
	}
    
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
    public ItemStack func_70298_a(int slotID, int stackSize)
    {
        if (this.itemStacks[slotID] != null)
        {
            // Asking for at least the whole stack removes and returns it; otherwise the request is
            // split off, so 4 from a stack of 10 returns 4 and leaves 6.
            if (this.itemStacks[slotID].field_77994_a <= stackSize)
            {
                ItemStack itemstack = this.itemStacks[slotID];
                this.itemStacks[slotID] = null;
                return itemstack;
            }

            ItemStack itemstack = this.itemStacks[slotID].func_77979_a(stackSize);

            // Clears the slot if the split left zero items behind.
            if (this.itemStacks[slotID].field_77994_a == 0)
            {
                this.itemStacks[slotID] = null;
            }

            return itemstack;
        }
        else
        {
            // An empty slot yields null whatever the requested count.
            return null;
        }
    }
	
	@Override
    public ForgeDirection getElectricInputDirection()
    {
        return ForgeDirection.getOrientation(this.getFacing() + 2).getOpposite();
    }
    
    @Override
    public ItemStack getBatteryInSlot()
    {
        return null;
    }

    @Override
    public boolean func_70300_a(EntityPlayer player)
    {
        // This entity must still be the one at its position, and the player must be within squared
        // distance 64 of its centre.
        if (this.field_70331_k.func_72796_p(this.field_70329_l, this.field_70330_m, this.field_70327_n) != this)
        {
            return false;
        }
        else
        {
            return player.func_70092_e((double)this.field_70329_l + 0.5D, (double)this.field_70330_m + 0.5D, (double)this.field_70327_n + 0.5D) <= 64.0D;
        }
    }
	
	@Override
    public boolean func_94041_b(int slotID, ItemStack itemstack)
    {
		// Keeps insertion out of the result slot; the other nine slots take any item.
		if(slotID == SLOT_RESULT)
		{
			return false;
		}
		return true;
    }

	@Override
    public ItemStack func_70304_b(int slot)
    {
        // Removes and returns the whole stack with no split.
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

        // The stack is stored first and then clamped in place, so a passed stack of 80 becomes 64
        // both in the slot and in the caller's reference.
        if (itemStack != null && itemStack.field_77994_a > this.func_70297_j_())
        {
            itemStack.field_77994_a = this.func_70297_j_();
        }
    }

    @Override
	public String func_70303_b()
    {
        // The fixed key is returned when customName is null or empty.
        return this.func_94042_c() ? this.customName : "tile.ogm_machine.name";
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

    /**
     * Opening and closing the inventory need no action.
     */
    @Override
    public void func_70295_k_() { }

    @Override
    public void func_70305_f() { }
}
