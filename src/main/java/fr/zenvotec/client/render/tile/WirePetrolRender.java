package fr.zenvotec.client.render.tile;

import fr.zenvotec.server.block.WirePetrolBlock;

/**
 * Draws the petrol wire with its block's textures.
 */
public class WirePetrolRender extends WireRender {

	public WirePetrolRender() {
		super(WirePetrolBlock.names);
	}
}
