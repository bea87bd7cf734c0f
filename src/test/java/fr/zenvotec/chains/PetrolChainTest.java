/*
 * Drives the petrol machines in a fresh test world: each test places machines with a facing,
 * powers or switches them, ticks the world, and checks what each machine holds afterwards.
 * Economy.petrolZones is static, so newWorld clears it before every test, and pumpjackOn adds the
 * single zone that later asserts read back at index 0. The expected totals take the pumpjack's
 * output as 0.00167 petrol per tick times the zone coefficient. The canister and missile items are
 * created once for the class, before any test runs.
 */
package fr.zenvotec.chains;

import static fr.zenvotec.TestGame.feed;
import static fr.zenvotec.TestGame.generator;
import static fr.zenvotec.TestGame.place;
import static fr.zenvotec.chains.Chains.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import cpw.mods.fml.relauncher.Side;
import fr.zenvotec.NGElectricity;
import fr.zenvotec.TestGame;
import fr.zenvotec.ngupgrades.NGUpgrades;
import fr.zenvotec.ngupgrades.common.block.entity.TileEntitySandOil;
import fr.zenvotec.server.block.entity.GCFluidTankBlockEntity;
import fr.zenvotec.server.block.entity.GCFuelLoaderBlockEntity;
import fr.zenvotec.server.block.entity.GCFuelPumpBlockEntity;
import fr.zenvotec.server.block.entity.GCLiquidSwitchBlockEntity;
import fr.zenvotec.server.block.entity.GCOilPumpBlockEntity;
import fr.zenvotec.server.block.entity.GCPetrolPumpJackBlockEntity;
import fr.zenvotec.server.block.entity.GCPetrolRubberBlockEntity;
import fr.zenvotec.server.block.entity.GCRefineryBlockEntity;
import icbm.explosion.items.ItemMissile;
import micdoodle8.mods.galacticraft.api.prefab.entity.EntityAutoRocket;
import micdoodle8.mods.galacticraft.core.blocks.GCCoreBlocks;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityLandingPad;
import net.ilexiconn.nationsgui.forge.server.Economy;
import net.ilexiconn.nationsgui.forge.server.packet.impl.FluidTankBuyPacket;
import net.ilexiconn.nationsgui.forge.server.packet.impl.FluidTankModePacket;
import net.ilexiconn.nationsgui.forge.server.packet.impl.PumpjackActiveMachinePacket;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/** The petrol chain: pumpjack, oil pump, refinery, rubber, tank, fuel pump, fuel loader, liquid switch. */
public class PetrolChainTest {
    private World world;
    private EntityPlayer player;

    /** Galacticraft's oil canister (id 10134): damage 1000 is empty, lower is fuller. */
    private static final int CANISTER = 10134;
    /** ICBM's missile item (id 19483). */
    private static final int MISSILE = 19483;

    @BeforeClass
    public static void load() {
        TestGame.load(Side.SERVER);
        // The constructors are given each id minus 256, so the items end up under CANISTER and
        // MISSILE, the ids the tests build stacks with; 1000 matches the canister's empty damage.
        new Item(CANISTER - 256).func_77656_e(1000);
        new ItemMissile(MISSILE - 256);
    }

    @Before
    public void newWorld() {
        // The zone list outlives each test, and leftover zones would change what pumpjackOn's zone
        // at index 0 refers to.
        Economy.petrolZones.clear();
        world = TestGame.world();
        player = TestGame.player(world, 0.5, 2.5, 0);
    }

    /** A pumpjack at the origin facing east (petrol leaves north; its own fake column stands south), switched on. */
    private GCPetrolPumpJackBlockEntity pumpjackOn(double zonePetrol, float coeff) {
        // The zone spans x and z from -20 to 20, which covers every machine the tests place. Its
        // petrol falls as the jack draws, and coeff scales the jack's output: coefficient 2
        // doubles the 0.00167 per tick.
        Economy.petrolZones.add(new Economy.PetrolZone("overworld", "texas", -20, -20, 20, 20, zonePetrol, 100, coeff));
        // Facing 3 is the east facing from the javadoc, so petrol leaves towards z = -1, where
        // each pumpjack test puts its receiver.
        GCPetrolPumpJackBlockEntity jack = place(player, NGElectricity.PETROL_PUMPJACK, 0, 64, 0, 3);
        // Without this packet the jack stays off; it is sent the way the GUI would send it.
        send(player, new PumpjackActiveMachinePacket(0, 64, 0, true));
        return jack;
    }

