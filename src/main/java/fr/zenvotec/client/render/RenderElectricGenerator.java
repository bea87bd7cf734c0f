package fr.zenvotec.client.render;

/**
 * Draws the electric generator model facing by block metadata. It also renders the item form.
 */
public class RenderElectricGenerator extends RenderMachineModel {

	public RenderElectricGenerator() {
		super("electric_generator");
	}
}
