// Stand-in for FML 1.6.4's cpw.mods.fml.common.network.PacketDispatcher (not the real class): delivers a custom-payload
// packet sent "to the server" straight to the packet handlers of its channel, in the same JVM.
package cpw.mods.fml.common.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet250CustomPayload;

public class PacketDispatcher {
    /** Non-SRG: the server-side player that sends client packets; when null the client's player is used. */
    public static Player serverPlayer;

    public static Packet250CustomPayload getPacket(String channel, byte[] data) {
        return new Packet250CustomPayload(channel, data);
    }

    public static void sendPacketToServer(Packet packet) {
        deliver(packet, serverPlayer != null ? serverPlayer : clientPlayer());
    }

    /** Sends to a player's client: in one JVM the handlers get the client's player (the given one if none). */
    public static void sendPacketToPlayer(Packet packet, Player player) {
        Player client = clientPlayer();
        deliver(packet, client != null ? client : player);
    }

    private static Player clientPlayer() {
        return (Player) (Object) Minecraft.func_71410_x().field_71439_g;
    }

    private static void deliver(Packet packet, Player player) {
        if (!(packet instanceof Packet250CustomPayload)) {
            return;
        }
        Packet250CustomPayload payload = (Packet250CustomPayload) packet;
        for (IPacketHandler handler : NetworkRegistry.instance().getPacketHandlers(payload.field_73630_a)) {
            handler.onPacketData(null, payload, player);
        }
    }
}
