package fr.zenvotec.server.container;

import fr.zenvotec.server.block.entity.GCOGMMachineBlockEntity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * Container for a GCOGMMachineBlockEntity. Indices 0 to 8 are the ingredient grid, index 9 the
 * result (SLOT_RESULT, take only), and 10 to 45 the player's inventory.
 */
public class OGMMachineContainer extends Container {
    private GCOGMMachineBlockEntity blockEntity;

    public OGMMachineContainer(InventoryPlayer inventoryPlayer, GCOGMMachineBlockEntity blockEntity) {
        this.blockEntity = blockEntity;

        // A 3 by 3 grid above the craft button; index = column + row * 3.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                this.func_75146_a(new Slot(blockEntity, column + row * 3, 61 + column * 18, 49 + row * 18));
            }
        }

        // The result slot sits in the 22 px frame the screen draws at 138, 66.
        this.func_75146_a(new Slot(blockEntity, GCOGMMachineBlockEntity.SLOT_RESULT, 141, 69) {
            @Override
            public boolean func_75214_a(ItemStack itemStack) {
                return false;
            }
        });

        // The inventory label is drawn 9 px lower than on the 248 px screens, so the player rows
        // are too. First-row passes add main then hotbar, so indices 10 to 27 alternate.
        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 9; y++) {
                this.func_75146_a(new Slot(inventoryPlayer, y + x * 9 + 9, 11 + y * 18, 176 + x * 18));
                if (x == 0)
                    this.func_75146_a(new Slot(inventoryPlayer, y, 11 + y * 18, 234));
            }
        }
    }

    public GCOGMMachineBlockEntity getBlockEntity() {
        return blockEntity;
    }

    @Override
    public boolean func_75145_c(EntityPlayer entityPlayer) {
        return this.blockEntity.func_70300_a(entityPlayer);
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer entityPlayer, int slotIndex) {
        ItemStack itemstack = null;
        final Slot slot = (Slot) this.field_75151_b.get(slotIndex);

        if (slot != null && slot.func_75216_d()) {
            ItemStack itemstack1 = slot.func_75211_c();
            itemstack = itemstack1.func_77946_l();

            // Machine slots send their stack to the player range; player stacks fill the grid.
            if (slotIndex <= GCOGMMachineBlockEntity.SLOT_RESULT) {
                if (!this.func_75135_a(itemstack1, 10, 46, false)) {
                    return null;
                }

                slot.func_75220_a(itemstack1, itemstack);
            } else if (!this.func_75135_a(itemstack1, 0, 9, false)) {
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
