// Stand-in for Minecraft 1.6.4's net.minecraft.util.Icon (not the real interface): a texture sprite handle.
package net.minecraft.util;

public interface Icon {
}
