// Stand-in for Forge 1.6.4's net.minecraftforge.fluids.Fluid (not the real class): a named fluid.
package net.minecraftforge.fluids;

public class Fluid {
    private final String name;

    public Fluid(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
