/*
 * Builds the cogs assembler container: four block-entity slots with their own acceptance rules,
 * then the player's main rows and hotbar, and routes shift-clicks between the two sides. Container
 * indices 0 to 3 are the machine, and the fixed ranges in func_82846_b rely on that constructor
 * order. Adding or moving a machine slot shifts every player index after it. The block entity
 * decides whether the player may keep the screen open.
 */
package fr.zenvotec.server.container;

import fr.zenvotec.server.block.entity.GCCogsAssemblerBlockEntity;
import fr.zenvotec.server.item.UpgradeGeneric;

import micdoodle8.mods.galacticraft.core.inventory.SlotSpecific;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class CogsAssemblerContainer extends Container
{

    private GCCogsAssemblerBlockEntity blockEntity;

    public CogsAssemblerContainer(InventoryPlayer inventoryPlayer, GCCogsAssemblerBlockEntity blockEntity)
    {
        this.blockEntity = blockEntity;
        // Slot 0 takes only stacks whose item id is in the block entity's static ore whitelist;
        // the same set picks slot 0 as the shift-click target.
        this.func_75146_a((new Slot(blockEntity, 0, 31, 54)
        {

            @Override
            public boolean func_75214_a(ItemStack par1ItemStack)
            {
                return GCCogsAssemblerBlockEntity.oreWhitelist.contains(par1ItemStack.field_77993_c);
            }
        }));
        // Slot 1 accepts one fixed item id, the same id the shift-click routing sends to slot 1.
        this.func_75146_a((new Slot(blockEntity, 1, 31, 77)
        {

            @Override
            public boolean func_75214_a(ItemStack par1ItemStack)
            {
                return par1ItemStack.field_77993_c == 4497;
            }
        }));
        this.blockEntity = blockEntity;
        this.func_75146_a((new Slot(blockEntity, 2, 81, 65)
        {

            @Override
            public boolean func_75214_a(ItemStack par1ItemStack)
            {
                return par1ItemStack.field_77993_c == 4510;
            }
        }));
        // Slot 3 is the upgrade slot; the override accepts any item that is an UpgradeGeneric.
        this.func_75146_a((new SlotSpecific(blockEntity, 3, 154, 11, new Class[] { UpgradeGeneric.class }) 
            {

            @Override
            public boolean func_75214_a(ItemStack par1ItemStack)
            {
                return par1ItemStack.func_77973_b() instanceof UpgradeGeneric;
            }
        }));
        // The three main rows take indices 4 to 30; the hotbar follows at indices 31 to 39.
        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 9; y++) {
                // Worked example: x = 1, y = 2 takes player inventory index 20, becomes container
                // slot 24 and is drawn at (47, 185).
                this.func_75146_a(new Slot(inventoryPlayer, y + x * 9 + 9, 11 + y * 18, 167 + x * 18));
            }
        }

        for (int y = 0; y < 9; y++) {
              this.func_75146_a(new Slot(inventoryPlayer, y, 11 + y * 18, 225));
        }
    }

    public GCCogsAssemblerBlockEntity getBlockEntity()
    {
        return this.blockEntity;
    }

    public boolean func_75145_c(EntityPlayer par1EntityPlayer)
    {
        return this.blockEntity.func_70300_a(par1EntityPlayer);
    }

    /**
     * Called to transfer a stack from one inventory to the other eg. when shift clicking.
     */
    public ItemStack func_82846_b(EntityPlayer par1EntityPlayer, int par2)
    {
        ItemStack itemstack = null;
        // itemstack keeps a copy taken before any merge, so the size comparison below can tell
        // whether anything moved, and the caller gets the original amount back.
        Slot slot = (Slot) this.field_75151_b.get(par2);

        if (slot != null && slot.func_75216_d())
        {
            ItemStack stackInSlot = slot.func_75211_c();
            itemstack = stackInSlot.func_77946_l();

            // From any machine slot, try slots 4 to 39; the end index passed is exclusive.
            if (par2 <= 3)
            {
                if (!this.func_75135_a(stackInSlot, 4, 40, false))
                {
                    return null;
                }
                slot.func_75220_a(stackInSlot, itemstack);
            }
            else
                if (stackInSlot.func_77973_b() instanceof UpgradeGeneric)
                {
                    // From a player slot the checks run in order: upgrade, ore whitelist, id 4497,
                    // then the main/hotbar swap. The first match is the only one tried, so an
                    // upgrade that cannot fit slot 3 returns null and is never swapped between
                    // main rows and hotbar.
                    if (!this.func_75135_a(stackInSlot, 3, 4, false))
                    {
                        return null;
                    }
                }
                else if (GCCogsAssemblerBlockEntity.oreWhitelist.contains(stackInSlot.field_77993_c))
                {
                    if (!this.func_75135_a(stackInSlot, 0, 1, false))
                    {
                        return null;
                    }
                }
                else if (stackInSlot.field_77993_c == 4497)
                {
                    if (!this.func_75135_a(stackInSlot, 1, 2, false))
                    {
                        return null;
                    }
                }
                else if (par2 >= 4 && par2 < 31)
                {
                    // Items matching no machine slot swap sides: main rows 4 to 30 go to the
                    // hotbar 31 to 39, and hotbar items go to 4 to 30.
                    if (!this.func_75135_a(stackInSlot, 31, 40, false))
                    {
                        return null;
                    }
                }
                else if (par2 >= 31 && par2 < 40)
                {
                    if (!this.func_75135_a(stackInSlot, 4, 31, false))
                    {
                        return null;
                    }
                }

            // An emptied stack is replaced with null so the slot reads as empty; otherwise
            // func_75218_e signals the change.
            if (stackInSlot.field_77994_a == 0)
            {
                slot.func_75215_d((ItemStack) null);
            }
            else
            {
                slot.func_75218_e();
            }

            // Nothing moved, for example the target was full; null ends the transfer.
            if (stackInSlot.field_77994_a == itemstack.field_77994_a)
            {
                return null;
            }

            // func_82870_a runs only after something moved, with the stack left in the source
            // slot.
            slot.func_82870_a(par1EntityPlayer, stackInSlot);
        }

        return itemstack;
    }
}
