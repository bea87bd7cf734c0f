/*
 * Builds a GUI container that pairs one upgrade slot on the generator block entity with the
 * player's 36 inventory slots, and routes shift-click transfers between them. The constructor adds
 * the slots in a fixed order, so container index 0 is the upgrade slot, 1 to 27 are the main rows
 * and 28 to 36 are the hotbar. func_82846_b hard-codes those indices, so adding or reordering
 * slots means changing every range there as well. The block entity is stored for func_75145_c and
 * for callers of getBlockEntity.
 */
package fr.zenvotec.server.container;

import fr.zenvotec.server.block.entity.GCFuelGeneratorBlockEntity;
import fr.zenvotec.server.item.UpgradeGeneric;

import micdoodle8.mods.galacticraft.core.inventory.SlotSpecific;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class FuelGeneratorContainer extends Container {
    private GCFuelGeneratorBlockEntity blockEntity;

    public FuelGeneratorContainer(InventoryPlayer inventoryPlayer, GCFuelGeneratorBlockEntity blockEntity) {
        this.blockEntity = blockEntity;

        // Block-entity slot 0, drawn at 154, 11; the override accepts a stack only when its item
        // is an UpgradeGeneric.
        this.func_75146_a(new SlotSpecific(blockEntity, 0, 154, 11, UpgradeGeneric.class) {
            @Override
            public boolean func_75214_a(ItemStack itemStack) {
                return itemStack.func_77973_b() instanceof UpgradeGeneric;
            }
        });

        // Main rows take indices 1 to 27, then the hotbar 28 to 36. Example: x = 2, y = 8 is player
        // slot 35, drawn at 155, 203.
        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 9; y++) {
                // The + 9 maps these rows to player slots 9 to 35 on an 18-pixel grid; player
                // slots 0 to 8 are left for the hotbar loop below.
                this.func_75146_a(new Slot(inventoryPlayer, y + x * 9 + 9, 11 + y * 18, 167 + x * 18));
            }
        }
        for (int y = 0; y < 9; y++) {
            this.func_75146_a(new Slot(inventoryPlayer, y, 11 + y * 18, 225));
        }
    }

    public GCFuelGeneratorBlockEntity getBlockEntity() {
        return this.blockEntity;
    }

    /**
     * Whether the player may keep the container open is decided entirely by the block entity's
     * func_70300_a.
     */
    @Override
    public boolean func_75145_c(EntityPlayer entityPlayer) {
        return this.blockEntity.func_70300_a(entityPlayer);
    }

    /**
     * Moves the clicked stack to its target range and returns a copy of the stack as it was before
     * the move, or null if the slot was empty or nothing moved. Example: 10 non-upgrade items in
     * hotbar index 30 are sent to 1 to 27; if all 10 fit, the slot is emptied and the 10-item copy
     * is returned.
     */
    @Override
    public ItemStack func_82846_b(EntityPlayer entityPlayer, int slotIndex) {
        ItemStack itemstack = null;
        final Slot slot = (Slot) this.field_75151_b.get(slotIndex);

        if (slot != null && slot.func_75216_d()) {
            ItemStack itemstack1 = slot.func_75211_c();
            itemstack = itemstack1.func_77946_l();

            // Index 0 is the only machine slot, and its stack goes to all 36 player slots; the end
            // of the range 1 to 37 is exclusive.
            if (slotIndex <= 0) {
                if (!this.func_75135_a(itemstack1, 1, 37, false)) {
                    return null;
                }

                slot.func_75220_a(itemstack1, itemstack);
            } else {
                // Upgrades from either player range go only to slot 0. If slot 0 cannot take them,
                // the method returns null and does not fall back to the other player range.
                if (itemstack1.func_77973_b() instanceof UpgradeGeneric) {
                    if (!this.func_75135_a(itemstack1, 0, 1, false)) {
                        return null;
                    }
                } else {
                    // Other items move only between the two ranges below.
                    if (slotIndex >= 1 && slotIndex < 28) {
                        if (!this.func_75135_a(itemstack1, 28, 37, false)) {
                            return null;
                        }

                    } else if (slotIndex >= 28 && slotIndex < 37) {
                        if (!this.func_75135_a(itemstack1, 1, 28, false)) {
                            return null;
                        }
                    }

                }
            }

            // When the whole stack moved, the slot is set to null; otherwise func_75218_e is
            // called with the reduced stack still in place.
            if (itemstack1.field_77994_a == 0) {
                slot.func_75215_d(null);
            } else {
                slot.func_75218_e();
            }

            // An unchanged count means nothing moved, so null is returned and func_82870_a is
            // skipped.
            if (itemstack1.field_77994_a == itemstack.field_77994_a) {
                return null;
            }

            slot.func_82870_a(entityPlayer, itemstack1);
        }

        return itemstack;
    }

}
