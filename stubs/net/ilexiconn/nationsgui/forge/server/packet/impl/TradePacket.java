// Stand-in for NationsGUI's market packets (not the real class): what a buy or sell from a machine's screen carries —
// a name (enterprise or cereal), an amount, the price the screen showed, the machine's x, y, z and the global market
// flag (always false from this mod's screens). Each subclass says what the server does with it.
package net.ilexiconn.nationsgui.forge.server.packet.impl;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;

import net.ilexiconn.nationsgui.forge.server.packet.IPacket;
import net.ilexiconn.nationsgui.forge.server.packet.IServerPacket;

public abstract class TradePacket implements IPacket, IServerPacket
{
    public String name = "";
    public int amount, price, x, y, z;
    public boolean fromGlobalMarket;

    public TradePacket()
    {
    }

    public TradePacket(String name, int amount, int price, int x, int y, int z, boolean fromGlobalMarket)
    {
        this.name = name;
        this.amount = amount;
        this.price = price;
        this.x = x;
        this.y = y;
        this.z = z;
        this.fromGlobalMarket = fromGlobalMarket;
    }

    @Override
    public void toBytes(ByteArrayDataOutput data)
    {
        data.writeUTF(this.name);
        data.writeInt(this.amount);
        data.writeInt(this.price);
        data.writeInt(this.x);
        data.writeInt(this.y);
        data.writeInt(this.z);
        data.writeBoolean(this.fromGlobalMarket);
    }

    @Override
    public void fromBytes(ByteArrayDataInput data)
    {
        this.name = data.readUTF();
        this.amount = data.readInt();
        this.price = data.readInt();
        this.x = data.readInt();
        this.y = data.readInt();
        this.z = data.readInt();
        this.fromGlobalMarket = data.readBoolean();
    }
}
