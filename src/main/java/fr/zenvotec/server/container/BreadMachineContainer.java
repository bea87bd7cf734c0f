/*
 * Builds a container holding only the player's 36 inventory slots, with none for the machine, and
 * leaves the still-usable check to the tile's isUseableByPlayer. Container indices 0 to 26 show
 * player indices 9 to 35, laid out from x = 48, y = 92 in 18-pixel steps. Indices 27 to 35 show
 * the hotbar, player indices 0 to 8, along y = 150.
 */
package fr.zenvotec.server.container;

import fr.zenvotec.server.block.entity.GCBreadMachineBlockEntity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class BreadMachineContainer extends Container {
	
	private GCBreadMachineBlockEntity tile;
	private InventoryPlayer inventoryPlayer;
	
	public BreadMachineContainer(GCBreadMachineBlockEntity tile, InventoryPlayer inventory){
		this.tile=tile;
		this.inventoryPlayer = inventory;
		int i;
        for (i = 0; i < 3; ++i)
        {
            for (int j = 0; j < 9; ++j)
            {
                this.func_75146_a(new Slot(inventory, j + i * 9 + 9, 48 + j * 18, 92 + i * 18));
            }
        }
        for (i = 0; i < 9; ++i)
        {
            this.func_75146_a(new Slot(inventory, i, 48 + i * 18, 150));
        }
	}

	@Override
	public boolean func_75145_c(EntityPlayer player) {
		return this.tile.isUseableByPlayer(player);
	}

	@Override
	public ItemStack func_82846_b(EntityPlayer player, int index) {
		return null;
	}

}
