// Stand-in for Galacticraft's micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityUniversalElectrical
// (not the real class): an electrical tile with stored energy (watts per tick units), power in/out by side,
// plus the server fork's durability (0..100), redstone notify and placement/break hooks.
package micdoodle8.mods.galacticraft.core.tile;

import java.util.EnumSet;

import cpw.mods.fml.relauncher.Side;
import micdoodle8.mods.galacticraft.api.transmission.ElectricityPack;
import micdoodle8.mods.galacticraft.api.transmission.NetworkHelper;
import micdoodle8.mods.galacticraft.api.transmission.NetworkType;
import micdoodle8.mods.galacticraft.api.transmission.core.grid.ElectricityNetwork;
import micdoodle8.mods.galacticraft.api.transmission.core.grid.IElectricityNetwork;
import micdoodle8.mods.galacticraft.api.transmission.tile.IElectrical;
import micdoodle8.mods.galacticraft.api.transmission.tile.IElectricalStorage;
import micdoodle8.mods.galacticraft.api.vector.Vector3;
import micdoodle8.mods.galacticraft.core.GCCoreAnnotations.NetworkedField;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

public abstract class GCCoreTileEntityUniversalElectrical extends GCCoreTileEntityAdvanced implements IElectrical, IElectricalStorage
{
    /** Accumulated wear (in work ticks) that removes one durability point. */
    public static final float WEAR_PER_DURABILITY_POINT = 2000.0F;

    @NetworkedField(targetSide = Side.CLIENT)
    public float energyStored = 0;

    /** Condition of the machine in percent, 100 when new; worn down by deductDurability. */
    @NetworkedField(targetSide = Side.CLIENT)
    public int durability = 100;

    /** Wear accumulated towards the next durability point. */
    public float wear = 0;

    /** Name of the last player who used the machine (may be null). */
    public String lastPlayerNameInteractedWith;

    // ---- energy storage ----

    @Override
    public float getEnergyStored()
    {
        return this.energyStored;
    }

    @Override
    public void setEnergyStored(float energy)
    {
        this.energyStored = Math.max(0, Math.min(energy, this.getMaxEnergyStored()));
    }

    @Override
    public abstract float getMaxEnergyStored();

    @Override
    public abstract float getRequest(ForgeDirection direction);

    @Override
    public abstract float getProvide(ForgeDirection direction);

    public EnumSet<ForgeDirection> getElectricalInputDirections()
    {
        return EnumSet.allOf(ForgeDirection.class);
    }

    public EnumSet<ForgeDirection> getElectricalOutputDirections()
    {
        return EnumSet.noneOf(ForgeDirection.class);
    }

    @Override
    public float getVoltage()
    {
        return ElectricityNetwork.VOLTAGE;
    }

    @Override
    public boolean canConnect(ForgeDirection direction, NetworkType type)
    {
        if (type != NetworkType.POWER || direction == null) return false;
        EnumSet<ForgeDirection> in = this.getElectricalInputDirections();
        EnumSet<ForgeDirection> out = this.getElectricalOutputDirections();
        return (in != null && in.contains(direction)) || (out != null && out.contains(direction));
    }

    // ---- receiving ----

    /** Power offered from side from: checked against the input sides, then stored by the 2-arg form. */
    @Override
    public float receiveElectricity(ForgeDirection from, ElectricityPack receive, boolean doReceive)
    {
        EnumSet<ForgeDirection> in = this.getElectricalInputDirections();
        if (receive == null || !(from == ForgeDirection.UNKNOWN || (in != null && in.contains(from))))
        {
            return 0;
        }
        if (!doReceive)
        {
            return Math.max(0, Math.min(receive.getWatts(), this.getRequest(from)));
        }
        return this.receiveElectricity(receive, true);
    }

    /** Stores the watts up to capacity; returns the amount stored. */
    public float receiveElectricity(ElectricityPack receive, boolean doReceive)
    {
        if (receive == null) return 0;
        float accepted = Math.max(0, Math.min(receive.getWatts(), this.getMaxEnergyStored() - this.getEnergyStored()));
        if (doReceive)
        {
            this.setEnergyStored(this.getEnergyStored() + accepted);
        }
        return accepted;
    }

    // ---- providing ----

    @Override
    public ElectricityPack provideElectricity(ForgeDirection from, ElectricityPack request, boolean doProvide)
    {
        EnumSet<ForgeDirection> out = this.getElectricalOutputDirections();
        if (request == null || out == null || !(from == ForgeDirection.UNKNOWN || out.contains(from)))
        {
            return new ElectricityPack();
        }
        return this.provideElectricity(request, doProvide);
    }

    /** Takes up to request out of storage; returns what was (or would be) taken. */
    public ElectricityPack provideElectricity(ElectricityPack request, boolean doProvide)
    {
        return this.provideElectricity(request.getWatts(), doProvide);
    }

