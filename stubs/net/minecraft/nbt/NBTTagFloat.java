// Stand-in for Minecraft 1.6.4's net.minecraft.nbt.NBTTagFloat (not the real class): a named float value.
package net.minecraft.nbt;

public class NBTTagFloat extends NBTBase {
    public float data;

    public NBTTagFloat(String name) {
        super(name);
    }

    public NBTTagFloat(String name, float data) {
        super(name);
        this.data = data;
    }

    public NBTBase func_74737_b() {
        return new NBTTagFloat(name, data);
    }

    /**
     * Ignores the tag names, which the game's equality also compares.
     */
    public boolean equals(Object o) {
        return o instanceof NBTTagFloat && ((NBTTagFloat) o).data == data;
    }

    public int hashCode() {
        return Double.valueOf(data).hashCode();
    }

    public String toString() {
        return "" + data;
    }
}
