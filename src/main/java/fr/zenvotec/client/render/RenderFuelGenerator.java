package fr.zenvotec.client.render;

/**
 * Draws the fuel generator model facing by block metadata. It also renders the item form.
 */
public class RenderFuelGenerator extends RenderMachineModel {

	public RenderFuelGenerator() {
		super("fuel_generator");
	}
}
