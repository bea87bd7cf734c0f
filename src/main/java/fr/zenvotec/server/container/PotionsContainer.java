/*
 * Builds the slot layout for a GCPotionsBlockEntity screen and moves stacks when a slot is
 * shift-clicked. The constructor adds slots in a fixed order. Container indices 0-1 take stacks
 * with ID 373, index 2 takes an upgrade, 3-29 form a grid of whitelisted items, and 30-65 are the
 * player's 36 slots. func_82846_b depends on exactly these ranges. The grid slots and the
 * shift-click routing both read the shared static whitelist.
 */
package fr.zenvotec.server.container;

import fr.zenvotec.server.block.entity.GCPotionsBlockEntity;
import fr.zenvotec.server.item.UpgradeGeneric;

import java.util.Arrays;
import java.util.List;

import micdoodle8.mods.galacticraft.core.inventory.SlotSpecific;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class PotionsContainer extends Container
{
	private GCPotionsBlockEntity blockEntity;
	/**
	 * Item IDs accepted by grid slots 3-29, both when an item is placed directly and when it is
	 * shift-clicked from the player's slots. Arrays.asList gives a fixed-size list, so entries can
	 * be replaced but not added or removed.
	 */
	public static List<Integer> whitelist = Arrays.asList(374, 289, 372, 396, 331, 376, 378, 353, 348, 4304, 382, 375, 370, 377);

    public PotionsContainer(InventoryPlayer inventoryPlayer, GCPotionsBlockEntity blockEntity)
    {
    	this.blockEntity = blockEntity;
    	
        // Slots 0 and 1 both accept only stacks whose ID is 373.
        this.func_75146_a(new Slot(blockEntity, 0, 38, 70)
        {
            @Override
            public boolean func_75214_a(ItemStack stack)
            {
                return stack.field_77993_c == 373;
            }
        });
    	this.blockEntity = blockEntity;
    	
        this.func_75146_a(new Slot(blockEntity, 1, 93, 71)
        {
            @Override
            public boolean func_75214_a(ItemStack stack)
            {
                return stack.field_77993_c == 373;
            }
        });
       
        // Slot 2 holds the upgrade, and func_82846_b sends every UpgradeGeneric stack here.
        this.func_75146_a(new SlotSpecific(blockEntity, 2, 172, 15, UpgradeGeneric.class)
        {
            @Override
            public boolean func_75214_a(ItemStack stack)
            {
                return stack.func_77973_b() instanceof UpgradeGeneric;
            }
        });
        
        int offsetInventory = 3;
        for (int x = 0; x < 3; x++)
        {
            for (int y = 0; y < 9; y++)
            {
                // Grid slot at block index 3 + y + x*9, so x=2, y=8 gives 29, the last one, drawn
                // at (166, 183). The override decides acceptance through the whitelist.
                this.func_75146_a(new SlotSpecific(blockEntity, offsetInventory + (y + (x * 9)), 22 + y * 18, 147 + x * 18, UpgradeGeneric.class)
                {
                    @Override
                    public boolean func_75214_a(ItemStack stack)
                    {
                        return whitelist.contains(stack.func_77973_b().field_77779_bT);
                    }
                });
            }
        }
        
        // Main inventory rows, with each hotbar slot added right after the first row's slot
        for (int x = 0; x < 3; x++)
        {
            for (int y = 0; y < 9; y++)
            {
                // x=1, y=2 maps player slot 20 to container index 50, drawn at (266, 113). Indices
                // 30-47 interleave the first row with the hotbar, so the second row starts at 48.
                this.func_75146_a(new Slot(inventoryPlayer, y + (x * 9) + 9, 230 + y * 18, 95 + x * 18));

                if (x == 0)
                {
                    // Hotbar slot y gets container index 31 + 2y, e.g. y=3 gives 37, and is drawn
                    // 58 pixels below the first main row.
                    this.func_75146_a(new Slot(inventoryPlayer, y, 230 + y * 18, 153));
                }
            }
        }
    }

    public GCPotionsBlockEntity getBlockEntity()
    {
        return this.blockEntity;
    }

    @Override
    public boolean func_75145_c(EntityPlayer entityPlayer)
    {
        return this.blockEntity.func_70300_a(entityPlayer);
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index)
    {
        ItemStack result = null;
        Slot slot = (Slot)this.field_75151_b.get(index);

        if (slot != null && slot.func_75216_d())
        {
            ItemStack stack = slot.func_75211_c();
            // The copy keeps the count from before merging, and the check near the end compares
            // against it to see whether anything moved.
            result = stack.func_77946_l();

            // Machine slots 0-2 move into the player inventory, slots 30-65. The type checks below run before the
            // index ranges, so upgrades and 373 stacks from any slot try the machine first.
            if (index <= 2)
            {
                if (!this.func_75135_a(stack, 30, 66, false))
                {
                    return null;
                }

                // func_75220_a receives the merged stack and the pre-merge copy, so the slot can
                // account for the count that left it.
                slot.func_75220_a(stack, result);
            }
            else if (stack.func_77973_b() instanceof UpgradeGeneric)
            {
                if (!this.func_75135_a(stack, 2, 3, false))
                {
                    return null;
                }
            }
            else if (stack.field_77993_c == 373)
            {
                // The range 0 to 1 is slot 0 alone, so a shift-clicked 373 stack only ever lands
                // in slot 0.
                if (!this.func_75135_a(stack, 0, 1, false))
                {
                    return null;
                }
            }
            else if (index > 2 && index <= 29)
            {
                // Grid items go back to the player slots 30-65.
                if (!this.func_75135_a(stack, 30, 66, false))
                {
                    return null;
                }
            }
            else if (index >= 30 && index <= 65)
            {
            	// Player items reach the grid only if their ID is listed; any other item returns
            	// null and nothing moves.
            	if (whitelist.contains(stack.field_77993_c))
            		{
	                if (!this.func_75135_a(stack, 3, 30, false))
	                {
	                    return null;
	                }
            		}
            	else {
                    return null;
            	}
            }
            // A fully merged stack leaves the source slot empty; otherwise the slot is marked
            // changed with its reduced count.
            if (stack.field_77994_a == 0)
            {
                slot.func_75215_d((ItemStack)null);
            }
            else
            {
                slot.func_75218_e();
            }

            // An unchanged count means nothing moved, so null tells the caller that the transfer
            // did nothing.
            if (stack.field_77994_a == result.field_77994_a)
            {
                return null;
            }

            // Runs the slot's pickup handling for the player with what remains in the stack.
            slot.func_82870_a(player, stack);
        }

        return result;
    }
}
