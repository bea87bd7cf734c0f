/*
 * Base-tier electric shovel with depth 1, range 1, a maximum charge of 1500 and texture
 * "ngelectricity:electric_shovel".
 */
package fr.zenvotec.server.item.tools.electric;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.EnumToolMaterial;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemElectricSimpleShovel extends ItemElectricMultiShovel {

	public ItemElectricSimpleShovel(int id, EnumToolMaterial tool) {
		super(id, tool);
		this.func_111206_d("ngelectricity:electric_shovel");
	}

	@Override
	public int getDepth() {
		return 1;
	}

	@Override
	public int getRange(){
		return 1;
	}

	@Override
	public int getMaxCharge() {
		return 1500;
	}
	
	public boolean canBreakAllBlocks(ItemStack stack, World world, int x, int y, int z, EntityLivingBase ent){
		// The minimum of 9 is nine times getDepth; the upgraded shovel pairs depth 3 with 27.
		return stack.func_77942_o() && stack.field_77990_d.func_74764_b("charge") && stack.field_77990_d.func_74762_e("charge") >= 9;
	}
}