    @Test
    public void thePumpjackDrawsPetrolFromTheZoneAndPushesItOutOfItsSide() {
        GCPetrolPumpJackBlockEntity jack = pumpjackOn(100, 1);
        // z = -1 is north of the jack, the side its petrol leaves from.
        GCPetrolRubberBlockEntity rubber = place(player, NGElectricity.PETROL_RUBBER, 0, 64, -1, 1);
        TestGame.tick(world, 20);
        // In 20 ticks the zone falls from 100 to 98. The rubber receives 20 × 0.00167 = 0.0334,
        // and the jack keeps the rest of the 2 drawn, 1.9666, so it takes petrol in faster than it
        // pushes it out.
        assertEquals(98, Economy.petrolZones.get(0).petrol, 1e-9);
        assertEquals(20 * 0.00167F, rubber.getPetrolStored(), 1e-5);
        assertEquals(2 - 20 * 0.00167F, jack.getPetrolStored(), 1e-5);
    }

    @Test
    public void anExhaustedZoneSwitchesThePumpjackOff() {
        // A zone with 0 petrol: the packet still switches the jack on, but a single tick switches
        // it off again with nothing stored.
        GCPetrolPumpJackBlockEntity jack = pumpjackOn(0, 1);
        assertTrue(jack.active);
        TestGame.tick(world, 1);
        assertFalse(jack.active);
        assertEquals(0, jack.getPetrolStored(), 0);
    }

    @Test
    public void thePumpjackFakeBlocksComeAndGoWithIt() {
        // No zone and no packet are needed, because placing the jack alone raises its fake blocks:
        // two above the base and a three-high column at z = 1.
        place(player, NGElectricity.PETROL_PUMPJACK, 0, 64, 0, 3);
        int fake = GCCoreBlocks.fakeBlock.field_71990_ca;
        int[][] parts = { { 0, 65, 0 }, { 0, 66, 0 }, { 0, 64, 1 }, { 0, 65, 1 }, { 0, 66, 1 } };
        for (int[] p : parts)
            assertEquals(fake, world.func_72798_a(p[0], p[1], p[2]));
        // Only the top of the south column is removed here, yet all five parts and the base must
        // be gone afterwards.
        world.func_94578_a(0, 66, 1, true);
        for (int[] p : parts)
            assertEquals(0, world.func_72798_a(p[0], p[1], p[2]));
        assertEquals(0, world.func_72798_a(0, 64, 0));
    }

    @Test
    public void thePoweredOilPumpDigsDownToTheSandOilAndFillsTheCanister() {
        place(player, NGElectricity.OIL_PUMP, 0, 64, 0, 3);
        // The generator above the pump powers it; without power the test below would see no
        // digging.
        generator(player, 0, 65, 0);
        for (int y = 61; y <= 63; y++)
            world.func_94575_c(0, y, 0, 9); // a water column down to stone at y = 60
        world.func_94575_c(0, 60, 0, 1);
        // The sand oil lies below the stone floor and off the column, at (2, 59, 1), so the pump
        // must reach it after finding the ground.
        world.func_94575_c(2, 59, 1, NGUpgrades.SANDOIL.field_71990_ca);
        ((TileEntitySandOil) world.func_72796_p(2, 59, 1)).petrolQt = 10;
        // Damage 1000 is an empty canister, and every drain lowers its damage.
        putInSlot(player, 0, 64, 0, GCOilPumpBlockEntity.SLOT_CANISTER, new ItemStack(CANISTER, 1, 1000));
        TestGame.tick(world, 100); // 3 steps dig, 1 finds the ground, 1 drains
        for (int y = 61; y <= 63; y++)
            assertEquals(NGElectricity.WIRE_PETROL_FILLED.field_71990_ca, world.func_72798_a(0, y, 0));
        // From 10 to 9: in 100 ticks the pump drains exactly one unit, and the canister damage
        // falls by the fill rate once.
        assertEquals(9, ((TileEntitySandOil) world.func_72796_p(2, 59, 1)).petrolQt);
        GCOilPumpBlockEntity pump = (GCOilPumpBlockEntity) world.func_72796_p(0, 64, 0);
        assertEquals(1000 - NGElectricity.CONFIG.oilPumpFillRate, pump.func_70301_a(GCOilPumpBlockEntity.SLOT_CANISTER).func_77960_j());
    }

