/*
 * Builds the ecotron container: slot 0 takes items whose id is in the configured ecotron
 * whitelist, slot 1 takes only the configured ecotron id, slot 2 takes upgrades, and the player
 * inventory follows. Both slot rules and the shift-click routing read NGElectricity.CONFIG at call
 * time, not a copy held by the container. Shift-clicks move machine contents to the player, and
 * move player items to the matching machine slot or across main rows and hotbar.
 */
package fr.zenvotec.server.container;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCEcotronBlockEntity;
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
public class EcotronContainer extends Container {
      private GCEcotronBlockEntity blockEntity;

      public EcotronContainer(InventoryPlayer inventoryPlayer, GCEcotronBlockEntity blockEntity) {
             this.blockEntity = blockEntity;
                 // Slot 0 looks up the item id in the whitelist collection; the shift-click
                 // routing uses the same test to pick slot 0.
                 this.func_75146_a(new Slot(blockEntity, 0, 24, 62) {

                       public boolean func_75214_a(ItemStack par1ItemStack) {
                             return (NGElectricity.CONFIG.ecotronWhitelist.contains(par1ItemStack.field_77993_c));
                          }
                   });
             this.blockEntity = blockEntity;
                 this.func_75146_a(new Slot(blockEntity, 1, 79, 63) {

                       public boolean func_75214_a(ItemStack par1ItemStack) {
                             return par1ItemStack.field_77993_c == NGElectricity.CONFIG.ecotronID;
                          }
                   });
                 
                 // Slot 2 accepts any UpgradeGeneric item, matching the upgrade branch of the
                 // shift-click routing.
                 this.func_75146_a(new SlotSpecific(blockEntity, 2, 154, 11, new Class[] { UpgradeGeneric.class })
                 {
                         public boolean func_75214_a(ItemStack par1ItemStack)
                         {
                                 return par1ItemStack.func_77973_b() instanceof UpgradeGeneric;
                         }
                 });
                 for (int x = 0; x < 3; x++) {
                       for (int y = 0; y < 9; y++) {
                             // Worked example: x = 0, y = 0 maps player index 9, the first
                             // main-row slot, to container slot 3 at (11, 167).
                             this.func_75146_a(new Slot(inventoryPlayer, y + x * 9 + 9, 11 + y * 18, 167 + x * 18));
                          }
                    }
                 for (int y = 0; y < 9; y++) {
                       this.func_75146_a(new Slot(inventoryPlayer, y, 11 + y * 18, 225));
                    }
          }

      public GCEcotronBlockEntity getBlockEntity() {
             return blockEntity;
         }

        @Override
      public boolean func_75145_c(EntityPlayer par1EntityPlayer) {
          return blockEntity.func_70300_a(par1EntityPlayer);
       }

        @Override
      public ItemStack func_82846_b(EntityPlayer par1EntityPlayer, int par2) {
             ItemStack itemstack = null;
                 // The copy in itemstack is compared with the stack after merging; equal sizes
                 // mean nothing moved, and the method returns null.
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
                                 // func_75220_a gets the post-merge stack and the pre-merge copy,
                                 // and only when the source was a machine slot.
                                 slot.func_75220_a(stackInSlot, itemstack);
                              }
                           else if (stackInSlot.func_77973_b() instanceof UpgradeGeneric)
                               {
                                    // Player-side order: upgrade to slot 2, whitelisted item to
                                    // slot 0, otherwise main rows 3 to 29 swap with hotbar 30 to
                                    // 38. A whitelisted item that cannot fit slot 0 returns null
                                    // rather than being swapped.
                                    if (!this.func_75135_a(stackInSlot, 2, 3, false))
                                    {
                                            return null;
                                    }
                             }
                           else if (NGElectricity.CONFIG.ecotronWhitelist.contains(stackInSlot.field_77993_c)) {
                                 if (!this.func_75135_a(stackInSlot, 0, 1, false)) {
                                             return null;
                                          }
                              } else if ((par2 >= 3) && (par2 < 30)) {
                                 if (!this.func_75135_a(stackInSlot, 30, 39, false)) {
                                             return null;
                                          }
                              } else if ((par2 >= 30) && (par2 < 39) && (!this.func_75135_a(stackInSlot, 3, 30, false))) {
                                 return null;
                              }

                           // When field_77994_a drops to 0 the slot is cleared; a partial move
                           // leaves the reduced stack and marks the slot changed.
                           if (stackInSlot.field_77994_a == 0) {
                                 slot.func_75215_d((ItemStack) null);
                              } else {
                                 slot.func_75218_e();
                              }

                           if (stackInSlot.field_77994_a == itemstack.field_77994_a) {
                                 return null;
                              }

                           // func_82870_a is reached only when at least one item moved.
                           slot.func_82870_a(par1EntityPlayer, stackInSlot);
                       }

                 return itemstack;
          }
   }
