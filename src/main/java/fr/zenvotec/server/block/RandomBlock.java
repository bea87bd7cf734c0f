/*
 * Defines a machine block backed by a GCRandomBlockEntity that copies redstone input into the
 * entity and reports the entity's output. On a neighbour change the entity's active flag is set
 * from func_72864_z, but only when world.field_72995_K is false. When that flag is true,
 * activating the block opens a GUI keyed by this block's field_71990_ca. Faces follow the metadata
 * facing, with random_front on one side and generic textures elsewhere.
 */
package fr.zenvotec.server.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCRandomBlockEntity;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public class RandomBlock extends NGElectricityBlock
{

    public RandomBlock()
    {
        super("random_machine", NGElectricity.CONFIG.randomID);
    }

    /**
     * When this method is called, your block should register all the icons it
     * needs with the given IconRegister. This is the only chance you get to
     * register icons.
     */
    @Override
    @SideOnly(Side.CLIENT)
    public void func_94332_a(IconRegister iconRegister)
    {
        this.textureFront = iconRegister.func_94245_a("ngelectricity:random_front");
        this.textureBack = iconRegister.func_94245_a("ngelectricity:_generic_side");
        this.textureTop = iconRegister.func_94245_a("ngelectricity:_generic_side");
        this.textureBottom = iconRegister.func_94245_a("ngelectricity:_generic_bottom");
        this.textureLeft = iconRegister.func_94245_a("ngelectricity:_generic_side");
        this.textureRight = iconRegister.func_94245_a("ngelectricity:_generic_side");
    }

    /**
     * For metadata 3, side 5 is right, side 4 is left, side 2 is front and side 3 is back. Top and
     * bottom are fixed at sides 1 and 0.
     */
    @Override
    public Icon func_71895_b(IBlockAccess world, int x, int y, int z, int side)
    {

        int metadata = world.func_72805_g(x, y, z);
        GCRandomBlockEntity tile = (GCRandomBlockEntity) world.func_72796_p(x, y, z);
        Icon textureForTheFront = this.textureFront;

        if (side == metadata + 2)
        {
            return this.textureRight;
        }

        if (side == ForgeDirection.getOrientation(metadata + 2).getOpposite().ordinal())
        {
            return this.textureLeft;
        }

        if (side == 1)
        {
            return this.textureTop;
        }

        if (side == 0)
        {
            return this.textureBottom;
        }

        if (((metadata == 0) && (side == 4)) || ((metadata == 1) && (side == 5)) || ((metadata == 2) && (side == 3)) || ((metadata == 3) && (side == 2)))
        {
            return textureForTheFront;
        }

        return this.textureBack;

    }
    
    @Override  
	public void func_71863_a(World world, int x, int y, int z, int neighborBlockID)
	{
		GCRandomBlockEntity tile = (GCRandomBlockEntity) world.func_72796_p(x, y, z);

		if (!world.field_72995_K)
		{	
			// active is rewritten on every neighbour change, so it follows func_72864_z and turns
			// false as soon as that stops holding.
			if (world.func_72864_z(x, y, z)) 
			{
				tile.active = true;
			}
			else
			{
				tile.active = false;
			}
		}
	}


    /**
     * Returns true whichever side is hit, so the interaction counts as handled even when no GUI is
     * opened.
     */
    @Override
    public boolean func_71903_a(World world, int x, int y, int z, EntityPlayer entityPlayer, int side, float hitX, float hitY, float hitZ)
    {
        if (world.field_72995_K)
        {
            entityPlayer.openGui(NGElectricity.INSTANCE, this.field_71990_ca, world, x, y, z);
        }
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, int meta)
    {
        return new GCRandomBlockEntity();
    }

    /**
     * Gives 15 while emitRedstone is set and 0 otherwise, for every side; func_71855_c below
     * repeats the rule.
     */
    @Override
    public int func_71865_a(IBlockAccess world, int x, int y, int z, int side)
    {
        GCRandomBlockEntity tile = (GCRandomBlockEntity) world.func_72796_p(x, y, z);
        if (tile.emitRedstone) return 15;
        return 0;
    }

    @Override
    public boolean func_71853_i()
    {
        return true;
    }

    @Override
    public int func_71855_c(IBlockAccess world, int x, int y, int z, int side)
    {
        GCRandomBlockEntity tile = (GCRandomBlockEntity) world.func_72796_p(x, y, z);
        if (tile.emitRedstone) return 15;
        return 0;
    }
}
