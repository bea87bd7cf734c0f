// Stand-in for a NationsGUI packet (not the real class): a farming enterprise member sells kg of the
// silo's cereal at the server's price per tonne less 50, minus 20 % tax, paid to the player.
package net.ilexiconn.nationsgui.forge.server.packet.impl;

import fr.zenvotec.server.block.entity.GCSiloBlockEntity;
import net.ilexiconn.nationsgui.forge.server.Economy;
import net.ilexiconn.nationsgui.forge.server.packet.PacketUtils;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

/** Carries the cerealType as name, the kg as amount and the pricePerTonne as price. */
public class SiloSellPacket extends TradePacket
{
    public SiloSellPacket()
    {
    }

    public SiloSellPacket(String cerealType, int kg, int pricePerTonne, int x, int y, int z, boolean fromGlobalMarket)
    {
        super(cerealType, kg, pricePerTonne, x, y, z, fromGlobalMarket);
    }

    @Override
    public void handleServerPacket(EntityPlayer player)
    {
        TileEntity tile = PacketUtils.tileNear(player, this.x, this.y, this.z);
        if (!(tile instanceof GCSiloBlockEntity) || this.amount <= 0 || Economy.getEnterprise(player.field_71092_bJ, "farming") == null)
            return;
        GCSiloBlockEntity silo = (GCSiloBlockEntity) tile;
        Double price = Economy.cerealPrices.get(silo.cerealType);
        if (price == null || !silo.cerealType.equals(this.name))
            return;
        int sold = silo.withdrawQuantity(this.amount);
        double gross = PacketUtils.cents((price - 50) / 1000.0 * sold);
        Economy.addMoney(player.field_71092_bJ, gross - PacketUtils.cents(gross * 0.2));
    }
}
