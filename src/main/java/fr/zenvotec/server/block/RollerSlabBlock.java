/*
 * Defines a half-height conveyor block. Its metadata holds a facing in the low bits (0 west, 1
 * east, 2 south, 3 north) and bit 8 for the upper half. On placement, func_85104_a first picks the
 * half from the clicked face and hit height, then func_71860_a adds the facing from the placer's
 * yaw. Bounds, collision and icons all read that metadata, and the world icons also take their
 * animation frame from the GCRollerBlockEntity tile created for each block. While that tile is
 * active, entities touching the block are pushed or moved along the facing.
 */
package fr.zenvotec.server.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCRollerBlockEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.Icon;
import net.minecraft.util.MathHelper;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public class RollerSlabBlock extends BlockContainer {

	@SideOnly(Side.CLIENT)
	public Icon textureFront;
	@SideOnly(Side.CLIENT)
	public Icon textureFrontOn;

	@SideOnly(Side.CLIENT)
	public Icon textureBack;
	@SideOnly(Side.CLIENT)
	public Icon textureBackOn;

	@SideOnly(Side.CLIENT)
	public Icon textureTop;
	@SideOnly(Side.CLIENT)
	public Icon textureTopOn;

	@SideOnly(Side.CLIENT)
	public Icon textureBottom;
	@SideOnly(Side.CLIENT)
	public Icon textureBottomOn;

	@SideOnly(Side.CLIENT)
	public Icon textureLeft;
	@SideOnly(Side.CLIENT)
	public Icon textureLeftOn;

	@SideOnly(Side.CLIENT)
	public Icon textureRight;
	@SideOnly(Side.CLIENT)
	public Icon textureRightOn;

	@SideOnly(Side.CLIENT)
	public Icon textureFront1;
	@SideOnly(Side.CLIENT)
	public Icon textureFront2;
	@SideOnly(Side.CLIENT)
	public Icon textureFront3;
	@SideOnly(Side.CLIENT)
	public Icon textureFront4;
	@SideOnly(Side.CLIENT)
	public Icon textureFront5;
	@SideOnly(Side.CLIENT)
	public Icon textureFront6;
	@SideOnly(Side.CLIENT)
	public Icon textureFront7;

	@SideOnly(Side.CLIENT)
	public Icon textureBack1;
	@SideOnly(Side.CLIENT)
	public Icon textureBack2;
	@SideOnly(Side.CLIENT)
	public Icon textureBack3;
	@SideOnly(Side.CLIENT)
	public Icon textureBack4;
	@SideOnly(Side.CLIENT)
	public Icon textureBack5;
	@SideOnly(Side.CLIENT)
	public Icon textureBack6;
	@SideOnly(Side.CLIENT)
	public Icon textureBack7;

	/**
	 * Top icons keyed by the lowercase direction names north, south, west and east, each with five
	 * frames; func_71895_b picks the key from the metadata facing and indexes the list with the
	 * tile's frame number.
	 */
	@SideOnly(Side.CLIENT)
	public HashMap<String, List<Icon>> texturesTop;

	/**
	 * Five front frames, filled in func_94332_a; frame 0 is used for item rendering and the tile's
	 * frame number for placed blocks.
	 */
	@SideOnly(Side.CLIENT)
	public ArrayList<Icon> texturesFront;

	@SideOnly(Side.CLIENT)
	public ArrayList<Icon> texturesBack;

	/**
	 * Direction key into texturesTop used only by the metadata-only icon lookup. It is held on the
	 * block, not the tile, so it reflects the latest client-side placement of any roller.
	 */
	@SideOnly(Side.CLIENT)
	public String topDirection;
	/**
	 * Server-side counterpart of topDirection, overwritten by each server-side placement.
	 */
	public String topDirectionServerSide = "north";

	public RollerSlabBlock()
	{
		super(NGElectricity.CONFIG.rollerSlabID, Material.field_76243_f);
		this.func_71868_h(255);
		this.func_71864_b("roller_slab");
		this.func_71849_a(NGElectricity.tabMachines);
		this.func_71848_c(2.0F);
		field_71982_s[NGElectricity.CONFIG.rollerSlabID] = true; // use neighbour brightness
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_94332_a(IconRegister iconRegister) {
		// Each frame list holds five icons, so any frame number used as an index must stay in 0..4
		// or the list read throws.
		this.texturesFront = new ArrayList<Icon>();
		this.texturesFront.add(iconRegister.func_94245_a("ngelectricity:roller/slab/roller_front_1"));
		this.texturesFront.add(iconRegister.func_94245_a("ngelectricity:roller/slab/roller_front_2"));
		this.texturesFront.add(iconRegister.func_94245_a("ngelectricity:roller/slab/roller_front_3"));
		this.texturesFront.add(iconRegister.func_94245_a("ngelectricity:roller/slab/roller_front_4"));
		this.texturesFront.add(iconRegister.func_94245_a("ngelectricity:roller/slab/roller_front_5"));
		this.texturesBack = new ArrayList<Icon>();
		this.texturesBack.add(iconRegister.func_94245_a("ngelectricity:roller/slab/roller_back_1"));
		this.texturesBack.add(iconRegister.func_94245_a("ngelectricity:roller/slab/roller_back_2"));
		this.texturesBack.add(iconRegister.func_94245_a("ngelectricity:roller/slab/roller_back_3"));
		this.texturesBack.add(iconRegister.func_94245_a("ngelectricity:roller/slab/roller_back_4"));
		this.texturesBack.add(iconRegister.func_94245_a("ngelectricity:roller/slab/roller_back_5"));
		// Set here so the item icon lookup finds a key before any roller has been placed.
		this.topDirection = "north";
		this.texturesTop = new HashMap<String, List<Icon>>();
		this.texturesTop.put("north", Arrays.asList(iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_north_1"), iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_north_2"), iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_north_3"), iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_north_4"), iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_north_5")));
		this.texturesTop.put("south", Arrays.asList(iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_south_1"), iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_south_2"), iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_south_3"), iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_south_4"), iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_south_5")));
		this.texturesTop.put("west", Arrays.asList(iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_west_1"), iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_west_2"), iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_west_3"), iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_west_4"), iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_west_5")));
		this.texturesTop.put("east", Arrays.asList(iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_east_1"), iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_east_2"), iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_east_3"), iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_east_4"), iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_east_5")));
		// Left, right and bottom have a single icon each and do not animate.
		this.textureLeft = iconRegister.func_94245_a("ngelectricity:roller/slab/roller_side_left");
		this.textureRight = iconRegister.func_94245_a("ngelectricity:roller/slab/roller_side_right");
		this.textureBottom = iconRegister.func_94245_a("ngelectricity:roller/roller_bottom");
	}

	@Override
	@SideOnly(Side.CLIENT)
	public Icon func_71858_a(int side, int metadata)
	{
		// Side numbers follow ForgeDirection ordinals (0 down, 1 up, 2 north, 3 south, 4 west, 5
		// east). For facing 2 (south), side 4 gets the right icon, side 5 the left, side 3 the
		// front and side 2 the back.
		if(side == metadata + 2)
			return this.textureRight;
		
		if(side == ForgeDirection.getOrientation(metadata + 2).getOpposite().ordinal())
			return this.textureLeft;

		// Item rendering always shows frame 0 of the top in the direction last stored in
		// topDirection.
		if(side == 1)
			return this.texturesTop.get(this.topDirection).get(0);

		if(side == 0)
			return this.textureBottom;

		if((metadata == 0 && side == 4) || (metadata == 1 && side == 5) || (metadata == 2 && side == 3) || (metadata == 3 && side == 2))
			return this.texturesFront.get(0);

		// Only the face opposite the front is left by this point, and it gets the back icon.
		return this.texturesBack.get(0);
	}
	
	@Override
	public Icon func_71895_b(IBlockAccess world, int x, int y, int z, int side)
	{
        // Bit 8 only marks the upper half; the facing is in the bits below it.
        int metadata = world.func_72805_g(x, y, z) & 7;

        // The tile supplies the animation frame, and when none is present the frame defaults to 1.
        // The cast requires any tile here to be a GCRollerBlockEntity.
        GCRollerBlockEntity tile = (GCRollerBlockEntity) world.func_72796_p(x, y, z);
        int textureNumber = 1;
        if(tile != null)
        	textureNumber = tile.textureNumber;

        if(side == metadata + 2)
			return this.textureRight;

        if(side == ForgeDirection.getOrientation(metadata + 2).getOpposite().ordinal())
			return this.textureLeft;

		if(side == 1)
		{
			// Unlike the item lookup, the top follows this block's own stored facing, so
			// neighbouring rollers can show different directions.
			if(metadata == 3) // facing north
				return this.texturesTop.get("north").get(textureNumber);
			else if(metadata == 2) // facing south
				return this.texturesTop.get("south").get(textureNumber);
			else if(metadata == 1) // facing east
				return this.texturesTop.get("east").get(textureNumber);
			else if(metadata == 0) // facing west
				return this.texturesTop.get("west").get(textureNumber);

			// Any facing outside 0..3 shows the north top.
			return this.texturesTop.get("north").get(textureNumber); // default north
		}

		if(side == 0)
			return this.textureBottom;

		// The front is the face the belt moves toward. Facing 0 (west) shows its front on side 4,
		// the same direction collided entities are sent.
		if((metadata == 0 && side == 4) || (metadata == 1 && side == 5) || (metadata == 2 && side == 3) || (metadata == 3 && side == 2))
			return this.texturesFront.get(textureNumber);

		return this.texturesBack.get(textureNumber);
	}

	@Override
	public void func_71860_a(World world, int x, int y, int z, EntityLivingBase entityLivingBase, ItemStack itemStack)
	{
		// Yaw becomes quarter turns, rounded to the nearest and wrapped into 0..3. For example,
		// yaw 90 gives floor(1.5) = 1 (west), while yaw -90 gives floor(-0.5) = -1, which & 3
		// turns into 3 (east).
		int angle = MathHelper.func_76128_c((double) (entityLivingBase.field_70177_z * 4.0F / 360.0F) + 0.5D) & 3;

		// Metadata stores the direction the player faced (0 west, 1 east, 2 south, 3 north), so
		// the belt carries things away from the placer, and keeps the upper-half bit 8 that
		// func_85104_a set. The icon and collide switches read the direction below that bit.
		int change = 0;
		
		// change the topDirection
		switch(angle)
		{
			case 0: // facing south
				change = 2;
				// field_72995_K is true on the client world, so only the client copy, which the
				// item icon reads, is set there.
				if(world.field_72995_K)
					this.topDirection = "south";
				else
					this.topDirectionServerSide = "south";
				break;
			case 1: // facing west
				change = 0;
				if(world.field_72995_K)
					this.topDirection = "west";
				else
					this.topDirectionServerSide = "west";
				break;
			case 2: // facing north
				change = 3;
				if(world.field_72995_K)
					this.topDirection = "north";
				else
					this.topDirectionServerSide = "north";
				break;
			case 3: // facing east
				change = 1;
				if(world.field_72995_K)
					this.topDirection = "east";
				else
					this.topDirectionServerSide = "east";
				break;
		}

        // Flag 3 sends the change to clients and notifies neighbours. OR-ing in the old bit 8
        // keeps the half chosen at placement: an upper slab facing north stores 3 | 8 = 11.
        world.func_72921_c(x, y, z, change | (world.func_72805_g(x, y, z) & 8), 3);
	}

	@Override
	public void func_71869_a(World world, int x, int y, int z, Entity entity)
	{
		// Nothing happens unless the tile reports active.
		GCRollerBlockEntity tile = (GCRollerBlockEntity) world.func_72796_p(x, y, z);
		if(tile.active)
		{
			int blockMetadata = world.func_72805_g(x, y, z) & 7;

			// Living entities get a fixed velocity of 0.1 along the facing axis on every collision
			// call; their velocity on the other horizontal axis is left untouched.
			if(entity instanceof EntityLivingBase)
			{
				switch(blockMetadata)
				{
					case 0: // facing west
						entity.field_70159_w = -0.1;
						break;
					case 1: // facing east
						entity.field_70159_w = 0.1;
						break;
					case 2: // facing south
						entity.field_70179_y = 0.1;
						break;
					case 3: // facing north
						entity.field_70179_y = -0.1;
						break;
					default: // north by default
						entity.field_70179_y = -0.1;
						break;
				}
			}
			else if(entity instanceof EntityItem)
			{
				((EntityItem) entity).field_70181_x = 0.0;
				((EntityItem) entity).field_70159_w = 0.0;
				((EntityItem) entity).field_70179_y = 0.0;

				// Items have all motion zeroed and are then moved directly: 0.1 along the facing,
				// lifted to y + 0.7, and two thirds of the way toward the block's centre line on
				// the cross axis. For example, an item at z + 0.2 goes to z + 0.4, leaving a third
				// of its offset.
				switch(blockMetadata)
				{
					case 0: // facing west
						entity.func_70107_b(entity.field_70165_t - 0.1, y + 0.7F, entity.field_70161_v + (z + 0.5F - entity.field_70161_v) / 1.5);
						break;
					case 1: // facing east
						entity.func_70107_b(entity.field_70165_t + 0.1, y + 0.7F, entity.field_70161_v + (z + 0.5F - entity.field_70161_v) / 1.5);
						break;
					case 2: // facing south
						entity.func_70107_b(entity.field_70165_t + (x + 0.5F - entity.field_70165_t) / 1.5, y + 0.7F, entity.field_70161_v + 0.1);
						break;
					case 3: // facing north
						entity.func_70107_b(entity.field_70165_t + (x + 0.5F - entity.field_70165_t) / 1.5, y + 0.7F, entity.field_70161_v - 0.1);
						break;
					default: // north by default
						entity.func_70107_b(entity.field_70165_t + (x + 0.5F - entity.field_70165_t) / 1.5, y + 0.7F, entity.field_70161_v - 0.1);
						break;
				}
			}	
		}
	}

	@Override
	public boolean func_71883_b(World world, int x, int y, int z, int eventId, int eventParam)
	{
		// The parent handles the event first. The ids are then passed to the tile's func_70315_b
		// and its answer is returned, or false when there is no tile.
		super.func_71883_b(world, x, y, z, eventId, eventParam);
		TileEntity TileEntity = world.func_72796_p(x, y, z);
		return TileEntity != null ? TileEntity.func_70315_b(eventId, eventParam) : false;
	}

    @Override
    public TileEntity createTileEntity(World world, int meta)
    {
        // Each roller gets its own GCRollerBlockEntity, which holds the active flag and frame
        // number read above.
        return new GCRollerBlockEntity();
    }

    @Override
    public TileEntity func_72274_a(World world)
    {
        // Returns no tile; the roller's tile comes from createTileEntity.
        return null;
    }

	@Override
	public void func_71902_a(IBlockAccess world, int x, int y, int z)
	{
		// Bit 8 selects the upper half, spanning heights 0.49 to 1.0; otherwise the box spans 0.0
		// to 0.49.
		boolean flag = (world.func_72805_g(x, y, z) & 8) != 0;

        if(flag)
        {
        	this.func_71905_a(0.0F, 0.49F, 0.0F, 1.0F, 1.0F, 1.0F);
        }
        else
        {
        	this.func_71905_a(0.0F, 0.0F, 0.0F, 1.0F, 0.49F, 1.0F);
        }
	}

	@Override
	public void func_71919_f()
	{
		// Item rendering always uses the lower-half box.
		this.func_71905_a(0.0F, 0.0F, 0.0F, 1.0F, 0.49F, 1.0F);
	}

	@Override
	public int func_85104_a(World par1World, int par2, int par3, int par4, int par5, float par6, float par7, float par8, int par9)
	{
		// par5 is the clicked face and par7 the hit height. Bit 8 is added when the bottom face is
		// clicked or a side face is hit above 0.49, and clicking the top face always gives the
		// lower half. For example, side 3 hit at 0.7 returns par9 | 8.
		return par5 != 0 && (par5 == 1 || par7 <= 0.49D) ? par9 : par9 | 8;
	}

	@Override
	public boolean func_71886_c()
	{
		// Not a full opaque cube, so the faces of neighbouring blocks still render next to the
		// slab.
		return false;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public boolean func_71877_c(IBlockAccess par1IBlockAccess, int par2, int par3, int par4, int par5)
	{
		// Every face is drawn, whatever its neighbour.
		return true;
	}

	@SideOnly(Side.CLIENT)
	private static boolean isBlockSingleSlab(int par0)
	{
		return true;
	}
	
	@Override
	public int func_71922_a(World par1World, int par2, int par3, int par4)
    {
		// Pick-block gives the ROLLER_SLAB id whatever the half or facing.
		return NGElectricity.ROLLER_SLAB.field_71990_ca;
    }

	@Override
	public boolean func_71926_d()
	{
		return false;
	}
	
    @Override
    public void func_71871_a(World par1World, int par2, int par3, int par4, AxisAlignedBB par5AxisAlignedBB, List par6List, Entity par7Entity)
    {
        // Bounds live on the shared block object, so they are set from this position's metadata
        // before the parent builds collision boxes. That way an upper slab collides in its upper
        // half.
        this.func_71902_a(par1World, par2, par3, par4);
        super.func_71871_a(par1World, par2, par3, par4, par5AxisAlignedBB, par6List, par7Entity);
    }
}
