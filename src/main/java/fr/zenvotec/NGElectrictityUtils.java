/*
 * Reads an item stack's lore lines from the Lore list inside its display NBT compound, turning
 * each tag into a string with toString. A null stack gives an empty list, never null.
 */
package fr.zenvotec;

import java.util.ArrayList;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class NGElectrictityUtils {
	public static ArrayList<String> getItemLores(ItemStack item){
		ArrayList<String> lores = new ArrayList<String>();
		if (item != null) {
			NBTTagCompound nbt = item.func_77978_p();
			if (nbt != null) {
				NBTTagCompound nbtDisplay = nbt.func_74775_l("display");
				if (nbtDisplay != null) {
					NBTTagList lore = nbtDisplay.func_74761_m("Lore");				
					if (lore != null) {
						for (int i = 0;i < lore.func_74745_c() ; i++) {
							NBTBase loreTag = (NBTBase) lore.func_74743_b(i);
							lores.add(loreTag.toString());
						}
					}		
				}
			}					
			// Fallback when no lore was read, including when the stack has no NBT: one line from
			// NGElectricity.CONFIG.upgradeLores, looked up by func_77977_a plus "_0".
			if (lores.size() == 0 && NGElectricity.CONFIG.upgradeLores.containsKey(item.func_77977_a() + "_0")) {
				lores.add(NGElectricity.CONFIG.upgradeLores.get(item.func_77977_a() + "_0"));
			}		
		}	
		return lores;
	}
}
