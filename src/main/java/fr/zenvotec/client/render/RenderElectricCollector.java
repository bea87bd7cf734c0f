package fr.zenvotec.client.render;

/**
 * Draws the electric collector model facing by block metadata. It also renders the item form.
 */
public class RenderElectricCollector extends RenderMachineModel {

	public RenderElectricCollector() {
		super("electric_collector");
	}
}
