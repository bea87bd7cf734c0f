// Stand-in for Minecraft 1.6.4's net.minecraft.world.WorldProvider (not the real class): names the dimension of a world.
package net.minecraft.world;

public class WorldProvider {
    private final String dimensionName;

    public WorldProvider(String dimensionName) {
        this.dimensionName = dimensionName;
    }

    /** getDimensionName */
    public String func_80007_l() {
        return dimensionName;
    }
}
