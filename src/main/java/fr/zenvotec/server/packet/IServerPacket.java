package fr.zenvotec.server.packet;

import net.minecraft.entity.player.EntityPlayer;

/**
 * A packet handled on the server, for the player who sent it.
 */
public interface IServerPacket extends IPacket {

	void handleServerPacket(EntityPlayer player);
}
