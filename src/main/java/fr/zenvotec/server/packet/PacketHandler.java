package fr.zenvotec.server.packet;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import cpw.mods.fml.common.network.IPacketHandler;
import cpw.mods.fml.common.network.Player;

import fr.zenvotec.NGElectricity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet250CustomPayload;

/**
 * Receives the packets of the mod's channel. The data starts with an int, the index of the packet
 * class in PACKETS, followed by that packet's own bytes, which the proxy decodes and handles.
 */
public class PacketHandler implements IPacketHandler {

	/**
	 * Packet classes by index, filled by registerPacket. The mod registers no packet of its own
	 * yet; until one is registered every incoming packet is ignored.
	 */
	private static final List<Class<? extends IPacket>> PACKETS = new ArrayList<Class<? extends IPacket>>();

	/** Adds a packet class; its index is what generatePacket writes first. */
	public static void registerPacket(Class<? extends IPacket> packetClass) {
		PACKETS.add(packetClass);
	}

	/** Builds the packet for the mod's channel: the index of its class, then its own bytes. */
	public static Packet250CustomPayload generatePacket(IPacket packet) {
		ByteArrayDataOutput data = ByteStreams.newDataOutput();
		data.writeInt(PACKETS.indexOf(packet.getClass()));
		packet.toBytes(data);
		return new Packet250CustomPayload(NGElectricity.MODID, data.toByteArray());
	}

	@Override
	public void onPacketData(INetworkManager manager, Packet250CustomPayload packet, Player player) {
		ByteArrayDataInput data = ByteStreams.newDataInput(packet.field_73629_c);
		int index = data.readInt();

		// An unknown index is dropped rather than read as some other packet.
		if (index < 0 || index >= PACKETS.size()) {
			return;
		}

		try {
			IPacket ownPacket = PACKETS.get(index).newInstance();
			NGElectricity.PROXY.handlePacket(data, ownPacket, (EntityPlayer) player);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
}
