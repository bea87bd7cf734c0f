/*
 * Builds the slot layout for GCUpgradeAssemblerBlockEntity. It creates two upgrade inputs and one
 * output backed by the block entity, then the player's 27 main slots and 9 hotbar slots, which
 * gives container indices 0 to 38. func_82846_b moves a slot's contents from one of these groups
 * to another. func_75145_c passes the access check to the block entity.
 */
package fr.zenvotec.server.container;

import fr.zenvotec.server.block.entity.GCUpgradeAssemblerBlockEntity;
import fr.zenvotec.server.item.UpgradeGeneric;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class UpgradeAssemblerContainer extends Container {

	
	private GCUpgradeAssemblerBlockEntity blockEntity;
	
	public UpgradeAssemblerContainer(InventoryPlayer inventoryPlayer, GCUpgradeAssemblerBlockEntity blockEntity)
	{
		this.blockEntity = blockEntity;

		// INPUT SLOTS
		this.func_75146_a(new Slot(blockEntity, 0, 28, 67) {
			// Accepts a stack only when its func_77973_b() is an UpgradeGeneric, so every upgrade
			// subclass fits; slot 1, at x 28+56 = 84, repeats the same check.
			@Override
			public boolean func_75214_a(ItemStack par1ItemStack) {
				return par1ItemStack.func_77973_b() instanceof UpgradeGeneric;
			}
		});
		
		this.func_75146_a(new Slot(blockEntity, 1, 28+56, 67) {
			@Override
			public boolean func_75214_a(ItemStack par1ItemStack) {
				return par1ItemStack.func_77973_b() instanceof UpgradeGeneric;
			}
		});
		
		// OUTPUT SLOT
		
		this.func_75146_a(new Slot(blockEntity, 2, 28+56+65, 67) {
			// The output slot sits at x 28+56+65 = 149 and refuses every stack offered to it.
			@Override
			public boolean func_75214_a(ItemStack par1ItemStack) {
				return false;
			}
		});
		

		// PLAYER'S INVENTORY

		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 9; column++) {
				// Main inventory indices 9 to 35 are laid out nine per row, 18 apart; for example
				// row 2, column 8 is index 35 at (155, 203).
				this.func_75146_a(new Slot(inventoryPlayer, column + row * 9 + 9, 11 + column * 18, 167 + row * 18));
			}
		}

		// hotbar slots are added after the inventory rows, as container indices 30 to 38
		for (int column = 0; column < 9; column++) {
			this.func_75146_a(new Slot(inventoryPlayer, column, 11 + column * 18, 225));
		}
	}
	
	public GCUpgradeAssemblerBlockEntity getBlockEntity()
    {
        return this.blockEntity;
    }
	
    /**
     * Determines whether supplied player can use this container
     */
	@Override
    public boolean func_75145_c(EntityPlayer par1EntityPlayer)
    {
        return this.blockEntity.func_70300_a(par1EntityPlayer);
    }

	@Override
    public ItemStack func_82846_b(EntityPlayer par1EntityPlayer, int slotIndex)
    {
        ItemStack itemstack = null;
        Slot slot = (Slot)this.field_75151_b.get(slotIndex);

        if (slot != null && slot.func_75216_d())
        {
            ItemStack itemstack1 = slot.func_75211_c();
            // itemstack1 is the live stack and itemstack is a copy taken before merging; their
            // sizes are compared later to see whether anything moved, and the copy is what gets
            // returned.
            itemstack = itemstack1.func_77946_l();

            // Machine slots 0 to 2 empty into the player range 3 to 38; the end argument 39 is one
            // past the last hotbar index.
            if (slotIndex <= 2)
            {
                if (!this.func_75135_a(itemstack1, 3, 39, false))
                {
                    return null;
                }

                slot.func_75220_a(itemstack1, itemstack);
            }
            else
            {
            	// An upgrade coming from the player side only tries slots 0 and 1; if it cannot
            	// fit, null is returned without trying the inventory and hotbar swap below.
            	if (itemstack1.func_77973_b() instanceof UpgradeGeneric){
            		if (!this.func_75135_a(itemstack1, 0, 2, false))
            		{
            			return null;
            		}
            	}else if (slotIndex >= 3 && slotIndex < 30)
                {
                    if (!this.func_75135_a(itemstack1, 30, 39, false))
                    {
                        return null;
                    }
                }
                else if (slotIndex >= 30 && slotIndex < 39)
                {
                    if (!this.func_75135_a(itemstack1, 3, 30, false))
                    {
                        return null;
                    }
                }
            }

            // A stack that was fully merged has size 0, so the slot is cleared rather than left
            // holding an empty stack.
            if (itemstack1.field_77994_a == 0)
            {
                slot.func_75215_d((ItemStack)null);
            }
            else
            {
                slot.func_75218_e();
            }

            // Nothing moved, so null is returned.
            if (itemstack1.field_77994_a == itemstack.field_77994_a)
            {
                return null;
            }

            slot.func_82870_a(par1EntityPlayer, itemstack1);
        }

        return itemstack;
    }


}
