// Stand-in for Galacticraft's micdoodle8.mods.galacticraft.api.vector.Vector3 (not the real class):
// a mutable double position with the few helpers the mod calls.
package micdoodle8.mods.galacticraft.api.vector;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.common.ForgeDirection;

/**
 * Holds a position as three doubles, floors each one to an int for world lookups (so -0.5 gives
 * block -1), writes x, y and z to NBT as doubles, and compares and hashes by the exact double
 * values.
 */
public class Vector3 implements Cloneable
{
    public double x;
    public double y;
    public double z;

    public Vector3(double x, double y, double z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vector3(TileEntity tile)
    {
        this(tile.field_70329_l, tile.field_70330_m, tile.field_70327_n);
    }

    public Vector3(NBTTagCompound tag)
    {
        this(tag.func_74769_h("x"), tag.func_74769_h("y"), tag.func_74769_h("z"));
    }

    public int intX()
    {
        return (int) Math.floor(this.x);
    }

    public int intY()
    {
        return (int) Math.floor(this.y);
    }

    public int intZ()
    {
        return (int) Math.floor(this.z);
    }

    @Override
    public Vector3 clone()
    {
        return new Vector3(this.x, this.y, this.z);
    }

    /** Moves this vector one block towards side and returns this same instance. */
    public Vector3 modifyPositionFromSide(ForgeDirection side)
    {
        this.x += side.offsetX;
        this.y += side.offsetY;
        this.z += side.offsetZ;
        return this;
    }

    public TileEntity getTileEntity(IBlockAccess world)
    {
        return world.func_72796_p(this.intX(), this.intY(), this.intZ());
    }

    public int getBlockID(IBlockAccess world)
    {
        return world.func_72798_a(this.intX(), this.intY(), this.intZ());
    }

    public NBTTagCompound writeToNBT(NBTTagCompound tag)
    {
        tag.func_74780_a("x", this.x);
        tag.func_74780_a("y", this.y);
        tag.func_74780_a("z", this.z);
        return tag;
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof Vector3)) return false;
        Vector3 v = (Vector3) o;
        return v.x == this.x && v.y == this.y && v.z == this.z;
    }

    @Override
    public int hashCode()
    {
        return Double.valueOf(this.x).hashCode() * 31 * 31 + Double.valueOf(this.y).hashCode() * 31 + Double.valueOf(this.z).hashCode();
    }

    @Override
    public String toString()
    {
        return "Vector3[" + this.x + "," + this.y + "," + this.z + "]";
    }
}
