// Stand-in for a NationsGUI packet (not the real class): buys litres of fuel from an enterprise's stock at
// its price per 100 litres into the fluid tank at x, y, z (only while the tank holds no petrol).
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

public class FluidTankBuyPacket implements IPacket, IServerPacket
{
    public String enterpriseName = "";
    public int litres, pricePer100L, x, y, z;
    public boolean fromGlobalMarket;

    public FluidTankBuyPacket()
    {
    }

    public FluidTankBuyPacket(String enterpriseName, int litres, int pricePer100L, int x, int y, int z, boolean fromGlobalMarket)
    {
        this.enterpriseName = enterpriseName;
        this.litres = litres;
        this.pricePer100L = pricePer100L;
        this.x = x;
        this.y = y;
        this.z = z;
        this.fromGlobalMarket = fromGlobalMarket;
    }

    @Override
    public void toBytes(ByteArrayDataOutput data)
    {
        data.writeUTF(this.enterpriseName);
        data.writeInt(this.litres);
        data.writeInt(this.pricePer100L);
        data.writeInt(this.x);
        data.writeInt(this.y);
        data.writeInt(this.z);
        data.writeBoolean(this.fromGlobalMarket);
    }

    @Override
    public void fromBytes(ByteArrayDataInput data)
    {
        this.enterpriseName = data.readUTF();
        this.litres = data.readInt();
        this.pricePer100L = data.readInt();
        this.x = data.readInt();
        this.y = data.readInt();
        this.z = data.readInt();
        this.fromGlobalMarket = data.readBoolean();
    }

    @Override
    public void handleServerPacket(EntityPlayer player)
    {
        TileEntity tile = PacketUtils.tileNear(player, this.x, this.y, this.z);
        Integer price = Economy.fuelPricePer100L.get(this.enterpriseName);
        if (!(tile instanceof GCFluidTankBlockEntity) || price == null || this.litres <= 0)
            return;
        GCFluidTankBlockEntity tank = (GCFluidTankBlockEntity) tile;
        if (tank.storedPetrol > 0 || tank.storedFuel + this.litres > tank.maxFuel || Economy.get(Economy.fuelStock, this.enterpriseName) < this.litres)
            return;
        double cost = PacketUtils.cents(Math.ceil(price / 100.0 * this.litres));
        if (!Economy.takeMoney(player.field_71092_bJ, cost))
            return;
        Economy.addEnterpriseMoney(this.enterpriseName, cost);
        Economy.add(Economy.fuelStock, this.enterpriseName, -this.litres);
        tank.storedFuel += this.litres;
    }
}
