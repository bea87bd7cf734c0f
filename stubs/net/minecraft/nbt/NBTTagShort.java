// Stand-in for Minecraft 1.6.4's net.minecraft.nbt.NBTTagShort (not the real class): a named short value.
package net.minecraft.nbt;

public class NBTTagShort extends NBTBase {
    public short data;

    public NBTTagShort(String name) {
        super(name);
    }

    public NBTTagShort(String name, short data) {
        super(name);
        this.data = data;
    }

    public NBTBase func_74737_b() {
        return new NBTTagShort(name, data);
    }

    /**
     * Ignores the tag names, which the game's equality also compares.
     */
    public boolean equals(Object o) {
        return o instanceof NBTTagShort && ((NBTTagShort) o).data == data;
    }

    public int hashCode() {
        return Double.valueOf(data).hashCode();
    }

    public String toString() {
        return "" + data;
    }
}
