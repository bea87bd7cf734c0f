// Stand-in for Minecraft 1.6.4's net.minecraft.item.EnumRarity (not the real enum): item name colour classes.
package net.minecraft.item;

public enum EnumRarity {
    common, uncommon, rare, epic
}
