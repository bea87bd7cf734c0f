package fr.zenvotec.server.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;

import java.util.Random;

import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityUniversalElectrical;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.util.MathHelper;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

/**
 * Base of the machine blocks. It holds the face icons, stores a facing 0..3 in the metadata on
 * placement, picks the icon of each side from that facing, and opens the GUI whose id is the
 * block id on right-click. Subclasses supply the tile entity through createTileEntity.
 */
public abstract class NGElectricityBlock extends BlockContainer
{
	@SideOnly(Side.CLIENT)
	protected Icon textureFront;
	@SideOnly(Side.CLIENT)
	protected Icon textureFrontOn;
	@SideOnly(Side.CLIENT)
	protected Icon textureBack;
	@SideOnly(Side.CLIENT)
	protected Icon textureBackOn;
	@SideOnly(Side.CLIENT)
	protected Icon textureTop;
	@SideOnly(Side.CLIENT)
	protected Icon textureBottom;
	@SideOnly(Side.CLIENT)
	protected Icon textureLeft;
	@SideOnly(Side.CLIENT)
	protected Icon textureRight;

	/** Extra front frames, used by the blocks whose front changes with their state. */
	@SideOnly(Side.CLIENT)
	protected Icon textureFront1;
	@SideOnly(Side.CLIENT)
	protected Icon textureFront2;
	@SideOnly(Side.CLIENT)
	protected Icon textureFront3;
	@SideOnly(Side.CLIENT)
	protected Icon textureFront4;
	@SideOnly(Side.CLIENT)
	protected Icon textureFront5;
	@SideOnly(Side.CLIENT)
	protected Icon textureFront6;
	@SideOnly(Side.CLIENT)
	protected Icon textureFront7;

	/**
	 * Used by the subclasses to scatter their inventory when broken.
	 */
	protected Random random = new Random();

	/**
	 * The id is both the block id and the GUI id opened on right-click, so ServerGUIHandler must
	 * know the same config id.
	 */
	public NGElectricityBlock(String name, int id)
	{
		super(id, Material.field_76243_f);
		this.func_71864_b(name);
		this.func_71849_a(NGElectricity.tabMachines);
		this.func_71848_c(2.0F);
	}

	/**
	 * Scatters every stack of the inventory around the block at x, y, z, in pieces of 10 to 30
	 * items (the last one clamped), each piece with a copy of the stack's tag compound.
	 */
	protected void dropInventory(World world, int x, int y, int z, IInventory inventory)
	{
		for (int slot = 0; slot < inventory.func_70302_i_(); ++slot) {
			ItemStack itemstack = inventory.func_70301_a(slot);

			if (itemstack != null) {
				// Offsets stay in 0.1 to 0.9 on each axis.
				float offsetX = this.random.nextFloat() * 0.8F + 0.1F;
				float offsetY = this.random.nextFloat() * 0.8F + 0.1F;
				float offsetZ = this.random.nextFloat() * 0.8F + 0.1F;

				while (itemstack.field_77994_a > 0) {
					int stackSize = this.random.nextInt(21) + 10;

					if (stackSize > itemstack.field_77994_a) {
						stackSize = itemstack.field_77994_a;
					}

					itemstack.field_77994_a -= stackSize;
					EntityItem entityItem = new EntityItem(world, x + offsetX, y + offsetY, z + offsetZ, new ItemStack(itemstack.field_77993_c, stackSize, itemstack.func_77960_j()));

					if (itemstack.func_77942_o()) {
						entityItem.func_92059_d().func_77982_d((NBTTagCompound) itemstack.func_77978_p().func_74737_b());
					}

					float radius = 0.05F;
					entityItem.field_70159_w = (float) this.random.nextGaussian() * radius;
					entityItem.field_70181_x = (float) this.random.nextGaussian() * radius + 0.2F;
					entityItem.field_70179_y = (float) this.random.nextGaussian() * radius;
					world.func_72838_d(entityItem);
				}
			}
		}
	}

