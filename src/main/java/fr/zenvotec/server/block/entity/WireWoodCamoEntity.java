package fr.zenvotec.server.block.entity;

import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityUniversalConductor;

import net.minecraft.nbt.NBTTagCompound;

/**
 * Wire conductor whose resistance and current capacity are fixed at construction and kept in the
 * block's saved data.
 */
public class WireWoodCamoEntity extends GCCoreTileEntityUniversalConductor {
    public float resistance;
    public float amperage;

    public WireWoodCamoEntity() {
        this(0.05F, 300.0F);
    }

    /**
     * Amperage is stored scaled by 1.5, so the default 300 becomes a capacity of 450. Resistance
     * is kept as given.
     */
    public WireWoodCamoEntity(final float resistance, final float amperage) {
        this.resistance = resistance;
        this.amperage = amperage * 1.5F;
    }

    public float getResistance() {
        return this.resistance;
    }

    public float getCurrentCapacity() {
        return this.amperage;
    }

    public double getPacketRange() {
        return 0.0D;
    }

    public int getPacketCooldown() {
        return 0;
    }

    public boolean isNetworkedTile() {
        return false;
    }

    /**
     * Loading replaces both constructor values with the stored ones. The stored amperage is
     * already scaled, so it is not multiplied by 1.5 again.
     */
    @Override
    public void func_70307_a(final NBTTagCompound nbt) {
        super.func_70307_a(nbt);
        this.resistance = nbt.func_74760_g("resistance");
        this.amperage = nbt.func_74760_g("amperage");
    }

    /**
     * Writes the same keys the load reads. Amperage is saved after scaling, which keeps save and
     * load symmetric.
     */
    @Override
    public void func_70310_b(final NBTTagCompound nbt) {
        super.func_70310_b(nbt);
        nbt.func_74776_a("resistance", this.resistance);
        nbt.func_74776_a("amperage", this.amperage);
    }
}
