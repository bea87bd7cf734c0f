// Stand-in for a NationsGUI packet (not the real class): sets the percent (0..100) of the random machine
// at x, y, z; a machine without enterprise gets the player's enterprise (if he has one).
package net.ilexiconn.nationsgui.forge.server.packet.impl;

import fr.zenvotec.server.block.entity.GCRandomBlockEntity;
import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;

import net.ilexiconn.nationsgui.forge.server.Economy;
import net.ilexiconn.nationsgui.forge.server.packet.IClientPacket;
import net.ilexiconn.nationsgui.forge.server.packet.IPacket;
import net.ilexiconn.nationsgui.forge.server.packet.IServerPacket;
import net.ilexiconn.nationsgui.forge.server.packet.PacketUtils;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

public class UpdateRandomMachinePacket implements IPacket, IServerPacket
{
    public String enterpriseName = "";
    public int x, y, z, percent;

    public UpdateRandomMachinePacket()
    {
    }

    public UpdateRandomMachinePacket(String enterpriseName, int x, int y, int z, int percent)
    {
        this.enterpriseName = enterpriseName == null ? "" : enterpriseName;
        this.x = x;
        this.y = y;
        this.z = z;
        this.percent = percent;
    }

    @Override
    public void toBytes(ByteArrayDataOutput data)
    {
        data.writeUTF(this.enterpriseName);
        data.writeInt(this.x);
        data.writeInt(this.y);
        data.writeInt(this.z);
        data.writeInt(this.percent);
    }

    @Override
    public void fromBytes(ByteArrayDataInput data)
    {
        this.enterpriseName = data.readUTF();
        this.x = data.readInt();
        this.y = data.readInt();
        this.z = data.readInt();
        this.percent = data.readInt();
    }

    @Override
    public void handleServerPacket(EntityPlayer player)
    {
        TileEntity tile = PacketUtils.tileNear(player, this.x, this.y, this.z);
        if (!(tile instanceof GCRandomBlockEntity))
            return;
        GCRandomBlockEntity random = (GCRandomBlockEntity) tile;
        if (!CheckAccessMachinePacket.mayConfigure(player, random.enterpriseName))
            return;
        random.percent = Math.max(0, Math.min(100, this.percent));
        if (random.enterpriseName == null || random.enterpriseName.isEmpty())
        {
            String enterprise = Economy.getEnterprise(player.field_71092_bJ, null);
            if (enterprise != null)
                random.enterpriseName = enterprise;
        }
    }
}
