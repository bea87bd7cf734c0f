/*
 * Builds the flour machine container: an upgrade slot, a cereal input slot and an output slot that
 * refuses every stack, then the player inventory at container indices 3 to 38. Shift-clicks empty
 * any machine slot into the player inventory and send upgrades to slot 0 and authorized cereals to
 * slot 1. Anything else is swapped between main rows 3 to 29 and hotbar 30 to 38. The block entity
 * decides whether the player may keep using it.
 */
package fr.zenvotec.server.container;

import fr.zenvotec.ngcontent.server.item.ItemFlour;
import fr.zenvotec.server.block.entity.GCFlourMachineBlockEntity;
import fr.zenvotec.server.item.UpgradeGeneric;

import micdoodle8.mods.galacticraft.core.inventory.SlotSpecific;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class FlourMachineContainer extends Container {
      private GCFlourMachineBlockEntity blockEntity;

      public FlourMachineContainer(InventoryPlayer inventoryPlayer, GCFlourMachineBlockEntity blockEntity) {
             this.blockEntity = blockEntity;
             // The upgrade slot sits at container index 0, which is why upgrades are merged into
             // range 0 to 1 below.
             this.func_75146_a(new SlotSpecific(blockEntity, 0, 154, 11, new Class[] { UpgradeGeneric.class })
             {
                     public boolean func_75214_a(ItemStack par1ItemStack)
                     {
                             return par1ItemStack.func_77973_b() instanceof UpgradeGeneric;
                     }
             });
             // Slot 1 looks up the stack's item field_77779_bT in AUTHORIZED_CEREALS; the
             // shift-click routing uses the same lookup to pick slot 1.
             this.func_75146_a(new Slot(blockEntity, 1, 20, 67)
             {
                 public boolean func_75214_a(ItemStack par1ItemStack)
                {
                     return GCFlourMachineBlockEntity.AUTHORIZED_CEREALS.contains(par1ItemStack.func_77973_b().field_77779_bT);
                 }
             }); 
        
             // Slot 2 is output only: its check returns false for every stack, and no shift-click
             // branch targets it. Its contents can still be shift-clicked out to the player.
             this.func_75146_a(new SlotSpecific(blockEntity, 2, 78, 67, new Class[] { ItemFlour.class })
             {
                 public boolean func_75214_a(ItemStack par1ItemStack)
                 {
                    return false;
                 }
             });
             for (int x = 0; x < 3; x++) {
                    for (int y = 0; y < 9; y++) {
                          // Worked example: x = 2, y = 0 maps player index 27 to container slot 21
                          // at (11, 203).
                          this.func_75146_a(new Slot(inventoryPlayer, y + x * 9 + 9, 11 + y * 18, 167 + x * 18));
                       }
                 }
             for (int y = 0; y < 9; y++) {
                    this.func_75146_a(new Slot(inventoryPlayer, y, 11 + y * 18, 225));
                 }
       }

    public GCFlourMachineBlockEntity getBlockEntity() {
          return blockEntity;
    }

    @Override
    public boolean func_75145_c(EntityPlayer par1EntityPlayer) {
       return blockEntity.func_70300_a(par1EntityPlayer);
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer par1EntityPlayer, int par2) {
       ItemStack itemstack = null;
       // itemstack is the pre-merge copy; it is used to detect a move that did nothing, and it is
       // returned to the caller otherwise.
       Slot slot = (Slot) this.field_75151_b.get(par2);

       if ((slot != null) && (slot.func_75216_d())) {
             ItemStack stackInSlot = slot.func_75211_c();
             itemstack = stackInSlot.func_77946_l();

             if (par2 <= 2) {
                   // Any machine slot, output included, empties into slots 3 to 38, end index
                   // exclusive; func_75220_a then receives the pre-move copy.
                   if (!this.func_75135_a(stackInSlot, 3, 39, false)) {
                          return null;
                       }
                   slot.func_75220_a(stackInSlot, itemstack);
              }
            else if (stackInSlot.func_77973_b() instanceof UpgradeGeneric)
             {
                 // An upgrade from the player side tries only slot 0; on failure null is returned
                 // with no main/hotbar swap.
                 if (!this.func_75135_a(stackInSlot, 0, 1, false))
                 {
                    return null;
                 }
            }
             else if (GCFlourMachineBlockEntity.AUTHORIZED_CEREALS.contains(stackInSlot.func_77973_b().field_77779_bT)) {
                 if (!this.func_75135_a(stackInSlot, 1, 2, false)) {
                     return null;
                 }
             } else if ((par2 >= 3) && (par2 < 30)) {
                   if (!this.func_75135_a(stackInSlot, 30, 39, false)) {
                          return null;
                       }
              } else if ((par2 >= 30) && (par2 < 39) && (!this.func_75135_a(stackInSlot, 3, 30, false))) {
                   return null;
                }

             // A merge that moved everything leaves field_77994_a at 0, and the slot is set to
             // null; otherwise func_75218_e marks the change.
             if (stackInSlot.field_77994_a == 0) {
                   slot.func_75215_d((ItemStack) null);
              } else {
                   slot.func_75218_e();
                }
             
             if (stackInSlot.field_77994_a == itemstack.field_77994_a) {
                   return null;
                }

             // func_82870_a is reached only after a real move, with what remains in the source
             // slot.
             slot.func_82870_a(par1EntityPlayer, stackInSlot);
       }

       return itemstack;
    }
}
