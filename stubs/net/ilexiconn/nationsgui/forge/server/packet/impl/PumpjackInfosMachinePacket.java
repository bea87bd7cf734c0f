// Stand-in for a NationsGUI packet (not the real class): the pumpjack GUI asks for the petrol zone at
// (x, z) of the player's world; the answer fills PumpjackGUI's statics ("" and 0 outside any zone).
package net.ilexiconn.nationsgui.forge.server.packet.impl;

import fr.zenvotec.client.gui.PumpjackGUI;
import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;

import net.ilexiconn.nationsgui.forge.server.Economy;
import net.ilexiconn.nationsgui.forge.server.packet.IClientPacket;
import net.ilexiconn.nationsgui.forge.server.packet.IPacket;
import net.ilexiconn.nationsgui.forge.server.packet.IServerPacket;
import net.ilexiconn.nationsgui.forge.server.packet.PacketUtils;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

public class PumpjackInfosMachinePacket implements IPacket, IServerPacket, IClientPacket
{
    public int x, z;
    public String zoneName = "";
    public double petrolPercent;

    public PumpjackInfosMachinePacket()
    {
    }

    public PumpjackInfosMachinePacket(int x, int z)
    {
        this.x = x;
        this.z = z;
    }

    @Override
    public void toBytes(ByteArrayDataOutput data)
    {
        data.writeInt(this.x);
        data.writeInt(this.z);
        data.writeUTF(this.zoneName);
        data.writeDouble(this.petrolPercent);
    }

    @Override
    public void fromBytes(ByteArrayDataInput data)
    {
        this.x = data.readInt();
        this.z = data.readInt();
        this.zoneName = data.readUTF();
        this.petrolPercent = data.readDouble();
    }

    @Override
    public void handleServerPacket(EntityPlayer player)
    {
        Economy.PetrolZone zone = Economy.getZone(player.field_70170_p.func_72912_H().func_76065_j(), this.x, this.z, 0);
        if (zone != null)
        {
            this.zoneName = zone.name;
            this.petrolPercent = zone.maxPetrol > 0 ? zone.petrol / zone.maxPetrol : 0;
        }
        PacketUtils.reply(this, player);
    }

    @Override
    public void handleClientPacket(EntityPlayer player)
    {
        PumpjackGUI.zoneName = this.zoneName;
        PumpjackGUI.petrolPercent = this.petrolPercent;
        PumpjackGUI.loaded = true;
    }
}
