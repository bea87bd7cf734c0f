package fr.zenvotec.client.render.tile;

import fr.zenvotec.server.block.WireModernBlock;

/**
 * Draws the modern wire with its block's textures.
 */
public class WireModernRender extends WireRender {

	public WireModernRender() {
		super(WireModernBlock.names);
	}
}
