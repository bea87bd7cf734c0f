// Stand-in for Minecraft 1.6.4's net.minecraft.nbt.NBTTagInt (not the real class): a named int value.
package net.minecraft.nbt;

public class NBTTagInt extends NBTBase {
    public int data;

    public NBTTagInt(String name) {
        super(name);
    }

    public NBTTagInt(String name, int data) {
        super(name);
        this.data = data;
    }

    public NBTBase func_74737_b() {
        return new NBTTagInt(name, data);
    }

    public boolean equals(Object o) {
        return o instanceof NBTTagInt && ((NBTTagInt) o).data == data;
    }

    public int hashCode() {
        return Double.valueOf(data).hashCode();
    }

    public String toString() {
        return "" + data;
    }
}
