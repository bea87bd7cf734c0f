/*
 * Axe that, on the server side and with at least one unit of charge, also breaks the block
 * directly above the one just mined, at a cost of one unit. The extra block goes through ToolUtils
 * with the single-material MATERIALS list and the field_71989_cb of the mined block. The normal
 * ItemAxe handling runs afterwards in every case. Maximum charge is 1500.
 */
package fr.zenvotec.server.item.tools.electric;

import fr.zenvotec.server.item.tools.ToolUtils;

import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumToolMaterial;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemElectricSimpleAxe extends ItemElectricAxe {
	
	/**
	 * Single-entry list holding Material.field_76245_d, handed to ToolUtils.removeBlockWithDrops.
	 */
	private static final Material[] MATERIALS;
	static{
		MATERIALS = new Material[]{Material.field_76245_d};
	}

	public ItemElectricSimpleAxe(int id, EnumToolMaterial tool) {
		super(id, tool);
		this.func_111206_d("ngelectricity:electric_axe");
	}

	@Override
	public boolean func_77660_a(ItemStack stack, World world, int blockId,
			int x, int y, int z, EntityLivingBase ent) {

		// A false field_72995_K limits the extra break to the server side; only players qualify.
		if (!world.field_72995_K && ent instanceof EntityPlayer && canBreakAllBlocks(stack, world, x, y, z, ent)) {
			EntityPlayer player = (EntityPlayer) ent;
			if (!world.func_72799_c(x, y + 1, z) && ToolUtils.canBreakBlock(world, x, 0, y, 1, z, 0, player)) {
				ToolUtils.removeBlockWithDrops(player, stack, world, x, y + 1, z, MATERIALS, ToolUtils.getBlock(blockId).field_71989_cb);
				// Charge is spent only when the block above passed both checks and was removed.
				onBlocksRemoved(stack, 1);
			}
		}

		return super.func_77660_a(stack, world, blockId, x, y, z, ent);
	}

	@Override
	public int getMaxCharge() {
		return 1500;
	}
	
	public boolean canBreakAllBlocks(ItemStack stack, World world, int x, int y, int z, EntityLivingBase ent){
		// The minimum of 1 matches the one unit spent per extra block.
		return stack.func_77942_o() && stack.field_77990_d.func_74764_b("charge") && stack.field_77990_d.func_74762_e("charge") >= 1;
	}
	
	public void onBlocksRemoved(ItemStack stack, int nb){
		if(stack.func_77942_o() && stack.field_77990_d.func_74764_b("charge")){
			stack.field_77990_d.func_74768_a("charge", stack.field_77990_d.func_74762_e("charge") - nb);
		}
	}
}
