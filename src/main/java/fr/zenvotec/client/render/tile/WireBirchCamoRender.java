package fr.zenvotec.client.render.tile;

import fr.zenvotec.server.block.WireBirchCamoBlock;

/**
 * Draws the birch camo wire with its block's textures.
 */
public class WireBirchCamoRender extends WireRender {

	public WireBirchCamoRender() {
		super(WireBirchCamoBlock.names);
	}
}
