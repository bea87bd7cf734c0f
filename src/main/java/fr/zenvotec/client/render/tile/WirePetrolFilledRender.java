package fr.zenvotec.client.render.tile;

import fr.zenvotec.server.block.WirePetrolFilledBlock;

/**
 * Draws the petrol filled wire with its block's textures.
 */
public class WirePetrolFilledRender extends WireRender {

	public WirePetrolFilledRender() {
		super(WirePetrolFilledBlock.names);
	}
}
