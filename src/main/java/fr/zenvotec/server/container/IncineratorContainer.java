/*
 * Builds the container for the incinerator block entity: an input slot filtered by a configured
 * blacklist of item ids, an upgrade slot, and then the player's 36 inventory slots, with
 * shift-click routing between them. Indices are 0 for input, 1 for upgrade, 2 to 28 for the main
 * rows and 29 to 37 for the hotbar. Both the input slot and func_82846_b test
 * NGElectricity.CONFIG.incineratorBlacklist on every check, so they apply the same rule. A change
 * to the blacklist alters both what the slot accepts and where shift-clicks send stacks.
 */
package fr.zenvotec.server.container;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCIncineratorBlockEntity;
import fr.zenvotec.server.item.UpgradeGeneric;

import micdoodle8.mods.galacticraft.core.inventory.SlotSpecific;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class IncineratorContainer extends Container {

    private GCIncineratorBlockEntity blockEntity;

    public IncineratorContainer(InventoryPlayer inventoryPlayer, GCIncineratorBlockEntity blockEntity) {
        this.blockEntity = blockEntity;

        // Slot 0 accepts any stack whose item's field_77779_bT is not in incineratorBlacklist, so
        // the list names the items this slot refuses.
        this.func_75146_a(new Slot(blockEntity, 0, 51, 62) {
            @Override
            public boolean func_75214_a(ItemStack itemStack) {
                return !NGElectricity.CONFIG.incineratorBlacklist.contains(itemStack.func_77973_b().field_77779_bT);
            }
        });

        this.func_75146_a(new SlotSpecific(blockEntity, 1, 154, 11, UpgradeGeneric.class) {
            @Override
            public boolean func_75214_a(ItemStack itemStack) {
                return itemStack.func_77973_b() instanceof UpgradeGeneric;
            }
        });

        // Main rows take indices 2 to 28, then the hotbar 29 to 37. Example: x = 1, y = 0 is player
        // slot 18, drawn at 11, 185.
        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 9; y++) {
                // Example: x = 1, y = 4 is player slot 22, at container index 2 + 9 + 4 = 15,
                // drawn at 83, 185.
                this.func_75146_a(new Slot(inventoryPlayer, y + x * 9 + 9, 11 + y * 18, 167 + x * 18));
            }
        }
        for (int y = 0; y < 9; y++) {
            this.func_75146_a(new Slot(inventoryPlayer, y, 11 + y * 18, 225));
        }
    }

    public GCIncineratorBlockEntity getBlockEntity() {
        return blockEntity;
    }

    /**
     * The block entity's func_70300_a alone decides whether the container stays usable.
     */
    @Override
    public boolean func_75145_c(EntityPlayer entityPlayer) {
        return this.blockEntity.func_70300_a(entityPlayer);
    }

    /**
     * Moves the clicked stack and returns a copy taken before the move, or null if the slot was
     * empty or nothing moved.
     */
    @Override
    public ItemStack func_82846_b(EntityPlayer entityPlayer, int slotIndex) {
        ItemStack itemstack = null;
        final Slot slot = (Slot) this.field_75151_b.get(slotIndex);

        if (slot != null && slot.func_75216_d()) {
            ItemStack itemstack1 = slot.func_75211_c();
            itemstack = itemstack1.func_77946_l();

            // Slots 0 and 1 both empty into the player range 2 to 38; the end of that range is
            // exclusive.
            if (slotIndex <= 1) {
                if (!this.func_75135_a(itemstack1, 2, 38, false)) {
                    return null;
                }

                slot.func_75220_a(itemstack1, itemstack);
            } else {
                // The upgrade test comes first, so an UpgradeGeneric always targets slot 1, even
                // when the blacklist would let it into slot 0.
                if (itemstack1.func_77973_b() instanceof UpgradeGeneric) {
                    if (!this.func_75135_a(itemstack1, 1, 2, false)) {
                        return null;
                    }
                } else if (!NGElectricity.CONFIG.incineratorBlacklist.contains(itemstack1.func_77973_b().field_77779_bT)) {
                    if (!this.func_75135_a(itemstack1, 0, 1, false)) {
                        return null;
                    }
                } else {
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
            }

            // An emptied stack is cleared from the slot with null; a partly moved one stays, and
            // func_75218_e is called.
            if (itemstack1.field_77994_a == 0) {
                slot.func_75215_d(null);
            } else {
                slot.func_75218_e();
            }

            // Same count as the copy means nothing moved, so null is returned before func_82870_a.
            if (itemstack1.field_77994_a == itemstack.field_77994_a) {
                return null;
            }

            slot.func_82870_a(entityPlayer, itemstack1);
        }

        return itemstack;
    }

}
