/*
 * Checks the tile entity renderers bound by ClientProxy by placing each block through a fresh
 * SinglePlayer and rendering the client's copy with the renderer mapped to its class. Each test
 * then reads what the test doubles recorded: the bound texture, the Tessellator's vertices, the
 * label text and colour caught by Labels, the stack RenderItem drew, and the pumpjack arm angle
 * read by reflection.
 */
package fr.zenvotec.rendering;

import static org.junit.Assert.*;

import java.awt.Color;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.relauncher.Side;
import fr.zenvotec.NGElectricity;
import fr.zenvotec.TestGame;
import fr.zenvotec.server.block.entity.GCBreadMachineBlockEntity;
import fr.zenvotec.server.block.entity.GCFluidTankBlockEntity;
import fr.zenvotec.server.block.entity.GCFuelPumpBlockEntity;
import fr.zenvotec.server.block.entity.GCPetrolPumpJackBlockEntity;
import fr.zenvotec.server.block.entity.GCPowerChargerBlockEntity;
import fr.zenvotec.server.block.entity.GCSiloBlockEntity;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.IItemRenderer.ItemRenderType;
import net.minecraftforge.client.MinecraftForgeClient;

/**
 * The tile entity renderers bound by ClientProxy, drawing the client's copy of placed blocks and their items. The
 * values the server syncs to the client copy are set on the copy here.
 */
public class RendererTest {
    /** The labels drawn in the world, as the font renderer gets them. */
    static class Labels extends FontRenderer {
        /**
         * Overwritten on every draw, so they always hold the last label drawn.
         */
        String text;
        int color;

        @Override
        public int func_78276_b(String text, int x, int y, int color) {
            this.text = text;
            this.color = color;
            // Still draws through the real renderer, so only recording is added.
            return super.func_78276_b(text, x, y, color);
        }
    }

    static final Labels labels = new Labels();

    @BeforeClass
    public static void load() {
        TestGame.load(Side.CLIENT);
        // Swapped in once for the class, so every label drawn by any test goes through it.
        Minecraft.func_71410_x().field_71466_p = labels;
    }

    /** The block whose tile entity (metadata 0) is of the class. */
    private static Block blockOf(Class<? extends TileEntity> tileClass) {
        // Returns the first block, in array order, whose metadata-0 tile entity is of the class.
        // An AssertionError follows if none is found.
        for (Block block : Block.field_71973_m) {
            if (block != null && block.hasTileEntity(0) && tileClass.isInstance(block.createTileEntity(null, 0))) {
                return block;
            }
        }
        throw new AssertionError("no block for " + tileClass);
    }

    /** Places the block through its item on the server and returns the client's copy of its tile entity. */
    private static TileEntity placed(Block block) {
        SinglePlayer game = new SinglePlayer();
        assertTrue(block.toString(), TestGame.place(game.player, block, 0, 64, 0));
        TileEntity tile = game.client.func_72796_p(0, 64, 0);
        assertNotNull(block.toString(), tile);
        return tile;
    }

    private static void render(TileEntity tile) {
        // Draws with the block offset (0.5, 0, 2.5) from the viewer and a partial tick of 0.5.
        ClientRegistry.getSpecialRenderers().get(tile.getClass()).func_76894_a(tile, 0.5, 0, 2.5, 0.5F);
    }

    @Test
    public void everyRendererDrawsItsPlacedBlockAndItsItem() {
        for (Map.Entry<Class<? extends TileEntity>, TileEntitySpecialRenderer> e : ClientRegistry.getSpecialRenderers().entrySet()) {
            Block block = blockOf(e.getKey());
            // The texture is reset to null before each draw, so the assertion proves that this
            // draw bound a texture.
            Minecraft.func_71410_x().field_71446_o.bound = null;
            e.getValue().func_76894_a(placed(block), 0.5, 0, 2.5, 0.5F);
            assertNotNull(block + " binds its texture", Minecraft.func_71410_x().field_71446_o.bound);
            IItemRenderer item = MinecraftForgeClient.getItemRenderer(block.field_71990_ca);
            // Blocks with an item renderer are drawn in every render type with null extra data.
            // Those without one are skipped.
            for (ItemRenderType type : item == null ? new ItemRenderType[0] : ItemRenderType.values()) {
                item.renderItem(type, new ItemStack(block), (Object) null);
            }
        }
        for (Item item : new Item[] { NGElectricity.WRENCH_ITEM, NGElectricity.COG_ITEM }) {
            Minecraft.func_71410_x().field_71446_o.bound = null;
            // The wrench and the cog are drawn with damage 2 in the inventory view.
            MinecraftForgeClient.getItemRenderer(item.field_77779_bT).renderItem(ItemRenderType.INVENTORY, new ItemStack(item, 1, 2));
            assertNotNull(item + " binds its texture", Minecraft.func_71410_x().field_71446_o.bound);
        }
    }

