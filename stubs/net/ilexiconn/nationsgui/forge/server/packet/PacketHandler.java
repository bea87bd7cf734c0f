// Stand-in for NationsGUI's packet handler (not the real code): decodes a packet of the "nationsgui"
// channel and runs it on the server, or on the client when it is the server's answer.
package net.ilexiconn.nationsgui.forge.server.packet;

import cpw.mods.fml.common.network.IPacketHandler;
import cpw.mods.fml.common.network.Player;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet250CustomPayload;

public class PacketHandler implements IPacketHandler
{
    @Override
    public void onPacketData(INetworkManager manager, Packet250CustomPayload payload, Player player)
    {
        IPacket packet = PacketRegistry.INSTANCE.readPacket(payload.field_73629_c);
        EntityPlayer entityPlayer = (EntityPlayer) player;
        if (PacketRegistry.INSTANCE.isForClient(payload.field_73629_c))
        {
            if (packet instanceof IClientPacket)
                ((IClientPacket) packet).handleClientPacket(entityPlayer);
        }
        else if (packet instanceof IServerPacket)
        {
            ((IServerPacket) packet).handleServerPacket(entityPlayer);
        }
    }
}
