// Stand-in for Galacticraft's micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityLandingPad (not the real class):
// a landing pad that may hold one docked rocket and passes fuel on to it.
package micdoodle8.mods.galacticraft.core.tile;

import micdoodle8.mods.galacticraft.api.entity.IDockable;
import micdoodle8.mods.galacticraft.api.entity.IFuelable;
import net.minecraftforge.fluids.FluidStack;

public class GCCoreTileEntityLandingPad extends GCCoreTileEntityAdvanced implements IFuelable
{
    private IDockable dockedEntity;

    /** The rocket on the pad, or null. */
    public IDockable getDockedEntity()
    {
        return this.dockedEntity;
    }

    public void dockEntity(IDockable entity)
    {
        this.dockedEntity = entity;
    }

    @Override
    public int addFuel(FluidStack fluid, boolean doFill)
    {
        return this.dockedEntity == null ? 0 : this.dockedEntity.addFuel(fluid, doFill);
    }

    @Override
    public double getPacketRange()
    {
        return 0;
    }

    @Override
    public int getPacketCooldown()
    {
        return 0;
    }

    @Override
    public boolean isNetworkedTile()
    {
        return false;
    }
}
