/*
 * Holds potion ingredient lists keyed by potion metadata and matches them against an inventory.
 * initRecipes has to fill the shared static map before any lookup; on an empty map
 * getPotionIngredients returns an empty list and checkAndTakeRequiredIngredients returns null.
 * getPotionIngredients gathers a potion's base recipe and its scaled alternatives, and
 * checkAndTakeRequiredIngredients tries them in that order.
 */
package fr.zenvotec.classes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.minecraft.item.ItemStack;

public class PotionsRecipe {

	// Keys are potion metadata; the metadata multiplied by 10, 100, 1000 or 10000 holds an alternative recipe for the same potion.
	public static HashMap<Integer, List<Integer>> recipes = new HashMap<Integer, List<Integer>>();
	
	/**
	 * Checks the keys meta, meta*10, meta*100, meta*1000 and meta*10000 and returns the lists
	 * found, base recipe first. For example, meta 8266 has no key 82660, so it yields four lists:
	 * those under 8266, 826600, 8266000 and 82660000. Meta 8194 yields only one.
	 */
	public static List<List<Integer>> getPotionIngredients(Integer meta){
		List<List<Integer>> validRecipes = new ArrayList<List<Integer>>();
		
		for (int factor = 1; factor <= 10000; factor *= 10) {
			if (recipes.containsKey(meta * factor)) {
				validRecipes.add(recipes.get(meta * factor));
			}
		}
		return validRecipes;
	}
	
	
	/**
	 * Each potion gets a pair of entries whose keys differ by 8192, such as 8230 and 16422. The
	 * higher key's list is the lower one's with 289 inserted after the leading 374. Calling this
	 * again overwrites the same keys with equal lists. Arrays.asList makes the lists fixed-size.
	 */
	public static void initRecipes() {
		
		recipes.put(8230, Arrays.asList(374,372,396)); 
		recipes.put(16422, Arrays.asList(374,289,372,396));
		
		recipes.put(8262, Arrays.asList(374, 372, 396, 331) );
		recipes.put(16454, Arrays.asList(374,289,372,396,331) );
		
		recipes.put(8238, Arrays.asList(374, 372, 396, 376) );
		recipes.put(16430, Arrays.asList(374,289,372,396,376) );
		
		recipes.put(8270, Arrays.asList(374, 372, 396, 331, 376) );
		recipes.put(16462, Arrays.asList(374,289,372,396,331,376) );
		
		recipes.put(8227, Arrays.asList(374, 372, 378) );
		recipes.put(16419, Arrays.asList(374,289,372,378) );
		
		recipes.put(8259, Arrays.asList(374, 372, 378, 331) );
		recipes.put(16451, Arrays.asList(374,289,372,378,331) );
		
		recipes.put(8234, Arrays.asList(374, 372, 378, 376) );
		recipes.put(16426, Arrays.asList(374, 289, 372, 378, 376) );
		
		// Alternative stored at 8234*10, with 16426*10 as its partner: the same lists with 353 in
		// place of 378.
		recipes.put(82340, Arrays.asList(374, 372, 353, 376) );
		recipes.put(164260, Arrays.asList(374, 289, 372, 353, 376) );	
		
		// Factors need not follow one another. 8266 has no entry at factor 10, yet its
		// alternatives at 100, 1000 and 10000 are still found, since each factor is checked on its
		// own.
		recipes.put(826600, Arrays.asList(374, 372, 378, 376, 331) );
		recipes.put(1645800, Arrays.asList(374, 289, 372, 378, 376, 331) );

		recipes.put(8266000, Arrays.asList(374, 372, 353, 376, 331) );
		recipes.put(16458000, Arrays.asList(374, 289, 372, 353, 376, 331) );	
		
		recipes.put(82660000, Arrays.asList(374, 372, 378, 331, 376) );
		recipes.put(164580000, Arrays.asList(374, 289, 372, 378, 331, 376) );		
		
		recipes.put(8266, Arrays.asList(374, 372, 353, 348, 376) );
		recipes.put(16458, Arrays.asList(374, 289, 372, 353, 348, 376) );
		
		recipes.put(8194, Arrays.asList(374, 372, 353) );
		recipes.put(16386, Arrays.asList(374, 289, 372, 353) );
		
		recipes.put(8258, Arrays.asList(374, 372, 353, 331) );
		recipes.put(16450, Arrays.asList(374, 289, 372, 353, 331) );
	
		recipes.put(8226, Arrays.asList(374, 372, 353, 348) );
		recipes.put(16418, Arrays.asList(374, 289, 372, 353, 348) );
		
		recipes.put(8237, Arrays.asList(374, 372, 4304) );
		recipes.put(16429, Arrays.asList(374, 289, 372, 4304) );
		
		recipes.put(8269, Arrays.asList(374, 372, 4304, 331) );
		recipes.put(16461, Arrays.asList(374, 289, 372, 4304, 331) );
		
		recipes.put(8261, Arrays.asList(374, 372, 382) );
		recipes.put(16453, Arrays.asList(374, 289, 372, 382) );
		
		recipes.put(8229, Arrays.asList(374, 372, 382, 348) );
		recipes.put(16421, Arrays.asList(374, 289, 372, 382, 348) );

		recipes.put(8268, Arrays.asList(374, 372, 382, 376) );
		recipes.put(16460, Arrays.asList(374, 289, 372, 382, 376) );
		
		recipes.put(82680, Arrays.asList(374, 372, 375, 376) );
		recipes.put(164600, Arrays.asList(374, 289, 372, 375, 376) );
		
		recipes.put(8236, Arrays.asList(374, 372, 382, 348, 376) );
		recipes.put(16428, Arrays.asList(374, 289, 372, 382, 348, 376) );		
		
		recipes.put(82360, Arrays.asList(374, 372, 375, 348, 376) );
		recipes.put(164280, Arrays.asList(374, 289, 372, 375, 348, 376) );
		
		recipes.put(823600, Arrays.asList(374, 372, 382, 376, 348) );
		recipes.put(1642800, Arrays.asList(374, 289, 372, 382, 376, 348) );	
		
		recipes.put(8236000, Arrays.asList(374, 372, 375, 376, 348) );
		recipes.put(16428000, Arrays.asList(374, 289, 372, 375, 376, 348) );
		
		recipes.put(8196, Arrays.asList(374, 372, 375) );
		recipes.put(16388, Arrays.asList(374, 289, 372, 375) );
		
		recipes.put(8260, Arrays.asList(374, 372, 375, 331) );
		recipes.put(16452, Arrays.asList(374, 289, 372, 375, 331) );
		
		recipes.put(8228, Arrays.asList(374, 372, 375, 348) );
		recipes.put(16420, Arrays.asList(374, 289, 372, 375, 348) );
		
		recipes.put(8193, Arrays.asList(374, 372, 370) );
		recipes.put(16385, Arrays.asList(374, 289, 372, 370) );
		
		recipes.put(8257, Arrays.asList(374, 372, 370, 331) );
		recipes.put(16449, Arrays.asList(374, 289, 372, 370, 331) ); 
		
		recipes.put(8225, Arrays.asList(374, 372, 370, 348) );
		recipes.put(16417, Arrays.asList(374, 289, 372, 370, 348) );	
		
		recipes.put(8201, Arrays.asList(374, 372, 377) );
		recipes.put(16393, Arrays.asList(374, 289, 372, 377) );
		
		recipes.put(8265, Arrays.asList(374, 372, 377, 331) );
		recipes.put(16457, Arrays.asList(374, 289, 372, 377, 331) );
		
		recipes.put(8233, Arrays.asList(374, 372, 377, 348) );
		recipes.put(16425, Arrays.asList(374, 289, 372, 377, 348) );		
		
		recipes.put(8232, Arrays.asList(374, 376) );
		recipes.put(16424, Arrays.asList(374, 289, 376) );	

		recipes.put(8264, Arrays.asList(374, 376, 331) );
		recipes.put(16456, Arrays.asList(374, 289, 376, 331) );		
	}
	
