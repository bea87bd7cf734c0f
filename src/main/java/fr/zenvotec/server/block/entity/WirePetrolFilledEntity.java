package fr.zenvotec.server.block.entity;

import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityUniversalConductor;

/**
 * Petrol pipe filled with petrol, placed by the oil pump once it has found petrol. Its block answers NetworkType.OXYGEN, so connected pipes form
 * a network that carries petrol and fuel between the machines at its ends; it carries no power,
 * so it has no resistance and no current capacity.
 */
public class WirePetrolFilledEntity extends GCCoreTileEntityUniversalConductor {

    public WirePetrolFilledEntity() {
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
