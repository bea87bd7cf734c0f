/*
 * Base class for every upgrade item. The constructor sets the shared values: 1 via func_77625_d,
 * NGElectricity.tabMachines and 500 via func_77656_e. The func_77624_a override pulls up to three
 * lore lines from NGElectricity.CONFIG.upgradeLores. The assembler container's input slots test
 * for instanceof UpgradeGeneric, so every subclass is accepted there.
 */
package fr.zenvotec.server.item;

import fr.zenvotec.NGElectricity;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class UpgradeGeneric extends Item
{
    public UpgradeGeneric(int id)
    {
        super(id);
        this.func_77625_d(1);
        this.func_77637_a(NGElectricity.tabMachines);
        this.func_77656_e(500);
    }
    
    @Override
    public void func_77624_a(ItemStack par1ItemStack, EntityPlayer par2EntityPlayer, List par3List, boolean advanced) {
        // Keys are func_77658_a() followed by _0, _1 and _2, checked in that order; a missing key
        // is skipped, so gaps leave no blank line.
        for(int i = 0; i < 3; i++){
        	if(NGElectricity.CONFIG.upgradeLores.containsKey(this.func_77658_a() + "_" + i)){
            	par3List.add(NGElectricity.CONFIG.upgradeLores.get(this.func_77658_a() + "_" + i));
            }
        }
    }
}
