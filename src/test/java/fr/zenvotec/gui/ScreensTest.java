/*
 * Checks every machine screen from one table: each row holds a block, the screen class its
 * right-click must open, and the packet classes sent on opening and on closing. The main test
 * places each block, clears the sent list around opening and closing, and also checks the player's
 * open container on both sides. Other tests read a crusher screen's drawn bars by recording its
 * textured rectangles, check the meter's shown count and the upgrade slot hint, and send a packet
 * of the mod's own on its channel to check the server handles it.
 */
package fr.zenvotec.gui;

import static fr.zenvotec.gui.SinglePlayer.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;

import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.relauncher.Side;
import fr.zenvotec.NGElectricity;
import fr.zenvotec.TestGame;
import fr.zenvotec.client.gui.*;
import fr.zenvotec.server.block.entity.GCCrusherBlockEntity;
import fr.zenvotec.server.block.entity.GCMeterBlockEntity;
import fr.zenvotec.server.container.CrusherContainer;
import fr.zenvotec.server.packet.IServerPacket;
import fr.zenvotec.server.packet.PacketHandler;
import net.ilexiconn.nationsgui.forge.server.packet.impl.*;
import net.minecraft.block.Block;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

/** Every screen opens from its block on the client and initialises; what opening and closing send. */
public class ScreensTest {
    @BeforeClass
    public static void load() {
        TestGame.load(Side.CLIENT);
    }

    @Before
    public void session() {
        start(300);
    }

    /**
     * The loop reads the four values by position: block, screen class, packets on opening, packets
     * on closing.
     */
    private static Object[] row(Block block, Class<?> screen, List<Class<?>> onOpen, List<Class<?>> onClose) {
        return new Object[] { block, screen, onOpen, onClose };
    }

    private static List<Class<?>> none() {
        return Collections.emptyList();
    }

    private static List<Class<?>> of(Class<?>... packets) {
        return Arrays.asList(packets);
    }

