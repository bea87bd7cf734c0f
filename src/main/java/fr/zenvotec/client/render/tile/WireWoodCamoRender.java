package fr.zenvotec.client.render.tile;

import fr.zenvotec.server.block.WireWoodCamoBlock;

/**
 * Draws the wood camo wire with its block's textures.
 */
public class WireWoodCamoRender extends WireRender {

	public WireWoodCamoRender() {
		super(WireWoodCamoBlock.names);
	}
}
