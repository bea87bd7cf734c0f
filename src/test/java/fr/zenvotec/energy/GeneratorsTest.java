/*
 * Exercises the machines that make or hand over energy, in a server-side test game that load()
 * starts once for the whole class. Each test builds a fresh world, places blocks through Rig and
 * TestGame, runs a set number of ticks and then checks stored energy, the economy's energyStock
 * for an enterprise name, block ids or redstone output. Energy handed over by collectors goes into
 * Economy.energyStock, which is keyed by enterprise name and outlives a single world, so tests
 * that check it each use their own name.
 */
package fr.zenvotec.energy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import cpw.mods.fml.relauncher.Side;
import fr.zenvotec.NGElectricity;
import fr.zenvotec.TestGame;
import fr.zenvotec.server.block.entity.GCElectricCollectorBlockEntity;
import fr.zenvotec.server.block.entity.GCElectricGeneratorBlockEntity;
import fr.zenvotec.server.block.entity.GCFuelGeneratorBlockEntity;
import fr.zenvotec.server.block.entity.GCLightBlockEntity;
import fr.zenvotec.server.block.entity.GCLiquidSwitchBlockEntity;
import net.ilexiconn.nationsgui.forge.server.Economy;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

/** Where energy comes from and where it leaves: the electric generator, the electric collector, the fuel generator. */
public class GeneratorsTest {
    /**
     * Runs once before any test, so the world, player and block helpers below have a loaded
     * server-side game to work in.
     */
    @BeforeClass
    public static void load() {
        TestGame.load(Side.SERVER);
    }

    @Test
    public void electricGeneratorPushesAtMostFivePerTickOutOfItsBottomIntoAWire() {
        World world = TestGame.world();
        EntityPlayer player = Rig.player(world);
        GCElectricCollectorBlockEntity collector = Rig.place(player, NGElectricity.ELECTRIC_COLLECTOR, 1, 64, 0, ForgeDirection.WEST);
        // TestGame.feed lays a powered wire at (0,64,0), right on the collector's west input, and
        // answers the generator that powers it.
        GCElectricGeneratorBlockEntity generator = TestGame.feed(player, 0, 64, 0);
        generator.setEnergyStored(1000);

        TestGame.tick(world, 10);

        // Ten ticks at five a tick give 50, and the generator lost exactly those 50 (1000 to 950),
        // so nothing is lost on the way.
        assertEquals(50, collector.getEnergyStored(), 0.001);
        assertEquals(950, generator.getEnergyStored(), 0.001);
    }

    @Test
    public void electricGeneratorFeedsTheMachineUnderItAndNothingBesideIt() {
        World world = TestGame.world();
        EntityPlayer player = Rig.player(world);
        GCLightBlockEntity below = TestGame.placed(player, NGElectricity.LIGHT_MODERN_OFF, 0, 64, 0);
        // This light is level with the generator, not under it, so any energy it gains would mean
        // a sideways push.
        GCLightBlockEntity beside = TestGame.placed(player, NGElectricity.LIGHT_MODERN_OFF, 1, 65, 0);
        GCElectricGeneratorBlockEntity generator = TestGame.placed(player, NGElectricity.ELECTRIC_GENERATOR, 0, 65, 0);
        generator.setEnergyStored(3);

        TestGame.tick(world, 1);

        assertEquals(0.5, below.getEnergyStored(), 0.001);
        assertEquals(0, beside.getEnergyStored(), 0.001);
        // Only 0.5 left the generator in the tick, well under the five-per-tick cap, and the light
        // below gained exactly that.
        assertEquals(2.5, generator.getEnergyStored(), 0.001);
    }

    @Test
    public void electricCollectorHandsItsEnergyToItsEnterpriseEveryHundredTicks() {
        World world = TestGame.world();
        EntityPlayer player = Rig.player(world);
        GCElectricCollectorBlockEntity collector = Rig.place(player, NGElectricity.ELECTRIC_COLLECTOR, 1, 64, 0, ForgeDirection.WEST);
        collector.enterpriseName = "Volta";
        TestGame.feed(player, 0, 64, 0);

        // After 98 ticks the collector already holds 100 but has handed nothing to Volta.
        TestGame.tick(world, 98);
        assertEquals(0, Economy.get(Economy.energyStock, "Volta"));
        assertEquals(100, collector.getEnergyStored(), 0.001);

        // The 99th tick is the handover: exactly 100 go to Volta, and the check allows up to one
        // five-unit push arriving in the same tick.
        TestGame.tick(world, 1);
        assertEquals(100, Economy.get(Economy.energyStock, "Volta"));
        assertTrue(collector.getEnergyStored() <= 5);
    }

