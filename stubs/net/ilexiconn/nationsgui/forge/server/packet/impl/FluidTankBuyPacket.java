// Stand-in for a NationsGUI packet (not the real class): buys litres of fuel from an enterprise's stock at
// its price per 100 litres into the fluid tank at x, y, z (only while the tank holds no petrol).
package net.ilexiconn.nationsgui.forge.server.packet.impl;

import fr.zenvotec.server.block.entity.GCFluidTankBlockEntity;
import net.ilexiconn.nationsgui.forge.server.Economy;
import net.ilexiconn.nationsgui.forge.server.packet.PacketUtils;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

/** Carries the enterpriseName as name, the litres as amount and the pricePer100L as price. */
public class FluidTankBuyPacket extends TradePacket
{
    public FluidTankBuyPacket()
    {
    }

    public FluidTankBuyPacket(String enterpriseName, int litres, int pricePer100L, int x, int y, int z, boolean fromGlobalMarket)
    {
        super(enterpriseName, litres, pricePer100L, x, y, z, fromGlobalMarket);
    }

    @Override
    public void handleServerPacket(EntityPlayer player)
    {
        TileEntity tile = PacketUtils.tileNear(player, this.x, this.y, this.z);
        Integer price = Economy.fuelPricePer100L.get(this.name);
        if (!(tile instanceof GCFluidTankBlockEntity) || price == null || this.amount <= 0)
            return;
        GCFluidTankBlockEntity tank = (GCFluidTankBlockEntity) tile;
        if (tank.storedPetrol > 0 || tank.storedFuel + this.amount > tank.maxFuel || Economy.get(Economy.fuelStock, this.name) < this.amount)
            return;
        double cost = PacketUtils.cents(price / 100.0 * this.amount);
        if (!Economy.takeMoney(player.field_71092_bJ, cost))
            return;
        Economy.addEnterpriseMoney(this.name, cost);
        Economy.add(Economy.fuelStock, this.name, -this.amount);
        tank.storedFuel += this.amount;
    }
}
