// Stand-in for a NationsGUI packet (not the real class): the silo GUI asks for the cereal prices and the
// player's farming enterprise; the server answers with the same packet, which fills SiloGUI's statics.
package net.ilexiconn.nationsgui.forge.server.packet.impl;

import java.util.HashMap;
import java.util.Map;

import fr.zenvotec.client.gui.SiloGUI;
import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;

import net.ilexiconn.nationsgui.forge.server.Economy;
import net.ilexiconn.nationsgui.forge.server.packet.IClientPacket;
import net.ilexiconn.nationsgui.forge.server.packet.IPacket;
import net.ilexiconn.nationsgui.forge.server.packet.IServerPacket;
import net.ilexiconn.nationsgui.forge.server.packet.PacketUtils;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

public class SiloInfosMachinePacket implements IPacket, IServerPacket, IClientPacket
{
    public int x, y, z;
    public HashMap<String, Double> cerealsPrice = new HashMap<String, Double>();
    public boolean isInFarmingEnterprise;
    public String farmingEnterpriseFlag = "";

    public SiloInfosMachinePacket()
    {
    }

    public SiloInfosMachinePacket(int x, int y, int z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public void toBytes(ByteArrayDataOutput data)
    {
        data.writeInt(this.x);
        data.writeInt(this.y);
        data.writeInt(this.z);
        data.writeInt(this.cerealsPrice.size());
        for (Map.Entry<String, Double> e : this.cerealsPrice.entrySet())
        {
            data.writeUTF(e.getKey());
            data.writeDouble(e.getValue());
        }
        data.writeBoolean(this.isInFarmingEnterprise);
        data.writeUTF(this.farmingEnterpriseFlag);
    }

    @Override
    public void fromBytes(ByteArrayDataInput data)
    {
        this.x = data.readInt();
        this.y = data.readInt();
        this.z = data.readInt();
        int n = data.readInt();
        for (int i = 0; i < n; i++)
            this.cerealsPrice.put(data.readUTF(), data.readDouble());
        this.isInFarmingEnterprise = data.readBoolean();
        this.farmingEnterpriseFlag = data.readUTF();
    }

    @Override
    public void handleServerPacket(EntityPlayer player)
    {
        this.cerealsPrice.putAll(Economy.cerealPrices);
        String enterprise = Economy.getEnterprise(player.field_71092_bJ, "farming");
        this.isInFarmingEnterprise = enterprise != null;
        String flag = enterprise == null ? null : Economy.enterpriseFlag.get(enterprise);
        this.farmingEnterpriseFlag = flag == null ? "" : flag;
        PacketUtils.reply(this, player);
    }

    @Override
    public void handleClientPacket(EntityPlayer player)
    {
        SiloGUI.cerealsPrice = this.cerealsPrice;
        SiloGUI.isInFarmingEnterprise = this.isInFarmingEnterprise;
        SiloGUI.farmingEnterpriseFlag = this.farmingEnterpriseFlag;
        SiloGUI.loaded = true;
    }
}
