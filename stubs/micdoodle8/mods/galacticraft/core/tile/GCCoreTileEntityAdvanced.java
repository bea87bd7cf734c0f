// Stand-in for Galacticraft's micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityAdvanced (not the real class):
// a tile entity with a tick counter and the hooks for syncing @NetworkedField fields to clients.
package micdoodle8.mods.galacticraft.core.tile;

import com.google.common.io.ByteArrayDataInput;

import micdoodle8.mods.galacticraft.core.network.IPacketReceiver;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.tileentity.TileEntity;

public abstract class GCCoreTileEntityAdvanced extends TileEntity implements IPacketReceiver
{
    /** Number of updates run so far (not saved). */
    public long ticks = 0;

    @Override
    public void func_70316_g()
    {
        if (this.ticks == 0)
        {
            this.initiate();
        }
        this.ticks++;
        if (this.field_70331_k != null && !this.field_70331_k.field_72995_K && this.isNetworkedTile()
                && this.getPacketCooldown() > 0 && this.ticks % this.getPacketCooldown() == 0)
        {
            this.sendPackets();
        }
    }

    /** Runs once, on the first update. */
    public void initiate()
    {
    }

    /**
     * Hook: sends the public @NetworkedField(targetSide = CLIENT) fields to the clients within getPacketRange().
     * Field sync comes with a later issue; for now nothing is sent.
     */
    public void sendPackets()
    {
    }

    @Override
    public void handlePacketData(INetworkManager network, int packetType, Packet250CustomPayload packet, EntityPlayer player, ByteArrayDataInput dataStream)
    {
    }

    public abstract double getPacketRange();

    public abstract int getPacketCooldown();

    public abstract boolean isNetworkedTile();
}
