// Stand-in for Minecraft 1.6.4's net.minecraft.nbt.NBTBase (not the real class): an in-memory named tag.
package net.minecraft.nbt;

public abstract class NBTBase {
    protected String name;

    protected NBTBase(String name) {
        this.name = name == null ? "" : name;
    }

    /** copy */
    public abstract NBTBase func_74737_b();
}
