package fr.zenvotec.server.container;

import fr.zenvotec.server.block.entity.GCFridgeBlockEntity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;

/**
 * Container for a GCFridgeBlockEntity. Indices 0 to 8 are the fridge's food slots, and 9 to 44
 * the player's inventory.
 */
public class FridgeContainer extends Container {

	private GCFridgeBlockEntity tile;

	public FridgeContainer(GCFridgeBlockEntity tile, InventoryPlayer inventory) {
		this.tile = tile;

		// A 3 by 3 grid centred on the screen; index = column + row * 3. Only food goes in.
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 3; column++) {
				this.func_75146_a(new Slot(tile, column + row * 3, 66 + column * 18, 38 + row * 18) {
					@Override
					public boolean func_75214_a(ItemStack itemStack) {
						return itemStack.func_77973_b() instanceof ItemFood;
					}
				});
			}
		}

		// The inventory label is drawn 9 px lower than on the 248 px screens, so the player rows
		// are too. First-row passes add main then hotbar, so indices 9 to 26 alternate.
		for (int x = 0; x < 3; x++) {
			for (int y = 0; y < 9; y++) {
				this.func_75146_a(new Slot(inventory, y + x * 9 + 9, 11 + y * 18, 176 + x * 18));
				if (x == 0)
					this.func_75146_a(new Slot(inventory, y, 11 + y * 18, 234));
			}
		}
	}

	@Override
	public boolean func_75145_c(EntityPlayer player) {
		return this.tile.func_70300_a(player);
	}

	@Override
	public ItemStack func_82846_b(EntityPlayer player, int slotIndex) {
		ItemStack itemstack = null;
		final Slot slot = (Slot) this.field_75151_b.get(slotIndex);

		if (slot != null && slot.func_75216_d()) {
			ItemStack itemstack1 = slot.func_75211_c();
			itemstack = itemstack1.func_77946_l();

			// Fridge slots send their stack to the player; food from the player fills the fridge,
			// anything else stays where it is.
			if (slotIndex < 9) {
				if (!this.func_75135_a(itemstack1, 9, 45, false)) {
					return null;
				}

				slot.func_75220_a(itemstack1, itemstack);
			} else if (itemstack1.func_77973_b() instanceof ItemFood) {
				if (!this.func_75135_a(itemstack1, 0, 9, false)) {
					return null;
				}
			} else {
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

			slot.func_82870_a(player, itemstack1);
		}

		return itemstack;
	}
}
