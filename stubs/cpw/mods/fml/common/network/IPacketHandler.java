// Stand-in for FML 1.6.4's cpw.mods.fml.common.network.IPacketHandler (not the real class): receives a channel's packets.
package cpw.mods.fml.common.network;

import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet250CustomPayload;

public interface IPacketHandler {
    void onPacketData(INetworkManager manager, Packet250CustomPayload packet, Player player);
}
