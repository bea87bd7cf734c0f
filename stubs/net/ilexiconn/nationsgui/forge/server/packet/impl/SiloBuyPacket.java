// Stand-in for a NationsGUI packet (not the real class): buys kg of a cereal into the silo at x, y, z at
// the server's price per tonne (the price the client sends is only what it displayed); a buy that would pass
// the silo's 5000 kg or mix cereals is refused.
package net.ilexiconn.nationsgui.forge.server.packet.impl;

import fr.zenvotec.ngcontent.NGContent;
import fr.zenvotec.server.block.entity.GCSiloBlockEntity;
import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;

import net.ilexiconn.nationsgui.forge.server.Economy;
import net.ilexiconn.nationsgui.forge.server.packet.IClientPacket;
import net.ilexiconn.nationsgui.forge.server.packet.IPacket;
import net.ilexiconn.nationsgui.forge.server.packet.IServerPacket;
import net.ilexiconn.nationsgui.forge.server.packet.PacketUtils;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

public class SiloBuyPacket implements IPacket, IServerPacket
{
    public String cereal = "";
    public int kg, pricePerTonne, x, y, z;
    public boolean fromGlobalMarket;

    public SiloBuyPacket()
    {
    }

    public SiloBuyPacket(String cereal, int kg, int pricePerTonne, int x, int y, int z, boolean fromGlobalMarket)
    {
        this.cereal = cereal;
        this.kg = kg;
        this.pricePerTonne = pricePerTonne;
        this.x = x;
        this.y = y;
        this.z = z;
        this.fromGlobalMarket = fromGlobalMarket;
    }

    @Override
    public void toBytes(ByteArrayDataOutput data)
    {
        data.writeUTF(this.cereal);
        data.writeInt(this.kg);
        data.writeInt(this.pricePerTonne);
        data.writeInt(this.x);
        data.writeInt(this.y);
        data.writeInt(this.z);
        data.writeBoolean(this.fromGlobalMarket);
    }

    @Override
    public void fromBytes(ByteArrayDataInput data)
    {
        this.cereal = data.readUTF();
        this.kg = data.readInt();
        this.pricePerTonne = data.readInt();
        this.x = data.readInt();
        this.y = data.readInt();
        this.z = data.readInt();
        this.fromGlobalMarket = data.readBoolean();
    }

    @Override
    public void handleServerPacket(EntityPlayer player)
    {
        TileEntity tile = PacketUtils.tileNear(player, this.x, this.y, this.z);
        Double price = Economy.cerealPrices.get(this.cereal);
        int cerealId = NGContent.getCerealIdFromName(this.cereal);
        if (!(tile instanceof GCSiloBlockEntity) || price == null || cerealId == 0 || this.kg <= 0)
            return;
        GCSiloBlockEntity silo = (GCSiloBlockEntity) tile;
        if (!silo.cerealType.isEmpty() && !silo.cerealType.equals(this.cereal))
            return;
        if (silo.quantity + this.kg > GCSiloBlockEntity.MAX_QTE || !Economy.takeMoney(player.field_71092_bJ, PacketUtils.cents(price / 1000.0 * this.kg)))
            return;
        if (silo.cerealType.isEmpty())
            silo.setCerealType(cerealId);
        silo.addQuantity(this.kg);
    }
}
