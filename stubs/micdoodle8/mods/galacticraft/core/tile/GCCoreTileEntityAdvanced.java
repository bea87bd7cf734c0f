// Stand-in for Galacticraft's micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityAdvanced (not the real class):
// a tile entity with a tick counter that, every getPacketCooldown() ticks on the server, copies its public
// @NetworkedField(targetSide = CLIENT) fields to the client's copy of this tile (single player: World.remote).
package micdoodle8.mods.galacticraft.core.tile;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import com.google.common.io.ByteArrayDataInput;

import cpw.mods.fml.relauncher.Side;
import micdoodle8.mods.galacticraft.api.vector.Vector3;
import micdoodle8.mods.galacticraft.core.GCCoreAnnotations.NetworkedField;
import micdoodle8.mods.galacticraft.core.network.IPacketReceiver;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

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
     * Sends the public instance fields marked @NetworkedField(targetSide = CLIENT) to the client: they are copied to
     * the tile entity of the same class at the same position in the client's copy of this world (none: nothing sent).
     */
    public void sendPackets()
    {
        World client = this.field_70331_k.remote;
        TileEntity copy = client == null ? null : client.func_72796_p(this.field_70329_l, this.field_70330_m, this.field_70327_n);
        if (copy == null || copy.getClass() != this.getClass()) return;
        try
        {
            for (Class<?> c = this.getClass(); c != TileEntity.class; c = c.getSuperclass())
            {
                for (Field field : c.getDeclaredFields())
                {
                    NetworkedField mark = field.getAnnotation(NetworkedField.class);
                    int mod = field.getModifiers();
                    if (mark == null || mark.targetSide() != Side.CLIENT || Modifier.isStatic(mod) || Modifier.isFinal(mod) || !Modifier.isPublic(mod)) continue;
                    field.setAccessible(true);
                    Object value = field.get(this);
                    field.set(copy, value instanceof Vector3 ? ((Vector3) value).clone() : value);
                }
            }
        }
        catch (IllegalAccessException e)
        {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void handlePacketData(INetworkManager network, int packetType, Packet250CustomPayload packet, EntityPlayer player, ByteArrayDataInput dataStream)
    {
    }

    public abstract double getPacketRange();

    public abstract int getPacketCooldown();

    public abstract boolean isNetworkedTile();
}
