package fr.zenvotec.server.block.entity;

/**
 * The futuristic wire's conductor: the same conductor as WireFactoryEntity, a class of its own so
 * that its own renderer draws it.
 */
public class WireFuturisticEntity extends WireFactoryEntity {

    public WireFuturisticEntity() {
    }

    public WireFuturisticEntity(final float resistance, final float amperage) {
        super(resistance, amperage);
    }
}