    @Test
    public void everyScreenOpensForItsBlockAndInitialises() {
        Object[][] rows = {
            row(NGElectricity.INCINERATOR, IncineratorGUI.class, none(), none()),
            row(NGElectricity.METER, MeterGUI.class, none(), none()),
            row(NGElectricity.INCUBATOR, IncubatorGUI.class, none(), none()),
            row(NGElectricity.RANDOM, RandomGUI.class, of(CheckAccessMachinePacket.class), of(UpdateRandomMachinePacket.class)),
            row(NGElectricity.REPAIR, RepairGUI.class, none(), none()),
            row(NGElectricity.OIL_PUMP, OilPumpGUI.class, none(), none()),
            row(NGElectricity.ECOTRON, EcotronGUI.class, none(), none()),
            row(NGElectricity.POTIONS, PotionsGUI.class, none(), none()),
            row(NGElectricity.TRADER, TraderGUI.class, of(CheckAccessMachinePacket.class), of(UpdateTraderMachinePacket.class)),
            row(NGElectricity.PRINTER, PrinterGUI.class, none(), none()),
            row(NGElectricity.CRUSHER, CrusherGUI.class, none(), none()),
            row(NGElectricity.COGS_ASSEMBLER, CogsAssemblerGUI.class, none(), none()),
            row(NGElectricity.PUMP, PumpGUI.class, none(), none()),
            row(NGElectricity.FUEL_GENERATOR, FuelGeneratorGUI.class, none(), none()),
            row(NGElectricity.UPGRADE_ASSEMBLER, UpgradeAssemblerGUI.class, none(), none()),
            row(NGElectricity.OCEAN_COLLECTOR, OceanCollectorGUI.class, none(), none()),
            row(NGElectricity.FISH_FEEDER, FishFeederGUI.class, none(), none()),
            row(NGElectricity.PETROL_PUMPJACK, PumpjackGUI.class, of(PumpjackInfosMachinePacket.class), none()),
            row(NGElectricity.FLUID_TANK, FluidTankGUI.class, of(FluidTankInfosMachinePacket.class), none()),
            row(NGElectricity.PETROL_REFINERY, RefineryGUI.class, none(), none()),
            row(NGElectricity.PETROL_RUBBER, PetrolRubberGUI.class, none(), none()),
            row(NGElectricity.FUEL_LOADER, FuelLoaderGUI.class, none(), none()),
            row(NGElectricity.ELECTRIC_COLLECTOR, ElectricCollectorGUI.class, none(), none()),
            row(NGElectricity.ELECTRIC_GENERATOR, ElectricGeneratorGUI.class, of(ElectricGeneratorInfosMachinePacket.class), none()),
            row(NGElectricity.SILO, SiloGUI.class, of(SiloInfosMachinePacket.class), none()),
            row(NGElectricity.BREAD_MACHINE, BreadMachineGUI.class, none(), none()),
            row(NGElectricity.FLOUR_MACHINE, FlourMachineGUI.class, none(), none()),
            row(NGElectricity.OGM_MACHINE, OGMMachineGUI.class, of(OGMRecordsInfosPacket.class), none()),
            row(NGElectricity.FRIDGE_BLOCK, FridgeGUI.class, none(), none()),
            row(NGElectricity.POWER_CHARGER_BLOCK, PowerChargerGUI.class, none(), none()),
        };
        // Each block goes 10 blocks further along x, so every machine has its own place.
        int x = 0;
        for (Object[] r : rows) {
            Block block = (Block) r[0];
            String name = ((Class<?>) r[1]).getSimpleName();
            place(block, x, 64, 0);
            // Clearing first leaves in sent only what the right-click sends.
            sent.clear();
            GuiScreen screen = rightClick(x, 64, 0);
            assertNotNull(name + " opens", screen);
            assertEquals(r[1], screen.getClass());
            // List equality needs the same packet classes in the same order and count.
            assertEquals(name + " sends on opening", r[2], sent);
            if (screen instanceof GuiContainer) {
                // the window is open on both sides (the bread machine's window is the client's only)
                assertSame(((GuiContainer) screen).field_74193_d, mc.field_71439_g.field_71070_bA);
                // The server player's open container stays the inventory container only for the
                // bread machine; every other container screen has one on the server too.
                assertEquals(name, screen instanceof BreadMachineGUI, player.field_71069_bz == player.field_71070_bA);
            }
            tick(3);
            // A click at the centre, a typed key and a draw are run on each screen so that input
            // and drawing are tried on all of them; their effects are not asserted.
            click(screen.field_73880_f / 2, screen.field_73881_g / 2);
            type("1");
            draw(screen.field_73880_f / 2, screen.field_73881_g / 2);
            // Cleared again so that only what closing sends is compared.
            sent.clear();
            close();
            assertNull(screen());
            assertEquals(name + " sends on closing", r[3], sent);
            // After closing, the server player is back on the inventory container.
            assertSame(player.field_71069_bz, player.field_71070_bA);
            x += 10;
        }
    }

    @Test
    public void containerScreenShowsItsMachinesProgressEnergyAndSlots() {
        place(NGElectricity.CRUSHER, 0, 64, 0);
        GCCrusherBlockEntity crusher = (GCCrusherBlockEntity) world.func_72796_p(0, 64, 0);
        // Two meteor items in slot 0 give the crusher something to work on over the 30 ticks.
        crusher.func_70299_a(0, new ItemStack(NGElectricity.METEOR_ITEM, 2));
        feed(1, 64, 0);   // the crusher takes power on its east side
        CrusherGUI opened = (CrusherGUI) rightClick(0, 64, 0);
        tick(30);
        assertTrue(crusher.progress > 0);

        // the same screen, noting the textured rectangles it draws (the bars)
        final List<int[]> rects = new ArrayList<int[]>();
        // A new crusher screen over the same container, whose textured-rectangle drawing only
        // records its arguments as x, y, u, v, width, height.
        mc.func_71373_a(new CrusherGUI((CrusherContainer) opened.field_74193_d) {
            @Override
            public void func_73729_b(int x, int y, int u, int v, int width, int height) {
                rects.add(new int[] { x, y, u, v, width, height });
            }
        });
        draw(0, 0);
        assertTrue(shows("Conso: 10.00 KW"));
        boolean progressBar = false, heatBar = false;
        for (int[] r : rects) {
            // The progress bar starts at 19, 89 and is progress x 80 wide: at 0.5 progress it is
            // 40 wide; a width of 0 would not count.
            progressBar |= r[0] == 19 && r[1] == 89 && r[4] == (int) (crusher.progress * 80) && r[4] > 0;
            // The heat bar, at x 139, is as tall as the consumed watts over the explosion limit
            // times 54.
            heatBar |= r[0] == 139 && r[5] == (int) (crusher.WATTS_CONSUMED / crusher.MAX_WATTS_BEFORE_EXPLODE * 54);
        }
        assertTrue(progressBar);
        assertTrue(heatBar);
        // The screen's slot 0 must show the same stack as the crusher's slot 0.
        ItemStack shown = ((GuiContainer) screen()).field_74193_d.func_75139_a(0).func_75211_c();
        assertTrue(ItemStack.func_77989_b(crusher.func_70301_a(0), shown));
    }

