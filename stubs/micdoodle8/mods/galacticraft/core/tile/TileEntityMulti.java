// Stand-in for Galacticraft's micdoodle8.mods.galacticraft.core.tile.TileEntityMulti (not the real class):
// the tile of a fake block; it remembers the main block and forwards clicks and removal to it.
package micdoodle8.mods.galacticraft.core.tile;

import java.util.HashSet;
import java.util.Set;

import micdoodle8.mods.galacticraft.api.vector.Vector3;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class TileEntityMulti extends GCCoreTileEntityAdvanced
{
    /** Main positions whose structure is being torn down right now (stops re-entrant onDestroy calls). */
    private static final Set<Vector3> DESTROYING = new HashSet<Vector3>();

    public Vector3 mainBlockPosition;

    public void setMainBlock(Vector3 mainBlock)
    {
        this.mainBlockPosition = mainBlock;
        if (this.field_70331_k != null && !this.field_70331_k.field_72995_K)
        {
            this.field_70331_k.func_72845_h(this.field_70329_l, this.field_70330_m, this.field_70327_n);
        }
    }

    public TileEntity getMainTile()
    {
        if (this.mainBlockPosition == null || this.field_70331_k == null) return null;
        return this.mainBlockPosition.getTileEntity(this.field_70331_k);
    }

    /** Called by the fake block when it is broken: the main tile removes the whole structure. */
    public void onBlockRemoval()
    {
        TileEntity main = this.getMainTile();
        if (main instanceof IMultiBlock && !DESTROYING.contains(this.mainBlockPosition))
        {
            Vector3 key = this.mainBlockPosition.clone();
            DESTROYING.add(key);
            try
            {
                ((IMultiBlock) main).onDestroy(this);
            }
            finally
            {
                DESTROYING.remove(key);
            }
        }
    }

    /** Called by the fake block when it is right-clicked. */
    public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player)
    {
        TileEntity main = this.getMainTile();
        if (main instanceof IMultiBlock)
        {
            return ((IMultiBlock) main).onActivated(player);
        }
        return false;
    }

    @Override
    public void func_70307_a(NBTTagCompound nbt)
    {
        super.func_70307_a(nbt);
        if (nbt.func_74764_b("mainBlockPosition"))
        {
            this.mainBlockPosition = new Vector3(nbt.func_74775_l("mainBlockPosition"));
        }
    }

    @Override
    public void func_70310_b(NBTTagCompound nbt)
    {
        super.func_70310_b(nbt);
        if (this.mainBlockPosition != null)
        {
            nbt.func_74766_a("mainBlockPosition", this.mainBlockPosition.writeToNBT(new NBTTagCompound()));
        }
    }

    @Override
    public Packet func_70319_e()
    {
        NBTTagCompound nbt = new NBTTagCompound();
        this.func_70310_b(nbt);
        return new Packet132TileEntityData(this.field_70329_l, this.field_70330_m, this.field_70327_n, 3, nbt);
    }

    @Override
    public void onDataPacket(INetworkManager net, Packet132TileEntityData packet)
    {
        this.func_70307_a(packet.field_73331_e);
    }

    @Override
    public double getPacketRange()
    {
        return 0;
    }

    @Override
    public int getPacketCooldown()
    {
        return 0;
    }

    @Override
    public boolean isNetworkedTile()
    {
        return false;
    }
}
