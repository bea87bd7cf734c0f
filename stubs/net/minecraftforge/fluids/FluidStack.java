// Stand-in for Forge 1.6.4's net.minecraftforge.fluids.FluidStack (not the real class): an amount of one fluid.
package net.minecraftforge.fluids;

public class FluidStack {
    private final Fluid fluid;
    public int amount;

    public FluidStack(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    public Fluid getFluid() {
        return fluid;
    }
}
