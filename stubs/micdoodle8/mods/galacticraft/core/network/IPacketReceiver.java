// Stand-in for Galacticraft's micdoodle8.mods.galacticraft.core.network.IPacketReceiver (not the real interface).
package micdoodle8.mods.galacticraft.core.network;

import com.google.common.io.ByteArrayDataInput;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet250CustomPayload;

/**
 * Declares one callback that handles the data stream of a received custom-payload packet.
 */
public interface IPacketReceiver
{
    void handlePacketData(INetworkManager network, int packetType, Packet250CustomPayload packet, EntityPlayer player, ByteArrayDataInput dataStream);
}
