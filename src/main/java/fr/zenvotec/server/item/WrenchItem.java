/*
 * Wrench item whose ID comes from NGElectricity.CONFIG.wrench and whose tab is
 * NGElectricity.tabMachines, with func_77656_e(2000) and func_77625_d(1) applied in the
 * constructor; its tooltip is read from a localized lore string.
 */
package fr.zenvotec.server.item;

import fr.zenvotec.NGElectricity;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class WrenchItem extends Item {

	public WrenchItem() {
		super(NGElectricity.CONFIG.wrench);
		this.func_77655_b("wrench_item");
		this.func_77637_a(NGElectricity.tabMachines);
		this.func_77656_e(2000);
		this.func_77625_d(1);
	}

	@Override
	public void func_77624_a(final ItemStack par1ItemStack, final EntityPlayer par2EntityPlayer, final List par3List, final boolean par4) {
		// The localized lore uses "##" as a line separator
		final String desc = I18n.func_135053_a("item.wrench.lore");
		// For example, "A##B" adds the two lines "A" and "B"; text without "##" adds one line.
		par3List.addAll(Arrays.asList(desc.split("##")));
	}
}
