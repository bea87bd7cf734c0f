// Stand-in for a NationsGUI packet (not the real class): sets the mode ("fill" or "drain") of the fluid
// tank at x, y, z.
package net.ilexiconn.nationsgui.forge.server.packet.impl;

import fr.zenvotec.server.block.entity.GCFluidTankBlockEntity;
import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;

import net.ilexiconn.nationsgui.forge.server.Economy;
import net.ilexiconn.nationsgui.forge.server.packet.IClientPacket;
import net.ilexiconn.nationsgui.forge.server.packet.IPacket;
import net.ilexiconn.nationsgui.forge.server.packet.IServerPacket;
import net.ilexiconn.nationsgui.forge.server.packet.PacketUtils;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

public class FluidTankModePacket implements IPacket, IServerPacket
{
    public int x, y, z;
    public String mode = "";

    public FluidTankModePacket()
    {
    }

    public FluidTankModePacket(int x, int y, int z, String mode)
    {
        this.x = x;
        this.y = y;
        this.z = z;
        this.mode = mode;
    }

    @Override
    public void toBytes(ByteArrayDataOutput data)
    {
        data.writeInt(this.x);
        data.writeInt(this.y);
        data.writeInt(this.z);
        data.writeUTF(this.mode);
    }

    @Override
    public void fromBytes(ByteArrayDataInput data)
    {
        this.x = data.readInt();
        this.y = data.readInt();
        this.z = data.readInt();
        this.mode = data.readUTF();
    }

    @Override
    public void handleServerPacket(EntityPlayer player)
    {
        TileEntity tile = PacketUtils.tileNear(player, this.x, this.y, this.z);
        if (tile instanceof GCFluidTankBlockEntity && ("fill".equals(this.mode) || "drain".equals(this.mode)))
            ((GCFluidTankBlockEntity) tile).mode = this.mode;
    }
}
