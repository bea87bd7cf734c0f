// Stand-in for a NationsGUI packet (not the real class): buys MW of an enterprise's stored electricity at
// its price per GW into the electric generator at x, y, z (1 MW = 1000 energy units).
package net.ilexiconn.nationsgui.forge.server.packet.impl;

import fr.zenvotec.server.block.entity.GCElectricGeneratorBlockEntity;
import net.ilexiconn.nationsgui.forge.server.Economy;
import net.ilexiconn.nationsgui.forge.server.packet.PacketUtils;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

/** Carries the enterpriseName as name, the mw as amount and the pricePerGW as price. */
public class ElectricGeneratorBuyPacket extends TradePacket
{
    public ElectricGeneratorBuyPacket()
    {
    }

    public ElectricGeneratorBuyPacket(String enterpriseName, int mw, int pricePerGW, int x, int y, int z, boolean fromGlobalMarket)
    {
        super(enterpriseName, mw, pricePerGW, x, y, z, fromGlobalMarket);
    }

    @Override
    public void handleServerPacket(EntityPlayer player)
    {
        TileEntity tile = PacketUtils.tileNear(player, this.x, this.y, this.z);
        Integer price = Economy.energyPricePerGW.get(this.name);
        if (!(tile instanceof GCElectricGeneratorBlockEntity) || price == null || this.amount <= 0)
            return;
        GCElectricGeneratorBlockEntity generator = (GCElectricGeneratorBlockEntity) tile;
        int energy = this.amount * 1000;
        if (Economy.get(Economy.energyStock, this.name) < energy || generator.getEnergyStored() + energy > generator.getMaxEnergyStored())
            return;
        double cost = PacketUtils.cents(price / 1000.0 * this.amount);
        if (!Economy.takeMoney(player.field_71092_bJ, cost))
            return;
        Economy.addEnterpriseMoney(this.name, cost);
        Economy.add(Economy.energyStock, this.name, -energy);
        generator.setEnergyStored(generator.getEnergyStored() + energy);
    }
}
