// Stand-in for Minecraft 1.6.4's net.minecraft.nbt.NBTTagString (not the real class): a named string; toString() is the data.
package net.minecraft.nbt;

public class NBTTagString extends NBTBase {
    public String data;

    public NBTTagString(String name) {
        this(name, "");
    }

    public NBTTagString(String name, String data) {
        super(name);
        this.data = data == null ? "" : data;
    }

    public NBTBase func_74737_b() {
        return new NBTTagString(name, data);
    }

    public boolean equals(Object o) {
        return o instanceof NBTTagString && ((NBTTagString) o).data.equals(data);
    }

    public int hashCode() {
        return data.hashCode();
    }

    public String toString() {
        return data;
    }
}
