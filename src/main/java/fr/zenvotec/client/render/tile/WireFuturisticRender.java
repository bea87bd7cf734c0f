package fr.zenvotec.client.render.tile;

import fr.zenvotec.server.block.WireFuturisticBlock;

/**
 * Draws the futuristic wire with its block's textures.
 */
public class WireFuturisticRender extends WireRender {

	public WireFuturisticRender() {
		super(WireFuturisticBlock.names);
	}
}
