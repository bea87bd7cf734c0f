// Stand-in for Minecraft 1.6.4's net.minecraft.network.INetworkManager (not the real interface): a connection handle.
package net.minecraft.network;

public interface INetworkManager {
}
