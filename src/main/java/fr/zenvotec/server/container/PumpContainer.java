/*
 * Builds the pump's slot list and routes shift-clicks through it. Machine slots empty into the
 * player's inventory, upgrades from the player go to the upgrade slot, and other stacks swap
 * between the main rows and the hotbar. The container stays open only while the pump's own
 * func_70300_a allows it.
 */
package fr.zenvotec.server.container;

import fr.zenvotec.server.block.entity.GCPumpBlockEntity;
import fr.zenvotec.server.item.UpgradeGeneric;

import micdoodle8.mods.galacticraft.core.inventory.SlotSpecific;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * Container for a GCPumpBlockEntity. Index 0 is the salt output (block entity slot SLOT_SALT),
 * index 1 the upgrade slot (SLOT_UPGRADE), and 2 to 37 the player's inventory.
 */
public class PumpContainer extends Container {
    private GCPumpBlockEntity blockEntity;

    public PumpContainer(InventoryPlayer inventoryPlayer, GCPumpBlockEntity blockEntity) {
        this.blockEntity = blockEntity;

        this.func_75146_a(new Slot(blockEntity, GCPumpBlockEntity.SLOT_SALT, 110, 67) {
            @Override
            public boolean func_75214_a(ItemStack itemStack) {
                // The pump fills this slot itself; the player only takes the salt out.
                return false;
            }
        });
        // The instanceof override alone decides what may be placed here: only UpgradeGeneric
        // items.
        this.func_75146_a(new SlotSpecific(blockEntity, GCPumpBlockEntity.SLOT_UPGRADE, 154, 11, UpgradeGeneric.class) {
            @Override
            public boolean func_75214_a(ItemStack itemStack) {
                return itemStack.func_77973_b() instanceof UpgradeGeneric;
            }
        });

        // Main rows take indices 2 to 28, then the hotbar 29 to 37.
        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 9; y++) {
                // Inventory index y + x * 9 + 9 skips hotbar indices 0 to 8. Rows are 18 px apart
                // from y 167, so the third row sits at 203.
                this.func_75146_a(new Slot(inventoryPlayer, y + x * 9 + 9, 11 + y * 18, 167 + x * 18));
            }
        }
        for (int y = 0; y < 9; y++) {
            // The hotbar uses inventory indices 0 to 8 and is drawn at y 225, a gap below the
            // third main row.
            this.func_75146_a(new Slot(inventoryPlayer, y, 11 + y * 18, 225));
        }
    }

    public GCPumpBlockEntity getBlockEntity() {
        return blockEntity;
    }

    @Override
    public boolean func_75145_c(EntityPlayer entityPlayer) {
        return this.blockEntity.func_70300_a(entityPlayer);
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer entityPlayer, int slotIndex) {
        ItemStack itemstack = null;
        // The index counts slots in the order the constructor added them, which fixes the ranges
        // used below.
        final Slot slot = (Slot) this.field_75151_b.get(slotIndex);

        if (slot != null && slot.func_75216_d()) {
            ItemStack itemstack1 = slot.func_75211_c();
            // This copy keeps the size from before the merge for the no-move check further down.
            itemstack = itemstack1.func_77946_l();

            // Both machine slots send their stack to the player range.
            if (slotIndex <= 1) {
                // The end index is exclusive, so 38 covers the whole player range, 2 to 37.
                if (!this.func_75135_a(itemstack1, 2, 38, false)) {
                    return null;
                }

                slot.func_75220_a(itemstack1, itemstack);
            } else if (itemstack1.func_77973_b() instanceof UpgradeGeneric) {
                // Upgrades can only go to index 1. If it is full, null is returned and the stack
                // stays put.
                if (!this.func_75135_a(itemstack1, 1, 2, false)) {
                    return null;
                }
            } else if (slotIndex < 29) {
                // A main-row stack moves to the hotbar. For example, index 10 merges into 29 to
                // 37.
                if (!this.func_75135_a(itemstack1, 29, 38, false)) {
                    return null;
                }
            } else if (!this.func_75135_a(itemstack1, 2, 29, false)) {
                return null;
            }

            if (itemstack1.field_77994_a == 0) {
                slot.func_75215_d(null);
            } else {
                slot.func_75218_e();
            }

            // Nothing moved, so null is returned and func_82870_a is skipped.
            if (itemstack1.field_77994_a == itemstack.field_77994_a) {
                return null;
            }

            slot.func_82870_a(entityPlayer, itemstack1);
        }

        return itemstack;
    }
}