    @Test
    public void theOilPumpDrainsNoMoreSandOilOnceTheCanisterIsFull() {
        place(player, NGElectricity.OIL_PUMP, 0, 64, 0, 3);
        generator(player, 0, 65, 0);
        for (int y = 61; y <= 63; y++)
            world.func_94575_c(0, y, 0, 9);
        world.func_94575_c(0, 60, 0, 1);
        // x runs -2 and then 2, so there are two sand oil blocks holding 10 each.
        for (int x = -2; x <= 2; x += 4) {
            world.func_94575_c(x, 59, 1, NGUpgrades.SANDOIL.field_71990_ca);
            ((TileEntitySandOil) world.func_72796_p(x, 59, 1)).petrolQt = 10;
        }
        // At damage 3 the canister is nearly full, so only a single drain fits before it stops.
        putInSlot(player, 0, 64, 0, GCOilPumpBlockEntity.SLOT_CANISTER, new ItemStack(CANISTER, 1, 3));
        TestGame.tick(world, 100);
        int left = ((TileEntitySandOil) world.func_72796_p(-2, 59, 1)).petrolQt + ((TileEntitySandOil) world.func_72796_p(2, 59, 1)).petrolQt;
        // Both blocks start with 20 in all; 19 left means one unit was drained in total, and the
        // pump took no more from either block once the canister was full.
        assertEquals(19, left);
    }

    @Test
    public void theRefineryTurnsPetrolFromItsInputSideIntoFuelOutOfTheOppositeSide() {
        // Coefficient 2 doubles the jack's output, which gives the refinery enough petrol to pass
        // the 0.2 check within 300 ticks.
        pumpjackOn(100, 2);
        GCRefineryBlockEntity refinery = place(player, NGElectricity.PETROL_REFINERY, 0, 64, -1, 1);
        generator(player, 0, 65, -1);
        // The loader sits north of the refinery at z = -2, on the side opposite the jack, where
        // the fuel comes out.
        GCFuelLoaderBlockEntity loader = place(player, NGElectricity.FUEL_LOADER, 0, 64, -2, 1);
        TestGame.tick(world, 300);
        assertTrue(refinery.getEnergyStored() > 0);
        assertTrue("fuel " + loader.getFuelStored(), loader.getFuelStored() > 0.2F);
    }

    @Test
    public void petrolRubberTurnsPetrolIntoRubber() {
        pumpjackOn(100, 2);
        GCPetrolRubberBlockEntity rubber = place(player, NGElectricity.PETROL_RUBBER, 0, 64, -1, 1);
        // 700 ticks at 2 × 0.00167 per tick from the jack must give exactly one rubber item in
        // SLOT_RUBBER, with a count of 1.
        TestGame.tick(world, 700);
        ItemStack made = rubber.func_70301_a(GCPetrolRubberBlockEntity.SLOT_RUBBER);
        assertEquals(NGElectricity.RUBBER_ITEM.field_77779_bT, made.field_77993_c);
        assertEquals(1, made.field_77994_a);
    }

    @Test
    public void theFluidTankFillsFromItsInputSideThenDrainsOutOfTheOthers() {
        // The tank is placed before the jack, at z = -3; its input side faces the wires coming
        // from the south.
        GCFluidTankBlockEntity tank = place(player, NGElectricity.FLUID_TANK, 0, 64, -3, 1); // input south
        pumpjackOn(100, 2);
        place(player, NGElectricity.WIRE_PETROL, 0, 64, -1, 0);
        place(player, NGElectricity.WIRE_PETROL, 0, 64, -2, 0);
        // The rubber is east of the tank, one of the sides a draining tank pushes out of.
        GCPetrolRubberBlockEntity rubber = place(player, NGElectricity.PETROL_RUBBER, 1, 64, -3, 2); // east of the tank
        TestGame.tick(world, 100);
        // 100 ticks × 2 × 0.00167 = 0.334 collects in the tank. In its starting mode the tank
        // keeps it all, so the rubber gets nothing.
        assertEquals(100 * 2 * 0.00167F, tank.getPetrolStored(), 1e-4);
        assertEquals(0, rubber.getPetrolStored(), 0);
        // Switching to drain makes the tank give from its other sides.
        send(player, new FluidTankModePacket(0, 64, -3, "drain"));
        TestGame.tick(world, 10);
        // After 10 ticks the rubber holds 10 × PER_TICK and the tank has lost just that amount.
        // The tolerance leaves no room for the jack's 0.0334 over those ticks, so a draining tank
        // takes in nothing.
        assertEquals(10 * GCPetrolRubberBlockEntity.PER_TICK, rubber.getPetrolStored(), 1e-4);
        assertEquals(100 * 2 * 0.00167F - 10 * GCPetrolRubberBlockEntity.PER_TICK, tank.getPetrolStored(), 1e-4);
    }

