// Stand-in for Minecraft 1.6.4's net.minecraft.world.storage.WorldInfo (not the real class): the saved world's name.
package net.minecraft.world.storage;

public class WorldInfo {
    private final String worldName;

    public WorldInfo(String worldName) {
        this.worldName = worldName;
    }

    /** getWorldName */
    public String func_76065_j() {
        return worldName;
    }
}
