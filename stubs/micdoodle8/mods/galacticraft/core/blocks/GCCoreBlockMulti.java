// Stand-in for Galacticraft's micdoodle8.mods.galacticraft.core.blocks.GCCoreBlockMulti (not the real class):
// the invisible fake block of multiblock structures; clicks and breaking go to the main block's tile.
package micdoodle8.mods.galacticraft.core.blocks;

import micdoodle8.mods.galacticraft.api.vector.Vector3;
import micdoodle8.mods.galacticraft.core.tile.TileEntityMulti;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * makeFakeBlock places this block's own id and links the new TileEntityMulti to the main block's
 * position; clicks and removal are handed to that tile before the usual break step, and render
 * type -1 keeps the block from being drawn.
 */
public class GCCoreBlockMulti extends BlockContainer
{
    public GCCoreBlockMulti(int id)
    {
        super(id, Material.field_76243_f);
        this.func_71848_c(1.0F);
        this.func_71864_b("multiBlock");
    }

    /** Puts a fake block with metadata meta at position and points it to mainBlock. */
    public void makeFakeBlock(World world, Vector3 position, Vector3 mainBlock, int meta)
    {
        int x = position.intX(), y = position.intY(), z = position.intZ();
        world.func_72832_d(x, y, z, this.field_71990_ca, meta, 3);
        TileEntity tile = world.func_72796_p(x, y, z);
        if (tile instanceof TileEntityMulti)
        {
            ((TileEntityMulti) tile).setMainBlock(mainBlock);
        }
    }

    @Override
    public boolean func_71903_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ)
    {
        TileEntity tile = world.func_72796_p(x, y, z);
        if (tile instanceof TileEntityMulti)
        {
            return ((TileEntityMulti) tile).onBlockActivated(world, x, y, z, player);
        }
        return false;
    }

    @Override
    public void func_71852_a(World world, int x, int y, int z, int blockId, int meta)
    {
        TileEntity tile = world.func_72796_p(x, y, z);
        if (tile instanceof TileEntityMulti)
        {
            ((TileEntityMulti) tile).onBlockRemoval();
        }
        super.func_71852_a(world, x, y, z, blockId, meta);
    }

    @Override
    public boolean hasTileEntity(int metadata)
    {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, int metadata)
    {
        return new TileEntityMulti();
    }

    @Override
    public TileEntity func_72274_a(World world)
    {
        return new TileEntityMulti();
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

    @Override
    public int func_71857_b()
    {
        return -1;
    }
}
