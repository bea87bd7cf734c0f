package fr.zenvotec.client.render.tile;

import fr.zenvotec.server.block.WireSandBlock;

/**
 * Draws the sand wire with its block's textures.
 */
public class WireSandRender extends WireRender {

	public WireSandRender() {
		super(WireSandBlock.names);
	}
}
