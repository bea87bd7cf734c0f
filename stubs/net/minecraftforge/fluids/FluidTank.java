// Stand-in for Forge 1.6.4's net.minecraftforge.fluids.FluidTank (not the real class): holds up to capacity of one fluid.
package net.minecraftforge.fluids;

public class FluidTank {
    private final int capacity;
    private FluidStack fluid;

    public FluidTank(int capacity) {
        this.capacity = capacity;
    }

    public FluidStack getFluid() {
        return fluid;
    }

    public int getFluidAmount() {
        return fluid == null ? 0 : fluid.amount;
    }

    public int getCapacity() {
        return capacity;
    }

    /** Adds as much of the stack as fits (same fluid only); returns the amount taken. */
    public int fill(FluidStack resource, boolean doFill) {
        if (resource == null || (fluid != null && fluid.getFluid() != resource.getFluid())) {
            return 0;
        }
        int filled = Math.min(capacity - getFluidAmount(), resource.amount);
        if (doFill && filled > 0) {
            fluid = new FluidStack(resource.getFluid(), getFluidAmount() + filled);
        }
        return filled;
    }
}
