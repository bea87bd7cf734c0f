// Stand-in for Galacticraft's micdoodle8.mods.galacticraft.api.transmission.NetworkHelper (not the real class):
// finds conductor networks by a flood fill over adjacent conductor tiles of the same network type.
package micdoodle8.mods.galacticraft.api.transmission;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import micdoodle8.mods.galacticraft.api.transmission.core.grid.ElectricityNetwork;
import micdoodle8.mods.galacticraft.api.transmission.core.grid.IElectricityNetwork;
import micdoodle8.mods.galacticraft.api.transmission.tile.IConductor;
import micdoodle8.mods.galacticraft.core.blocks.GCCoreBlockTransmitter;
import net.minecraft.block.Block;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public class NetworkHelper
{
    /** The power network tile belongs to, or null if tile is not a POWER conductor. */
    public static IElectricityNetwork getElectricalNetworkFromTileEntity(TileEntity tile, ForgeDirection approachDir)
    {
        if (tile instanceof IConductor && tile.field_70331_k != null && getNetworkType(tile) == NetworkType.POWER)
        {
            return new ElectricityNetwork(tile);
        }
        return null;
    }

    /** The network type of a conductor, given by its block (GCCoreBlockTransmitter); POWER otherwise. */
    public static NetworkType getNetworkType(TileEntity tile)
    {
        World world = tile.field_70331_k;
        if (world != null)
        {
            int id = world.func_72798_a(tile.field_70329_l, tile.field_70330_m, tile.field_70327_n);
            Block block = id > 0 && id < Block.field_71973_m.length ? Block.field_71973_m[id] : null;
            if (block instanceof GCCoreBlockTransmitter)
            {
                return ((GCCoreBlockTransmitter) block).getNetworkType();
            }
        }
        return NetworkType.POWER;
    }

    public static TileEntity getNeighbour(TileEntity tile, ForgeDirection dir)
    {
        return tile.field_70331_k.func_72796_p(tile.field_70329_l + dir.offsetX, tile.field_70330_m + dir.offsetY, tile.field_70327_n + dir.offsetZ);
    }

    /** All conductors reachable from start through adjacent conductors of the same type (start included). */
    public static List<TileEntity> getConnectedConductors(TileEntity start)
    {
        NetworkType type = getNetworkType(start);
        List<TileEntity> found = new ArrayList<TileEntity>();
        Set<TileEntity> seen = new HashSet<TileEntity>();
        ArrayDeque<TileEntity> queue = new ArrayDeque<TileEntity>();
        seen.add(start);
        queue.add(start);
        while (!queue.isEmpty())
        {
            TileEntity current = queue.poll();
            found.add(current);
            for (ForgeDirection dir : ForgeDirection.VALID_DIRECTIONS)
            {
                TileEntity next = getNeighbour(current, dir);
                if (next instanceof IConductor && !seen.contains(next) && getNetworkType(next) == type)
                {
                    seen.add(next);
                    queue.add(next);
                }
            }
        }
        return found;
    }
}
