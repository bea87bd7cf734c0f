/*
 * Builds the container for the ocean collector block entity: four machine slots followed by the
 * player's 36 inventory slots, with shift-click routing between them. Slot 0 takes IItemElectric
 * items, slots 1 and 2 each accept a single block id, and slot 3 takes UpgradeGeneric items.
 * Player slots occupy container indices 4 to 39. func_82846_b hard-codes these indices, so adding
 * a machine slot shifts every range in it. The block entity is kept for func_75145_c and
 * getBlockEntity.
 */
package fr.zenvotec.server.container;

import fr.zenvotec.server.block.entity.GCOceanCollectorBlockEntity;
import fr.zenvotec.server.item.UpgradeGeneric;

import micdoodle8.mods.galacticraft.api.transmission.core.item.IItemElectric;
import micdoodle8.mods.galacticraft.core.inventory.SlotSpecific;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class OceanCollectorContainer extends Container {

    private GCOceanCollectorBlockEntity blockEntity;

    public OceanCollectorContainer(InventoryPlayer inventoryPlayer, GCOceanCollectorBlockEntity blockEntity) {
        this.blockEntity = blockEntity;

        // Slot 0 uses SlotSpecific with IItemElectric.class as its filter and does not override
        // the item check.
        this.func_75146_a(new SlotSpecific(blockEntity, 0, 44, 67, IItemElectric.class));
        // Slots 1 and 2 accept only stacks whose field_77993_c matches the field_71990_ca of the
        // Block constant named in each override.
        this.func_75146_a(new Slot(blockEntity, 1, 98, 67) {
            @Override
            public boolean func_75214_a(ItemStack itemStack) {
                return itemStack.field_77993_c == Block.field_71939_E.field_71990_ca;
            }
        });
        this.func_75146_a(new Slot(blockEntity, 2, 129, 67) {
            @Override
            public boolean func_75214_a(ItemStack itemStack) {
                return itemStack.field_77993_c == Block.field_72041_aW.field_71990_ca;
            }
        });
        this.func_75146_a(new SlotSpecific(blockEntity, 3, 154, 11, UpgradeGeneric.class) {
            @Override
            public boolean func_75214_a(ItemStack itemStack) {
                return itemStack.func_77973_b() instanceof UpgradeGeneric;
            }
        });

        // Main rows take indices 4 to 30, then the hotbar 31 to 39. Example: hotbar y = 8 is drawn
        // at 155, 225.
        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 9; y++) {
                // Example: x = 2, y = 3 is player slot 30, at container index 4 + 18 + 3 = 25,
                // drawn at 65, 203.
                this.func_75146_a(new Slot(inventoryPlayer, y + x * 9 + 9, 11 + y * 18, 167 + x * 18));
            }
        }
        for (int y = 0; y < 9; y++) {
            this.func_75146_a(new Slot(inventoryPlayer, y, 11 + y * 18, 225));
        }
    }

    public GCOceanCollectorBlockEntity getBlockEntity() {
        return blockEntity;
    }

    /**
     * The block entity's func_70300_a decides whether the player may keep using the container.
     */
    @Override
    public boolean func_75145_c(EntityPlayer entityPlayer) {
        return this.blockEntity.func_70300_a(entityPlayer);
    }

    /**
     * Returns a copy of the clicked stack taken before it moved, or null if the slot was empty or
     * nothing moved. Example: an IItemElectric item in hotbar index 35 is sent only to slot 0.
     */
    @Override
    public ItemStack func_82846_b(EntityPlayer entityPlayer, int slotIndex) {
        ItemStack itemstack = null;
        final Slot slot = (Slot) this.field_75151_b.get(slotIndex);

        if (slot != null && slot.func_75216_d()) {
            ItemStack itemstack1 = slot.func_75211_c();
            itemstack = itemstack1.func_77946_l();

            // Indices 0 to 3 are the machine slots, and they empty into the end-exclusive player
            // range 4 to 40.
            if (slotIndex <= 3) {
                if (!this.func_75135_a(itemstack1, 4, 40, false)) {
                    return null;
                }

                slot.func_75220_a(itemstack1, itemstack);
            } else {
                if (itemstack1.func_77973_b() instanceof UpgradeGeneric) {
                    if (!this.func_75135_a(itemstack1, 3, 4, false)) {
                        return null;
                    }
                } else if (itemstack1.func_77973_b() instanceof IItemElectric) {
                    if (!this.func_75135_a(itemstack1, 0, 1, false)) {
                        return null;
                    }
                } else {
                    // Main rows 4 to 30 and hotbar 31 to 39 trade stacks with each other; together
                    // they cover every index above 3.
                    if (slotIndex >= 4 && slotIndex < 31) {
                        if (!this.func_75135_a(itemstack1, 31, 40, false)) {
                            return null;
                        }
                    } else if (slotIndex >= 31 && slotIndex < 40) {
                        if (!this.func_75135_a(itemstack1, 4, 31, false)) {
                            return null;
                        }
                    }
                }
            }

            // A fully moved stack is cleared with null; a remainder stays in the slot, and
            // func_75218_e is called.
            if (itemstack1.field_77994_a == 0) {
                slot.func_75215_d(null);
            } else {
                slot.func_75218_e();
            }

            // When the count is unchanged no item moved, so null is returned and func_82870_a is
            // not called.
            if (itemstack1.field_77994_a == itemstack.field_77994_a) {
                return null;
            }

            slot.func_82870_a(entityPlayer, itemstack1);
        }

        return itemstack;
    }

}
