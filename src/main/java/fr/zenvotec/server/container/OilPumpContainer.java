/*
 * Builds the container for the oil pump block entity: three machine slots followed by the player's
 * 36 inventory slots, with shift-click routing between them. Slot 0 takes IItemElectric items,
 * slot 1 takes only stacks with item id 10134, and slot 2 takes UpgradeGeneric items. Player slots
 * fill container indices 3 to 38. The constructor's slot order and the hard-coded ranges in
 * func_82846_b must stay in step.
 */
package fr.zenvotec.server.container;

import fr.zenvotec.server.block.entity.GCOilPumpBlockEntity;
import fr.zenvotec.server.item.UpgradeGeneric;

import micdoodle8.mods.galacticraft.api.transmission.core.item.IItemElectric;
import micdoodle8.mods.galacticraft.core.inventory.SlotSpecific;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class OilPumpContainer extends Container {
    private GCOilPumpBlockEntity blockEntity;

    public OilPumpContainer(InventoryPlayer inventoryPlayer, GCOilPumpBlockEntity blockEntity) {
        this.blockEntity = blockEntity;

        // Slot 0 relies on SlotSpecific's own IItemElectric.class filter, with no override.
        this.func_75146_a(new SlotSpecific(blockEntity, 0, 55, 68, IItemElectric.class));
        // Slot 1 accepts only stacks whose field_77993_c is 10134, the same id func_82846_b routes
        // here.
        this.func_75146_a(new Slot(blockEntity, 1, 110, 67) {
            @Override
            public boolean func_75214_a(ItemStack itemStack) {
                return itemStack.field_77993_c == 10134;
            }
        });
        this.func_75146_a(new SlotSpecific(blockEntity, 2, 154, 11, UpgradeGeneric.class) {
            @Override
            public boolean func_75214_a(ItemStack itemStack) {
                return itemStack.func_77973_b() instanceof UpgradeGeneric;
            }
        });

        // Main rows take indices 3 to 29, then the hotbar 30 to 38. Example: x = 0, y = 3 is player
        // slot 12 at container index 6, drawn at 65, 167.
        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 9; y++) {
                // Example: x = 2, y = 8 is player slot 35, at container index 3 + 18 + 8 = 29, the
                // last main-row index, drawn at 155, 203.
                this.func_75146_a(new Slot(inventoryPlayer, y + x * 9 + 9, 11 + y * 18, 167 + x * 18));
            }
        }
        for (int y = 0; y < 9; y++) {
            this.func_75146_a(new Slot(inventoryPlayer, y, 11 + y * 18, 225));
        }
    }

    public GCOilPumpBlockEntity getBlockEntity() {
        return blockEntity;
    }

    /**
     * The block entity's func_70300_a answers whether the player may use the container.
     */
    @Override
    public boolean func_75145_c(EntityPlayer entityPlayer) {
        return this.blockEntity.func_70300_a(entityPlayer);
    }

    /**
     * Moves the clicked stack and returns a copy of it from before the move, or null if the slot
     * was empty or nothing moved.
     */
    @Override
    public ItemStack func_82846_b(EntityPlayer entityPlayer, int slotIndex) {
        ItemStack itemstack = null;
        final Slot slot = (Slot) this.field_75151_b.get(slotIndex);

        if (slot != null && slot.func_75216_d()) {
            ItemStack itemstack1 = slot.func_75211_c();
            itemstack = itemstack1.func_77946_l();

            // Indices 0 to 2 are the machine slots, and they empty into the player range 3 to 39,
            // whose end is exclusive.
            if (slotIndex <= 2) {
                if (!this.func_75135_a(itemstack1, 3, 39, false)) {
                    return null;
                }

                slot.func_75220_a(itemstack1, itemstack);
            } else {
                // Upgrade, IItemElectric and id 10134 are tested in that order, so the first match
                // picks the target. If that target cannot take the stack, null is returned without
                // trying another slot.
                if (itemstack1.func_77973_b() instanceof UpgradeGeneric) {
                    if (!this.func_75135_a(itemstack1, 2, 3, false)) {
                        return null;
                    }
                } else if (itemstack1.func_77973_b() instanceof IItemElectric) {
                    if (!this.func_75135_a(itemstack1, 0, 1, false)) {
                        return null;
                    }
                } else if (itemstack1.field_77993_c == 10134) {
                    if (!this.func_75135_a(itemstack1, 1, 2, false)) {
                        return null;
                    }
                } else {
                    // Everything else swaps between the main rows 3 to 29 and the hotbar 30 to 38.
                    if (slotIndex >= 3 && slotIndex < 30) {
                        if (!this.func_75135_a(itemstack1, 30, 39, false)) {
                            return null;
                        }
                    } else if (slotIndex >= 30 && slotIndex < 39) {
                        if (!this.func_75135_a(itemstack1, 3, 30, false)) {
                            return null;
                        }
                    }
                }
            }

            // An emptied stack leaves the slot null; a partial move calls func_75218_e with the
            // rest kept.
            if (itemstack1.field_77994_a == 0) {
                slot.func_75215_d(null);
            } else {
                slot.func_75218_e();
            }

            // Matching counts mean nothing moved, so null is returned.
            if (itemstack1.field_77994_a == itemstack.field_77994_a) {
                return null;
            }

            slot.func_82870_a(entityPlayer, itemstack1);
        }

        return itemstack;
    }

}
