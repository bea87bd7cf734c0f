/*
 * Checks that power travels only through the blocks meant to carry it and only in the allowed
 * direction. Each test places a fed wire or generator, a relay and a westward-facing collector or
 * roller in a fresh world, runs ticks and compares stored energy, counts saved to NBT, or redstone
 * read from the world. A relay forwards the request of the machine in front of it to the source
 * behind it, which the meter and switch tests check directly. load() must run first, once per
 * class, to start the server-side game.
 */
package fr.zenvotec.energy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import cpw.mods.fml.relauncher.Side;
import fr.zenvotec.NGElectricity;
import fr.zenvotec.TestGame;
import fr.zenvotec.server.block.entity.GCConverterBlockEntity;
import fr.zenvotec.server.block.entity.GCElectricCollectorBlockEntity;
import fr.zenvotec.server.block.entity.GCElectricGeneratorBlockEntity;
import fr.zenvotec.server.block.entity.GCMeterBlockEntity;
import fr.zenvotec.server.block.entity.GCRollerBlockEntity;
import fr.zenvotec.server.block.entity.GCSwitchBlockEntity;
import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

/** What carries power between a source and a machine: wires, the meter, the switch, the converter, the roller transmitter. */
public class PowerRelaysTest {
    /**
     * Starts the server-side test game once before every test in this class.
     */
    @BeforeClass
    public static void load() {
        TestGame.load(Side.SERVER);
    }

    /** A collector at (x, y, z) taking power from its west side. */
    private static GCElectricCollectorBlockEntity collectorFacingWest(EntityPlayer player, int x, int y, int z) {
        // Facing WEST, the collector only takes power from the block at x − 1.
        return Rig.place(player, NGElectricity.ELECTRIC_COLLECTOR, x, y, z, ForgeDirection.WEST);
    }

    @Test
    public void everyPowerWireCarriesEnergyFromAGeneratorToAMachine() {
        World world = TestGame.world();
        EntityPlayer player = Rig.player(world);
        // Six wire kinds, each tried with metadata 0 (normal) and 1 (heavy), make twelve lines of
        // wire.
        Block[] wires = { NGElectricity.WIRE_WOOD_CAMO, NGElectricity.WIRE_MODERN, NGElectricity.WIRE_FUTURISTIC, NGElectricity.WIRE_FACTORY, NGElectricity.WIRE_BIRCH_CAMO, NGElectricity.WIRE_SAND };
        List<GCElectricCollectorBlockEntity> collectors = new ArrayList<GCElectricCollectorBlockEntity>();
        // z starts at −6 and steps by 2, so the twelve lines sit on z = −6 … 16 with an empty row
        // between them and never touch.
        int z = -6;
        for (Block wire : wires) {
            for (int heavy = 0; heavy <= 1; heavy++, z += 2) {
                TestGame.placed(player, new ItemStack(wire, 1, heavy), 0, 64, z);
                TestGame.placed(player, new ItemStack(wire, 1, heavy), 1, 64, z);
                // Each line has two wires at x = 0 and 1, a generator with 1000 above the first
                // wire, and a collector at x = 2.
                TestGame.<GCElectricGeneratorBlockEntity>placed(player, NGElectricity.ELECTRIC_GENERATOR, 0, 65, z).setEnergyStored(1000);
                collectors.add(collectorFacingWest(player, 2, 64, z));
            }
        }

        TestGame.tick(world, 2);

        for (GCElectricCollectorBlockEntity collector : collectors) {
            // Two ticks at five a tick give 10 for every wire kind, normal or heavy.
            assertEquals("collector at z " + collector.field_70327_n, 10, collector.getEnergyStored(), 0.001);
        }
    }

    @Test
    public void wireTooltipsShowResistanceAndAmpsOfTheNormalAndHeavyWire() {
        Block[] wires = { NGElectricity.WIRE_WOOD_CAMO, NGElectricity.WIRE_MODERN, NGElectricity.WIRE_FUTURISTIC, NGElectricity.WIRE_FACTORY, NGElectricity.WIRE_BIRCH_CAMO, NGElectricity.WIRE_SAND };
        for (Block wire : wires) {
            List<String> normal = new ArrayList<String>();
            List<String> heavy = new ArrayList<String>();
            ItemStack stack = new ItemStack(wire.field_71990_ca, 1, 0);
            // The tooltip lines are collected with a null player and advanced tooltips off.
            stack.func_77973_b().func_77624_a(stack, null, normal, false);
            stack = new ItemStack(wire.field_71990_ca, 1, 1);
            stack.func_77973_b().func_77624_a(stack, null, heavy, false);
            assertEquals(wire.toString(), "[Resistance: 0.05 \u03A9, Max Amps: 200 A]", normal.toString());
            // The heavy wire (metadata 1) has half the resistance and twice the amps of the normal
            // one.
            assertEquals(wire.toString(), "[Resistance: 0.025 \u03A9, Max Amps: 400 A]", heavy.toString());
        }
    }