    @Test
    public void theFluidTankHoldsOneFluidAtATimeUpTo2000() {
        GCFluidTankBlockEntity tank = place(player, NGElectricity.FLUID_TANK, 0, 64, -3, 1);
        // The switch faces into the tank from the south and offers it 0.5 fuel.
        GCLiquidSwitchBlockEntity fuelSource = place(player, NGElectricity.LIQUID_SWITCH, 0, 64, -2, 1); // gives north, into the tank
        tank.setPetrolStored(10);
        fuelSource.setFuelStored(0.5F);
        TestGame.tick(world, 5);
        // The tank already holds petrol, so it refuses fuel: it stays at 0 and the switch keeps
        // its 0.5.
        assertEquals(0, tank.getFuelStored(), 0);
        assertEquals(0.5F, fuelSource.getFuelStored(), 0);
        tank.setPetrolStored(0);
        // With the petrol emptied, the tank holds 1999.8 fuel and has room for only 0.2.
        tank.setFuelStored(1999.8F);
        TestGame.tick(world, 5);
        assertEquals(2000, tank.getFuelStored(), 0);
        // The tank stops exactly at 2000, and the switch keeps 0.5 - 0.2 = 0.3.
        assertEquals(0.5F - (2000 - 1999.8F), fuelSource.getFuelStored(), 1e-4);
    }

    @Test
    public void theFuelPumpTakesFuelFromBelow() {
        // The switch at x = 1 faces west onto the wire at the origin; the pump sits on top of that
        // wire.
        GCLiquidSwitchBlockEntity fuelSource = place(player, NGElectricity.LIQUID_SWITCH, 1, 64, 0, 3); // gives west
        place(player, NGElectricity.WIRE_PETROL, 0, 64, 0, 0);
        GCFuelPumpBlockEntity pump = place(player, NGElectricity.FUEL_PUMP, 0, 65, 0, 0);
        fuelSource.setFuelStored(0.5F);
        TestGame.tick(world, 20);
        // All 0.5 moves through the wire and up into the pump within 20 ticks.
        assertEquals(0.5F, pump.getFuelStored(), 1e-6);
        assertEquals(0, fuelSource.getFuelStored(), 1e-6);
    }

    /** A Galacticraft rocket that holds 1000 fuel. */
    private static class Rocket extends EntityAutoRocket {
        Rocket(World world) {
            super(world);
        }

        @Override
        public int getMaxFuel() {
            // A fixed capacity of 1000 for the docked rocket's tank.
            return 1000;
        }
    }

