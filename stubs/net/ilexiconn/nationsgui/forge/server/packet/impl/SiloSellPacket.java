// Stand-in for a NationsGUI packet (not the real class): a farming enterprise member sells kg of the
// silo's cereal at the server's price per tonne less 50, minus 20 % tax, paid to the player.
package net.ilexiconn.nationsgui.forge.server.packet.impl;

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

public class SiloSellPacket implements IPacket, IServerPacket
{
    public String cerealType = "";
    public int kg, pricePerTonne, x, y, z;
    public boolean fromGlobalMarket;

    public SiloSellPacket()
    {
    }

    public SiloSellPacket(String cerealType, int kg, int pricePerTonne, int x, int y, int z, boolean fromGlobalMarket)
    {
        this.cerealType = cerealType;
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
        data.writeUTF(this.cerealType);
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
        this.cerealType = data.readUTF();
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
        if (!(tile instanceof GCSiloBlockEntity) || this.kg <= 0 || Economy.getEnterprise(player.field_71092_bJ, "farming") == null)
            return;
        GCSiloBlockEntity silo = (GCSiloBlockEntity) tile;
        Double price = Economy.cerealPrices.get(silo.cerealType);
        if (price == null || !silo.cerealType.equals(this.cerealType))
            return;
        int sold = silo.withdrawQuantity(this.kg);
        double gross = Math.ceil((price - 50) / 1000.0 * sold);
        Economy.addMoney(player.field_71092_bJ, PacketUtils.cents(gross * 0.8));
    }
}
