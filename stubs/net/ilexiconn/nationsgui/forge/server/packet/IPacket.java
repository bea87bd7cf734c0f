// Stand-in for NationsGUI's packet supertype (not the real NationsGUI code): a packet writes its values
// to bytes and reads them back; PacketRegistry.generatePacket accepts any IPacket.
package net.ilexiconn.nationsgui.forge.server.packet;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;

public interface IPacket
{
    void fromBytes(ByteArrayDataInput data);

    void toBytes(ByteArrayDataOutput data);
}
