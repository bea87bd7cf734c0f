// Stand-in for a NationsGUI packet (not the real class): a petrol enterprise member moves litres of fuel
// from the fluid tank at x, y, z into his enterprise's stock.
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

public class FluidTankSellPacket implements IPacket, IServerPacket
{
    public int litres, x, y, z;
    public boolean fromGlobalMarket;

    public FluidTankSellPacket()
    {
    }

    public FluidTankSellPacket(int litres, int x, int y, int z, boolean fromGlobalMarket)
    {
        this.litres = litres;
        this.x = x;
        this.y = y;
        this.z = z;
        this.fromGlobalMarket = fromGlobalMarket;
    }

    @Override
    public void toBytes(ByteArrayDataOutput data)
    {
        data.writeInt(this.litres);
        data.writeInt(this.x);
        data.writeInt(this.y);
        data.writeInt(this.z);
        data.writeBoolean(this.fromGlobalMarket);
    }

    @Override
    public void fromBytes(ByteArrayDataInput data)
    {
        this.litres = data.readInt();
        this.x = data.readInt();
        this.y = data.readInt();
        this.z = data.readInt();
        this.fromGlobalMarket = data.readBoolean();
    }

    @Override
    public void handleServerPacket(EntityPlayer player)
    {
        TileEntity tile = PacketUtils.tileNear(player, this.x, this.y, this.z);
        String enterprise = Economy.getEnterprise(player.field_71092_bJ, "petrol");
        if (!(tile instanceof GCFluidTankBlockEntity) || enterprise == null || this.litres <= 0)
            return;
        GCFluidTankBlockEntity tank = (GCFluidTankBlockEntity) tile;
        if (tank.storedFuel < this.litres)
            return;
        tank.storedFuel -= this.litres;
        Economy.add(Economy.fuelStock, enterprise, this.litres);
    }
}