    /** Height of the fluid tank's gauge quad (its top vertex minus its bottom one). */
    private static double gauge(GCFluidTankBlockEntity tank) {
        render(tank);
        // The drawn list holds the vertices of the last draw. The gauge must be exactly one quad,
        // and its height is vertex 2's y minus vertex 0's y.
        List<double[]> quad = Tessellator.field_78398_a.drawn;
        assertEquals(4, quad.size());
        return quad.get(2)[1] - quad.get(0)[1];
    }

    @Test
    public void theFluidTankGaugeFollowsItsFillLevel() {
        GCFluidTankBlockEntity tank = (GCFluidTankBlockEntity) placed(NGElectricity.FLUID_TANK);
        assertEquals(0, gauge(tank), 1e-9);
        tank.storedFuel = 1000;
        // 1000 units of fuel give 1.13125, and 2000 units of petrol give exactly twice that. The
        // height grows linearly at 0.00113125 per unit, with both fluids on the same scale.
        assertEquals(1.13125, gauge(tank), 1e-6);
        tank.storedFuel = 0;
        tank.storedPetrol = 2000;
        assertEquals(2.2625, gauge(tank), 1e-6);
    }

    @Test
    public void theSiloShowsItsFillPercent() {
        GCSiloBlockEntity silo = (GCSiloBlockEntity) placed(NGElectricity.SILO);
        render(silo);
        assertEquals("0%", labels.text);
        silo.quantity = 4999;
        silo.cerealType = "wheat";
        render(silo);
        // 4999 shows 99%, not 100%, so 99.98 is truncated. This matches a capacity of 5000.
        assertEquals("99%", labels.text);
        silo.quantity = 5000;
        render(silo);
        assertEquals("100%", labels.text);
    }

    @Test
    public void theFuelPumpShowsItsFuelShareInRedBelowTwentyPercent() {
        GCFuelPumpBlockEntity pump = (GCFuelPumpBlockEntity) placed(NGElectricity.FUEL_PUMP);
        pump.storedFuel = 19.9F;
        render(pump);
        // 19.9 shows 19% in red, while exactly 20 shows 20% in green. The percent is truncated,
        // and 20 already counts as green, which matches storedFuel being read out of 100.
        assertEquals("19%", labels.text);
        assertEquals(Color.RED.getRGB(), labels.color);
        pump.storedFuel = 20;
        render(pump);
        assertEquals("20%", labels.text);
        assertEquals(Color.GREEN.getRGB(), labels.color);
    }

    /** The arm angle (radians about x) of the pumpjack model last drawn by its renderer. */
    private static float armAngle(TileEntity pumpjack) throws ReflectiveOperationException {
        // Reads the renderer's private model field and that model's arm field, so renaming either
        // field breaks this helper.
        Object renderer = ClientRegistry.getSpecialRenderers().get(pumpjack.getClass());
        Field model = renderer.getClass().getDeclaredField("model");
        model.setAccessible(true);
        Object pumpjackModel = model.get(renderer);
        Field arm = pumpjackModel.getClass().getDeclaredField("arm");
        arm.setAccessible(true);
        return ((ModelRenderer) arm.get(pumpjackModel)).field_78795_f;
    }

