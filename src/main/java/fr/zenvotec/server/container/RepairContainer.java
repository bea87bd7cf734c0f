/*
 * Builds the GCRepairBlockEntity screen and routes shift-clicks. Container index 0 is the item
 * slot, whose test defers to the block entity's func_94041_b, and index 1 is the upgrade slot. The
 * player's 36 slots follow at 2-37. func_82846_b sends upgrades to index 1 and picks items for
 * index 0 by its own rule: not in the configured repair blacklist and an ID outside 26006-26100.
 */
package fr.zenvotec.server.container;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCRepairBlockEntity;
import fr.zenvotec.server.item.UpgradeGeneric;

import micdoodle8.mods.galacticraft.core.inventory.SlotSpecific;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class RepairContainer extends Container
{
    private GCRepairBlockEntity blockEntity;

    public RepairContainer(InventoryPlayer inventoryPlayer, GCRepairBlockEntity blockEntity)
    {
        this.blockEntity = blockEntity;

        this.func_75146_a(new Slot(blockEntity, 0, 51, 62)
        {
            @Override
            public boolean func_75214_a(ItemStack stack)
            {
                // Acceptance comes from the block entity's own func_94041_b for its slot 0.
                return blockEntity.func_94041_b(0, stack);
            }
        });
        
        this.func_75146_a(new SlotSpecific(blockEntity, 1, 154, 11, UpgradeGeneric.class)
        {
            @Override
            public boolean func_75214_a(ItemStack stack)
            {
                return stack.func_77973_b() instanceof UpgradeGeneric;
            }
        });

        // Main inventory rows at container 2-28, then the hotbar at 29-37
        for (int x = 0; x < 3; x++)
        {
            for (int y = 0; y < 9; y++)
            {
                // x=0, y=5 maps player slot 14 to container index 2 + 5 + 0 = 7, drawn at (101,
                // 167).
                this.func_75146_a(new Slot(inventoryPlayer, y + (x * 9) + 9, 11 + y * 18, 167 + x * 18));
            }
        }
        for (int y = 0; y < 9; y++)
        {
            // Hotbar slot y sits at container index 29 + y.
            this.func_75146_a(new Slot(inventoryPlayer, y, 11 + y * 18, 225));
        }
    }

    public GCRepairBlockEntity getBlockEntity()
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
            result = stack.func_77946_l();

            // Machine slots 0-1 move to the player inventory 2-37. The type checks below precede
            // the index ranges, so matching items from any slot try the machine first.
            if (index <= 1)
            {
                if (!this.func_75135_a(stack, 2, 38, false))
                {
                    return null;
                }

                // func_75220_a receives the merged stack and the pre-merge copy, so the slot can
                // account for the count removed.
                slot.func_75220_a(stack, result);
            }
            else if (stack.func_77973_b() instanceof UpgradeGeneric)
            {
                if (!this.func_75135_a(stack, 1, 2, false))
                {
                    return null;
                }
            }
            else if (!NGElectricity.CONFIG.repairBlacklist.contains(stack.field_77993_c) && (stack.field_77993_c < 26006 || stack.field_77993_c > 26100))
            {
                if (!this.func_75135_a(stack, 0, 1, false))
                {
                    return null;
                }
            }
            else if (index >= 2 && index < 29)
            {
                // Other items move from 2-28 to 29-37, and from 29-37 to 2-28.
                if (!this.func_75135_a(stack, 29, 38, false))
                {
                    return null;
                }
            }
            else if (index >= 29 && index < 38)
            {
                if (!this.func_75135_a(stack, 2, 29, false))
                {
                    return null;
                }
            }

            // A fully merged stack empties the source slot; a partial merge marks it changed.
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
