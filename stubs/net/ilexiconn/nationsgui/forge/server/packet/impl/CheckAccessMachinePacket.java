// Stand-in for a NationsGUI packet (not the real class): asks whether the player may configure a machine
// of that enterprise (allowed for a member, or when the machine has no enterprise). The answer opens the
// trader and random GUIs (sets their loaded flags) and carries the server's trader value.
package net.ilexiconn.nationsgui.forge.server.packet.impl;

import fr.zenvotec.client.gui.RandomGUI;
import fr.zenvotec.client.gui.TraderGUI;
import fr.zenvotec.server.block.entity.GCTraderBlockEntity;
import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;

import net.ilexiconn.nationsgui.forge.server.Economy;
import net.ilexiconn.nationsgui.forge.server.packet.IClientPacket;
import net.ilexiconn.nationsgui.forge.server.packet.IPacket;
import net.ilexiconn.nationsgui.forge.server.packet.IServerPacket;
import net.ilexiconn.nationsgui.forge.server.packet.PacketUtils;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

public class CheckAccessMachinePacket implements IPacket, IServerPacket, IClientPacket
{
    public String enterpriseName = "";
    public boolean allowed;
    public int serverValue;

    public CheckAccessMachinePacket()
    {
    }

    public CheckAccessMachinePacket(String enterpriseName)
    {
        this.enterpriseName = enterpriseName;
    }

    @Override
    public void toBytes(ByteArrayDataOutput data)
    {
        data.writeUTF(this.enterpriseName);
        data.writeBoolean(this.allowed);
        data.writeInt(this.serverValue);
    }

    @Override
    public void fromBytes(ByteArrayDataInput data)
    {
        this.enterpriseName = data.readUTF();
        this.allowed = data.readBoolean();
        this.serverValue = data.readInt();
    }

    /** May the player configure a machine owned by that enterprise? */
    public static boolean mayConfigure(EntityPlayer player, String enterpriseName)
    {
        return enterpriseName == null || enterpriseName.isEmpty() || Economy.isMember(player.field_71092_bJ, enterpriseName);
    }

    @Override
    public void handleServerPacket(EntityPlayer player)
    {
        this.allowed = mayConfigure(player, this.enterpriseName);
        this.serverValue = GCTraderBlockEntity.serverValue;
        PacketUtils.reply(this, player);
    }

    @Override
    public void handleClientPacket(EntityPlayer player)
    {
        if (!this.allowed)
            return;
        GCTraderBlockEntity.serverValue = this.serverValue;
        TraderGUI.loaded = true;
        RandomGUI.loaded = true;
    }
}
