/*
 * Item form of the filled petrol wire block: func_77647_b returns the damage unchanged, the icon
 * comes from the block at index func_77883_f() in Block.field_71973_m, and rarity comes from
 * ClientProxyCore.
 */
package fr.zenvotec.server.item;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.server.block.WirePetrolFilledBlock;

import micdoodle8.mods.galacticraft.core.client.ClientProxyCore;

import net.minecraft.block.Block;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Icon;

public class WirePetrolFilledItem extends ItemBlock {
	public WirePetrolFilledItem(int itemID) {
		super(itemID);
		this.func_77656_e(0);
		this.func_77627_a(true);
	}

	/**
	 * Gets an icon index based on an item's damage value
	 */
	@Override
	@SideOnly(Side.CLIENT)
	public Icon func_77617_a(int i) {
		// Passes 0 and the damage value i to the block's func_71858_a, so the icon follows that
		// damage.
		return Block.field_71973_m[this.func_77883_f()].func_71858_a(0, i);
	}

	@Override
	public String func_77667_c(ItemStack par1ItemStack) {
		String name = WirePetrolFilledBlock.names[0];
		// The stack is ignored, so every damage value yields "tile." plus names[0].
		return "tile." + name;
	}

	@SideOnly(Side.CLIENT)
	@Override
	public EnumRarity func_77613_e(ItemStack par1ItemStack) {
		return ClientProxyCore.galacticraftItem;
	}

	@Override
	public int func_77647_b(int damage) {
		return damage;
	}
}
