// Stand-in for Minecraft 1.6.4's net.minecraft.network.packet.Packet132TileEntityData (not the real class):
// a tile entity's position, an action number and its NBT data.
package net.minecraft.network.packet;

import net.minecraft.nbt.NBTTagCompound;

public class Packet132TileEntityData extends Packet {
    /** xPosition, yPosition, zPosition */
    public int field_73334_a, field_73332_b, field_73333_c;
    /** actionType */
    public int field_73330_d;
    /** data */
    public NBTTagCompound field_73331_e;

    public Packet132TileEntityData() {
    }

    public Packet132TileEntityData(int x, int y, int z, int action, NBTTagCompound data) {
        field_73334_a = x;
        field_73332_b = y;
        field_73333_c = z;
        field_73330_d = action;
        field_73331_e = data;
    }
}
