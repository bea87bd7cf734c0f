/*
 * Builds the crusher container: an input slot, a second machine slot and an upgrade slot, followed
 * by the player inventory, and routes shift-clicks between them. The static
 * isItemValidForContainer test is shared by the input slot's acceptance check and by the
 * shift-click routing, so the two always agree on what counts as crusher input. The block entity
 * decides whether the player may keep using the screen.
 */
package fr.zenvotec.server.container;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCCrusherBlockEntity;
import fr.zenvotec.server.item.UpgradeGeneric;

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
public class CrusherContainer extends Container {
      private GCCrusherBlockEntity blockEntity;

      public CrusherContainer(InventoryPlayer inventoryPlayer, GCCrusherBlockEntity blockEntity) {
             this.blockEntity = blockEntity;
                 this.func_75146_a(new Slot(blockEntity, 0, 24, 62) {

                       public boolean func_75214_a(ItemStack par1ItemStack) {
                             return (CrusherContainer.isItemValidForContainer(par1ItemStack));
                          }
                   });
             this.blockEntity = blockEntity;
                 // Slot 1 keeps the default Slot rules, and no shift-click branch targets it,
                 // though its contents can still be shift-clicked out through the machine-slot
                 // path.
                 this.func_75146_a(new Slot(blockEntity, 1, 79, 63) {
                   });
                 
                 // Slot 2 is the upgrade slot and accepts any item that is an UpgradeGeneric.
                 this.func_75146_a(new SlotSpecific(blockEntity, 2, 154, 11, new Class[] { UpgradeGeneric.class })
                 {
                         public boolean func_75214_a(ItemStack par1ItemStack)
                         {
                                 return par1ItemStack.func_77973_b() instanceof UpgradeGeneric;
                         }
                 });
                 for (int x = 0; x < 3; x++) {
                       for (int y = 0; y < 9; y++) {
                             // Worked example: x = 2, y = 8 takes player index 35, the last main
                             // slot, drawn at (155, 203) as container slot 29.
                             this.func_75146_a(new Slot(inventoryPlayer, y + x * 9 + 9, 11 + y * 18, 167 + x * 18));
                          }
                    }
                 for (int y = 0; y < 9; y++) {
                       this.func_75146_a(new Slot(inventoryPlayer, y, 11 + y * 18, 225));
                    }
          }

      public GCCrusherBlockEntity getBlockEntity() {
             return blockEntity;
         }

        @Override
      public boolean func_75145_c(EntityPlayer par1EntityPlayer) {
          return blockEntity.func_70300_a(par1EntityPlayer);
       }

        @Override
      public ItemStack func_82846_b(EntityPlayer par1EntityPlayer, int par2) {
             ItemStack itemstack = null;
                 // itemstack is a copy taken before merging; returning it reports what was moved,
                 // and comparing sizes against it detects a move that did nothing.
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
                                 slot.func_75220_a(stackInSlot, itemstack);
                              }
                           else if (stackInSlot.func_77973_b() instanceof UpgradeGeneric)
                               {
                                    // From the player side, upgrades are tried first, then crusher
                                    // input, then a swap between main rows and hotbar. Only the
                                    // first matching branch runs, so when slot 0 is full, valid
                                    // input stays where it is.
                                    if (!this.func_75135_a(stackInSlot, 2, 3, false))
                                    {
                                            return null;
                                    }
                             }
                           else if (isItemValidForContainer(stackInSlot)) {
                                 if (!this.func_75135_a(stackInSlot, 0, 1, false)) {
                                             return null;
                                          }
                              } else if ((par2 >= 3) && (par2 < 30)) {
                                 // Worked example: shift-clicking container slot 10, a main-row
                                 // slot holding an item that is neither an upgrade nor crusher
                                 // input, tries hotbar slots 30 to 38.
                                 if (!this.func_75135_a(stackInSlot, 30, 39, false)) {
                                             return null;
                                          }
                              } else if ((par2 >= 30) && (par2 < 39) && (!this.func_75135_a(stackInSlot, 3, 30, false))) {
                                 // Here the merge is part of the condition: for hotbar indices it
                                 // is attempted, and null is returned only when it reports
                                 // failure.
                                 return null;
                              }

                           // A fully moved stack leaves field_77994_a at 0, and the slot is
                           // cleared to null rather than holding an empty stack.
                           if (stackInSlot.field_77994_a == 0) {
                                 slot.func_75215_d((ItemStack) null);
                              } else {
                                 slot.func_75218_e();
                              }

                           if (stackInSlot.field_77994_a == itemstack.field_77994_a) {
                                 return null;
                              }

                           slot.func_82870_a(par1EntityPlayer, stackInSlot);
                       }

                 return itemstack;
          }

      // Accepts meteor items, armor pieces that are neither cloth nor iron, and item 19483
      public static boolean isItemValidForContainer(ItemStack itemStack) {
             // && binds tighter than ||, so the test reads: meteor id, or (an armor word and
             // neither cloth nor iron), or id 19483. Matching is by substring of the lower-cased
             // func_77977_a string. A name containing both boots and iron is rejected. Any name
             // containing legs passes unless cloth or iron also appears.
             if ((itemStack.field_77993_c == NGElectricity.CONFIG.meteorItem + 256)
                           || ((itemStack.func_77977_a().toLowerCase().contains("helmet")
                                            || itemStack.func_77977_a().toLowerCase().contains("chestplate")
                                            || itemStack.func_77977_a().toLowerCase().contains("legging")
                                            || itemStack.func_77977_a().toLowerCase().contains("legs")
                                            || itemStack.func_77977_a().toLowerCase().contains("boots")) && !(itemStack.func_77977_a().toLowerCase().contains("cloth") || itemStack
                                            .func_77977_a().toLowerCase().contains("iron"))
                                   || itemStack.field_77993_c == 19483)) {
                       return true;
                    }
                 return false;
          }
   }
