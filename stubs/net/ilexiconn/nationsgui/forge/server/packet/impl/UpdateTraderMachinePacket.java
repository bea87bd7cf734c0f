// Stand-in for a NationsGUI packet (not the real class): sets the value of the trader at x, y, z; a trader
// without enterprise gets the player's enterprise (if he has one).
package net.ilexiconn.nationsgui.forge.server.packet.impl;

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

public class UpdateTraderMachinePacket implements IPacket, IServerPacket
{
    public int x, y, z, machineValue;

    public UpdateTraderMachinePacket()
    {
    }

    public UpdateTraderMachinePacket(int x, int y, int z, int machineValue)
    {
        this.x = x;
        this.y = y;
        this.z = z;
        this.machineValue = machineValue;
    }

    @Override
    public void toBytes(ByteArrayDataOutput data)
    {
        data.writeInt(this.x);
        data.writeInt(this.y);
        data.writeInt(this.z);
        data.writeInt(this.machineValue);
    }

    @Override
    public void fromBytes(ByteArrayDataInput data)
    {
        this.x = data.readInt();
        this.y = data.readInt();
        this.z = data.readInt();
        this.machineValue = data.readInt();
    }

    @Override
    public void handleServerPacket(EntityPlayer player)
    {
        TileEntity tile = PacketUtils.tileNear(player, this.x, this.y, this.z);
        if (!(tile instanceof GCTraderBlockEntity))
            return;
        GCTraderBlockEntity trader = (GCTraderBlockEntity) tile;
        if (!CheckAccessMachinePacket.mayConfigure(player, trader.enterpriseName))
            return;
        trader.machineValue = this.machineValue;
        if (trader.enterpriseName == null || trader.enterpriseName.isEmpty())
        {
            String enterprise = Economy.getEnterprise(player.field_71092_bJ, null);
            if (enterprise != null)
                trader.enterpriseName = enterprise;
        }
    }
}
