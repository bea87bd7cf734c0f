package fr.zenvotec.client.render.tile;

import fr.zenvotec.server.block.entity.GCOilPumpBlockEntity;

import micdoodle8.mods.galacticraft.api.transmission.NetworkType;
import micdoodle8.mods.galacticraft.api.transmission.tile.IConductor;
import micdoodle8.mods.galacticraft.api.transmission.tile.IElectrical;
import micdoodle8.mods.galacticraft.core.blocks.GCCoreBlockTransmitter;
import micdoodle8.mods.galacticraft.core.tile.IFuelStorage;
import micdoodle8.mods.galacticraft.core.tile.IPetrolStorage;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

import org.lwjgl.opengl.GL11;

/**
 * Shared renderer of the wire blocks: a 0.4–0.6 core, the blocks' bounds, plus an arm out to the
 * block face toward each connected neighbour. Each wire passes its block's names, whose index is
 * the metadata, and gets the block texture of the same name.
 */
public class WireRender extends TileEntitySpecialRenderer {

	/**
	 * Side offsets, in the order down, up, north, south, west, east.
	 */
	private static final int[] DX = { 0, 0, 0, 0, -1, 1 };
	private static final int[] DY = { -1, 1, 0, 0, 0, 0 };
	private static final int[] DZ = { 0, 0, -1, 1, 0, 0 };

	private static final double MIN = 0.4D;
	private static final double MAX = 0.6D;

	ResourceLocation[] textures;

	public WireRender(String[] names) {
		textures = new ResourceLocation[names.length];
		for (int i = 0; i < names.length; i++)
			textures[i] = new ResourceLocation("ngelectricity", "textures/blocks/" + names[i] + ".png");
	}

	@Override
	public void func_76894_a(TileEntity tile, double x, double y, double z, float partialTicks) {
		World world = tile.func_70314_l();
		// Unknown metadata falls back to the normal wire's texture, as the blocks do for icons.
		int meta = world.func_72805_g(tile.field_70329_l, tile.field_70330_m, tile.field_70327_n);
		Minecraft.func_71410_x().field_71446_o.func_110577_a(meta >= 0 && meta < this.textures.length ? this.textures[meta] : this.textures[0]);

		GL11.glPushMatrix();
		GL11.glTranslated(x, y, z);

		Tessellator tessellator = Tessellator.field_78398_a;
		tessellator.func_78382_b();
		this.drawBox(tessellator, MIN, MIN, MIN, MAX, MAX, MAX);

		for (int side = 0; side < 6; side++) {
			if (!this.canConnectTo(tile, tile.field_70329_l + DX[side], tile.field_70330_m + DY[side], tile.field_70327_n + DZ[side]))
				continue;
			// The arm spans from the core face to the block face on that side.
			this.drawBox(tessellator,
					DX[side] < 0 ? 0D : DX[side] > 0 ? MAX : MIN,
					DY[side] < 0 ? 0D : DY[side] > 0 ? MAX : MIN,
					DZ[side] < 0 ? 0D : DZ[side] > 0 ? MAX : MIN,
					DX[side] < 0 ? MIN : DX[side] > 0 ? 1D : MAX,
					DY[side] < 0 ? MIN : DY[side] > 0 ? 1D : MAX,
					DZ[side] < 0 ? MIN : DZ[side] > 0 ? 1D : MAX);
		}
		tessellator.func_78381_a();

		GL11.glPopMatrix();
	}

	/**
	 * A wire joins any transmitter block of its own network type. Power wires also join electrical
	 * blocks and conductors; petrol pipes (OXYGEN network) also join the oil pump that lays them and
	 * every tile that stores fuel or petrol.
	 */
	protected boolean canConnectTo(TileEntity tile, int x, int y, int z) {
		World world = tile.func_70314_l();
		Block own = tile.func_70311_o();
		if (!(own instanceof GCCoreBlockTransmitter))
			return false;
		NetworkType type = ((GCCoreBlockTransmitter) own).getNetworkType();

		Block other = Block.field_71973_m[world.func_72798_a(x, y, z)];
		if (other instanceof GCCoreBlockTransmitter)
			return ((GCCoreBlockTransmitter) other).getNetworkType() == type;

		TileEntity neighbour = world.func_72796_p(x, y, z);
		if (type == NetworkType.OXYGEN)
			return neighbour instanceof GCOilPumpBlockEntity || neighbour instanceof IFuelStorage || neighbour instanceof IPetrolStorage;
		return neighbour instanceof IElectrical || neighbour instanceof IConductor;
	}

	/**
	 * Six faces, counter-clockwise seen from outside. The texture is mapped by position in the
	 * block, so the core and the arms line up.
	 */
	private void drawBox(Tessellator t, double x0, double y0, double z0, double x1, double y1, double z1) {
		// down
		t.func_78374_a(x0, y0, z1, x0, z1);
		t.func_78374_a(x0, y0, z0, x0, z0);
		t.func_78374_a(x1, y0, z0, x1, z0);
		t.func_78374_a(x1, y0, z1, x1, z1);
		// up
		t.func_78374_a(x1, y1, z1, x1, z1);
		t.func_78374_a(x1, y1, z0, x1, z0);
		t.func_78374_a(x0, y1, z0, x0, z0);
		t.func_78374_a(x0, y1, z1, x0, z1);
		// north
		t.func_78374_a(x0, y1, z0, x0, 1 - y1);
		t.func_78374_a(x1, y1, z0, x1, 1 - y1);
		t.func_78374_a(x1, y0, z0, x1, 1 - y0);
		t.func_78374_a(x0, y0, z0, x0, 1 - y0);
		// south
		t.func_78374_a(x0, y1, z1, x0, 1 - y1);
		t.func_78374_a(x0, y0, z1, x0, 1 - y0);
		t.func_78374_a(x1, y0, z1, x1, 1 - y0);
		t.func_78374_a(x1, y1, z1, x1, 1 - y1);
		// west
		t.func_78374_a(x0, y1, z1, z1, 1 - y1);
		t.func_78374_a(x0, y1, z0, z0, 1 - y1);
		t.func_78374_a(x0, y0, z0, z0, 1 - y0);
		t.func_78374_a(x0, y0, z1, z1, 1 - y0);
		// east
		t.func_78374_a(x1, y0, z1, z1, 1 - y0);
		t.func_78374_a(x1, y0, z0, z0, 1 - y0);
		t.func_78374_a(x1, y1, z0, z0, 1 - y1);
		t.func_78374_a(x1, y1, z1, z1, 1 - y1);
	}
}
