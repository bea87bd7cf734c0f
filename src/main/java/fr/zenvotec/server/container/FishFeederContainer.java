/*
 * Builds the fish feeder container: an electric-item slot, a slot for the dried kelp block and an
 * upgrade slot, then the player inventory, and routes shift-clicks between them. Both the kelp
 * slot and the shift-click routing compare ids against NGUpgrades.DRIED_KELP_BLOCK.field_71990_ca.
 * The block entity decides whether the player may keep the screen open.
 */
package fr.zenvotec.server.container;

import fr.zenvotec.ngupgrades.NGUpgrades;
import fr.zenvotec.server.block.entity.GCFishFeederBlockEntity;
import fr.zenvotec.server.item.UpgradeGeneric;

import micdoodle8.mods.galacticraft.api.transmission.core.item.IItemElectric;
import micdoodle8.mods.galacticraft.core.inventory.SlotSpecific;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * Slots 0 to 2 belong to the block entity; player slots take 3 to 38: main rows 3 to 29, hotbar
 * 30 to 38.
 */
public class FishFeederContainer extends Container {
      private GCFishFeederBlockEntity blockEntity;

      public FishFeederContainer(InventoryPlayer inventoryPlayer, GCFishFeederBlockEntity blockEntity) {
             this.blockEntity = blockEntity;
                 // Slot 0 relies on SlotSpecific with IItemElectric as its class list and has no
                 // override; shift-click sends any IItemElectric item here.
                 this.func_75146_a(new SlotSpecific(blockEntity, 0, 41, 81, new Class[] { IItemElectric.class }));
                 // Slot 1 compares the stack's item id field_77993_c with the block's
                 // field_71990_ca, so only that block's item fits.
                 this.func_75146_a(new Slot(blockEntity, 1, 41, 55) {

                       public boolean func_75214_a(ItemStack par1ItemStack) {
                             return par1ItemStack.field_77993_c == NGUpgrades.DRIED_KELP_BLOCK.field_71990_ca;
                          }
                   });
                 
                 // Slot 2, the upgrade slot, accepts any item that is an UpgradeGeneric.
                 this.func_75146_a(new SlotSpecific(blockEntity, 2, 154, 11, new Class[] { UpgradeGeneric.class })
                 {
                         public boolean func_75214_a(ItemStack par1ItemStack)
                         {
                                 return par1ItemStack.func_77973_b() instanceof UpgradeGeneric;
                         }
                 });
                 for (int x = 0; x < 3; x++) {
                       for (int y = 0; y < 9; y++) {
                             // Worked example: x = 1, y = 4 maps player index 22 to container slot
                             // 16 at (83, 185).
                             this.func_75146_a(new Slot(inventoryPlayer, y + x * 9 + 9, 11 + y * 18, 167 + x * 18));
                          }
                    }
                 for (int y = 0; y < 9; y++) {
                       this.func_75146_a(new Slot(inventoryPlayer, y, 11 + y * 18, 225));
                    }
          }

      public GCFishFeederBlockEntity getBlockEntity() {
             return blockEntity;
         }

        @Override
      public boolean func_75145_c(EntityPlayer par1EntityPlayer) {
          return blockEntity.func_70300_a(par1EntityPlayer);
       }

        @Override
      public ItemStack func_82846_b(EntityPlayer par1EntityPlayer, int par2) {
             ItemStack itemstack = null;
                 // itemstack holds a copy from before the merge; the later size comparison and the
                 // return value both rely on it being taken here.
                 Slot slot = (Slot) this.field_75151_b.get(par2);

                 if ((slot != null) && (slot.func_75216_d())) {
                       ItemStack stackInSlot = slot.func_75211_c();
                           itemstack = stackInSlot.func_77946_l();

                           if (par2 <= 2) {
                                 // From any machine slot, try slots 3 to 38; the end index is
                                 // exclusive.
                                 if (!this.func_75135_a(stackInSlot, 3, 39, false)) {
                                             return null;
                                          }
                                 // func_75220_a runs only on the machine-to-player path, with the
                                 // reduced stack and the original copy.
                                 slot.func_75220_a(stackInSlot, itemstack);
                              }
                           else if (stackInSlot.func_77973_b() instanceof UpgradeGeneric)
                               {
                                    // From the player side the first matching rule wins: upgrade
                                    // to slot 2, electric item to slot 0, kelp block item to slot
                                    // 1, otherwise a main-row/hotbar swap. An electric item that
                                    // is also an upgrade is sent only to slot 2.
                                    if (!this.func_75135_a(stackInSlot, 2, 3, false))
                                    {
                                            return null;
                                    }
                             }
                           else if (stackInSlot.func_77973_b() instanceof IItemElectric) {
                                 if (!this.func_75135_a(stackInSlot, 0, 1, false)) {
                                             return null;
                                          }
                              }
                           else if (stackInSlot.func_77973_b().field_77779_bT == NGUpgrades.DRIED_KELP_BLOCK.field_71990_ca) {
                                 if (!this.func_75135_a(stackInSlot, 1, 2, false)) {
                                             return null;
                                          }
                              } else if ((par2 >= 3) && (par2 < 30)) {
                                 // Worked example: an unmatched item at container slot 12, a
                                 // main-row slot, is offered to hotbar slots 30 to 38.
                                 if (!this.func_75135_a(stackInSlot, 30, 39, false)) {
                                             return null;
                                          }
                              } else if ((par2 >= 30) && (par2 < 39) && (!this.func_75135_a(stackInSlot, 3, 30, false))) {
                                 return null;
                              }

                           // Emptied stacks become null in the slot; partly moved stacks stay, and
                           // func_75218_e marks the slot changed.
                           if (stackInSlot.field_77994_a == 0) {
                                 slot.func_75215_d((ItemStack) null);
                              } else {
                                 slot.func_75218_e();
                              }

                           if (stackInSlot.field_77994_a == itemstack.field_77994_a) {
                                 return null;
                              }

                           // Reached only when the size changed, so func_82870_a fires only after
                           // a successful move.
                           slot.func_82870_a(par1EntityPlayer, stackInSlot);
                       }

                 return itemstack;
          }
   }