	/**
	 * True for air and for blocks that are replaced when something is placed into them (tall
	 * grass, snow layer, fluids ...). Multiblocks test every cell of their footprint with it.
	 */
	public static boolean canReplaceBlock(World world, int x, int y, int z)
	{
		int blockId = world.func_72798_a(x, y, z);

		if (blockId == 0)
			return true;

		Block block = Block.field_71973_m[blockId];
		// An id with no registered block counts as empty.
		return block == null || block.isBlockReplaceable(world, x, y, z);
	}

	/**
	 * Every metadata carries a tile entity; the subclasses create it in createTileEntity.
	 */
	@Override
	public boolean hasTileEntity(int metadata)
	{
		return true;
	}

	/**
	 * Forge's metadata-aware createTileEntity supplies the tile entity, so the vanilla factory
	 * returns null.
	 */
	@Override
	public TileEntity func_72274_a(World world)
	{
		return null;
	}

	/**
	 * Stores the facing 0..3 so that the front faces the placer. Yaw becomes a quadrant by quarter
	 * turns: yaw 0 (looking toward +z) gives quadrant 0 and metadata 3, whose front is side 2.
	 */
	@Override
	public void func_71860_a(World world, int x, int y, int z, EntityLivingBase entityLivingBase, ItemStack itemStack)
	{
		int angle = MathHelper.func_76128_c((double) (entityLivingBase.field_70177_z * 4.0F / 360.0F) + 0.5D) & 3;

		int change = 0;

		switch (angle)
		{
			case 0:
				change = 3;
				break;
			case 1:
				change = 1;
				break;
			case 2:
				change = 2;
				break;
			case 3:
				change = 0;
				break;
		}

		// Flag 3 notifies neighbours and sends the change to clients.
		world.func_72921_c(x, y, z, change, 3);
	}

	/**
	 * Opens the GUI whose id is this block id. It is opened on the server only; FML then opens
	 * the screen on the client. Ids with no GUI in ServerGUIHandler open nothing. The machine
	 * remembers the player as its last user (the name its faction research is credited to).
	 */
	@Override
	public boolean func_71903_a(World world, int x, int y, int z, EntityPlayer entityPlayer, int side, float hitX, float hitY, float hitZ)
	{
		if (!world.field_72995_K)
		{
			TileEntity tile = world.func_72796_p(x, y, z);
			if (tile instanceof GCCoreTileEntityUniversalElectrical)
				((GCCoreTileEntityUniversalElectrical) tile).lastPlayerNameInteractedWith = entityPlayer.field_71092_bJ;
			entityPlayer.openGui(NGElectricity.INSTANCE, this.field_71990_ca, world, x, y, z);
		}

		return true;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public Icon func_71895_b(IBlockAccess world, int x, int y, int z, int side)
	{
		return this.getFaceIcon(side, world.func_72805_g(x, y, z));
	}

	/**
	 * Same face mapping as in the world, used for the item and the particles.
	 */
	@Override
	@SideOnly(Side.CLIENT)
	public Icon func_71858_a(int side, int metadata)
	{
		return this.getFaceIcon(side, metadata);
	}

	/**
	 * Metadata 0 gives right on side 2, left on 3, front on 4 and back on 5; metadata 2 gives
	 * right 4, left 5, front 3, back 2. A face with no icon falls back to the block icon.
	 */
	@SideOnly(Side.CLIENT)
	private Icon getFaceIcon(int side, int metadata)
	{
		Icon icon;

		if (side == metadata + 2)
			icon = this.textureRight;
		else if (side == ForgeDirection.getOrientation(metadata + 2).getOpposite().ordinal())
			icon = this.textureLeft;
		else if (side == 1)
			icon = this.textureTop;
		else if (side == 0)
			icon = this.textureBottom;
		else if (metadata == 0 && side == 4 || metadata == 1 && side == 5 || metadata == 2 && side == 3 || metadata == 3 && side == 2)
			icon = this.textureFront;
		else
			icon = this.textureBack;

		return icon != null ? icon : this.field_94336_cN;
	}
}
