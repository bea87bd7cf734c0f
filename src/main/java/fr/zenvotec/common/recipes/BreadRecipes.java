/*
 * Holds a fixed table of bread recipes keyed by name, each recipe being an ordered list of
 * ItemStack materials. The static block builds all twelve entries once, during class
 * initialisation, into an ImmutableMap that keeps insertion order. getRecipe is a plain lookup
 * into that map. Builder collects stacks in insertion order before freezing them into a
 * BreadRecipe.
 */
package fr.zenvotec.common.recipes;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.item.ItemStack;

public class BreadRecipes
{
	public static final ImmutableMap<String, BreadRecipe> RECIPES;
	
	/**
	 * Returns null for any name that is not a key of the table; names must match exactly, case
	 * included.
	 */
	public static BreadRecipe getRecipe(final String breadName)
	{
		return RECIPES.get(breadName);
	}
	
	public static class BreadRecipe
	{
		/**
		 * The list is immutable, but it holds the very ItemStack objects passed in, so changing a
		 * returned stack changes the recipe for every later caller.
		 */
		private final ImmutableList<ItemStack> materials;
		
		public BreadRecipe(final Set<ItemStack> materialSet)
		{
			// copyOf takes a snapshot, so later additions to the source set do not alter this
			// recipe; a null element in the set makes it throw NullPointerException.
			this.materials = ImmutableList.copyOf(materialSet);
		}
		
		public ImmutableList<ItemStack> getMaterials()
		{
			return this.materials;
		}
	}
	
	public static class Builder
	{
		/**
		 * A LinkedHashSet keeps materials in the order they were added, which is the order
		 * getMaterials returns them.
		 */
		private Set<ItemStack> materials;
		
		public Builder()
		{
			this.materials = new LinkedHashSet<>();
		}
		
		public void addMaterial(final ItemStack stack)
		{
			this.materials.add(stack);
		}
		
		/**
		 * May be called more than once; each call freezes the materials added so far.
		 */
		public BreadRecipe build()
		{
			return new BreadRecipe(this.materials);
		}
	}
	