    @Test
    public void electricCollectorTakesNothingBesideItsInputSide() {
        World world = TestGame.world();
        EntityPlayer player = Rig.player(world);
        // Facing EAST, the collector takes input only from x = 2, while the powered wire sits at x
        // = 0 on its west.
        GCElectricCollectorBlockEntity collector = Rig.place(player, NGElectricity.ELECTRIC_COLLECTOR, 1, 64, 0, ForgeDirection.EAST);
        TestGame.feed(player, 0, 64, 0);

        TestGame.tick(world, 20);

        assertEquals(0, collector.getEnergyStored(), 0.001);
    }

    @Test
    public void electricCollectorExplodesWhenItsHeatReachesItsLimit() {
        World world = TestGame.world();
        EntityPlayer player = Rig.player(world);
        GCElectricCollectorBlockEntity collector = Rig.place(player, NGElectricity.ELECTRIC_COLLECTOR, 1, 64, 0, ForgeDirection.WEST);
        TestGame.feed(player, 0, 64, 0);

        TestGame.tick(world, 99 * 100);
        // Each 100-tick cycle adds 250 of heat, so 99 cycles give 99 × 250 = 24750, still under
        // the limit, and the block is still the collector.
        assertEquals(24750, collector.WATTS_CONSUMED, 0.001);
        assertEquals(NGElectricity.ELECTRIC_COLLECTOR.field_71990_ca, world.func_72798_a(1, 64, 0));

        TestGame.tick(world, 100);
        // The 100th cycle reaches 25000 and the collector is gone: the block id there is 0.
        assertEquals(0, world.func_72798_a(1, 64, 0));
    }

    @Test
    public void electricCollectorWithTheHeatRedstoneUpgradeHaltsAndGivesRedstoneWhileHot() {
        World world = TestGame.world();
        EntityPlayer player = Rig.player(world);
        GCElectricCollectorBlockEntity collector = Rig.place(player, NGElectricity.ELECTRIC_COLLECTOR, 1, 64, 0, ForgeDirection.WEST);
        collector.enterpriseName = "Ampere";
        // Puts the heat redstone upgrade into the collector's upgrade slot before any power
        // arrives.
        collector.func_70299_a(GCElectricCollectorBlockEntity.SLOT_UPGRADE, new ItemStack(NGElectricity.UPGRADE_HEAT_REDSTONE));
        TestGame.feed(player, 0, 64, 0);

        // 71 cycles of +250 pass 70 % of 25000: the alarm rises.
        TestGame.tick(world, 71 * 100);
        assertTrue(Rig.redstoneOut(world, 1, 64, 0, ForgeDirection.EAST));
        int handed = Economy.get(Economy.energyStock, "Ampere");
        // It handed 100 per cycle until the alarm: 71 × 100 = 7100.
        assertEquals(71 * 100, handed);

        // Halted: it cools by 125 a cycle and hands nothing over until below 20 % (5000).
        TestGame.tick(world, 100 * 100);
        assertEquals(handed, Economy.get(Economy.energyStock, "Ampere"));
        // Heat was 71 × 250 = 17750; 100 cycles of cooling by 125 remove 12500, leaving 5250,
        // still above 5000, so the redstone stays on.
        assertTrue(Rig.redstoneOut(world, 1, 64, 0, ForgeDirection.EAST));

        TestGame.tick(world, 3 * 100);
        // Three more cycles take 375 off: 5250 − 375 = 4875 is below 5000, so the redstone turns
        // off.
        assertFalse(Rig.redstoneOut(world, 1, 64, 0, ForgeDirection.EAST));
        TestGame.tick(world, 100);
        // The cycle after it cools below the threshold, handing over to Ampere resumes.
        assertTrue(Economy.get(Economy.energyStock, "Ampere") > handed);
    }

