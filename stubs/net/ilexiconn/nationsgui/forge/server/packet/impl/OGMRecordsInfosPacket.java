// Stand-in for a NationsGUI packet (not the real class): the OGM GUI asks for the best result per OGM
// cereal; the answer fills OGMMachineGUI.ogmRecords.
package net.ilexiconn.nationsgui.forge.server.packet.impl;

import java.util.HashMap;
import java.util.Map;

import fr.zenvotec.client.gui.OGMMachineGUI;
import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;

import net.ilexiconn.nationsgui.forge.server.Economy;
import net.ilexiconn.nationsgui.forge.server.packet.IClientPacket;
import net.ilexiconn.nationsgui.forge.server.packet.IPacket;
import net.ilexiconn.nationsgui.forge.server.packet.IServerPacket;
import net.ilexiconn.nationsgui.forge.server.packet.PacketUtils;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

public class OGMRecordsInfosPacket implements IPacket, IServerPacket, IClientPacket
{
    public HashMap<String, Integer> records = new HashMap<String, Integer>();

    public OGMRecordsInfosPacket()
    {
    }

    @Override
    public void toBytes(ByteArrayDataOutput data)
    {
        data.writeInt(this.records.size());
        for (Map.Entry<String, Integer> e : this.records.entrySet())
        {
            data.writeUTF(e.getKey());
            data.writeInt(e.getValue());
        }
    }

    @Override
    public void fromBytes(ByteArrayDataInput data)
    {
        int n = data.readInt();
        for (int i = 0; i < n; i++)
            this.records.put(data.readUTF(), data.readInt());
    }

    @Override
    public void handleServerPacket(EntityPlayer player)
    {
        this.records.putAll(Economy.ogmRecords);
        PacketUtils.reply(this, player);
    }

    @Override
    public void handleClientPacket(EntityPlayer player)
    {
        OGMMachineGUI.ogmRecords = this.records;
    }
}
