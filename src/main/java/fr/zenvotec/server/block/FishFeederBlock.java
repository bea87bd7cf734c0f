/*
 * Defines a powered machine block, built on NGElectricityBlock, whose front face shows one of
 * fifteen icons picked by the GCFishFeederBlockEntity's textureNumberFront. On the client, icon
 * registration fills texturesFront and the six face fields. func_71895_b then maps each side to
 * one of those icons using the metadata facing. When the block is broken, every stored stack of
 * the entity is spilled into the world as item entities in random clumps, and then the parent's
 * break handling runs.
 */
package fr.zenvotec.server.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCFishFeederBlockEntity;

import java.util.ArrayList;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public class FishFeederBlock extends NGElectricityBlock {
	
	/**
	 * Front frames in order, with index n holding fishfeeder_front_n; the entity's
	 * textureNumberFront must stay in 0..14 for the lookup to succeed.
	 */
	@SideOnly(Side.CLIENT)
    public ArrayList<Icon> texturesFront;

	public FishFeederBlock() {
		super("fishfeeder_machine", NGElectricity.CONFIG.fishFeeder);
	}
	
	@Override
    @SideOnly(Side.CLIENT)
    public void func_94332_a(IconRegister iconRegister)
    {
		// A new list on each registration keeps the frame count at fifteen even if icons are
		// registered again.
		this.texturesFront = new ArrayList<Icon>();
		
		this.texturesFront.add(iconRegister.func_94245_a("ngelectricity:fishfeeder_front_0"));
		this.texturesFront.add(iconRegister.func_94245_a("ngelectricity:fishfeeder_front_1"));
		this.texturesFront.add(iconRegister.func_94245_a("ngelectricity:fishfeeder_front_2"));
		this.texturesFront.add(iconRegister.func_94245_a("ngelectricity:fishfeeder_front_3"));
		this.texturesFront.add(iconRegister.func_94245_a("ngelectricity:fishfeeder_front_4"));
		this.texturesFront.add(iconRegister.func_94245_a("ngelectricity:fishfeeder_front_5"));
		this.texturesFront.add(iconRegister.func_94245_a("ngelectricity:fishfeeder_front_6"));
		this.texturesFront.add(iconRegister.func_94245_a("ngelectricity:fishfeeder_front_7"));
		this.texturesFront.add(iconRegister.func_94245_a("ngelectricity:fishfeeder_front_8"));
		this.texturesFront.add(iconRegister.func_94245_a("ngelectricity:fishfeeder_front_9"));
		this.texturesFront.add(iconRegister.func_94245_a("ngelectricity:fishfeeder_front_10"));
		this.texturesFront.add(iconRegister.func_94245_a("ngelectricity:fishfeeder_front_11"));
		this.texturesFront.add(iconRegister.func_94245_a("ngelectricity:fishfeeder_front_12"));
		this.texturesFront.add(iconRegister.func_94245_a("ngelectricity:fishfeeder_front_13"));
		this.texturesFront.add(iconRegister.func_94245_a("ngelectricity:fishfeeder_front_14"));
		
        // textureFront is set to frame 0 as well, although func_71895_b draws the front from
        // texturesFront.
        this.textureFront = iconRegister.func_94245_a("ngelectricity:fishfeeder_front_0");
        this.textureTop = iconRegister.func_94245_a("ngelectricity:_generic_input");
        this.textureBottom = iconRegister.func_94245_a("ngelectricity:fishfeeder_bottom");
        this.textureBack = iconRegister.func_94245_a("ngelectricity:_generic_side");
        this.textureLeft = iconRegister.func_94245_a("ngelectricity:_generic_side");
        this.textureRight = iconRegister.func_94245_a("ngelectricity:_generic_side");
    }
	
	@Override
    public Icon func_71895_b(IBlockAccess world, int x, int y, int z, int side)
    {
		int metadata = world.func_72805_g(x, y, z);
		// A missing entity leaves the frame at 0; the cast expects any entity here to be a fish
		// feeder.
		GCFishFeederBlockEntity tile = (GCFishFeederBlockEntity) world.func_72796_p(x, y, z);
		int textureNumberFront = 0;
		
		if(tile != null) {
			textureNumberFront = tile.textureNumberFront;
		}
		
		// Side metadata+2 is the right face, and its opposite is the left. For example, metadata 0
		// puts right on side 2, left on 3, front on 4 and back on 5, while metadata 2 puts right
		// on 4, left on 5, front on 3 and back on 2.
		if (side == (metadata + 2)) {
            return this.textureRight;
        }

        if (side == ForgeDirection.getOrientation(metadata + 2).getOpposite().ordinal()) {
            return this.textureLeft;
        }

        // Sides 1 and 0 are top and bottom whatever the facing.
        if (side == 1) {
            return this.textureTop;
        }

        if (side == 0) {
            return this.textureBottom;
        }

        // The front side for each metadata pairs 0 with 4, 1 with 5, 2 with 3 and 3 with 2, and
        // the front uses the entity's current frame; any other remaining side gets the back icon.
        return (metadata == 0 && side == 4) || (metadata == 1 && side == 5) || (metadata == 2 && side == 3) || (metadata == 3 && side == 2) ? texturesFront.get(textureNumberFront) : this.textureBack;
    }

	@Override
	public TileEntity createTileEntity(World world, int meta)
	{
		return new GCFishFeederBlockEntity();
	}
	
	@Override
	public void func_71852_a(World world, int x, int y, int z, int blockID, int metadata)
    {
		GCFishFeederBlockEntity blockEntity = (GCFishFeederBlockEntity)world.func_72796_p(x, y, z);

        if (blockEntity != null)
        {
            // Walks every slot of the entity and skips empty ones.
            for (int slot = 0; slot < blockEntity.func_70302_i_(); ++slot)
            {
                ItemStack itemstack = blockEntity.func_70301_a(slot);

                if (itemstack != null)
                {
                    // Each slot gets one spawn point between 0.1 and 0.9 inside the block, shared
                    // by all of its clumps.
                    float offsetX = this.random.nextFloat() * 0.8F + 0.1F;
                    float offsetY = this.random.nextFloat() * 0.8F + 0.1F;
                    float offsetZ = this.random.nextFloat() * 0.8F + 0.1F;

                    while (itemstack.field_77994_a > 0)
                    {
                        // Clumps hold 10 to 30 items, trimmed to what remains. For example, 64
                        // items might drop as 25, then 30, then the last 9.
                        int stackSize = this.random.nextInt(21) + 10;

                        if (stackSize > itemstack.field_77994_a)
                        {
                            stackSize = itemstack.field_77994_a;
                        }

                        // The slot's own stack is counted down in place, and reaching zero ends
                        // the loop.
                        itemstack.field_77994_a -= stackSize;
                        EntityItem entityItem = new EntityItem(world, (double)((float)x + offsetX), (double)((float)y + offsetY), (double)((float)z + offsetZ), new ItemStack(itemstack.field_77993_c, stackSize, itemstack.func_77960_j()));

                        // Each clump gets its own copy of the source stack's tag compound rather
                        // than sharing one.
                        if (itemstack.func_77942_o())
                        {
                            entityItem.func_92059_d().func_77982_d((NBTTagCompound)itemstack.func_77978_p().func_74737_b());
                        }

                        float radius = 0.05F;
                        // A small random horizontal speed plus a 0.2 upward push scatters the
                        // clumps.
                        entityItem.field_70159_w = (double)((float)this.random.nextGaussian() * radius);
                        entityItem.field_70181_x = (double)((float)this.random.nextGaussian() * radius + 0.2F);
                        entityItem.field_70179_y = (double)((float)this.random.nextGaussian() * radius);
                        world.func_72838_d(entityItem);
                    }
                }
            }
        }
        
        // The parent's break handling runs only after all stacks have been spilled.
        super.func_71852_a(world, x, y, z, blockID, metadata);
    }
	
}
