package fr.zenvotec.server.block;

import fr.zenvotec.NGElectricity;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

/**
 * Barbed wire: an obstacle like a cobweb. Entities pass into it, are slowed down and take a
 * little damage while they touch it. Hardness and resistance are set where it is built.
 */
public class BarbedWireBlock extends Block {

	public BarbedWireBlock()
	{
		super(NGElectricity.CONFIG.barbedWire, Material.field_76243_f);
		this.func_71864_b("barbed_wire");
		this.func_71849_a(NGElectricity.tabMachines);
		this.func_111022_d("ngelectricity:barbed_wire");
	}

	/**
	 * Slows the entity to a quarter of its speed on every collision tick and hurts it for half a
	 * heart, like a cactus.
	 */
	@Override
	public void func_71869_a(World world, int x, int y, int z, Entity entity)
	{
		entity.field_70159_w *= 0.25D;
		entity.field_70181_x *= 0.05D;
		entity.field_70179_y *= 0.25D;

		if (!world.field_72995_K) {
			entity.func_70097_a(DamageSource.field_76367_g, 1.0F);
		}
	}

	/**
	 * No collision box, so entities walk into the block and touch it.
	 */
	@Override
	public AxisAlignedBB func_71872_e(World world, int x, int y, int z)
	{
		return null;
	}

	@Override
	public boolean func_71926_d()
	{
		return false;
	}

	@Override
	public boolean func_71886_c()
	{
		return false;
	}

	/**
	 * Drawn as two crossed squares, like a cobweb.
	 */
	@Override
	public int func_71857_b()
	{
		return 1;
	}
}