    @Test
    public void separateWiresJoinIntoOneNetworkWhenAWireLinksThem() {
        World world = TestGame.world();
        EntityPlayer player = Rig.player(world);
        TestGame.feed(player, 0, 64, 0);
        TestGame.placed(player, NGElectricity.WIRE_MODERN, 2, 64, 0);
        GCElectricCollectorBlockEntity collector = collectorFacingWest(player, 3, 64, 0);
        // The gap at x = 1 keeps the modern wire cut off from the feed, so nothing arrives.
        TestGame.tick(world, 5);
        assertEquals(0, collector.getEnergyStored(), 0.001);

        TestGame.placed(player, NGElectricity.WIRE_SAND, 1, 64, 0);
        TestGame.tick(world, 5);

        // A sand wire, a different kind, bridges the gap: five ticks at five a tick give 25.
        assertEquals(25, collector.getEnergyStored(), 0.001);
    }

    @Test
    public void aPetrolPipeCarriesNoPower() {
        World world = TestGame.world();
        EntityPlayer player = Rig.player(world);
        // The petrol pipe touches both the generator above it and the collector's west input, yet
        // carries nothing.
        TestGame.placed(player, NGElectricity.WIRE_PETROL, 0, 64, 0);
        TestGame.<GCElectricGeneratorBlockEntity>placed(player, NGElectricity.ELECTRIC_GENERATOR, 0, 65, 0).setEnergyStored(1000);
        GCElectricCollectorBlockEntity collector = collectorFacingWest(player, 1, 64, 0);

        TestGame.tick(world, 5);

        assertEquals(0, collector.getEnergyStored(), 0.001);
    }

    @Test
    public void meterCountsThePowerPassingFromItsBackToItsFrontAndKeepsTheCountWhenSaved() {
        World world = TestGame.world();
        EntityPlayer player = Rig.player(world);
        TestGame.feed(player, 0, 64, 0);
        GCMeterBlockEntity meter = Rig.place(player, NGElectricity.METER, 1, 64, 0, ForgeDirection.EAST);
        GCElectricCollectorBlockEntity collector = collectorFacingWest(player, 2, 64, 0);
        // The meter asks from its west side for exactly what the collector in front of it asks, so
        // it forwards the request.
        assertEquals(collector.getRequest(ForgeDirection.WEST), meter.getRequest(ForgeDirection.WEST), 0.001);

        TestGame.tick(world, 10);

        assertEquals(50, collector.getEnergyStored(), 0.001);
        // 50 units passed, and the meter counts them as 0.05, so its count is a thousandth of the
        // units delivered.
        assertEquals(0.05, meter.energyDelivered, 0.0001);
        NBTTagCompound saved = new NBTTagCompound();
        meter.func_70310_b(saved);
        GCMeterBlockEntity loaded = new GCMeterBlockEntity();
        // Writing the count into a tag and reading it into a new meter keeps 0.05.
        loaded.func_70307_a(saved);
        assertEquals(0.05, loaded.energyDelivered, 0.0001);
    }

    @Test
    public void meterPassesNothingFromItsFrontToItsBack() {
        World world = TestGame.world();
        EntityPlayer player = Rig.player(world);
        TestGame.feed(player, 0, 64, 0);
        // Facing WEST, the meter's back is toward the collector and its front toward the feed.
        GCMeterBlockEntity meter = Rig.place(player, NGElectricity.METER, 1, 64, 0, ForgeDirection.WEST);
        GCElectricCollectorBlockEntity collector = collectorFacingWest(player, 2, 64, 0);

        TestGame.tick(world, 10);

        assertEquals(0, collector.getEnergyStored(), 0.001);
        assertEquals(0, meter.energyDelivered, 0.0001);
    }

