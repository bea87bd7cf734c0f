// Stand-in for Minecraft 1.6.4's net.minecraft.nbt.NBTTagCompound (not the real class): a map of named tags.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/**
 * Getters fall back to a default (0, an empty string, or a new empty compound or list) both when
 * the key is missing and when the stored tag has another type; the game gives the same defaults
 * for a missing key but throws on a wrong type.
 */
public class NBTTagCompound extends NBTBase {
    private Map<String, NBTBase> tags = new HashMap<String, NBTBase>();

    public NBTTagCompound() {
        super("");
    }

    public NBTTagCompound(String name) {
        super(name);
    }

    /** setTag */
    public void func_74782_a(String key, NBTBase tag) {
        tag.name = key;
        tags.put(key, tag);
    }

    public void func_74774_a(String key, byte v) { tags.put(key, new NBTTagByte(key, v)); }
    /** setShort */
    public void func_74777_a(String key, short v) { tags.put(key, new NBTTagShort(key, v)); }
    public void func_74768_a(String key, int v) { tags.put(key, new NBTTagInt(key, v)); }
    public void func_74772_a(String key, long v) { tags.put(key, new NBTTagLong(key, v)); }
    public void func_74776_a(String key, float v) { tags.put(key, new NBTTagFloat(key, v)); }
    /** setDouble */
    public void func_74780_a(String key, double v) { tags.put(key, new NBTTagDouble(key, v)); }
    public void func_74778_a(String key, String v) { tags.put(key, new NBTTagString(key, v)); }
    public void func_74757_a(String key, boolean v) { func_74774_a(key, (byte) (v ? 1 : 0)); }
    public void func_74766_a(String key, NBTTagCompound v) { func_74782_a(key, v); }

    /** hasKey */
    public boolean func_74764_b(String key) {
        return tags.containsKey(key);
    }

    public byte func_74771_c(String key) {
        NBTBase t = tags.get(key);
        return t instanceof NBTTagByte ? ((NBTTagByte) t).data : 0;
    }

    public short func_74765_d(String key) {
        NBTBase t = tags.get(key);
        return t instanceof NBTTagShort ? ((NBTTagShort) t).data : 0;
    }

    public int func_74762_e(String key) {
        NBTBase t = tags.get(key);
        return t instanceof NBTTagInt ? ((NBTTagInt) t).data : 0;
    }

    public long func_74763_f(String key) {
        NBTBase t = tags.get(key);
        return t instanceof NBTTagLong ? ((NBTTagLong) t).data : 0;
    }

    public float func_74760_g(String key) {
        NBTBase t = tags.get(key);
        return t instanceof NBTTagFloat ? ((NBTTagFloat) t).data : 0;
    }

    /** getDouble */
    public double func_74769_h(String key) {
        NBTBase t = tags.get(key);
        return t instanceof NBTTagDouble ? ((NBTTagDouble) t).data : 0;
    }

    public String func_74779_i(String key) {
        NBTBase t = tags.get(key);
        return t instanceof NBTTagString ? ((NBTTagString) t).data : "";
    }

    public boolean func_74767_n(String key) {
        return func_74771_c(key) != 0;
    }

    /** getCompoundTag: an empty compound when absent */
    public NBTTagCompound func_74775_l(String key) {
        NBTBase t = tags.get(key);
        return t instanceof NBTTagCompound ? (NBTTagCompound) t : new NBTTagCompound(key);
    }

    /** getTagList: an empty list when absent */
    public NBTTagList func_74761_m(String key) {
        NBTBase t = tags.get(key);
        return t instanceof NBTTagList ? (NBTTagList) t : new NBTTagList(key);
    }

    public NBTBase func_74737_b() {
        NBTTagCompound copy = new NBTTagCompound(name);
        for (Map.Entry<String, NBTBase> e : tags.entrySet()) copy.func_74782_a(e.getKey(), e.getValue().func_74737_b());
        return copy;
    }

    /**
     * Compares only the entries, not the compound's own name, which the game's equality also
     * checks.
     */
    public boolean equals(Object o) {
        return o instanceof NBTTagCompound && ((NBTTagCompound) o).tags.equals(tags);
    }

    public int hashCode() {
        return tags.hashCode();
    }

    public String toString() {
        return name + ":" + tags;
    }
}
