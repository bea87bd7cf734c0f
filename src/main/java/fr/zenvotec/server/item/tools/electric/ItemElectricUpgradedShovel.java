/*
 * Upgraded electric shovel with depth 3, range 1, a maximum charge of 3000 and texture
 * "ngelectricity:electric_shovel_upgraded".
 */
package fr.zenvotec.server.item.tools.electric;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.EnumToolMaterial;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemElectricUpgradedShovel extends ItemElectricMultiShovel {

	public ItemElectricUpgradedShovel(int id, EnumToolMaterial tool) {
		super(id, tool);
		this.func_111206_d("ngelectricity:electric_shovel_upgraded");
	}

	@Override
	public int getDepth() {
		return 3;
	}

	@Override
	public int getRange(){
		return 1;
	}

	@Override
	public int getMaxCharge() {
		return 3000;
	}
	
	@Override
	public boolean canBreakAllBlocks(ItemStack stack, World world, int x, int y, int z, EntityLivingBase ent){
		// 27 is nine times the depth of 3, against 9 for the simple shovel at depth 1.
		return stack.func_77942_o() && stack.field_77990_d.func_74764_b("charge") && stack.field_77990_d.func_74762_e("charge") >= 27;
	}
}
