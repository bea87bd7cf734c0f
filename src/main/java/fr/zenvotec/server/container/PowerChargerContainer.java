/*
 * Builds the GCPowerChargerBlockEntity screen and routes shift-clicks between its two machine
 * slots and the player's inventory. The first slot added is block slot 1, for IElectricTool items,
 * and the second is block slot 0, for upgrades. Container and block indices are therefore swapped
 * here, and func_82846_b uses the container indices: 0 for the tool, 1 for the upgrade, 2-37 for
 * the player.
 */
package fr.zenvotec.server.container;

import fr.zenvotec.server.block.entity.GCPowerChargerBlockEntity;
import fr.zenvotec.server.item.UpgradeGeneric;
import fr.zenvotec.server.item.tools.electric.IElectricTool;

import micdoodle8.mods.galacticraft.core.inventory.SlotSpecific;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class PowerChargerContainer extends Container
{
	private GCPowerChargerBlockEntity entity;

	public PowerChargerContainer(InventoryPlayer inventory, GCPowerChargerBlockEntity entity)
	{
		this.entity = entity;
		
        // Added first, so container index 0 maps to block slot 1, which accepts only IElectricTool
        // items.
        this.func_75146_a(new Slot(entity, 1, 83, 66)
        {
            @Override
            public boolean func_75214_a(ItemStack stack)
            {
                return stack.func_77973_b() instanceof IElectricTool;
            }
        });
    	
        // Container index 1 maps to block slot 0 and takes only UpgradeGeneric items.
        this.func_75146_a(new SlotSpecific(entity, 0, 154, 11, UpgradeGeneric.class)
        {
            @Override
            public boolean func_75214_a(ItemStack stack)
            {
                return stack.func_77973_b() instanceof UpgradeGeneric;
            }
        });
                
        // Main inventory rows at container 2-28, then the hotbar at 29-37
        for (int x = 0; x < 3; x++)
        {
            for (int y = 0; y < 9; y++)
            {
                // x=2, y=4 maps player slot 31 to container index 2 + 4 + 18 = 24, drawn at (83,
                // 203).
                this.func_75146_a(new Slot(inventory, y + (x * 9) + 9, 11 + y * 18, 167 + x * 18));
            }
        }
        for (int y = 0; y < 9; y++)
        {
            // Hotbar slot y sits at container index 29 + y, in a row 22 pixels below the last main
            // row.
            this.func_75146_a(new Slot(inventory, y, 11 + y * 18, 225));
        }
	}
	
    public GCPowerChargerBlockEntity getBlockEntity()
    {
        return this.entity;
    }
	
	@Override
    public boolean func_75145_c(EntityPlayer entityPlayer)
    {
        // The container stays open only while the block entity's func_70300_a accepts the player.
        return this.entity.func_70300_a(entityPlayer);
    }
	
    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index)
    {
        ItemStack result = null;
        Slot slot = (Slot)this.field_75151_b.get(index);

        if (slot != null && slot.func_75216_d())
        {
            ItemStack stack = slot.func_75211_c();
            result = stack.func_77946_l();

            // Machine slots move to the player inventory 2-37. The type checks below come before
            // the index ranges, so tools and upgrades from any inventory slot head for the machine
            // first.
            if (index < 2)
            {
                // The range 2 to 38 covers all 36 player slots.
                if (!this.func_75135_a(stack, 2, 38, false))
                {
                    return null;
                }
            }
            else if (stack.func_77973_b() instanceof UpgradeGeneric)
            {
                // The target is container index 1 alone, the upgrade slot.
                if (!this.func_75135_a(stack, 1, 2, false))
                {
                    return null;
                }
            }
            else if (stack.func_77973_b() instanceof IElectricTool)
            {
                // The target is container index 0 alone, the tool slot.
                if (!this.func_75135_a(stack, 0, 1, false))
                {
                    return null;
                }
            }
            else if (index >= 2 && index < 29)
            {
                // Other items move from container 2-28 to 29-37, and from 29-37 to 2-28.
                if (!this.func_75135_a(stack, 29, 38, false))
                {
                    return null;
                }
            }
            else if (index >= 29 && index < 38)
            {
                if (!this.func_75135_a(stack, 2, 29, false))
                {
                    return null;
                }
            }

            // A fully merged stack empties the source slot; a partial merge marks the slot
            // changed.
            if (stack.field_77994_a == 0)
            {
                slot.func_75215_d((ItemStack)null);
            }
            else
            {
                slot.func_75218_e();
            }

            // An unchanged count means nothing moved, so null is returned instead of the copy.
            if (stack.field_77994_a == result.field_77994_a)
            {
                return null;
            }

            slot.func_82870_a(player, stack);
        }

        return result;
    }
}
