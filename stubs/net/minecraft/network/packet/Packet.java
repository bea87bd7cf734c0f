// Stand-in for Minecraft 1.6.4's net.minecraft.network.packet.Packet (not the real class): base of the packets the mod builds.
package net.minecraft.network.packet;

public abstract class Packet {
}
