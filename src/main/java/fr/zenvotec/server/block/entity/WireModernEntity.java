package fr.zenvotec.server.block.entity;

/**
 * The modern wire's conductor: the same conductor as WireFactoryEntity, a class of its own so
 * that its own renderer draws it.
 */
public class WireModernEntity extends WireFactoryEntity {

    public WireModernEntity() {
    }

    public WireModernEntity(final float resistance, final float amperage) {
        super(resistance, amperage);
    }
}
