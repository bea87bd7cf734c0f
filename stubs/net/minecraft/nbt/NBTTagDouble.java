// Stand-in for Minecraft 1.6.4's net.minecraft.nbt.NBTTagDouble (not the real class): a named double value.
package net.minecraft.nbt;

public class NBTTagDouble extends NBTBase {
    public double data;

    public NBTTagDouble(String name) {
        super(name);
    }

    public NBTTagDouble(String name, double data) {
        super(name);
        this.data = data;
    }

    public NBTBase func_74737_b() {
        return new NBTTagDouble(name, data);
    }

    /**
     * Ignores the tag names, which the game's equality also compares.
     */
    public boolean equals(Object o) {
        return o instanceof NBTTagDouble && ((NBTTagDouble) o).data == data;
    }

    public int hashCode() {
        return Double.valueOf(data).hashCode();
    }

    public String toString() {
        return "" + data;
    }
}