    public ElectricityPack provideElectricity(float watts, boolean doProvide)
    {
        float provided = Math.max(0, Math.min(watts, this.getEnergyStored()));
        if (doProvide)
        {
            this.setEnergyStored(this.getEnergyStored() - provided);
        }
        return ElectricityPack.getFromWatts(provided, this.getVoltage());
    }

    /**
     * Pushes stored power out of every output side (UNKNOWN skipped): into the power network of a wire there,
     * or straight into an IElectrical neighbour. What is accepted is taken out of storage.
     */
    public void produce()
    {
        if (this.field_70331_k == null || this.field_70331_k.field_72995_K) return;
        EnumSet<ForgeDirection> outputs = this.getElectricalOutputDirections();
        if (outputs == null) return;
        for (ForgeDirection dir : outputs)
        {
            if (dir == ForgeDirection.UNKNOWN) continue;
            float amount = Math.min(this.getProvide(dir), this.getEnergyStored());
            if (amount <= 0) continue;
            TileEntity tile = NetworkHelper.getNeighbour(this, dir);
            IElectricityNetwork network = NetworkHelper.getElectricalNetworkFromTileEntity(tile, dir);
            if (network != null)
            {
                float send = Math.min(amount, network.getRequest(this).getWatts());
                if (send > 0)
                {
                    float rejected = network.produce(ElectricityPack.getFromWatts(send, this.getVoltage()), true, this);
                    this.provideElectricity(Math.max(0, send - rejected), true);
                }
            }
            else if (tile instanceof IElectrical)
            {
                IElectrical electrical = (IElectrical) tile;
                float send = Math.min(amount, electrical.getRequest(dir.getOpposite()));
                if (send > 0)
                {
                    float accepted = electrical.receiveElectricity(dir.getOpposite(), ElectricityPack.getFromWatts(send, this.getVoltage()), true);
                    this.provideElectricity(Math.min(send, Math.max(0, accepted)), true);
                }
            }
        }
    }

    // ---- fork additions: durability, redstone, hooks ----

    /** Adds wear (usually the length of a work cycle in ticks); every WEAR_PER_DURABILITY_POINT removes 1 point. */
    public void deductDurability(float amount)
    {
        if (amount <= 0) return;
        this.wear += amount;
        while (this.wear >= WEAR_PER_DURABILITY_POINT)
        {
            this.wear -= WEAR_PER_DURABILITY_POINT;
            if (this.durability > 0) this.durability--;
        }
    }

    /** Tells the neighbours (redstone) that this block changed and marks it for a client update. */
    public void notifyBlocksAround()
    {
        if (this.field_70331_k == null) return;
        int id = this.field_70331_k.func_72798_a(this.field_70329_l, this.field_70330_m, this.field_70327_n);
        this.field_70331_k.func_72898_h(this.field_70329_l, this.field_70330_m, this.field_70327_n, id);
        this.field_70331_k.func_72845_h(this.field_70329_l, this.field_70330_m, this.field_70327_n);
    }

    /** Called by blocks after placement: caches the world metadata. */
    public void updateMetadata(Vector3 placed)
    {
        if (this.field_70331_k != null)
        {
            this.field_70325_p = this.field_70331_k.func_72805_g(this.field_70329_l, this.field_70330_m, this.field_70327_n);
        }
    }

    /** Called by blocks when broken. */
    public void destroyTile()
    {
    }

    public boolean canProcess()
    {
        return false;
    }

    // ---- packets / NBT ----

    @Override
    public double getPacketRange()
    {
        return 12.0D;
    }

    @Override
    public int getPacketCooldown()
    {
        return 3;
    }

    @Override
    public boolean isNetworkedTile()
    {
        return true;
    }

    @Override
    public void func_70307_a(NBTTagCompound nbt)
    {
        super.func_70307_a(nbt);
        this.energyStored = nbt.func_74760_g("energyStored");
        this.durability = nbt.func_74764_b("durability") ? nbt.func_74762_e("durability") : 100;
        this.wear = nbt.func_74760_g("durabilityWear");
        if (nbt.func_74764_b("lastPlayerNameInteractedWith"))
        {
            this.lastPlayerNameInteractedWith = nbt.func_74779_i("lastPlayerNameInteractedWith");
        }
    }

    @Override
    public void func_70310_b(NBTTagCompound nbt)
    {
        super.func_70310_b(nbt);
        nbt.func_74776_a("energyStored", this.energyStored);
        nbt.func_74768_a("durability", this.durability);
        nbt.func_74776_a("durabilityWear", this.wear);
        if (this.lastPlayerNameInteractedWith != null)
        {
            nbt.func_74778_a("lastPlayerNameInteractedWith", this.lastPlayerNameInteractedWith);
        }
    }
}
