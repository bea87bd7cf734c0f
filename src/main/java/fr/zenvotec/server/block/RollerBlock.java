/*
 * Turns the placer's facing into a value 0 to 3 in block metadata, and that value then decides
 * which sides show the front, back, left and right icons and which way the top icon points. A
 * GCRollerBlockEntity at the same position supplies an active flag and a frame index,
 * textureNumber, which the world-aware icon lookup uses to pick frames from five-frame front, back
 * and top sequences registered on the client. While the block entity is active, living entities
 * touching the block get a fixed velocity along the facing axis. Dropped items are instead moved
 * to a new position on each call and drawn toward the block's centre line. Bit 8 of the metadata,
 * set from the click position at placement, switches the bounds between a thin top plate and a
 * nearly full block, and collision refreshes the bounds from metadata before collecting boxes.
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

public class RollerBlock extends BlockContainer
{
	/** Front icon */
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
	 * Keyed by "north", "south", "west" or "east"; each list holds five frames, so any index read
	 * from it must be 0 to 4.
	 */
	@SideOnly(Side.CLIENT)
	public HashMap<String, List<Icon>> texturesTop;
	
	/**
	 * Five frames in registration order; the world-aware icon lookup indexes them with the block
	 * entity's textureNumber, while the metadata-only lookup always takes index 0.
	 */
	@SideOnly(Side.CLIENT)
	public ArrayList<Icon> texturesFront;
	@SideOnly(Side.CLIENT)
	public ArrayList<Icon> texturesBack;
	
	/**
	 * Read only by func_71858_a, which shows frame 0 of this direction's top list; as a field of
	 * the block object rather than of a position, it holds one value set by the most recent
	 * client-side placement.
	 */
	@SideOnly(Side.CLIENT)
	public String topDirection;
	
	/**
	 * Written by func_71860_a when field_72995_K is false; like topDirection, it holds one value
	 * for the block object, not one per placed roller.
	 */
	public String topDirectionServerSide = "north";

	/**
	 * The configured roller id is also the index written in field_71982_s below, so it must lie
	 * within that array.
	 */
	public RollerBlock()
	{
		super(NGElectricity.CONFIG.rollerID, Material.field_76243_f);
		this.func_71868_h(255);
		this.func_71864_b("roller_block");
		this.func_71849_a(NGElectricity.tabMachines);
		this.func_71848_c(2.0F);
		field_71982_s[NGElectricity.CONFIG.rollerID] = true;
	}

	/**
	 * Registers the front, back, top, side and bottom icons.
	 */
	@Override
	@SideOnly(Side.CLIENT)
	public void func_94332_a(IconRegister iconRegister)
	{
		// Lists are recreated on every call, so registering again replaces the frames rather than
		// appending to them.
		this.texturesFront = new ArrayList<Icon>();
		this.texturesFront.add(iconRegister.func_94245_a("ngelectricity:roller/block/roller_front_1"));
		this.texturesFront.add(iconRegister.func_94245_a("ngelectricity:roller/block/roller_front_2"));
		this.texturesFront.add(iconRegister.func_94245_a("ngelectricity:roller/block/roller_front_3"));
		this.texturesFront.add(iconRegister.func_94245_a("ngelectricity:roller/block/roller_front_4"));
		this.texturesFront.add(iconRegister.func_94245_a("ngelectricity:roller/block/roller_front_5"));
		
		this.texturesBack = new ArrayList<Icon>();
		this.texturesBack.add(iconRegister.func_94245_a("ngelectricity:roller/block/roller_back_1"));
		this.texturesBack.add(iconRegister.func_94245_a("ngelectricity:roller/block/roller_back_2"));
		this.texturesBack.add(iconRegister.func_94245_a("ngelectricity:roller/block/roller_back_3"));
		this.texturesBack.add(iconRegister.func_94245_a("ngelectricity:roller/block/roller_back_4"));
		this.texturesBack.add(iconRegister.func_94245_a("ngelectricity:roller/block/roller_back_5"));
		
		// Default key, so func_71858_a finds an entry before any placement has set one.
		this.topDirection = "north";
		
		this.texturesTop = new HashMap<String, List<Icon>>();
		this.texturesTop.put("north", Arrays.asList(new Icon[] {
			iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_north_1"),
			iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_north_2"),
			iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_north_3"),
			iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_north_4"),
			iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_north_5")
		}));
		

		this.texturesTop.put("south", Arrays.asList(new Icon[] {
			iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_south_1"),
			iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_south_2"),
			iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_south_3"),
			iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_south_4"),
			iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_south_5")
		}));
		
		this.texturesTop.put("west", Arrays.asList(new Icon[] {
			iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_west_1"),
			iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_west_2"),
			iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_west_3"),
			iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_west_4"),
			iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_west_5")
		}));
		
		this.texturesTop.put("east", Arrays.asList(new Icon[] {
			iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_east_1"),
			iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_east_2"),
			iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_east_3"),
			iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_east_4"),
			iconRegister.func_94245_a("ngelectricity:roller/top/roller_top_east_5")
		}));
		
		// Side and bottom faces have one icon each and are not animated.
		this.textureLeft = iconRegister.func_94245_a("ngelectricity:roller/block/roller_side_left");
		this.textureRight = iconRegister.func_94245_a("ngelectricity:roller/block/roller_side_right");
		this.textureBottom = iconRegister.func_94245_a("ngelectricity:roller/roller_bottom");
	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public Icon func_71858_a(int side, int metadata)
	{
		// Facing m (0 to 3) maps to side m + 2 as the right face, with its opposite as the left
		// face; for m = 1 the right face is side 3 and the left face side 2, while the front check
		// below picks side 5 and side 4 falls to the back icon.
		if (side == metadata + 2)
			return this.textureRight;
		
		if (side == ForgeDirection.getOrientation(metadata + 2).getOpposite().ordinal())
			return this.textureLeft;
		
		// The top takes its direction from topDirection rather than from metadata, and always
		// frame 0.
		if (side == 1)
			return this.texturesTop.get(this.topDirection).get(0);
		else if (side == 0)
			return this.textureBottom;
		else if (metadata == 0 && side == 4 || metadata == 1 && side == 5 || metadata == 2 && side == 3 || metadata == 3 && side == 2)
			return this.texturesFront.get(0);
		else
			return this.texturesBack.get(0);
	}
	
    /**
     * Same face layout as func_71858_a, but animated by the block entity's textureNumber, and the
     * top direction comes from metadata rather than from topDirection. The cast expects a
     * GCRollerBlockEntity here; with none present, frame 1 is used, and textureNumber must stay
     * within 0 to 4.
     */
    public Icon func_71895_b(IBlockAccess world, int x, int y, int z, int side)
    {
        int metadata = world.func_72805_g(x, y, z);
        
        GCRollerBlockEntity tile = (GCRollerBlockEntity) world.func_72796_p(x, y, z);
        
        int textureNumber = 1;
        if (tile != null) {
            textureNumber = tile.textureNumber;
        }
        
        if (side == metadata + 2)
    		return this.textureRight;
		
		if (side == ForgeDirection.getOrientation(metadata + 2).getOpposite().ordinal())
			return this.textureLeft;
		
		if (side == 1) {
			// The top key follows the facing set at placement (3 north, 2 south, 1 east, 0 west);
			// any other value, such as one carrying bit 8, shows north.
			if (metadata == 3)
				return this.texturesTop.get("north").get(textureNumber);
			else if (metadata == 2)
				return this.texturesTop.get("south").get(textureNumber);
			else if (metadata == 1)
				return this.texturesTop.get("east").get(textureNumber);
			else if (metadata == 0)
				return this.texturesTop.get("west").get(textureNumber);
			else
				return this.texturesTop.get("north").get(textureNumber);
		}
		else if (side == 0)
			return this.textureBottom;
		else if (metadata == 0 && side == 4 || metadata == 1 && side == 5 || metadata == 2 && side == 3 || metadata == 3 && side == 2)
			return this.texturesFront.get(textureNumber);
		else
			return this.texturesBack.get(textureNumber);
    }
	
	/**
	 * Called by the world when the given block is being placed by the given entityLiving. The metadata you give is then placed as the block's metadata.
	 */
	@Override
	public void func_71860_a(World world, int x, int y, int z, EntityLivingBase entityLivingBase, ItemStack itemStack)
	{
		// Yaw is scaled to quarter turns, rounded to the nearest one and masked to 0 to 3 so
		// negative yaws wrap: yaw 90 gives floor(1.5) = 1, yaw -90 gives floor(-0.5) = -1, and -1
		// & 3 = 3.
		int angle = MathHelper.func_76128_c((double) (entityLivingBase.field_70177_z * 4.0F / 360.0F) + 0.5D) & 3;
		
		int change = 0;
		
		// Quarter turn to facing: 0 to 2 (south), 1 to 0 (west), 2 to 3 (north), 3 to 1 (east),
		// the same pairing func_71895_b uses for its top key.
		switch (angle)
		{
			case 0:
				change = 2;
				
				// field_72995_K decides which field records the direction, so topDirection and
				// topDirectionServerSide are kept apart.
				if (world.field_72995_K)
					this.topDirection = "south";
				else
					this.topDirectionServerSide = "south";
				
				break;
			case 1:
				change = 0;
				
				if (world.field_72995_K)
					this.topDirection = "west";
				else
					this.topDirectionServerSide = "west";
				
				break;
			case 2:
				change = 3;
				
				if (world.field_72995_K)
					this.topDirection = "north";
				else
					this.topDirectionServerSide = "north";
				
				break;
			case 3:
				change = 1;
				
				if (world.field_72995_K)
					this.topDirection = "east";
				else
					this.topDirectionServerSide = "east";
				
				break;
		}
		// Stores the facing 0 to 3 with flag 3; the icon choices and the entity pushes all read
		// this value.
		world.func_72921_c(x, y, z, change, 3);
	}
	
	/**
	 * Acts only while the block entity's active flag is set, and the cast expects a
	 * GCRollerBlockEntity here. Living entities and dropped items are handled differently; any
	 * other entity is left alone.
	 */
	public void func_71869_a(World world, int x, int y, int z, Entity entity)
	{
		final GCRollerBlockEntity tileEntity = (GCRollerBlockEntity) world.func_72796_p(x, y, z);
		
		if (tileEntity.active) {
			int blockMetadata = world.func_72805_g(x, y, z);
			
			if (entity instanceof EntityLivingBase) {
				// Only the motion component along the facing axis is overwritten, with magnitude
				// 0.1; the other components keep their values.
				switch (blockMetadata)
				{
					case 0:
						entity.field_70159_w = -0.1D;
						break;
					case 1:
						entity.field_70159_w = 0.1D;
						break;
					case 2:
						entity.field_70179_y = 0.1D;
						break;
					case 3:
						entity.field_70179_y = -0.1D;
						break;
					// A facing outside 0 to 3, such as one with bit 8 set, pushes like facing 3.
					default:
						entity.field_70179_y = -0.1D;
				}
			}
			else if (entity instanceof EntityItem) {
				// All three motion components are cleared before the move, so the item's own
				// velocity does not add to the push.
				entity.field_70181_x = 0;
				entity.field_70159_w = 0;
				entity.field_70179_y = 0;
				
				// Items are pushed along the roller and pulled towards its centre line
				switch (blockMetadata)
				{
					case 0:
						// Each call advances 0.1 along the facing axis, sets the height to y +
						// 1.19 and closes two thirds of the gap to the centre line: an item at z +
						// 0.2 moves by 0.3 / 1.5 = 0.2 to z + 0.4.
						entity.func_70107_b(entity.field_70165_t - 0.1D, y + 1.19F, entity.field_70161_v + (z + 0.5F - entity.field_70161_v) / 1.5D);
						break;
					case 1:
						entity.func_70107_b(entity.field_70165_t + 0.1D, y + 1.19F, entity.field_70161_v + (z + 0.5F - entity.field_70161_v) / 1.5D);
						break;
					case 2:
						entity.func_70107_b(entity.field_70165_t + (x + 0.5F - entity.field_70165_t) / 1.5D, y + 1.19F, entity.field_70161_v + 0.1D);
						break;
					case 3:
						entity.func_70107_b(entity.field_70165_t + (x + 0.5F - entity.field_70165_t) / 1.5D, y + 1.19F, entity.field_70161_v - 0.1D);
						break;
					// Items on an unlisted facing move like facing 3.
					default:
						entity.func_70107_b(entity.field_70165_t + (x + 0.5F - entity.field_70165_t) / 1.5D, y + 1.19F, entity.field_70161_v - 0.1D);
				}
			}
		}
	}
	
	@Override
	public boolean func_71883_b(World world, int x, int y, int z, int eventId, int eventParam)
	{
		// The event is then passed to the block entity at this position; with none there, the
		// result is false.
		super.func_71883_b(world, x, y, z, eventId, eventParam);
		final TileEntity tileEntity = world.func_72796_p(x, y, z);
		return tileEntity != null ? tileEntity.func_70315_b(eventId, eventParam) : false;
	}
	
	/**
	 * Block entities are created through this metadata-aware method, while func_72274_a below
	 * returns null.
	 */
	public TileEntity createTileEntity(World world, int metadata)
	{
		return new GCRollerBlockEntity();
	}
	
	public TileEntity func_72274_a(World world)
	{
		return null;
	}
	
	public void func_71902_a(IBlockAccess blockAccess, int x, int y, int z)
	{
		// When bit 8 is set the bounds are a plate from 0.99 to 1.0 high; otherwise they are a
		// block 0.99 high.
		boolean flag = (blockAccess.func_72805_g(x, y, z) & 8) != 0;
		
		if (flag)
			this.func_71905_a(0.0F, 0.99F, 0.0F, 1.0F, 1.0F, 1.0F);
		else
			this.func_71905_a(0.0F, 0.0F, 0.0F, 1.0F, 0.99F, 1.0F);
	}
	
	public void func_71919_f()
	{
		// Resets to the unflagged shape; bounds are held on the block object, so each call
		// replaces the last one.
		this.func_71905_a(0.0F, 0.0F, 0.0F, 1.0F, 0.99F, 1.0F);
	}
	
	/**
	 * Called when the block is placed in the world. Sets bit 8 when placed against the upper part of a block.
	 */
	public int func_85104_a(World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int metadata)
	{
		// Bottom clicks always set bit 8, top clicks never do, and side clicks set it only when
		// hitY is above 0.99: side 2 at hitY 0.995 returns metadata | 8.
		return side != 0 && (side == 1 || hitY <= 0.99) ? metadata : metadata | 8;
	}
	
	/**
	 * If this block doesn't render as an ordinary block it will return False (examples: signs, buttons, stairs, etc)
	 */
	public boolean func_71886_c()
	{
		return false;
	}
	
	/**
	 * Returns true if the given side of this block type should be rendered, if the adjacent block is at the given coordinates. Args: blockAccess, x, y, z, side
	 */
	@SideOnly(Side.CLIENT)
	public boolean func_71877_c(IBlockAccess blockAccess, int x, int y, int z, int side)
	{
		// Every face is drawn whatever the neighbour is.
		return true;
	}
	
	@SideOnly(Side.CLIENT)
	private static boolean isBlockSingleSlab(int side)
	{
		return true;
	}
	
	/**
	 * Returns the block id picked for this block.
	 */
	public int func_71922_a(World world, int x, int y, int z)
	{
		// Picking this block yields ROLLER_SLAB's id, not this block's own id.
		return NGElectricity.ROLLER_SLAB.field_71990_ca;
	}
	
	/**
	 * Is this block (a) opaque and (b) a full 1m cube? This determines whether or not to render the shared face of two adjacent blocks and also whether the player can attach torches,
	 * redstone wire, etc to this block.
	 */
	public boolean func_71926_d()
	{
		return false;
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void func_71871_a(World world, int x, int y, int z, AxisAlignedBB axisAlignedBB, List collidingBoxes, Entity entity)
	{
		// Bounds are shared on the block object, so they are first refreshed from this position's
		// metadata; otherwise the boxes would use the shape from whichever position last set them.
		this.func_71902_a(world, x, y, z);
		super.func_71871_a(world, x, y, z, axisAlignedBB, collidingBoxes, entity);
	}
}
