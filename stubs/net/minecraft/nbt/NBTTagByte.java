// Stand-in for Minecraft 1.6.4's net.minecraft.nbt.NBTTagByte (not the real class): a named byte value.
package net.minecraft.nbt;

public class NBTTagByte extends NBTBase {
    public byte data;

    public NBTTagByte(String name) {
        super(name);
    }

    public NBTTagByte(String name, byte data) {
        super(name);
        this.data = data;
    }

    public NBTBase func_74737_b() {
        return new NBTTagByte(name, data);
    }

    public boolean equals(Object o) {
        return o instanceof NBTTagByte && ((NBTTagByte) o).data == data;
    }

    public int hashCode() {
        return Double.valueOf(data).hashCode();
    }

    public String toString() {
        return "" + data;
    }
}
