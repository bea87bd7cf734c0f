// Stand-in for NationsGUI (not the real code): a packet the client runs when the server answers with it.
package net.ilexiconn.nationsgui.forge.server.packet;

import net.minecraft.entity.player.EntityPlayer;

public interface IClientPacket
{
    void handleClientPacket(EntityPlayer player);
}
