package fr.zenvotec.client.render;

/**
 * Draws the OGM machine model facing by block metadata. It also renders the item form.
 */
public class RenderOGMMachine extends RenderMachineModel {

	public RenderOGMMachine() {
		super("ogm_machine");
	}
}
