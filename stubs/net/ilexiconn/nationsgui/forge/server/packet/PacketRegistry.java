// Stand-in for NationsGUI's net.ilexiconn.nationsgui.forge.server.packet.PacketRegistry (not the real
// class): packet classes are registered by index; generatePacket writes the index, whether the packet goes
// to a client (false: to the server), then the packet's values into a Packet250CustomPayload on the "nationsgui" channel, whose PacketHandler is registered with FML
// when the registry is built.
package net.ilexiconn.nationsgui.forge.server.packet;

import java.util.ArrayList;
import java.util.List;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import cpw.mods.fml.common.network.NetworkRegistry;
import net.ilexiconn.nationsgui.forge.server.packet.impl.*;
import net.minecraft.network.packet.Packet250CustomPayload;

public class PacketRegistry
{
    public static final String CHANNEL = "nationsgui";
    public static final PacketRegistry INSTANCE = new PacketRegistry();

    private final List<Class<? extends IPacket>> packets = new ArrayList<Class<? extends IPacket>>();

    private PacketRegistry()
    {
        registerPacket(SiloInfosMachinePacket.class);
        registerPacket(SiloBuyPacket.class);
        registerPacket(SiloSellPacket.class);
        registerPacket(SiloGetCerealsPacket.class);
        registerPacket(FluidTankInfosMachinePacket.class);
        registerPacket(FluidTankBuyPacket.class);
        registerPacket(FluidTankSellPacket.class);
        registerPacket(FluidTankModePacket.class);
        registerPacket(ElectricGeneratorInfosMachinePacket.class);
        registerPacket(ElectricGeneratorBuyPacket.class);
        registerPacket(PumpjackInfosMachinePacket.class);
        registerPacket(PumpjackActiveMachinePacket.class);
        registerPacket(OGMRecordsInfosPacket.class);
        registerPacket(OGMMachineCraftPacket.class);
        registerPacket(BreadMachineCraftPacket.class);
        registerPacket(CheckAccessMachinePacket.class);
        registerPacket(UpdateTraderMachinePacket.class);
        registerPacket(UpdateRandomMachinePacket.class);
        NetworkRegistry.instance().registerChannel(new PacketHandler(), CHANNEL);
    }

    public void registerPacket(Class<? extends IPacket> packetClass)
    {
        this.packets.add(packetClass);
    }

    /** A packet for the server. */
    public Packet250CustomPayload generatePacket(IPacket packet)
    {
        return generate(packet, false);
    }

    /** A packet for a client (the server's answer). */
    public Packet250CustomPayload generateReplyPacket(IPacket packet)
    {
        return generate(packet, true);
    }

    private Packet250CustomPayload generate(IPacket packet, boolean toClient)
    {
        ByteArrayDataOutput out = ByteStreams.newDataOutput();
        out.writeInt(this.packets.indexOf(packet.getClass()));
        out.writeBoolean(toClient);
        packet.toBytes(out);
        return new Packet250CustomPayload(CHANNEL, out.toByteArray());
    }

    /** True if the bytes written by generate are meant for a client. */
    public boolean isForClient(byte[] data)
    {
        return data[4] != 0;
    }

    /** Builds the packet written by generate back from its bytes. */
    public IPacket readPacket(byte[] data)
    {
        ByteArrayDataInput in = ByteStreams.newDataInput(data);
        try
        {
            IPacket packet = this.packets.get(in.readInt()).newInstance();
            in.readBoolean();
            packet.fromBytes(in);
            return packet;
        }
        catch (ReflectiveOperationException e)
        {
            throw new RuntimeException(e);
        }
    }
}
