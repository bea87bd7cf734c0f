/*
 * Axe that, on the server side with at least 5 charge, fells log columns across the 3 by 3 square
 * of columns centred on the mined block, starting one block above it. Each column is climbed until
 * a non-log appears above the first level. A flat 5 units are spent whatever the number of logs
 * broken. Maximum charge is 3000.
 */
package fr.zenvotec.server.item.tools.electric;

import fr.zenvotec.server.item.tools.ToolUtils;

import net.minecraft.block.BlockLog;
import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumToolMaterial;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemElectricUpgradedAxe extends ItemElectricAxe {

	private static final Material[] MATERIALS;
	static{
		MATERIALS = new Material[]{Material.field_76245_d};
	}

	public ItemElectricUpgradedAxe(int id, EnumToolMaterial tool) {
		super(id, tool);
		this.func_111206_d("ngelectricity:electric_axe_upgraded");
	}

	@Override
	public boolean func_77660_a(ItemStack stack, World world, int blockId, int x, int y, int z, EntityLivingBase ent) {
		if(!world.field_72995_K && ent instanceof EntityPlayer){
			EntityPlayer player = (EntityPlayer) ent;
			// The block directly above must be non-empty per func_72799_c, or nothing extra
			// happens.
			if(canBreakAllBlocks(stack, world, x, y, z, ent) && !world.func_72799_c(x, y+1, z)){
				for (int xi = x-1; xi < x+2; ++xi){
					for (int zi = z-1; zi < z+2; ++zi){
						boolean onLog = true;
						int yi = y+1;
						while(onLog){
							// Example: logs at y+1 to y+4 and air at y+5 break four logs and stop.
							// A column empty at y+1 is still checked at y+2, because the first
							// level never ends the climb.
							if(!world.func_72799_c(xi, yi, zi) && ToolUtils.getBlock(world.func_72798_a(xi, yi, zi)) instanceof BlockLog){
								if(ToolUtils.canBreakBlock(world, xi, 0, yi, 0, zi, 0, player)){
									ToolUtils.removeBlockWithDrops(player, stack, world, xi, yi, zi, MATERIALS, ToolUtils.getBlock(blockId).field_71989_cb);
								}
							}else if(yi!=y+1){
								onLog = false;
							}
							yi++;
						}
					}
				}
				// Spent once per activation, even when no log was broken.
				onBlocksRemoved(stack, 5);
			}
		}

		return super.func_77660_a(stack, world, blockId, x, y, z, ent);
	}


	@Override
	public int getMaxCharge() {
		return 3000;
	}

	public boolean canBreakAllBlocks(ItemStack stack, World world, int x, int y, int z, EntityLivingBase ent){
		// The minimum of 5 equals the flat cost per activation.
		return stack.func_77942_o() && stack.field_77990_d.func_74764_b("charge") && stack.field_77990_d.func_74762_e("charge") >= 5;
	}

	public void onBlocksRemoved(ItemStack stack, int nb){
		if(stack.func_77942_o() && stack.field_77990_d.func_74764_b("charge")){
			stack.field_77990_d.func_74768_a("charge", stack.field_77990_d.func_74762_e("charge") - nb);
		}
	}
}
