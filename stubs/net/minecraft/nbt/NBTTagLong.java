// Stand-in for Minecraft 1.6.4's net.minecraft.nbt.NBTTagLong (not the real class): a named long value.
package net.minecraft.nbt;

public class NBTTagLong extends NBTBase {
    public long data;

    public NBTTagLong(String name) {
        super(name);
    }

    public NBTTagLong(String name, long data) {
        super(name);
        this.data = data;
    }

    public NBTBase func_74737_b() {
        return new NBTTagLong(name, data);
    }

    public boolean equals(Object o) {
        return o instanceof NBTTagLong && ((NBTTagLong) o).data == data;
    }

    public int hashCode() {
        return Double.valueOf(data).hashCode();
    }

    public String toString() {
        return "" + data;
    }
}
