/*
 * Defines a generator block backed by a GCElectricGeneratorBlockEntity. After the parent's
 * handling in func_71860_a, it passes the entity its own position through updateMetadata.
 * Interaction opens the mod's GUI, using field_71990_ca as the GUI ID.
 */
package fr.zenvotec.server.block;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCElectricGeneratorBlockEntity;

import micdoodle8.mods.galacticraft.api.vector.Vector3;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class ElectricGeneratorBlock extends NGElectricityBlock
{
    public ElectricGeneratorBlock()
    {
        super("electric_generator_machine", NGElectricity.CONFIG.electricGenerator);
        func_111022_d("iron_block");
    }
    
    @Override
	public boolean func_71926_d() {
		 return false;
    }
	
	@Override
    public int func_71857_b() {
		return -1;
	}
	
	@Override
	public boolean func_71887_s() { 
		return true; 
	 }
	
	@Override
    public boolean hasTileEntity(int metadata) {
		return true;
	 }
	
	@Override
	public void func_71860_a(final World world, final int x, final int y, final int z, final EntityLivingBase entityLivingBase, final ItemStack itemStack) {
		super.func_71860_a(world, x, y, z, entityLivingBase, itemStack);
		final TileEntity tile = world.func_72796_p(x, y, z);
		// Only a generator entity is updated, and its position is wrapped in a Vector3 for
		// updateMetadata.
		if (tile instanceof GCElectricGeneratorBlockEntity) {
			((GCElectricGeneratorBlockEntity) tile).updateMetadata(new Vector3(x, y, z));
		}
	}

	@Override
	 public boolean func_71903_a(final World world, final int x, final int y, final int z, final EntityPlayer entityPlayer, final int side, final float hitX, final float hitY, final float hitZ) {
		// The GUI opens only when world.field_72995_K is set, with field_71990_ca passed as the
		// GUI ID, yet the method returns true in every case.
		if (world.field_72995_K) {
			entityPlayer.openGui(NGElectricity.INSTANCE, this.field_71990_ca, world, x, y, z);
		}
		return true;
	}
	
	@Override
	public TileEntity createTileEntity(final World world, final int meta) {
		return new GCElectricGeneratorBlockEntity();
	}
}
