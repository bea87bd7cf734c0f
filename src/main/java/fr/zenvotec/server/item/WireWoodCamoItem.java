/*
 * Item form of the wood camo wire block, split by damage value into variants 0 and 1. Damage
 * decides both the resistance and ampere figures shown in the tooltip and which
 * WireWoodCamoBlock.names entry forms the translation key. Icons come from the block at index
 * func_77883_f() in Block.field_71973_m; func_77647_b returns damage unchanged.
 */
package fr.zenvotec.server.item;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.server.block.WireWoodCamoBlock;

import java.util.List;

import micdoodle8.mods.galacticraft.api.transmission.ElectricityDisplay;
import micdoodle8.mods.galacticraft.core.client.ClientProxyCore;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Icon;

public class WireWoodCamoItem extends ItemBlock {
	public WireWoodCamoItem(int itemID) {
		super(itemID);
		this.func_77656_e(0);
		this.func_77627_a(true);
	}

	@Override
	public void func_77624_a(ItemStack par1ItemStack, EntityPlayer par2EntityPlayer, List par3List, boolean par4) {
		// Variant 0 shows 0.05 resistance and 200 A, variant 1 shows 0.025 and 400 A; other damage
		// values leave the list untouched.
		switch (par1ItemStack.func_77960_j()) {
		case 0:
			par3List.add("Resistance: " + ElectricityDisplay.getDisplay(0.05F, ElectricityDisplay.ElectricUnit.RESISTANCE));
			par3List.add("Max Amps: " + ElectricityDisplay.getDisplay(200f, ElectricityDisplay.ElectricUnit.AMPERE));
			break;
		case 1:
			par3List.add("Resistance: " + ElectricityDisplay.getDisplay(0.025F, ElectricityDisplay.ElectricUnit.RESISTANCE));
			par3List.add("Max Amps: " + ElectricityDisplay.getDisplay(400f, ElectricityDisplay.ElectricUnit.AMPERE));
			break;
		}
	}

	/**
	 * Gets an icon index based on an item's damage value
	 */
	@Override
	@SideOnly(Side.CLIENT)
	public Icon func_77617_a(int i) {
		// The block's func_71858_a receives 0 and the damage i, so each variant's icon follows the
		// block.
		return Block.field_71973_m[this.func_77883_f()].func_71858_a(0, i);
	}

	@Override
	public String func_77667_c(ItemStack par1ItemStack) {
		String name = "";
		switch (par1ItemStack.func_77960_j()) {
		case 0:
			name = WireWoodCamoBlock.names[0];
			break;
		case 1:
			name = WireWoodCamoBlock.names[1];
			break;
		// Any damage beyond 0 and 1 maps to "tile.null" rather than indexing names.
		default:
			name = "null";
			break;
		}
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
