package fr.zenvotec.server.block.entity;

/**
 * The wood camouflage wire's conductor: the same conductor as WireFactoryEntity, a class of its own so
 * that its own renderer draws it.
 */
public class WireWoodCamoEntity extends WireFactoryEntity {

    public WireWoodCamoEntity() {
    }

    public WireWoodCamoEntity(final float resistance, final float amperage) {
        super(resistance, amperage);
    }
}
