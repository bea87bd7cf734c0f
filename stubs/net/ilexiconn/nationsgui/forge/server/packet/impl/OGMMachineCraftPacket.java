// Stand-in for a NationsGUI packet (not the real class): asks the server to craft an OGM cereal in the OGM
// machine at x, y, z. The result formula lives in NationsGUI and is not known here, so the server does
// nothing with it yet (a later issue).
package net.ilexiconn.nationsgui.forge.server.packet.impl;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;

import net.ilexiconn.nationsgui.forge.server.Economy;
import net.ilexiconn.nationsgui.forge.server.packet.IClientPacket;
import net.ilexiconn.nationsgui.forge.server.packet.IPacket;
import net.ilexiconn.nationsgui.forge.server.packet.IServerPacket;
import net.ilexiconn.nationsgui.forge.server.packet.PacketUtils;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

public class OGMMachineCraftPacket implements IPacket, IServerPacket
{
    public String cereal = "";
    public int x, y, z;

    public OGMMachineCraftPacket()
    {
    }

    public OGMMachineCraftPacket(String cereal, int x, int y, int z)
    {
        this.cereal = cereal;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public void toBytes(ByteArrayDataOutput data)
    {
        data.writeUTF(this.cereal);
        data.writeInt(this.x);
        data.writeInt(this.y);
        data.writeInt(this.z);
    }

    @Override
    public void fromBytes(ByteArrayDataInput data)
    {
        this.cereal = data.readUTF();
        this.x = data.readInt();
        this.y = data.readInt();
        this.z = data.readInt();
    }

    @Override
    public void handleServerPacket(EntityPlayer player)
    {
    }
}
