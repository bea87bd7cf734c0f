// Stand-in for Minecraft 1.6.4's net.minecraft.util.ResourceLocation (not the real class): a (domain, path) pair.
package net.minecraft.util;

public class ResourceLocation {
    private final String domain;
    private final String path;

    /**
     * A null or empty domain stays as given here; the game uses minecraft instead.
     */
    public ResourceLocation(String domain, String path) {
        this.domain = domain;
        this.path = path;
    }

    public ResourceLocation(String location) {
        int i = location.indexOf(':');
        this.domain = i < 0 ? "minecraft" : location.substring(0, i);
        this.path = i < 0 ? location : location.substring(i + 1);
    }

    /** getResourcePath */
    public String func_110623_a() {
        return path;
    }

    /** getResourceDomain */
    public String func_110624_b() {
        return domain;
    }

    public boolean equals(Object o) {
        return o instanceof ResourceLocation && ((ResourceLocation) o).domain.equals(domain) && ((ResourceLocation) o).path.equals(path);
    }

    public int hashCode() {
        return 31 * domain.hashCode() + path.hashCode();
    }

    public String toString() {
        return domain + ":" + path;
    }
}
