// Stand-in for a NationsGUI packet (not the real class): the fluid tank GUI asks for the enterprises
// selling fuel and the player's petrol enterprise; the answer fills FluidTankGUI's statics.
package net.ilexiconn.nationsgui.forge.server.packet.impl;

import java.util.ArrayList;
import java.util.Map;

import fr.zenvotec.client.gui.FluidTankGUI;
import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;

import net.ilexiconn.nationsgui.forge.server.Economy;
import net.ilexiconn.nationsgui.forge.server.packet.IClientPacket;
import net.ilexiconn.nationsgui.forge.server.packet.IPacket;
import net.ilexiconn.nationsgui.forge.server.packet.IServerPacket;
import net.ilexiconn.nationsgui.forge.server.packet.PacketUtils;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

public class FluidTankInfosMachinePacket implements IPacket, IServerPacket, IClientPacket
{
    /** "name##pricePer100L##availableLitres" */
    public ArrayList<String> enterprises = new ArrayList<String>();
    public boolean isInPetrolEnterprise;
    public String petrolEnterpriseFlag = "";

    public FluidTankInfosMachinePacket()
    {
    }

    @Override
    public void toBytes(ByteArrayDataOutput data)
    {
        data.writeInt(this.enterprises.size());
        for (String e : this.enterprises)
            data.writeUTF(e);
        data.writeBoolean(this.isInPetrolEnterprise);
        data.writeUTF(this.petrolEnterpriseFlag);
    }

    @Override
    public void fromBytes(ByteArrayDataInput data)
    {
        int n = data.readInt();
        for (int i = 0; i < n; i++)
            this.enterprises.add(data.readUTF());
        this.isInPetrolEnterprise = data.readBoolean();
        this.petrolEnterpriseFlag = data.readUTF();
    }

    @Override
    public void handleServerPacket(EntityPlayer player)
    {
        for (Map.Entry<String, Integer> e : Economy.fuelStock.entrySet())
            if (e.getValue() > 0 && Economy.fuelPricePer100L.containsKey(e.getKey()))
                this.enterprises.add(e.getKey() + "##" + Economy.fuelPricePer100L.get(e.getKey()) + "##" + e.getValue());
        String enterprise = Economy.getEnterprise(player.field_71092_bJ, "petrol");
        this.isInPetrolEnterprise = enterprise != null;
        String flag = enterprise == null ? null : Economy.enterpriseFlag.get(enterprise);
        this.petrolEnterpriseFlag = flag == null ? "" : flag;
        PacketUtils.reply(this, player);
    }

    @Override
    public void handleClientPacket(EntityPlayer player)
    {
        FluidTankGUI.enterprises = this.enterprises;
        FluidTankGUI.isInPetrolEnterprise = this.isInPetrolEnterprise;
        FluidTankGUI.petrolEnterpriseFlag = this.petrolEnterpriseFlag;
        FluidTankGUI.loaded = true;
    }
}
