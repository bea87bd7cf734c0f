// Stand-in for a NationsGUI packet (not the real class): buys kg of a cereal into the silo at x, y, z at
// the server's price per tonne (the price the client sends is only what it displayed); a buy that would pass
// the silo's 5000 kg or mix cereals is refused.
package net.ilexiconn.nationsgui.forge.server.packet.impl;

import fr.zenvotec.ngcontent.NGContent;
import fr.zenvotec.server.block.entity.GCSiloBlockEntity;
import net.ilexiconn.nationsgui.forge.server.Economy;
import net.ilexiconn.nationsgui.forge.server.packet.PacketUtils;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

/** Carries the cereal as name, the kg as amount and the pricePerTonne as price. */
public class SiloBuyPacket extends TradePacket
{
    public SiloBuyPacket()
    {
    }

    public SiloBuyPacket(String cereal, int kg, int pricePerTonne, int x, int y, int z, boolean fromGlobalMarket)
    {
        super(cereal, kg, pricePerTonne, x, y, z, fromGlobalMarket);
    }

    @Override
    public void handleServerPacket(EntityPlayer player)
    {
        TileEntity tile = PacketUtils.tileNear(player, this.x, this.y, this.z);
        Double price = Economy.cerealPrices.get(this.name);
        int cerealId = NGContent.getCerealIdFromName(this.name);
        if (!(tile instanceof GCSiloBlockEntity) || price == null || cerealId == 0 || this.amount <= 0)
            return;
        GCSiloBlockEntity silo = (GCSiloBlockEntity) tile;
        if (!silo.cerealType.isEmpty() && !silo.cerealType.equals(this.name))
            return;
        if (silo.quantity + this.amount > GCSiloBlockEntity.MAX_QTE || !Economy.takeMoney(player.field_71092_bJ, PacketUtils.cents(price / 1000.0 * this.amount)))
            return;
        if (silo.cerealType.isEmpty())
            silo.setCerealType(cerealId);
        silo.addQuantity(this.amount);
    }
}