    @Test
    public void theFuelLoaderFillsTheDockedRocketAndTheMissileInItsSlot() {
        // Stock, price per 100 L and the player's money are set before the buy packet, which buys
        // 100 at price 150 into the tank at (0, 64, -3).
        Economy.fuelPricePer100L.put("PetroCorp", 150);
        Economy.fuelStock.put("PetroCorp", 1000);
        Economy.money.put("Player", 1000.0);
        place(player, NGElectricity.FLUID_TANK, 0, 64, -3, 1);
        send(player, new FluidTankBuyPacket("PetroCorp", 100, 150, 0, 64, -3, false));
        send(player, new FluidTankModePacket(0, 64, -3, "drain"));
        // The loader is east of the tank at x = 1 and takes fuel from the west; the landing pad
        // goes one block further east.
        GCFuelLoaderBlockEntity loader = place(player, NGElectricity.FUEL_LOADER, 1, 64, -3, 2); // takes fuel from the west
        GCCoreTileEntityLandingPad pad = new GCCoreTileEntityLandingPad();
        // The pad is put in as a bare tile entity, and the rocket is docked on it directly.
        world.func_72837_a(2, 64, -3, pad);
        Rocket rocket = new Rocket(world);
        world.func_72838_d(rocket);
        pad.dockEntity(rocket);
        TestGame.tick(world, 150);
        // 150 ticks must put at least 2 fuel into the docked rocket.
        assertTrue("rocket " + rocket.fuelTank.getFluidAmount(), rocket.fuelTank.getFluidAmount() >= 2);
        int inRocket = rocket.fuelTank.getFluidAmount();

        ItemStack missile = new ItemStack(MISSILE, 1, 0);
        putInSlot(player, 1, 64, -3, GCFuelLoaderBlockEntity.SLOT_MISSILE, missile);
        TestGame.tick(world, 20);
        float loaded = missile.field_77990_d.func_74760_g("missileFuel");
        // 20 ticks must load at least 20 × the tank's PER_TICK into the missile's "missileFuel"
        // tag while the loader is nearly emptied.
        assertTrue("missile " + loaded, loaded >= 20 * GCFluidTankBlockEntity.PER_TICK && loader.getFuelStored() < 0.1F);
        // The rocket's amount stays unchanged while the missile is in the slot, so the missile
        // gets the fuel first.
        assertEquals(inRocket, rocket.fuelTank.getFluidAmount());

        // shift-clicked, the missile goes back to the player once
        player.field_71070_bA.func_82846_b(player, GCFuelLoaderBlockEntity.SLOT_MISSILE);
        // The slot must be empty, and a count of 1 across the player's whole inventory rules out a
        // missile copied on the way back.
        assertNull(loader.func_70301_a(GCFuelLoaderBlockEntity.SLOT_MISSILE));
        int missiles = 0;
        for (ItemStack stack : player.field_71071_by.field_70462_a)
            if (stack != null && stack.field_77993_c == MISSILE) missiles += stack.field_77994_a;
        assertEquals(1, missiles);
    }

    @Test
    public void theLiquidSwitchPassesPetrolOn() {
        pumpjackOn(100, 1);
        // Fed by the jack from the south, the switch gives north into the rubber at z = -2.
        place(player, NGElectricity.LIQUID_SWITCH, 0, 64, -1, 1); // takes from the south, gives north
        GCPetrolRubberBlockEntity rubber = place(player, NGElectricity.PETROL_RUBBER, 0, 64, -2, 1);
        TestGame.tick(world, 20);
        // 18 rather than 20 ticks' worth allows the petrol a tick or two to pass through the
        // switch.
        assertTrue("rubber " + rubber.getPetrolStored(), rubber.getPetrolStored() > 18 * 0.00167F);
    }

    @Test
    public void theLiquidSwitchHoldsWhileRedstonePowered() {
        GCLiquidSwitchBlockEntity liquidSwitch = place(player, NGElectricity.LIQUID_SWITCH, 0, 64, 0, 1);
        GCPetrolRubberBlockEntity rubber = place(player, NGElectricity.PETROL_RUBBER, 0, 64, -1, 1);
        // The converter east of the switch is fed by a generator at x = 2 and puts out redstone to
        // the switch.
        place(player, NGElectricity.CONVERTER, 1, 64, 0, 2); // power in from the east, redstone out on every side
        feed(player, 2, 64, 0);
        TestGame.tick(world, 20);
        // Twenty ticks let the converter run long enough to power the switch with redstone.
        assertTrue(liquidSwitch.active);
        liquidSwitch.setPetrolStored(0.5F);
        TestGame.tick(world, 20);
        // With 0.5 stored and redstone on, the switch holds everything, so the rubber north of it
        // stays empty.
        assertEquals(0, rubber.getPetrolStored(), 0);
        // Removing the converter cuts the redstone.
        world.func_94578_a(1, 64, 0, false);
        TestGame.tick(world, 1);
        assertFalse(liquidSwitch.active);
        // One tick after the redstone goes, the switch is off and the rubber has taken exactly one
        // PER_TICK.
        assertEquals(GCPetrolRubberBlockEntity.PER_TICK, rubber.getPetrolStored(), 1e-6);
    }
}
