package fr.zenvotec.server.block;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCPetrolPumpJackBlockEntity;

import micdoodle8.mods.galacticraft.api.vector.Vector3;
import micdoodle8.mods.galacticraft.core.blocks.GCCoreBlocks;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

/**
 * Petrol pumpjack, a three-high multiblock drawn by RenderPumpJack. Its block entity places the
 * fake blocks above it and in the column beside it chosen by the facing metadata. It has no
 * rotation, since turning it would leave the fake blocks behind.
 */
public class PetrolPumpjackBlock extends NGElectricityBlock {

	public PetrolPumpjackBlock() {
		super("petrolpumpjack_machine", NGElectricity.CONFIG.petrolPumpjackID);
		// Only the breaking particles use this icon.
		this.func_111022_d("iron_block");
	}

	@Override
	public TileEntity createTileEntity(World world, int meta) {
		return new GCPetrolPumpJackBlockEntity();
	}

	@Override
	public boolean func_71926_d()
	{
		return false;
	}

	@Override
	public int func_71857_b()
	{
		return -1;
	}

	@Override
	public boolean func_71887_s()
	{
		return true;
	}

	@Override
	public void func_71860_a(World world, int x, int y, int z, EntityLivingBase par5EntityLiving, ItemStack itemStack) {
		// The superclass writes the facing first; onCreate reads it to pick the side column.
		super.func_71860_a(world, x, y, z, par5EntityLiving, itemStack);

		TileEntity tile = world.func_72796_p(x, y, z);

		if (tile instanceof GCPetrolPumpJackBlockEntity) {
			((GCPetrolPumpJackBlockEntity) tile).onCreate(new Vector3(x, y, z));
		}
	}

	@Override
	public void func_71852_a(World world, int x, int y, int z, int blockID, int metadata) {
		TileEntity blockEntity = world.func_72796_p(x, y, z);

		// onDestroy runs before the upgrade slot is emptied, while the block entity is still here.
		if (blockEntity instanceof GCPetrolPumpJackBlockEntity) {
			((GCPetrolPumpJackBlockEntity) blockEntity).onDestroy(blockEntity);

			this.dropInventory(world, x, y, z, (GCPetrolPumpJackBlockEntity) blockEntity);
		}

		super.func_71852_a(world, x, y, z, blockID, metadata);
	}

	@Override
	public boolean func_71850_a_(World world, int blockX, int blockY, int blockZ, int side) {
		// Placement is refused in any world whose provider name is "nether", in any letter case.
		if (world.field_73011_w.func_80007_l().equalsIgnoreCase("nether")) {
			return false;
		}

		// The facing is not known yet, so the centre column and the four side columns that
		// onCreate may use must all be replaceable, three layers high. That is 15 positions.
		for (int y = 0; y <= 2; ++y) {
			if (!canReplaceBlock(world, blockX, blockY + y, blockZ)
					|| !canReplaceBlock(world, blockX + 1, blockY + y, blockZ)
					|| !canReplaceBlock(world, blockX - 1, blockY + y, blockZ)
					|| !canReplaceBlock(world, blockX, blockY + y, blockZ + 1)
					|| !canReplaceBlock(world, blockX, blockY + y, blockZ - 1)) {
				return false;
			}
		}

		// The block clicked against must not be the fake block.
		return new Vector3(blockX, blockY, blockZ).clone().modifyPositionFromSide(ForgeDirection.getOrientation(side).getOpposite()).getBlockID(world) != GCCoreBlocks.fakeBlock.field_71990_ca;
	}

}