	static
	{
		final ImmutableMap.Builder<String, BreadRecipe> mapBuilder = ImmutableMap.builder();
		// Each stack is (item id, stack size, damage value); for example, the first barley
		// material is 3 items of id 5082 with damage 6.
		Builder builder = new Builder();
		builder.addMaterial(new ItemStack(5082, 3, 6));
		builder.addMaterial(new ItemStack(5082, 2, 0));
		builder.addMaterial(new ItemStack(15262, 4, 0));
		builder.addMaterial(new ItemStack(373, 2, 0));
		mapBuilder.put("barley", builder.build());
		// A fresh Builder is needed for each recipe, because a reused one would still hold the
		// previous recipe's materials.
		builder = new Builder();
		builder.addMaterial(new ItemStack(5082, 4, 5));
		builder.addMaterial(new ItemStack(5082, 3, 3));
		builder.addMaterial(new ItemStack(15262, 6, 0));
		builder.addMaterial(new ItemStack(373, 2, 0));
		mapBuilder.put("veggie", builder.build());
		builder = new Builder();
		builder.addMaterial(new ItemStack(5082, 6, 4));
		builder.addMaterial(new ItemStack(5082, 3, 2));
		builder.addMaterial(new ItemStack(5082, 3, 1));
		builder.addMaterial(new ItemStack(15262, 12, 0));
		builder.addMaterial(new ItemStack(373, 2, 0));
		mapBuilder.put("consistent", builder.build());
		builder = new Builder();
		builder.addMaterial(new ItemStack(5082, 6, 6));
		builder.addMaterial(new ItemStack(5082, 4, 1));
		builder.addMaterial(new ItemStack(5082, 3, 3));
		builder.addMaterial(new ItemStack(5080, 4, 0));
		builder.addMaterial(new ItemStack(15262, 12, 0));
		builder.addMaterial(new ItemStack(373, 2, 0));
		mapBuilder.put("protein", builder.build());
		builder = new Builder();
		builder.addMaterial(new ItemStack(5082, 6, 5));
		builder.addMaterial(new ItemStack(5082, 5, 0));
		builder.addMaterial(new ItemStack(5082, 3, 6));
		builder.addMaterial(new ItemStack(5080, 2, 1));
		builder.addMaterial(new ItemStack(15262, 10, 0));
		builder.addMaterial(new ItemStack(373, 2, 0));
		mapBuilder.put("gre", builder.build());
		builder = new Builder();
		builder.addMaterial(new ItemStack(5082, 6, 2));
		builder.addMaterial(new ItemStack(5082, 4, 4));
		builder.addMaterial(new ItemStack(5082, 3, 3));
		builder.addMaterial(new ItemStack(5080, 2, 1));
		builder.addMaterial(new ItemStack(15262, 10, 0));
		builder.addMaterial(new ItemStack(373, 2, 0));
		mapBuilder.put("bloody", builder.build());
		builder = new Builder();
		builder.addMaterial(new ItemStack(5082, 5, 5));
		builder.addMaterial(new ItemStack(5082, 5, 4));
		builder.addMaterial(new ItemStack(5082, 4, 1));
		builder.addMaterial(new ItemStack(16026, 4, 0));
		builder.addMaterial(new ItemStack(19476, 2, 0));
		builder.addMaterial(new ItemStack(15262, 4, 0));
		builder.addMaterial(new ItemStack(373, 2, 0));
		mapBuilder.put("ginger", builder.build());
		builder = new Builder();
		builder.addMaterial(new ItemStack(5082, 22, 2));
		builder.addMaterial(new ItemStack(5082, 21, 3));
		builder.addMaterial(new ItemStack(5082, 17, 6));
		builder.addMaterial(new ItemStack(5080, 4, 0));
		builder.addMaterial(new ItemStack(5009, 16, 0));
		builder.addMaterial(new ItemStack(15262, 23, 0));
		builder.addMaterial(new ItemStack(373, 5, 0));
		mapBuilder.put("tahde", builder.build());
		builder = new Builder();
		builder.addMaterial(new ItemStack(5082, 8, 7));
		builder.addMaterial(new ItemStack(5080, 4, 1));
		builder.addMaterial(new ItemStack(5080, 3, 2));
		builder.addMaterial(new ItemStack(15262, 12, 0));
		builder.addMaterial(new ItemStack(384, 2, 0));
		mapBuilder.put("golden", builder.build());
		builder = new Builder();
		builder.addMaterial(new ItemStack(5082, 3, 8));
		builder.addMaterial(new ItemStack(5082, 3, 9));
		builder.addMaterial(new ItemStack(5080, 2, 1));
		builder.addMaterial(new ItemStack(15262, 12, 0));
		builder.addMaterial(new ItemStack(384, 2, 0));
		mapBuilder.put("energy", builder.build());
		builder = new Builder();
		builder.addMaterial(new ItemStack(5082, 3, 11));
		builder.addMaterial(new ItemStack(5082, 6, 0));
		builder.addMaterial(new ItemStack(15262, 5, 0));
		builder.addMaterial(new ItemStack(3479, 2, 0));
		builder.addMaterial(new ItemStack(373, 2, 0));
		builder.addMaterial(new ItemStack(5080, 1, 2));
		builder.addMaterial(new ItemStack(5089, 1, 4));
		mapBuilder.put("gas", builder.build());
		builder = new Builder();
		builder.addMaterial(new ItemStack(5082, 23, 1));
		builder.addMaterial(new ItemStack(5082, 27, 0));
		builder.addMaterial(new ItemStack(5082, 22, 4));
		builder.addMaterial(new ItemStack(357, 51, 0));
		builder.addMaterial(new ItemStack(4302, 11, 0));
		builder.addMaterial(new ItemStack(5080, 8, 2));
		builder.addMaterial(new ItemStack(81, 20, 0));
		mapBuilder.put("martian", builder.build());
		// build() runs after all twelve puts; a repeated key among them would throw
		// IllegalArgumentException here and fail class initialisation.
		RECIPES = mapBuilder.build();
	}
}
