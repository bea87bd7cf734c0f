/*
 * Builds the container for the loader block entity: one slot that takes only ItemMissile stacks,
 * one UpgradeGeneric slot, then the player's 36 inventory slots, together with shift-click routing
 * between them. The order in which slots are added fixes the indices: 0 is the missile slot, 1 the
 * upgrade slot, 2 to 28 the main rows and 29 to 37 the hotbar. func_82846_b depends on exactly
 * these numbers. func_75145_c passes the access check to the block entity.
 */
package fr.zenvotec.server.container;

import fr.zenvotec.server.block.entity.GCFuelLoaderBlockEntity;
import fr.zenvotec.server.item.UpgradeGeneric;

import icbm.explosion.items.ItemMissile;

import micdoodle8.mods.galacticraft.core.inventory.SlotSpecific;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class FuelLoaderContainer extends Container {
    private GCFuelLoaderBlockEntity entity;

    public FuelLoaderContainer(InventoryPlayer inventory, GCFuelLoaderBlockEntity entity) {
        this.entity = entity;

        // Block-entity slot 0, drawn at 50, 68; it accepts a stack only when its item is an
        // ItemMissile.
        this.func_75146_a(new Slot(entity, 0, 50, 68) {
            @Override
            public boolean func_75214_a(ItemStack itemStack) {
                return itemStack.func_77973_b() instanceof ItemMissile;
            }
        });

        // Block-entity slot 1 holds the UpgradeGeneric item, drawn at 154, 11.
        this.func_75146_a(new SlotSpecific(entity, 1, 154, 11, UpgradeGeneric.class) {
            @Override
            public boolean func_75214_a(ItemStack itemStack) {
                return itemStack.func_77973_b() instanceof UpgradeGeneric;
            }
        });

        // Main rows take 2 to 28, then the hotbar 29 to 37. Example: hotbar y = 4 is player slot 4,
        // drawn at 83, 225, at container index 2 + 27 + 4 = 33.
        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 9; y++) {
                // Example: x = 2, y = 0 is player slot 27, at container index 2 + 18 = 20, drawn
                // at 11, 203.
                this.func_75146_a(new Slot(inventory, y + x * 9 + 9, 11 + y * 18, 167 + x * 18));
            }
        }
        for (int y = 0; y < 9; y++) {
            this.func_75146_a(new Slot(inventory, y, 11 + y * 18, 225));
        }
    }

    public GCFuelLoaderBlockEntity getBlockEntity() {
        return this.entity;
    }

    /**
     * Access is decided by the block entity's func_70300_a.
     */
    @Override
    public boolean func_75145_c(EntityPlayer entityPlayer) {
        return this.entity.func_70300_a(entityPlayer);
    }

    /**
     * Returns the pre-move copy of the clicked stack if at least one item moved, and null
     * otherwise. Example: an UpgradeGeneric in main-row index 10 is sent only to index 1, while a
     * plain item at index 10 goes to hotbar range 29 to 37 instead.
     */
    @Override
    public ItemStack func_82846_b(EntityPlayer entityPlayer, int slotIndex) {
        ItemStack itemstack = null;
        final Slot slot = (Slot) this.field_75151_b.get(slotIndex);

        if (slot != null && slot.func_75216_d()) {
            ItemStack itemstack1 = slot.func_75211_c();
            itemstack = itemstack1.func_77946_l();

            // Machine slots move to the player inventory; other slots route by item type.
            // The upgrade test runs before the missile test.
            if (slotIndex < 2) {
                // Both machine slots empty into the end-exclusive range 2 to 38, which covers all
                // 36 player slots. This call passes true as the flag, and unlike the player-slot
                // branches it is not followed by func_75220_a.
                if (!this.func_75135_a(itemstack1, 2, 38, true)) {
                    return null;
                }
            } else if (itemstack1.func_77973_b() instanceof UpgradeGeneric) {
                if (!this.func_75135_a(itemstack1, 1, 2, false)) {
                    return null;
                }
            } else if (itemstack1.func_77973_b() instanceof ItemMissile) {
                if (!this.func_75135_a(itemstack1, 0, 1, false)) {
                    return null;
                }
            } else {
                // Other items only move between the ranges below.
                if (slotIndex >= 2 && slotIndex < 29) {
                    if (!this.func_75135_a(itemstack1, 29, 38, false)) {
                        return null;
                    }

                } else if (slotIndex >= 29 && slotIndex < 38) {
                    if (!this.func_75135_a(itemstack1, 2, 29, false)) {
                        return null;
                    }
                }

            }

            // A fully moved stack leaves the slot set to null; a partial move keeps the rest in
            // place and calls func_75218_e.
            if (itemstack1.field_77994_a == 0) {
                slot.func_75215_d(null);
            } else {
                slot.func_75218_e();
            }

            // An equal count means nothing moved, so the caller gets null.
            if (itemstack1.field_77994_a == itemstack.field_77994_a) {
                return null;
            }

            // func_82870_a runs only after a full or partial move, and it receives the stack that
            // remains in the slot.
            slot.func_82870_a(entityPlayer, itemstack1);
        }

        return itemstack;
    }

}
