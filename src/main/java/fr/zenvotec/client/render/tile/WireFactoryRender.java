package fr.zenvotec.client.render.tile;

import fr.zenvotec.server.block.WireFactoryBlock;

/**
 * Draws the factory wire with its block's textures.
 */
public class WireFactoryRender extends WireRender {

	public WireFactoryRender() {
		super(WireFactoryBlock.names);
	}
}