	/**
	 * Returns the slot indices of the first recipe whose every id, read from field_77779_bT of a
	 * stack's item, is in some non-null slot. Returns null if no recipe matches. Stack sizes are
	 * not checked, extra items are ignored, and the array is not modified here.
	 */
	public static List<Integer> checkAndTakeRequiredIngredients( ItemStack[] inventory, int potionMeta) {

		List<List<Integer>> listIngredientsNeeded = getPotionIngredients(potionMeta);
		for (List<Integer> ingredientsNeeded : listIngredientsNeeded) {
			
		List<Integer> slotsToDecrease = new ArrayList<Integer>();
		List<Integer> ingredientsFound = new ArrayList<Integer>();
		
		for (int i = 0; i < inventory.length; i++) {
			// Skipping ids already found keeps only the first slot holding each id, so one slot
			// per ingredient is returned.
			if (inventory[i] != null && !ingredientsFound.contains(inventory[i].func_77973_b().field_77779_bT)) {
				if (ingredientsNeeded.contains(inventory[i].func_77973_b().field_77779_bT)){
					ingredientsFound.add(inventory[i].func_77973_b().field_77779_bT);
					slotsToDecrease.add(i);
		        }
	        }
		}
		
		// Found ids are distinct and all come from the needed list, so equal sizes mean every id
		// is present. Example: needing 374, 372 and 378 with only 374 and 372 present gives 2
		// against 3, and the next recipe is tried.
		if (ingredientsFound.size() == ingredientsNeeded.size()) {
			return slotsToDecrease;
		}
		}
		// Also reached when the meta has no recipe at all.
		return null;
	}
}
