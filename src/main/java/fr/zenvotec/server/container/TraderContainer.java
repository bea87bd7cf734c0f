/*
 * Lays out the trader's slots and routes shift-clicked stacks between them. The constructor adds
 * the upgrade slot, then the three main rows, then the hotbar, and func_82846_b relies on exactly
 * that index order to choose where a stack goes. Upgrades go to slot 0, other main-row stacks to
 * the hotbar, and hotbar stacks to the main rows.
 */
package fr.zenvotec.server.container;

import fr.zenvotec.server.block.entity.GCTraderBlockEntity;
import fr.zenvotec.server.item.UpgradeGeneric;

import micdoodle8.mods.galacticraft.core.inventory.SlotSpecific;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * Container for a GCTraderBlockEntity. Only slot 0, the upgrade slot, belongs to the block entity;
 * player slots take 1 to 36: main rows 1 to 27, hotbar 28 to 36.
 */
public class TraderContainer extends Container {

    private GCTraderBlockEntity blockEntity;

    public TraderContainer(InventoryPlayer inventoryPlayer, GCTraderBlockEntity blockEntity)
    {
        this.blockEntity = blockEntity;
        // The overridden check uses instanceof, so subclasses of UpgradeGeneric are accepted too.
        this.func_75146_a(new SlotSpecific(blockEntity, 0, 154, 11, new Class[] { UpgradeGeneric.class })
        {
                @Override
                public boolean func_75214_a(ItemStack par1ItemStack)
                {
                        return par1ItemStack.func_77973_b() instanceof UpgradeGeneric;
                }
        });
        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 9; y++) {
                // Inventory indices 9 to 35 become container indices 1 to 27, with rows 18 px
                // apart from y 167.
                this.func_75146_a(new Slot(inventoryPlayer, y + x * 9 + 9, 11 + y * 18, 167 + x * 18));
            }
        }
        for (int y = 0; y < 9; y++) {
            // Inventory indices 0 to 8 become container indices 28 to 36, placed 4 px below the
            // last main row (167 + 2 * 18 + 18 = 221).
            this.func_75146_a(new Slot(inventoryPlayer, y, 11 + y * 18, 225));
        }
    }

    public GCTraderBlockEntity getBlockEntity()
    {
        return this.blockEntity;
    }

    public boolean func_75145_c(EntityPlayer par1EntityPlayer)
    {
        return this.blockEntity.func_70300_a(par1EntityPlayer);
    }

    /**
     * Called to transfer a stack from one inventory to the other eg. when shift clicking.
     */
    public ItemStack func_82846_b(EntityPlayer par1EntityPlayer, int par2)
    {
        ItemStack itemstack = null;
        Slot slot = (Slot) this.field_75151_b.get(par2);

        if (slot != null && slot.func_75216_d())
        {
            ItemStack stackInSlot = slot.func_75211_c();
            // The copy keeps the size before the move, for the comparison below, and is what a
            // successful call returns.
            itemstack = stackInSlot.func_77946_l();

            // Slot 0, the upgrade slot, sends its stack to the player slots 1 to 36.
            if (par2 <= 0)
            {
                // The end index is exclusive, so 37 covers the last hotbar slot, 36.
                if (!this.func_75135_a(stackInSlot, 1, 37, false))
                {
                    return null;
                }
                slot.func_75220_a(stackInSlot, itemstack);
            }
            else if (stackInSlot.func_77973_b() instanceof UpgradeGeneric)
            {
                // Any upgrade from the player side goes to slot 0. A full slot 0 returns null.
                if (!this.func_75135_a(stackInSlot, 0, 1, false))
                {
                    return null;
                }
            }
            else if (par2 >= 1 && par2 < 28)
            {
                // Main-row stacks (1 to 27) go to the hotbar; hotbar stacks fall through to the
                // last branch and go to the main rows.
                if (!this.func_75135_a(stackInSlot, 28, 37, false))
                {
                    return null;
                }
            }
            else if (!this.func_75135_a(stackInSlot, 1, 28, false))
            {
                return null;
            }

            // A fully merged stack leaves its slot empty; a partly merged one only marks the slot
            // changed.
            if (stackInSlot.field_77994_a == 0)
            {
                slot.func_75215_d((ItemStack) null);
            }
            else
            {
                slot.func_75218_e();
            }

            // Example: 64 items before and 64 after means nothing moved, so null is returned.
            if (stackInSlot.field_77994_a == itemstack.field_77994_a)
            {
                return null;
            }

            slot.func_82870_a(par1EntityPlayer, stackInSlot);
        }

        return itemstack;
    }
}