    @Test
    public void switchPassesPowerFromBackToFrontOnlyWhileNotRedstonePowered() {
        World world = TestGame.world();
        EntityPlayer player = Rig.player(world);
        TestGame.feed(player, 0, 64, 0);
        GCSwitchBlockEntity gate = Rig.place(player, NGElectricity.SWITCH, 1, 64, 0, ForgeDirection.EAST);
        GCElectricCollectorBlockEntity collector = collectorFacingWest(player, 2, 64, 0);
        // The switch reads its redstone in its own update, after the generator's first push.
        TestGame.tick(world, 10);
        // 45 instead of 50: the first tick's push is lost, so nine ticks at five arrive.
        assertEquals(45, collector.getEnergyStored(), 0.001);
        assertEquals(collector.getRequest(ForgeDirection.WEST), gate.getRequest(ForgeDirection.WEST), 0.001);

        // A powered converter beside the switch gives it redstone.
        GCConverterBlockEntity converter = Rig.place(player, NGElectricity.CONVERTER, 1, 64, 1, ForgeDirection.NORTH);
        // The converter's feed sits at its south side, z = 2, away from the switch.
        Rig.feed(player, converter, ForgeDirection.SOUTH);
        TestGame.tick(world, 25);
        assertFalse(gate.active);
        // Zeroed after the switch has turned off, so any later gain would show leakage.
        collector.setEnergyStored(0);
        TestGame.tick(world, 10);
        assertEquals(0, collector.getEnergyStored(), 0.001);

        // Breaking the converter removes the redstone beside the switch.
        world.func_94578_a(1, 64, 1, false);
        TestGame.tick(world, 10);
        assertTrue(gate.active);
        // Again 45, as the first tick after the change passes nothing.
        assertEquals(45, collector.getEnergyStored(), 0.001);
    }

    @Test
    public void poweredConverterGivesRedstoneFifteenOnEverySide() {
        World world = TestGame.world();
        EntityPlayer player = Rig.player(world);
        GCConverterBlockEntity converter = Rig.place(player, NGElectricity.CONVERTER, 0, 64, 0, ForgeDirection.NORTH);
        GCElectricGeneratorBlockEntity generator = Rig.feed(player, converter, ForgeDirection.SOUTH);

        TestGame.tick(world, 20);

        // Sides 0 to 5 cover all six faces; both redstone queries answer 15 on each.
        for (int side = 0; side < 6; side++) {
            assertEquals(15, NGElectricity.CONVERTER.func_71865_a(world, 0, 64, 0, side));
            assertEquals(15, NGElectricity.CONVERTER.func_71855_c(world, 0, 64, 0, side));
        }
        // A block directly above the converter is powered by it.
        assertTrue(Rig.redstoneOut(world, 0, 64, 0, ForgeDirection.UP));

        // Out of energy, the redstone goes off at a later check.
        generator.setEnergyStored(0);
        // 40 ticks with an empty generator turn the redstone off; the test checks only the top
        // face.
        TestGame.tick(world, 40);
        assertEquals(0, NGElectricity.CONVERTER.func_71865_a(world, 0, 64, 0, 1));
        assertFalse(Rig.redstoneOut(world, 0, 64, 0, ForgeDirection.UP));
    }

    @Test
    public void rollerTransmitterPassesPowerFromBelowUpToTheRollerOnIt() {
        World world = TestGame.world();
        EntityPlayer player = Rig.player(world);
        TestGame.feed(player, 0, 64, 0);
        TestGame.placed(player, NGElectricity.WIRE_FACTORY, 1, 64, 0);
        // The transmitter sits on the wire at x = 1, and the roller sits on the transmitter.
        TestGame.placed(player, NGElectricity.ROLLER_TRANSMITTER, 1, 65, 0);
        GCRollerBlockEntity roller = TestGame.placed(player, NGElectricity.ROLLER_BLOCK, 1, 66, 0);

        TestGame.tick(world, 10);

        assertTrue(roller.active);
        assertTrue(roller.getEnergyStored() > 0);
    }

    @Test
    public void rollerTransmitterTakesNoPowerFromItsSides() {
        World world = TestGame.world();
        EntityPlayer player = Rig.player(world);
        // The feed here is level with the transmitter, beside it at y = 65, with nothing under it.
        TestGame.feed(player, 0, 65, 0);
        TestGame.placed(player, NGElectricity.ROLLER_TRANSMITTER, 1, 65, 0);
        GCRollerBlockEntity roller = TestGame.placed(player, NGElectricity.ROLLER_BLOCK, 1, 66, 0);

        TestGame.tick(world, 10);

        assertFalse(roller.active);
        assertEquals(0, roller.getEnergyStored(), 0.001);
    }
}