    @Test
    public void meterScreenShowsTheEnergyCounted() {
        feed(0, 64, 0);
        place(NGElectricity.METER, 1, 64, 0, 3);                // back to the fed wire, front to the east
        place(NGElectricity.ELECTRIC_COLLECTOR, 2, 64, 0, 1);   // takes what passes
        tick(20);
        GCMeterBlockEntity counted = (GCMeterBlockEntity) mc.field_71441_e.func_72796_p(1, 64, 0);
        assertTrue(counted.energyDelivered > 0);
        assertTrue(rightClick(1, 64, 0) instanceof MeterGUI);
        // The count is shown with two decimals followed by " MJ".
        assertTrue(draw(0, 0).contains(String.format("%.2f", counted.energyDelivered) + " MJ"));
    }

    /** Mouse over the upgrade slot: the hint shows only while the upgrade slot (index 1) is empty. */
    private void upgradeHintFollowsSlotOne(Block block, ItemStack inSlotZero) {
        place(block, 0, 64, 0);
        IInventory machine = (IInventory) world.func_72796_p(0, 64, 0);
        // An upgrade in slot 1 must hide the hint drawn with the mouse at 283, 11.
        machine.func_70299_a(1, new ItemStack(NGElectricity.UPGRADE_ITEM));
        rightClick(0, 64, 0);
        // One tick lets the opened screen see the slot contents before it is drawn.
        tick(1);
        assertFalse(draw(283, 11).contains("tooltip.upgrade"));

        machine.func_70299_a(1, null);
        machine.func_70299_a(0, inSlotZero);
        tick(1);
        assertTrue(draw(283, 11).contains("tooltip.upgrade"));
    }

    @Test
    public void repairScreenHintsAtTheUpgradeSlot() {
        upgradeHintFollowsSlotOne(NGElectricity.REPAIR, new ItemStack(NGElectricity.WRENCH_ITEM));
    }

    @Test
    public void pumpScreenHintsAtTheUpgradeSlot() {
        upgradeHintFollowsSlotOne(NGElectricity.PUMP, new ItemStack(NGElectricity.WRENCH_ITEM));
    }

    /** A packet of the mod's own channel, noting where it was handled. */
    public static class Ping implements IServerPacket {
        /**
         * The last player and value the server handled, read by the test after sending.
         */
        static EntityPlayer handledFor;
        static int handledValue;
        private int value;

        /**
         * Kept public and empty so the handler can build a registered class before fromBytes fills
         * it.
         */
        public Ping() {
        }

        Ping(int value) {
            this.value = value;
        }

        @Override
        public void fromBytes(ByteArrayDataInput data) {
            // Reads back the single int that toBytes writes, in the same order.
            value = data.readInt();
        }

        @Override
        public void toBytes(ByteArrayDataOutput data) {
            data.writeInt(value);
        }

        @Override
        public void handleServerPacket(EntityPlayer p) {
            handledFor = p;
            handledValue = value;
        }
    }

    @Test
    public void aPacketOnTheModsChannelIsHandledOnTheServer() {
        // The class is registered before sending, so the handler knows this packet.
        PacketHandler.registerPacket(Ping.class);
        PacketDispatcher.sendPacketToServer(PacketHandler.generatePacket(new Ping(42)));
        // No tick runs between sending and these asserts, so the test expects the server to handle
        // the packet during the send, for the test's player.
        assertSame(player, Ping.handledFor);
        assertEquals(42, Ping.handledValue);
    }
}
