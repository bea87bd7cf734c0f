// Stand-in for NationsGUI (not the real code): a packet the server runs when it arrives from a client.
package net.ilexiconn.nationsgui.forge.server.packet;

import net.minecraft.entity.player.EntityPlayer;

public interface IServerPacket
{
    void handleServerPacket(EntityPlayer player);
}
