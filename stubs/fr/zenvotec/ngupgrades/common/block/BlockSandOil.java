// Stand-in for NGUpgrades' sand-oil block (not the real class): sand holding petrol in a TileEntitySandOil.
package fr.zenvotec.ngupgrades.common.block;

import fr.zenvotec.ngupgrades.common.block.entity.TileEntitySandOil;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockSandOil extends Block
{
    public BlockSandOil(int id)
    {
        super(id, Material.field_76251_o);
    }

    @Override
    public boolean hasTileEntity(int metadata)
    {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, int metadata)
    {
        return new TileEntitySandOil();
    }
}
