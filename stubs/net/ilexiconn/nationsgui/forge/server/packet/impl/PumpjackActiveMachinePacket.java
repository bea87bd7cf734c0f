// Stand-in for a NationsGUI packet (not the real class): switches the pumpjack at x, y, z on or off.
package net.ilexiconn.nationsgui.forge.server.packet.impl;

import fr.zenvotec.server.block.entity.GCPetrolPumpJackBlockEntity;
import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;

import net.ilexiconn.nationsgui.forge.server.Economy;
import net.ilexiconn.nationsgui.forge.server.packet.IClientPacket;
import net.ilexiconn.nationsgui.forge.server.packet.IPacket;
import net.ilexiconn.nationsgui.forge.server.packet.IServerPacket;
import net.ilexiconn.nationsgui.forge.server.packet.PacketUtils;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

public class PumpjackActiveMachinePacket implements IPacket, IServerPacket
{
    public int x, y, z;
    public boolean active;

    public PumpjackActiveMachinePacket()
    {
    }

    public PumpjackActiveMachinePacket(int x, int y, int z, boolean active)
    {
        this.x = x;
        this.y = y;
        this.z = z;
        this.active = active;
    }

    @Override
    public void toBytes(ByteArrayDataOutput data)
    {
        data.writeInt(this.x);
        data.writeInt(this.y);
        data.writeInt(this.z);
        data.writeBoolean(this.active);
    }

    @Override
    public void fromBytes(ByteArrayDataInput data)
    {
        this.x = data.readInt();
        this.y = data.readInt();
        this.z = data.readInt();
        this.active = data.readBoolean();
    }

    @Override
    public void handleServerPacket(EntityPlayer player)
    {
        TileEntity tile = PacketUtils.tileNear(player, this.x, this.y, this.z);
        if (tile instanceof GCPetrolPumpJackBlockEntity)
            ((GCPetrolPumpJackBlockEntity) tile).active = this.active;
    }
}
