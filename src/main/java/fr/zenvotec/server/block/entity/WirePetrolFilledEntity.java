package fr.zenvotec.server.block.entity;

/**
 * Petrol pipe filled with petrol, placed by the oil pump once it has found petrol. It is the same
 * pipe as WirePetrolEntity, a class of its own so that its own renderer draws it.
 */
public class WirePetrolFilledEntity extends WirePetrolEntity {

    public WirePetrolFilledEntity() {
    }
}
