/*
 * Contract for charged tools: one maximum per type, plus per-stack charge read and write.
 */
package fr.zenvotec.server.item.tools.electric;

import net.minecraft.item.ItemStack;

public interface IElectricTool{
	public int getMaxCharge();
	public int getCharge(ItemStack stack);
	public void setCharge(ItemStack stack, int value);
}
