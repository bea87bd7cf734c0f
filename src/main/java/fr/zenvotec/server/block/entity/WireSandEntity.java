package fr.zenvotec.server.block.entity;

/**
 * The sand wire's conductor: the same conductor as WireFactoryEntity, a class of its own so
 * that its own renderer draws it.
 */
public class WireSandEntity extends WireFactoryEntity {

    public WireSandEntity() {
    }

    public WireSandEntity(final float resistance, final float amperage) {
        super(resistance, amperage);
    }
}
