/*
 * Loads the mod once as FML does on a dedicated server and checks what the load leaves behind. It
 * checks the server proxy, the GUI and packet handlers, and that every Block and Item field of the
 * mod is registered. Every tile entity class must have a saved name, and the recipe count is
 * checked. The last test waits for the market clock and compares the trader value with one
 * computed from the current hour of the year.
 */
package fr.zenvotec;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import fr.zenvotec.classes.PotionsRecipe;
import fr.zenvotec.server.ServerGUIHandler;
import fr.zenvotec.server.ServerProxy;
import fr.zenvotec.server.block.entity.GCLiquidSwitchBlockEntity;
import fr.zenvotec.server.block.entity.GCTraderBlockEntity;
import fr.zenvotec.server.block.entity.WireSandEntity;
import fr.zenvotec.server.item.WireSandItem;
import fr.zenvotec.server.packet.PacketHandler;
import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/** The mod loaded as FML loads it on a dedicated server. */
public class ServerLoadTest {
    @ClassRule
    public static TemporaryFolder run = new TemporaryFolder();

    @BeforeClass
    public static void load() {
        Loader.load(NGElectricity.class, Side.SERVER, run.getRoot());
    }

    @Test
    public void fillsTheServerProxyAndTheInstance() {
        assertEquals(ServerProxy.class, NGElectricity.PROXY.getClass());
        assertNotNull(NGElectricity.INSTANCE);
        // The GUI handler must be the very instance ServerGUIHandler holds, and the first handler
        // on the channel named by the mod id must be a PacketHandler.
        assertSame(ServerGUIHandler.INSTANCE, NetworkRegistry.instance().getGuiHandler(NGElectricity.INSTANCE));
        assertTrue(NetworkRegistry.instance().getPacketHandlers(NGElectricity.MODID).get(0) instanceof PacketHandler);
    }

    @Test
    public void registersEveryBlockAndItemFieldWithItsItemForm() throws Exception {
        int blocks = 0, items = 0;
        // Only public fields are read, with a null target, so each is read as a static field;
        // values that are neither a Block nor an Item are skipped.
        for (Field f : NGElectricity.class.getFields()) {
            Object value = f.get(null);
            if (value instanceof Block) {
                Block block = (Block) value;
                assertTrue(f.getName(), GameRegistry.getBlocks().containsValue(block));
                // The block must sit at its own id in the block table, and the item table must
                // hold an ItemBlock at that id, so every block field has an item form.
                assertSame(f.getName(), block, Block.field_71973_m[block.field_71990_ca]);
                assertTrue(f.getName(), Item.field_77698_e[block.field_71990_ca] instanceof ItemBlock);
                blocks++;
            } else if (value instanceof Item) {
                assertTrue(f.getName(), GameRegistry.getItems().containsValue(value));
                items++;
            }
        }
        assertEquals(58, blocks);
        assertEquals(23, items);
        // Every registered block is one of the fields: 58 fields against 58 registry entries.
        assertEquals(blocks, GameRegistry.getBlocks().size());
        assertSame(NGElectricity.INCINERATOR, GameRegistry.getBlocks().get("incinerator_machine"));
        assertSame(NGElectricity.WRENCH_ITEM, GameRegistry.getItems().get("wrench_item"));
        // The wire sand block is looked up under its prefixed name, and its item form must be
        // WireSandItem in particular.
        assertSame(NGElectricity.WIRE_SAND, GameRegistry.getBlocks().get("tile.wire_sand"));
        assertTrue(Item.field_77698_e[NGElectricity.WIRE_SAND.field_71990_ca] instanceof WireSandItem);
    }

    @Test
    public void registersTheTileEntitiesUnderTheirSavedNames() {
        assertEquals(54, GameRegistry.getTileEntities().size());
        // These are the names tile entities are saved under, so they are checked exactly as
        // written.
        assertEquals(GCLiquidSwitchBlockEntity.class, GameRegistry.getTileEntityClass("liquid__entity"));
        assertEquals(WireSandEntity.class, GameRegistry.getTileEntityClass("wire_sand_entity"));
        World world = new World("overworld", false);
        for (Block block : GameRegistry.getBlocks().values()) {
            // Each registered block that has a tile entity at metadata 0 must create one whose
            // class has a registered name; the block's name is the failure message.
            if (block.hasTileEntity(0)) {
                TileEntity tile = block.createTileEntity(world, 0);
                assertNotNull(block.func_71917_a(), GameRegistry.getTileEntityName(tile.getClass()));
            }
        }
    }

    @Test
    public void addsTheCraftingAndPotionRecipes() {
        assertEquals(69, GameRegistry.getRecipes().size());
        boolean incinerator = false;
        // Scans all recipes for one whose output id is the incinerator's block id.
        for (GameRegistry.ShapedRecipe r : GameRegistry.getRecipes()) {
            incinerator |= r.output.field_77993_c == NGElectricity.INCINERATOR.field_71990_ca;
        }
        assertTrue(incinerator);
        assertFalse(PotionsRecipe.recipes.isEmpty());
    }

    @Test(timeout = 10000)
    public void theMarketClockSetsTheTraderValueFromTheHourOfTheYear() throws InterruptedException {
        // The clock runs on its own, so this polls every 50 ms until the trader value leaves 0;
        // the 10 s timeout fails the test if it never does.
        while (GCTraderBlockEntity.serverValue == 0) {
            Thread.sleep(50);
        }
        Date now = new Date();
        int year = Integer.parseInt(new SimpleDateFormat("yyyy").format(now));
        // hours is the hour of the day (0 to 23) plus one, plus the day of the year (from 1) times
        // 24.
        int hours = Integer.parseInt(new SimpleDateFormat("H").format(now)) + 1
                + Integer.parseInt(new SimpleDateFormat("D").format(now)) * 24;
        // Even years count down from 8784 and odd years count up. For example, an odd year, day 10
        // at 13:00 gives hours = 14 + 240 = 254 and base = (int) (254 * 1.1383196721311475) = 289,
        // so a value from 287 to 294 passes.
        int base = (int) ((year % 2 == 0 ? 8784 - hours : hours) * 1.1383196721311475);
        int noise = GCTraderBlockEntity.serverValue - base;
        // The trader value may be 2 below base up to 5 above it.
        assertTrue("noise " + noise, noise >= -2 && noise <= 5);
    }
}
