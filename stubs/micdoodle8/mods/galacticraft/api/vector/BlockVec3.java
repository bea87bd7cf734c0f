// Stand-in for Galacticraft's micdoodle8.mods.galacticraft.api.vector.BlockVec3 (not the real class):
// an integer block position.
package micdoodle8.mods.galacticraft.api.vector;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.common.ForgeDirection;

public class BlockVec3
{
    public int x;
    public int y;
    public int z;

    public BlockVec3(int x, int y, int z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockVec3(TileEntity tile)
    {
        this(tile.field_70329_l, tile.field_70330_m, tile.field_70327_n);
    }

    /** Moves this position steps blocks towards side and returns this same instance. */
    public BlockVec3 modifyPositionFromSide(ForgeDirection side, int steps)
    {
        this.x += side.offsetX * steps;
        this.y += side.offsetY * steps;
        this.z += side.offsetZ * steps;
        return this;
    }

    public TileEntity getTileEntity(IBlockAccess world)
    {
        return world.func_72796_p(this.x, this.y, this.z);
    }
}
