// Stand-in helper for the server fork of Galacticraft (not a real class): the push model for fuel and petrol.
// A tile pushes from each output side into the neighbour, either directly or through a pipe network (conductors
// whose block has NetworkType.OXYGEN), to tiles that take that liquid on the touching side and want to pull.
package micdoodle8.mods.galacticraft.core.tile;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import micdoodle8.mods.galacticraft.api.transmission.NetworkHelper;
import micdoodle8.mods.galacticraft.api.transmission.NetworkType;
import micdoodle8.mods.galacticraft.api.transmission.tile.IConductor;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

public abstract class LiquidTransfer
{
    public abstract boolean holds(TileEntity tile);

    public abstract float stored(TileEntity tile);

    public abstract void setStored(TileEntity tile, float amount);

    public abstract float max(TileEntity tile);

    public abstract EnumSet<ForgeDirection> inputs(TileEntity tile);

    public abstract EnumSet<ForgeDirection> outputs(TileEntity tile);

    public abstract float request(TileEntity tile, ForgeDirection side);

    public abstract float provide(TileEntity tile, ForgeDirection side);

    public abstract boolean pulls(TileEntity tile);

    public static final LiquidTransfer FUEL = new LiquidTransfer()
    {
        public boolean holds(TileEntity t) { return t instanceof IFuelStorage; }
        public float stored(TileEntity t) { return ((IFuelStorage) t).getFuelStored(); }
        public void setStored(TileEntity t, float a) { ((IFuelStorage) t).setFuelStored(a); }
        public float max(TileEntity t) { return ((IFuelStorage) t).getMaxFuelStored(); }
        public EnumSet<ForgeDirection> inputs(TileEntity t) { return ((IFuelStorage) t).getFuelInputDirections(); }
        public EnumSet<ForgeDirection> outputs(TileEntity t) { return ((IFuelStorage) t).getFuelOutputDirections(); }
        public float request(TileEntity t, ForgeDirection d) { return ((IFuelStorage) t).getFuelRequest(d); }
        public float provide(TileEntity t, ForgeDirection d) { return ((IFuelStorage) t).getFuelProvide(d); }
        public boolean pulls(TileEntity t) { return ((IFuelStorage) t).shouldPullFuel(); }
    };

    public static final LiquidTransfer PETROL = new LiquidTransfer()
    {
        public boolean holds(TileEntity t) { return t instanceof IPetrolStorage; }
        public float stored(TileEntity t) { return ((IPetrolStorage) t).getPetrolStored(); }
        public void setStored(TileEntity t, float a) { ((IPetrolStorage) t).setPetrolStored(a); }
        public float max(TileEntity t) { return ((IPetrolStorage) t).getMaxPetrolStored(); }
        public EnumSet<ForgeDirection> inputs(TileEntity t) { return ((IPetrolStorage) t).getPetrolInputDirections(); }
        public EnumSet<ForgeDirection> outputs(TileEntity t) { return ((IPetrolStorage) t).getPetrolOutputDirections(); }
        public float request(TileEntity t, ForgeDirection d) { return ((IPetrolStorage) t).getPetrolRequest(d); }
        public float provide(TileEntity t, ForgeDirection d) { return ((IPetrolStorage) t).getPetrolProvide(d); }
        public boolean pulls(TileEntity t) { return ((IPetrolStorage) t).shouldPullPetrol(); }
    };

    /** True if tile takes this liquid on side (its own side facing the giver) right now. */
    private boolean accepts(TileEntity tile, ForgeDirection side)
    {
        if (!this.holds(tile)) return false;
        EnumSet<ForgeDirection> in = this.inputs(tile);
        return in != null && in.contains(side) && this.pulls(tile);
    }

    /** Moves up to amount from source to target (target asked on side); returns what moved. */
    private float move(TileEntity source, TileEntity target, ForgeDirection side, float amount)
    {
        float moved = Math.min(amount, Math.min(this.request(target, side), this.max(target) - this.stored(target)));
        if (moved <= 0) return 0;
        this.setStored(source, this.stored(source) - moved);
        this.setStored(target, this.stored(target) + moved);
        return moved;
    }

    /** One push from source out of all its output sides. */
    public void push(TileEntity source)
    {
        if (source.field_70331_k == null || source.field_70331_k.field_72995_K) return;
        EnumSet<ForgeDirection> outputs = this.outputs(source);
        if (outputs == null) return;
        for (ForgeDirection dir : outputs)
        {
            if (dir == ForgeDirection.UNKNOWN) continue;
            float amount = Math.min(this.provide(source, dir), this.stored(source));
            if (amount <= 0) continue;
            TileEntity tile = NetworkHelper.getNeighbour(source, dir);
            if (tile instanceof IConductor && NetworkHelper.getNetworkType(tile) == NetworkType.OXYGEN)
            {
                List<TileEntity> targets = new ArrayList<TileEntity>();
                List<ForgeDirection> sides = new ArrayList<ForgeDirection>();
                for (TileEntity pipe : NetworkHelper.getConnectedConductors(tile))
                {
                    for (ForgeDirection d : ForgeDirection.VALID_DIRECTIONS)
                    {
                        TileEntity t = NetworkHelper.getNeighbour(pipe, d);
                        if (t != null && t != source && !targets.contains(t) && this.accepts(t, d.getOpposite()))
                        {
                            targets.add(t);
                            sides.add(d.getOpposite());
                        }
                    }
                }
                for (int i = 0; i < targets.size() && amount > 0; i++)
                {
                    amount -= this.move(source, targets.get(i), sides.get(i), amount);
                }
            }
            else if (tile != null && this.accepts(tile, dir.getOpposite()))
            {
                this.move(source, tile, dir.getOpposite(), amount);
            }
        }
    }
}
