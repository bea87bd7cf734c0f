/*
 * Sets up the GCPrinterBlockEntity screen and moves stacks on shift-click. Container indices match
 * block slots 0-4, so the ranges passed to func_75135_a name block slots directly. func_82846_b
 * repeats each slot's acceptance test in a fixed order and sends a matching item to a single slot.
 * Items that match no test swap between the main rows and the hotbar.
 */
package fr.zenvotec.server.container;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCPrinterBlockEntity;
import fr.zenvotec.server.item.UpgradeGeneric;

import micdoodle8.mods.galacticraft.core.inventory.SlotSpecific;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * Container for the printer block: slot 0 takes ink, slot 1 takes 340 or 395, slots 2 and 3 take
 * 403, 387 or 358, slot 4 takes an upgrade, and slots 5-40 are the player's inventory.
 */
public class PrinterContainer extends Container
{
    private GCPrinterBlockEntity blockEntity;

    public PrinterContainer(InventoryPlayer inventoryPlayer, GCPrinterBlockEntity blockEntity)
    {
        this.blockEntity = blockEntity;
        this.func_75146_a(new Slot(blockEntity, 0, 22, 49)
        {
            @Override
            public boolean func_75214_a(ItemStack stack)
            {
                // Ink is matched by the item ID of NGElectricity.INK_ITEM, read each time the slot
                // tests a stack.
                return stack.field_77993_c == NGElectricity.INK_ITEM.field_77779_bT;
            }
        });
        this.func_75146_a(new Slot(blockEntity, 1, 42, 49)
        {
            @Override
            public boolean func_75214_a(ItemStack stack)
            {
                return stack.field_77993_c == 340 || stack.field_77993_c == 395;
            }
        });
        this.func_75146_a(new Slot(blockEntity, 2, 20, 74)
        {
            @Override
            public boolean func_75214_a(ItemStack stack)
            {
                return stack.field_77993_c == 403 || stack.field_77993_c == 387 || stack.field_77993_c == 358;
            }
        });
        // Slot 3 accepts the same three IDs as slot 2.
        this.func_75146_a(new Slot(blockEntity, 3, 78, 73)
        {
            @Override
            public boolean func_75214_a(ItemStack stack)
            {
                return stack.field_77993_c == 403 || stack.field_77993_c == 387 || stack.field_77993_c == 358;
            }
        });
        this.func_75146_a(new SlotSpecific(blockEntity, 4, 154, 11, UpgradeGeneric.class)
        {
            @Override
            public boolean func_75214_a(ItemStack stack)
            {
                return stack.func_77973_b() instanceof UpgradeGeneric;
            }
        });
        // Main inventory rows at container 5-31, then the hotbar at 32-40
        for (int x = 0; x < 3; x++)
        {
            for (int y = 0; y < 9; y++)
            {
                // x=0, y=0 maps player slot 9 to container index 5, drawn at (11, 167).
                this.func_75146_a(new Slot(inventoryPlayer, y + (x * 9) + 9, 11 + y * 18, 167 + x * 18));
            }
        }
        for (int y = 0; y < 9; y++)
        {
            // Hotbar slot y lands at container index 32 + y, so y=8 gives 40, the last index.
            this.func_75146_a(new Slot(inventoryPlayer, y, 11 + y * 18, 225));
        }
    }

    public GCPrinterBlockEntity getBlockEntity()
    {
        return this.blockEntity;
    }
    @Override
    public boolean func_75145_c(EntityPlayer entityPlayer)
    {
        // The container stays open only while the block entity's func_70300_a accepts the player.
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
            // The copy keeps the count from before merging, which the final check uses to detect
            // whether anything moved.
            result = stack.func_77946_l();

            // Machine slots 0-4 move to the player inventory 5-40, since the bound 41 is
            // exclusive. The type checks below run before the index ranges, in this order:
            // upgrade, ink, slot-1 items, then slot-2 items.
            if (index <= 4)
            {
                if (!this.func_75135_a(stack, 5, 41, false))
                {
                    return null;
                }

                // func_75220_a receives the merged stack and the pre-merge copy, so the slot can
                // account for the count removed.
                slot.func_75220_a(stack, result);
            }
            else if (stack.func_77973_b() instanceof UpgradeGeneric)
            {
                if (!this.func_75135_a(stack, 4, 5, false))
                {
                    return null;
                }
            }
            else if (stack.field_77993_c == NGElectricity.INK_ITEM.field_77779_bT)
            {
                if (!this.func_75135_a(stack, 0, 1, false))
                {
                    return null;
                }
            }
            else if (stack.field_77993_c == 340 || stack.field_77993_c == 395)
            {
                // The range 1 to 2 targets slot 1 alone.
                if (!this.func_75135_a(stack, 1, 2, false))
                {
                    return null;
                }
            }
            else if (stack.field_77993_c == 403 || stack.field_77993_c == 387 || stack.field_77993_c == 358)
            {
                // The range 2 to 3 targets slot 2 alone, so this branch never fills slot 3.
                if (!this.func_75135_a(stack, 2, 3, false))
                {
                    return null;
                }
            }
            else if (index > 4 && index <= 31)
            {
                // Main rows 5-31 move to the hotbar 32-40.
                if (!this.func_75135_a(stack, 32, 41, false))
                {
                    return null;
                }
            }
            else if (index >= 32 && index <= 41)
            {
                // Hotbar slots move to the main rows 5-31.
                if (!this.func_75135_a(stack, 5, 32, false))
                {
                    return null;
                }
            }

            // A fully merged stack empties the source slot; a partial merge only marks it changed.
            if (stack.field_77994_a == 0)
            {
                slot.func_75215_d((ItemStack)null);
            }
            else
            {
                slot.func_75218_e();
            }

            // An unchanged count means nothing moved, so null is returned instead of the copy.
            if (stack.field_77994_a == result.field_77994_a)
            {
                return null;
            }

            // Runs the slot's pickup handling for the player with the remaining stack.
            slot.func_82870_a(player, stack);
        }

        return result;
    }
}
