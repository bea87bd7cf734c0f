package fr.zenvotec.server.block.entity;

import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityUniversalConductor;

/**
 * Empty petrol pipe placed by the oil pump as its pipe column. Its block answers NetworkType.OXYGEN, so connected pipes form
 * a network that carries petrol and fuel between the machines at its ends; it carries no power,
 * so it has no resistance and no current capacity.
 */
public class WirePetrolEntity extends GCCoreTileEntityUniversalConductor {

    public WirePetrolEntity() {
    }

    public float getResistance() {
        return 0.0F;
    }

    public float getCurrentCapacity() {
        return 0.0F;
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
}
