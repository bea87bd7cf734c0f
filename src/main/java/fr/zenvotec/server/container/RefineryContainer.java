/*
 * Builds the GCRefineryBlockEntity screen with one upgrade slot at container index 0 and the
 * player's 36 slots at 1-36, and routes shift-clicks between them. func_82846_b relies on that
 * order. Index 0 empties into the player slots, upgrades go to index 0, and other items swap
 * between the main rows and the hotbar.
 */
package fr.zenvotec.server.container;

import fr.zenvotec.server.block.entity.GCRefineryBlockEntity;
import fr.zenvotec.server.item.UpgradeGeneric;

import micdoodle8.mods.galacticraft.core.inventory.SlotSpecific;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class RefineryContainer extends Container
{
    private GCRefineryBlockEntity blockEntity;

    public RefineryContainer(InventoryPlayer inventoryPlayer, GCRefineryBlockEntity blockEntity)
    {
        this.blockEntity = blockEntity;

        // Block slot 0 is container index 0 and takes only UpgradeGeneric items.
        this.func_75146_a(new SlotSpecific(blockEntity, 0, 154, 11, UpgradeGeneric.class)
        {
            @Override
            public boolean func_75214_a(ItemStack stack)
            {
                return stack.func_77973_b() instanceof UpgradeGeneric;
            }
        });

        // Main inventory rows at container 1-27, then the hotbar at 28-36
        for (int x = 0; x < 3; x++)
        {
            for (int y = 0; y < 9; y++)
            {
                // x=2, y=8 maps player slot 35 to container index 1 + 8 + 18 = 27, drawn at (155,
                // 203).
                this.func_75146_a(new Slot(inventoryPlayer, y + (x * 9) + 9, 11 + y * 18, 167 + x * 18));
            }
        }
        for (int y = 0; y < 9; y++)
        {
            // Hotbar slot y sits at container index 28 + y, so y=8 gives 36, the last index.
            this.func_75146_a(new Slot(inventoryPlayer, y, 11 + y * 18, 225));
        }
    }

    public GCRefineryBlockEntity getBlockEntity()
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

            // Slot 0 empties into container 1-36. The upgrade check comes before the index ranges,
            // so upgrades from any inventory slot try slot 0 first.
            if (index <= 0)
            {
                if (!this.func_75135_a(stack, 1, 37, false))
                {
                    return null;
                }

                // func_75220_a receives the merged stack and the pre-merge copy, so the slot can
                // account for the count removed.
                slot.func_75220_a(stack, result);
            }
            else if (stack.func_77973_b() instanceof UpgradeGeneric)
            {
                if (!this.func_75135_a(stack, 0, 1, false))
                {
                    return null;
                }
            }
            else if (index >= 1 && index < 28)
            {
                // Other items move from 1-27 to 28-36, and from 28-36 to 1-27.
                if (!this.func_75135_a(stack, 28, 37, false))
                {
                    return null;
                }
            }
            else if (index >= 28 && index < 37)
            {
                if (!this.func_75135_a(stack, 1, 28, false))
                {
                    return null;
                }
            }

            // A fully merged stack empties the source slot; otherwise the slot is marked changed.
            if (stack.field_77994_a == 0)
            {
                slot.func_75215_d((ItemStack)null);
            }
            else
            {
                slot.func_75218_e();
            }

            // An unchanged count means nothing moved, so the caller gets null rather than the
            // copy.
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
