/*
 * Item form of WireFactoryBlock, with damage 0 and 1 as its two variants. Each variant shows fixed
 * resistance and amp figures and takes its name key from WireFactoryBlock.names. Its icon is
 * borrowed from the block registered at func_77883_f().
 */
package fr.zenvotec.server.item;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.server.block.WireFactoryBlock;

import java.util.List;

import micdoodle8.mods.galacticraft.api.transmission.ElectricityDisplay;
import micdoodle8.mods.galacticraft.core.client.ClientProxyCore;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Icon;

public class WireFactoryItem extends ItemBlock
{
	public WireFactoryItem(int id)
	{
		super(id);
		this.func_77656_e(0);
		this.func_77627_a(true);
	}

	@Override
	public void func_77624_a(ItemStack stack, EntityPlayer par2EntityPlayer, List list, boolean advanced)
	{
		// Damage 0 lists 0.05 resistance and 200 amps, and damage 1 lists 0.025 and 400; other
		// damage values add no lines, and ElectricityDisplay.getDisplay formats each value with
		// its unit.
		int damage = stack.func_77960_j();
		switch (damage){
		case 0:
			list.add("Resistance: " + ElectricityDisplay.getDisplay(0.05F, ElectricityDisplay.ElectricUnit.RESISTANCE));
			list.add("Max Amps: " + ElectricityDisplay.getDisplay(200F, ElectricityDisplay.ElectricUnit.AMPERE));
			break;
		case 1:
			list.add("Resistance: " + ElectricityDisplay.getDisplay(0.025F, ElectricityDisplay.ElectricUnit.RESISTANCE));
			list.add("Max Amps: " + ElectricityDisplay.getDisplay(400F, ElectricityDisplay.ElectricUnit.AMPERE));
			break;
		}
	}

	@Override
	@SideOnly(Side.CLIENT)
	public Icon func_77617_a(int damage)
	{
		// Borrows the icon from the block found at this item's func_77883_f() index, passing 0 and
		// the damage, so both variants follow the block's own icons.
		return Block.field_71973_m[this.func_77883_f()].func_71858_a(0, damage);
	}

	@Override
	public String func_77667_c(ItemStack itemstack) {
        String name = "";
		// Only damage 0 and 1 index WireFactoryBlock.names; any other value yields "tile.null"
		// rather than reading past the array.
		switch (itemstack.func_77960_j()){
		case 0:
			name = WireFactoryBlock.names[0];
            break;
		case 1:
			name = WireFactoryBlock.names[1];
            break;
		default:
			name = "null";
			break;
		}
		return "tile." + name;
    }

	/**
	 * Client-only; every WireFactoryItem stack reports ClientProxyCore.galacticraftItem whatever
	 * its damage.
	 */
	@SideOnly(Side.CLIENT)
	@Override
	public EnumRarity func_77613_e(ItemStack stack)
	{
		return ClientProxyCore.galacticraftItem;
	}

	@Override
	public int func_77647_b(int damage)
	{
		return damage;
	}
}