    /** A liquid switch holding fuel pushes it out of the side opposite its input (facing + 2). */
    private static GCLiquidSwitchBlockEntity fuelSource(EntityPlayer player, int x, int y, int z, ForgeDirection towards) {
        // Rig.place orients by input side, so passing the opposite of towards makes the output
        // face towards; at z = −1 with SOUTH it feeds the block at z = 0.
        GCLiquidSwitchBlockEntity source = Rig.place(player, NGElectricity.LIQUID_SWITCH, x, y, z, towards.getOpposite());
        source.storedFuel = source.maxFuel;
        return source;
    }

    @Test
    public void fuelGeneratorBurnsFuelFromItsInputSideIntoPowerOnTheOppositeSide() {
        World world = TestGame.world();
        EntityPlayer player = Rig.player(world);
        // Facing NORTH, this generator takes fuel from z = −1, where the source sits, and gives
        // power on its south side to the collector at z = 1.
        GCFuelGeneratorBlockEntity generator = Rig.place(player, NGElectricity.FUEL_GENERATOR, 0, 64, 0, ForgeDirection.NORTH);
        GCLiquidSwitchBlockEntity source = fuelSource(player, 0, 64, -1, ForgeDirection.SOUTH);
        GCElectricCollectorBlockEntity collector = Rig.place(player, NGElectricity.ELECTRIC_COLLECTOR, 0, 64, 1, ForgeDirection.NORTH);

        TestGame.tick(world, 60);

        assertTrue(generator.active);
        assertTrue(source.storedFuel < source.maxFuel);
        assertTrue(collector.getEnergyStored() > 0);
    }

    @Test
    public void fuelGeneratorRampsUpToTenWattsAndTwelveWithTheProductionUpgrade() {
        World world = TestGame.world();
        EntityPlayer player = Rig.player(world);
        GCFuelGeneratorBlockEntity plain = Rig.place(player, NGElectricity.FUEL_GENERATOR, 0, 64, 0, ForgeDirection.NORTH);
        GCLiquidSwitchBlockEntity plainSource = fuelSource(player, 0, 64, -1, ForgeDirection.SOUTH);
        GCFuelGeneratorBlockEntity upgraded = Rig.place(player, NGElectricity.FUEL_GENERATOR, 4, 64, 0, ForgeDirection.NORTH);
        GCLiquidSwitchBlockEntity upgradedSource = fuelSource(player, 4, 64, -1, ForgeDirection.SOUTH);
        upgraded.func_70299_a(GCFuelGeneratorBlockEntity.SLOT_UPGRADE, new ItemStack(NGElectricity.UPGRADE_PRODUCTION));

        // Every second both sources are reset to the same 0.5 fuel, so the two generators run on
        // identical supplies for 600 ticks and differ only by the upgrade.
        for (int second = 0; second < 30; second++) {
            plainSource.storedFuel = upgradedSource.storedFuel = 0.5F;
            TestGame.tick(world, 20);
        }

        assertEquals(10, plain.generateWatts, 0.001);
        assertEquals(12, upgraded.generateWatts, 0.001);
    }

    @Test
    public void fuelGeneratorStopsWithoutFuel() {
        World world = TestGame.world();
        EntityPlayer player = Rig.player(world);
        GCFuelGeneratorBlockEntity generator = Rig.place(player, NGElectricity.FUEL_GENERATOR, 0, 64, 0, ForgeDirection.NORTH);
        GCLiquidSwitchBlockEntity source = fuelSource(player, 0, 64, -1, ForgeDirection.SOUTH);
        GCElectricCollectorBlockEntity collector = Rig.place(player, NGElectricity.ELECTRIC_COLLECTOR, 0, 64, 1, ForgeDirection.NORTH);
        TestGame.tick(world, 60);
        assertTrue(generator.active);

        source.storedFuel = 0;
        // Both the source and the fuel already inside the generator are emptied, so nothing is
        // left to burn.
        generator.storedFuel = 0;
        TestGame.tick(world, 20);
        // The collector is zeroed after 20 ticks, so only energy arriving in the last 20 ticks
        // counts against the check.
        collector.setEnergyStored(0);
        TestGame.tick(world, 20);

        assertFalse(generator.active);
        assertEquals(0, generator.generateWatts, 0.001);
        assertEquals(0, collector.getEnergyStored(), 0.001);
    }
}