    @Test
    public void thePumpjackArmRocksOnlyWhileActive() throws ReflectiveOperationException {
        GCPetrolPumpJackBlockEntity pumpjack = (GCPetrolPumpJackBlockEntity) placed(NGElectricity.PETROL_PUMPJACK);
        pumpjack.tickCounter = 25;
        pumpjack.active = true;
        // Drawn with a partial tick of 0, so the angle comes from tickCounter 25 alone. The
        // expected 20 * sin(1) degrees is about 16.83, or about 0.2937 radians.
        ClientRegistry.getSpecialRenderers().get(pumpjack.getClass()).func_76894_a(pumpjack, 0, 0, 0, 0F);
        assertEquals(Math.toRadians(20 * Math.sin(1)), armAngle(pumpjack), 1e-5);
        pumpjack.active = false;
        render(pumpjack);
        // An inactive pumpjack leaves the arm at exactly zero.
        assertEquals(0, armAngle(pumpjack), 0);
    }

    @Test
    public void thePowerChargerShowsTheToolItCharges() {
        GCPowerChargerBlockEntity charger = (GCPowerChargerBlockEntity) placed(NGElectricity.POWER_CHARGER_BLOCK);
        RenderItem items = (RenderItem) RenderManager.field_78727_a.field_78729_o.get(EntityItem.class);
        // The item renderer's record is cleared first, so a null afterwards proves an empty
        // charger draws no item.
        items.drawn = null;
        render(charger);
        assertNull(items.drawn);
        // itemInside holds "id:damage". With ":3", the drawn stack must carry the shovel's id and
        // damage 3.
        charger.itemInside = NGElectricity.ELECTRIC_SHOVEL.field_77779_bT + ":3";
        render(charger);
        assertEquals(NGElectricity.ELECTRIC_SHOVEL.field_77779_bT, items.drawn.field_77993_c);
        assertEquals(3, items.drawn.func_77960_j());
    }

    private static String boundTexture() {
        return Minecraft.func_71410_x().field_71446_o.bound.func_110623_a();
    }

    @Test
    public void theBreadMachineIsOnForFiveSecondsAfterABread() {
        GCBreadMachineBlockEntity machine = (GCBreadMachineBlockEntity) placed(NGElectricity.BREAD_MACHINE);
        render(machine);
        assertEquals("models/bread_machine/bread_machine_off.png", boundTexture());
        // A bread crafted 4000 ms ago still shows the on texture, while 5000 ms ago shows off. The
        // lit window therefore ends somewhere between 4 and 5 seconds.
        machine.lastBreadCraft = System.currentTimeMillis() - 4000;
        render(machine);
        assertEquals("models/bread_machine/bread_machine_on.png", boundTexture());
        machine.lastBreadCraft = System.currentTimeMillis() - 5000;
        render(machine);
        assertEquals("models/bread_machine/bread_machine_off.png", boundTexture());
        // The inventory item always uses the off texture, whatever the last tile drawn showed.
        MinecraftForgeClient.getItemRenderer(NGElectricity.BREAD_MACHINE.field_71990_ca)
                .renderItem(ItemRenderType.INVENTORY, new ItemStack(NGElectricity.BREAD_MACHINE));
        assertEquals("models/bread_machine/bread_machine_off.png", boundTexture());
    }

    @Test
    public void aPetrolPipeJoinsTheFluidTankAndTheFuelPumpItFeeds() {
        SinglePlayer game = new SinglePlayer();
        TestGame.place(game.player, NGElectricity.FLUID_TANK, 0, 64, 0, 0); // spreads east and south
        TestGame.placed(game.player, NGElectricity.WIRE_PETROL, -1, 64, 0);
        TestGame.placed(game.player, NGElectricity.FUEL_PUMP, -2, 64, 0);
        render(game.client.func_72796_p(-1, 64, 0));
        // minX starts at 1 and maxX at 0, so reaching 0 and 1 proves that some vertex touches each
        // side of the cell.
        double minX = 1, maxX = 0;
        for (double[] vertex : Tessellator.field_78398_a.drawn) {
            minX = Math.min(minX, vertex[0]);
            maxX = Math.max(maxX, vertex[0]);
        }
        // 24 vertices per part matches six quads, one box each.
        assertEquals(3 * 24, Tessellator.field_78398_a.drawn.size()); // the core and two arms
        assertEquals(0, minX, 0);   // an arm to the fuel pump (west)
        assertEquals(1, maxX, 0);   // and one to the tank (east)
    }
}
