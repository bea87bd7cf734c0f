// Stand-in helper for Galacticraft's power grid (not the real class): a power network built on demand
// from the conductors connected to one conductor, with the IElectrical tiles touching them as acceptors.
package micdoodle8.mods.galacticraft.api.transmission.core.grid;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import micdoodle8.mods.galacticraft.api.transmission.ElectricityPack;
import micdoodle8.mods.galacticraft.api.transmission.NetworkHelper;
import micdoodle8.mods.galacticraft.api.transmission.NetworkType;
import micdoodle8.mods.galacticraft.api.transmission.tile.IConductor;
import micdoodle8.mods.galacticraft.api.transmission.tile.IElectrical;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

public class ElectricityNetwork implements IElectricityNetwork
{
    public static final float VOLTAGE = 120.0F;

    public final List<TileEntity> conductors;
    /** Acceptor tiles and, at the same index, the side of the acceptor that touches the network. */
    public final List<TileEntity> acceptors = new ArrayList<TileEntity>();
    public final List<ForgeDirection> acceptorSides = new ArrayList<ForgeDirection>();

    /**
     * The network here is built anew from the world each time it is constructed and is never
     * updated afterwards, unlike Galacticraft's, which its conductors keep and refresh as blocks
     * change.
     */
    public ElectricityNetwork(TileEntity conductor)
    {
        this.conductors = NetworkHelper.getConnectedConductors(conductor);
        for (TileEntity wire : this.conductors)
        {
            for (ForgeDirection dir : ForgeDirection.VALID_DIRECTIONS)
            {
                TileEntity tile = NetworkHelper.getNeighbour(wire, dir);
                ForgeDirection side = dir.getOpposite();
                if (tile instanceof IElectrical && !(tile instanceof IConductor)
                        && ((IElectrical) tile).canConnect(side, NetworkType.POWER) && !this.contains(tile, side))
                {
                    this.acceptors.add(tile);
                    this.acceptorSides.add(side);
                }
            }
        }
    }

    private boolean contains(TileEntity tile, ForgeDirection side)
    {
        for (int i = 0; i < this.acceptors.size(); i++)
        {
            if (this.acceptors.get(i) == tile && this.acceptorSides.get(i) == side) return true;
        }
        return false;
    }

    @Override
    public ElectricityPack getRequest(TileEntity... ignoreTiles)
    {
        float watts = 0;
        List<TileEntity> ignored = Arrays.asList(ignoreTiles);
        for (int i = 0; i < this.acceptors.size(); i++)
        {
            TileEntity tile = this.acceptors.get(i);
            if (!ignored.contains(tile))
            {
                watts += Math.max(0, ((IElectrical) tile).getRequest(this.acceptorSides.get(i)));
            }
        }
        return ElectricityPack.getFromWatts(watts, VOLTAGE);
    }

    /** Shares the watts among the acceptors in proportion to their requests; returns what nobody took. */
    @Override
    public float produce(ElectricityPack electricity, boolean doProduce, TileEntity... ignoreTiles)
    {
        float total = electricity.getWatts();
        List<TileEntity> ignored = Arrays.asList(ignoreTiles);
        float[] requests = new float[this.acceptors.size()];
        float totalRequest = 0;
        for (int i = 0; i < requests.length; i++)
        {
            TileEntity tile = this.acceptors.get(i);
            if (!ignored.contains(tile))
            {
                requests[i] = Math.max(0, ((IElectrical) tile).getRequest(this.acceptorSides.get(i)));
                totalRequest += requests[i];
            }
        }
        if (total <= 0 || totalRequest <= 0) return total;
        float accepted = 0;
        for (int i = 0; i < requests.length; i++)
        {
            if (requests[i] <= 0) continue;
            float share = Math.min(requests[i], total * requests[i] / totalRequest);
            IElectrical acceptor = (IElectrical) this.acceptors.get(i);
            accepted += acceptor.receiveElectricity(this.acceptorSides.get(i), ElectricityPack.getFromWatts(share, VOLTAGE), doProduce);
        }
        return Math.max(0, total - accepted);
    }
}
