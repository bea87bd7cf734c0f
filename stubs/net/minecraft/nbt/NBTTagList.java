// Stand-in for Minecraft 1.6.4's net.minecraft.nbt.NBTTagList (not the real class): an ordered list of tags.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private List<NBTBase> tags = new ArrayList<NBTBase>();

    public NBTTagList() {
        super("");
    }

    public NBTTagList(String name) {
        super(name);
    }

    /** appendTag */
    public void func_74742_a(NBTBase tag) {
        tags.add(tag);
    }

    /** tagAt */
    public NBTBase func_74743_b(int i) {
        return tags.get(i);
    }

    /** tagCount */
    public int func_74745_c() {
        return tags.size();
    }

    public NBTBase func_74737_b() {
        NBTTagList copy = new NBTTagList(name);
        for (NBTBase t : tags) copy.tags.add(t.func_74737_b());
        return copy;
    }

    /**
     * Compares only the elements; the game also compares the list name and element type.
     */
    public boolean equals(Object o) {
        return o instanceof NBTTagList && ((NBTTagList) o).tags.equals(tags);
    }

    public int hashCode() {
        return tags.hashCode();
    }

    public String toString() {
        return tags.size() + " entries of type " + (tags.isEmpty() ? "none" : tags.get(0).getClass().getSimpleName());
    }
}
