// Stand-in for a NationsGUI packet (not the real class): the electric generator GUI asks for the
// enterprises selling stored electricity; the answer fills ElectricGeneratorGUI's statics.
package net.ilexiconn.nationsgui.forge.server.packet.impl;

import java.util.ArrayList;
import java.util.Map;

import fr.zenvotec.client.gui.ElectricGeneratorGUI;
import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;

import net.ilexiconn.nationsgui.forge.server.Economy;
import net.ilexiconn.nationsgui.forge.server.packet.IClientPacket;
import net.ilexiconn.nationsgui.forge.server.packet.IPacket;
import net.ilexiconn.nationsgui.forge.server.packet.IServerPacket;
import net.ilexiconn.nationsgui.forge.server.packet.PacketUtils;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

public class ElectricGeneratorInfosMachinePacket implements IPacket, IServerPacket, IClientPacket
{
    /** "name##pricePerGW##availableMW", available capped at 1000 (shown "1000+") */
    public ArrayList<String> enterprises = new ArrayList<String>();

    public ElectricGeneratorInfosMachinePacket()
    {
    }

    @Override
    public void toBytes(ByteArrayDataOutput data)
    {
        data.writeInt(this.enterprises.size());
        for (String e : this.enterprises)
            data.writeUTF(e);
    }

    @Override
    public void fromBytes(ByteArrayDataInput data)
    {
        int n = data.readInt();
        for (int i = 0; i < n; i++)
            this.enterprises.add(data.readUTF());
    }

    @Override
    public void handleServerPacket(EntityPlayer player)
    {
        for (Map.Entry<String, Integer> e : Economy.energyStock.entrySet())
        {
            int mw = Math.min(1000, e.getValue() / 1000);
            if (mw > 0 && Economy.energyPricePerGW.containsKey(e.getKey()))
                this.enterprises.add(e.getKey() + "##" + Economy.energyPricePerGW.get(e.getKey()) + "##" + mw);
        }
        PacketUtils.reply(this, player);
    }

    @Override
    public void handleClientPacket(EntityPlayer player)
    {
        ElectricGeneratorGUI.enterprises = this.enterprises;
        ElectricGeneratorGUI.loaded = true;
    }
}
