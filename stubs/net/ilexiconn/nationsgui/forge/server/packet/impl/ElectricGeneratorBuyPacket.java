// Stand-in for a NationsGUI packet (not the real class): buys MW of an enterprise's stored electricity at
// its price per GW into the electric generator at x, y, z (1 MW = 1000 energy units).
package net.ilexiconn.nationsgui.forge.server.packet.impl;

import fr.zenvotec.server.block.entity.GCElectricGeneratorBlockEntity;
import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;

import net.ilexiconn.nationsgui.forge.server.Economy;
import net.ilexiconn.nationsgui.forge.server.packet.IClientPacket;
import net.ilexiconn.nationsgui.forge.server.packet.IPacket;
import net.ilexiconn.nationsgui.forge.server.packet.IServerPacket;
import net.ilexiconn.nationsgui.forge.server.packet.PacketUtils;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

public class ElectricGeneratorBuyPacket implements IPacket, IServerPacket
{
    public String enterpriseName = "";
    public int mw, pricePerGW, x, y, z;
    public boolean fromGlobalMarket;

    public ElectricGeneratorBuyPacket()
    {
    }

    public ElectricGeneratorBuyPacket(String enterpriseName, int mw, int pricePerGW, int x, int y, int z, boolean fromGlobalMarket)
    {
        this.enterpriseName = enterpriseName;
        this.mw = mw;
        this.pricePerGW = pricePerGW;
        this.x = x;
        this.y = y;
        this.z = z;
        this.fromGlobalMarket = fromGlobalMarket;
    }

    @Override
    public void toBytes(ByteArrayDataOutput data)
    {
        data.writeUTF(this.enterpriseName);
        data.writeInt(this.mw);
        data.writeInt(this.pricePerGW);
        data.writeInt(this.x);
        data.writeInt(this.y);
        data.writeInt(this.z);
        data.writeBoolean(this.fromGlobalMarket);
    }

    @Override
    public void fromBytes(ByteArrayDataInput data)
    {
        this.enterpriseName = data.readUTF();
        this.mw = data.readInt();
        this.pricePerGW = data.readInt();
        this.x = data.readInt();
        this.y = data.readInt();
        this.z = data.readInt();
        this.fromGlobalMarket = data.readBoolean();
    }

    @Override
    public void handleServerPacket(EntityPlayer player)
    {
        TileEntity tile = PacketUtils.tileNear(player, this.x, this.y, this.z);
        Integer price = Economy.energyPricePerGW.get(this.enterpriseName);
        if (!(tile instanceof GCElectricGeneratorBlockEntity) || price == null || this.mw <= 0)
            return;
        GCElectricGeneratorBlockEntity generator = (GCElectricGeneratorBlockEntity) tile;
        int energy = this.mw * 1000;
        if (Economy.get(Economy.energyStock, this.enterpriseName) < energy || generator.getEnergyStored() + energy > generator.getMaxEnergyStored())
            return;
        double cost = PacketUtils.cents(Math.ceil(price / 1000.0 * this.mw));
        if (!Economy.takeMoney(player.field_71092_bJ, cost))
            return;
        Economy.addEnterpriseMoney(this.enterpriseName, cost);
        Economy.add(Economy.energyStock, this.enterpriseName, -energy);
        generator.setEnergyStored(generator.getEnergyStored() + energy);
    }
}
