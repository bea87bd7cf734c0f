/*
 * Tests blocks driven by power or redstone in fresh test worlds. Most tests place a block, feed it
 * from a generator or surround it with redstone from a converter, tick, and read its state, its
 * motion effect on entities or the redstone it gives out. The alarm tests pair the server world
 * with a client world through singlePlayer, so sounds played on the client can be checked. Static
 * state such as the missile alarm's target lists and the recorded sounds is shared, so tests clear
 * it themselves.
 */
package fr.zenvotec.energy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;

import cpw.mods.fml.relauncher.Side;
import fr.zenvotec.NGElectricity;
import fr.zenvotec.TestGame;
import fr.zenvotec.server.block.entity.GCAlarmBlockEntity;
import fr.zenvotec.server.block.entity.GCConverterBlockEntity;
import fr.zenvotec.server.block.entity.GCDiceBlockEntity;
import fr.zenvotec.server.block.entity.GCElectricGeneratorBlockEntity;
import fr.zenvotec.server.block.entity.GCMissileAlarmBlockEntity;
import fr.zenvotec.server.block.entity.GCRandomBlockEntity;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

/** Blocks run by power or redstone: lights, rollers, dice, random emitter, alarms, barbed wire, and rotation. */
public class GadgetsTest {
    @BeforeClass
    public static void load() {
        TestGame.load(Side.SERVER);
    }

    /** A fed converter at (x, y, z) taking power from the east: redstone 15 around it once it has run 20 ticks. */
    private static GCConverterBlockEntity redstoneAt(EntityPlayer player, int x, int y, int z) {
        // The converter faces west, so its power input is the east side that Rig.feed supplies.
        GCConverterBlockEntity converter = Rig.place(player, NGElectricity.CONVERTER, x, y, z, ForgeDirection.WEST);
        Rig.feed(player, converter, ForgeDirection.EAST);
        return converter;
    }

    private static void lightTurnsOnWhenPoweredAndOffWhenNot(Block off, Block on) {
        World world = TestGame.world();
        EntityPlayer player = Rig.player(world);
        TestGame.placed(player, off, 1, 64, 0);
        // The generator at the origin feeds the light to its east.
        GCElectricGeneratorBlockEntity generator = TestGame.feed(player, 0, 64, 0);

        TestGame.tick(world, 10);
        assertEquals(on.field_71990_ca, world.func_72798_a(1, 64, 0));
        // Still on 30 ticks later, so the light stays lit for as long as power lasts.
        TestGame.tick(world, 30);
        assertEquals(on.field_71990_ca, world.func_72798_a(1, 64, 0));

        // Emptying the generator takes the light back to its off block within 20 ticks.
        generator.setEnergyStored(0);
        TestGame.tick(world, 20);
        assertEquals(off.field_71990_ca, world.func_72798_a(1, 64, 0));
    }

    @Test
    public void lightsTurnOnWhenPoweredAndBackOffWithoutPower() {
        lightTurnsOnWhenPoweredAndOffWhenNot(NGElectricity.LIGHT_MODERN_OFF, NGElectricity.LIGHT_MODERN_ON);
        lightTurnsOnWhenPoweredAndOffWhenNot(NGElectricity.LIGHT_MEDIEVAL_OFF, NGElectricity.LIGHT_MEDIEVAL_ON);
    }

    @Test
    public void poweredRollersMoveEntitiesAndItemsOnTopAlongThePlacersFacing() {
        World world = TestGame.world();
        EntityPlayer player = Rig.player(world);
        // A generator at x = 1 powers the factory wires on both sides of it, and each wire carries
        // a roller.
        TestGame.feed(player, 1, 64, 0);
        TestGame.placed(player, NGElectricity.WIRE_FACTORY, 0, 64, 0);
        TestGame.placed(player, NGElectricity.WIRE_FACTORY, 2, 64, 0);
        player.field_70177_z = 0; // looking south (+z)
        TestGame.placed(player, NGElectricity.ROLLER_BLOCK, 0, 65, 0);
        // The slab is half a block high, which is why the item over it starts at 65.45 and not
        // 65.99.
        TestGame.placed(player, NGElectricity.ROLLER_SLAB, 2, 65, 0);
        EntityVillager villager = new EntityVillager(world);
        villager.func_70107_b(0.5, 65.99, 0.5);
        world.func_72838_d(villager);
        EntityItem item = new EntityItem(world, 0.2, 65.99, 0.2, new ItemStack(NGElectricity.RUBBER_ITEM));
        world.func_72838_d(item);
        EntityItem onSlab = new EntityItem(world, 2.2, 65.45, 0.2, new ItemStack(NGElectricity.RUBBER_ITEM));
        world.func_72838_d(onSlab);
        TestGame.tick(world, 4);
        // Nothing has moved after 4 ticks; the push comes on the fifth.
        assertEquals(0.2, item.field_70161_v, 0.0001);

        TestGame.tick(world, 1);

        assertEquals(0.1, villager.field_70179_y, 0.0001);
        assertEquals(0, villager.field_70159_w, 0.0001);
        // After that tick the villager's z motion is 0.1 and the item has moved 0.1 in z, 0.2 in x
        // and 0.2 up, from 65.99 to 66.19. The slab item moves 0.1 in z and rises 0.25, from 65.45
        // to 65.7.
        assertEquals(0.3, item.field_70161_v, 0.0001);
        assertEquals(0.4, item.field_70165_t, 0.0001);
        assertEquals(66.19, item.field_70163_u, 0.0001);
        assertEquals(0.3, onSlab.field_70161_v, 0.0001);
        assertEquals(65.7, onSlab.field_70163_u, 0.0001);
    }

    @Test
    public void rollersPushTowardsWherePlacerLooked() {
        World world = TestGame.world();
        EntityPlayer player = Rig.player(world);
        // Yaw 0 pushes +z, 90 pushes -x, 180 pushes -z and 270 pushes +x, each at 0.1.
        float[] yaws = { 0, 90, 180, 270 };
        double[][] pushes = { { 0, 0.1 }, { -0.1, 0 }, { 0, -0.1 }, { 0.1, 0 } };
        for (int i = 0; i < 4; i++) {
            // x = -5, -2, 1 and 4 keep the four setups three blocks apart.
            int x = 3 * i - 5;
            TestGame.feed(player, x, 64, 0);
            TestGame.placed(player, NGElectricity.WIRE_FACTORY, x, 64, 1);
            player.field_70177_z = yaws[i];
            TestGame.placed(player, NGElectricity.ROLLER_BLOCK, x, 65, 1);
            EntityVillager villager = new EntityVillager(world);
            villager.func_70107_b(x + 0.5, 65.99, 1.5);
            world.func_72838_d(villager);

            TestGame.tick(world, 5);

            assertEquals("yaw " + yaws[i], pushes[i][0], villager.field_70159_w, 0.0001);
            assertEquals("yaw " + yaws[i], pushes[i][1], villager.field_70179_y, 0.0001);
        }
    }

    @Test
    public void unpoweredRollerMovesNothing() {
        World world = TestGame.world();
        EntityPlayer player = Rig.player(world);
        TestGame.placed(player, NGElectricity.ROLLER_BLOCK, 0, 64, 0);
        EntityItem item = new EntityItem(world, 0.2, 64.99, 0.2, new ItemStack(NGElectricity.RUBBER_ITEM));
        world.func_72838_d(item);

        TestGame.tick(world, 10);

        // With no generator, the item keeps its place for 10 ticks.
        assertEquals(0.2, item.field_70161_v, 0.0001);
        assertEquals(64.99, item.field_70163_u, 0.0001);
    }

    @Test
    public void diceUnderRedstoneShowsEveryFaceFromOneToSix() {
        World world = TestGame.world();
        EntityPlayer player = Rig.player(world);
        GCDiceBlockEntity dice = TestGame.placed(player, NGElectricity.DICE, 0, 64, 0);
        redstoneAt(player, 1, 64, 0);
        // 21 ticks, one more than the 20 the converter needs before its redstone is on.
        TestGame.tick(world, 21);
        assertTrue(dice.active);

        Set<Integer> faces = new TreeSet<Integer>();
        long end = System.currentTimeMillis() + 10000;
        // Ticks until all six faces have been seen, giving up after 10 seconds of wall time so a
        // broken dice fails rather than hangs.
        while (faces.size() < 6 && System.currentTimeMillis() < end) {
            TestGame.tick(world, 1);
            faces.add(dice.faceToDisplay);
        }

        // An exact set comparison, so a face outside 1..6 fails too.
        assertEquals(new TreeSet<Integer>(Arrays.asList(1, 2, 3, 4, 5, 6)), faces);
    }

    @Test
    public void randomBlockUnderRedstoneGivesPulsesOfRedstoneFifteen() throws InterruptedException {
        World world = TestGame.world();
        EntityPlayer player = Rig.player(world);
        GCRandomBlockEntity random = TestGame.placed(player, NGElectricity.RANDOM, 0, 64, 0);
        // At 100 percent every roll makes a pulse.
        random.percent = 100;
        redstoneAt(player, 1, 64, 0);

        TestGame.tick(world, 21);
        assertEquals(15, NGElectricity.RANDOM.func_71865_a(world, 0, 64, 0, 1));
        assertTrue(Rig.redstoneOut(world, 0, 64, 0, ForgeDirection.WEST));

        // The pulse ends after 600 ms; the next roll comes 1000 ms after the last one.
        Thread.sleep(750);
        TestGame.tick(world, 1);
        assertEquals(0, NGElectricity.RANDOM.func_71865_a(world, 0, 64, 0, 1));

        // 750 + 350 = 1100 ms is past the 1000 ms to the next roll, and at 100 percent that roll
        // gives 15 again.
        Thread.sleep(350);
        TestGame.tick(world, 1);
        assertEquals(15, NGElectricity.RANDOM.func_71865_a(world, 0, 64, 0, 1));
    }

    @Test
    public void randomBlockAtZeroPercentNeverPulses() throws InterruptedException {
        World world = TestGame.world();
        EntityPlayer player = Rig.player(world);
        GCRandomBlockEntity random = TestGame.placed(player, NGElectricity.RANDOM, 0, 64, 0);
        random.percent = 0;
        redstoneAt(player, 1, 64, 0);

        TestGame.tick(world, 21);
        // The first roll's timestamp must be set even though nothing is emitted.
        long firstRoll = random.lastStartRandom;
        assertTrue(firstRoll > 0);
        assertFalse(random.emitRedstone);

        Thread.sleep(1050);
        TestGame.tick(world, 1);
        // A roll more than 1000 ms later still happens, and at 0 percent it still emits nothing.
        assertTrue(random.lastStartRandom > firstRoll);
        assertFalse(random.emitRedstone);
    }

    /** A server world whose client copy follows it; both tick. */
    private static World[] singlePlayer() {
        World server = TestGame.world();
        // The client world is constructed with true and linked to the server through remote.
        World client = new World("overworld", true);
        server.remote = client;
        Minecraft.func_71410_x().field_71441_e = client;
        // The played list outlives each test and must not carry sounds over from earlier ones.
        Minecraft.func_71410_x().field_71416_A.played.clear();
        return new World[] { server, client };
    }

    private static void tick(World[] worlds, int ticks) {
        for (int i = 0; i < ticks; i++) {
            // The server ticks before the client on each round.
            worlds[0].tick();
            worlds[1].tick();
        }
    }

    @Test
    public void alarmWithRedstoneAndPowerSoundsOnTheClient() {
        World[] worlds = singlePlayer();
        EntityPlayer player = Rig.player(worlds[0]);
        GCAlarmBlockEntity alarm = Rig.place(player, NGElectricity.ALARM, 0, 64, 0, ForgeDirection.NORTH);
        // The alarm faces north and takes power from the south.
        Rig.feed(player, alarm, ForgeDirection.SOUTH);
        redstoneAt(player, 1, 64, 0);

        tick(worlds, 60);

        assertTrue(alarm.active);
        assertTrue(alarm.playAlarm);
        assertTrue(Minecraft.func_71410_x().field_71416_A.played.contains("ngelectricity:alarm"));
    }

    @Test
    public void alarmWithRedstoneButNoPowerStaysSilent() {
        World[] worlds = singlePlayer();
        EntityPlayer player = Rig.player(worlds[0]);
        GCAlarmBlockEntity alarm = Rig.place(player, NGElectricity.ALARM, 0, 64, 0, ForgeDirection.NORTH);
        redstoneAt(player, 1, 64, 0);

        tick(worlds, 60);

        assertTrue(alarm.active);
        // Without power the alarm still goes active from the redstone, but it neither plays nor
        // records the sound.
        assertFalse(alarm.playAlarm);
        assertFalse(Minecraft.func_71410_x().field_71416_A.played.contains("ngelectricity:alarm"));
    }

    @Test
    public void missileAlarmSoundsOnTheClientForAMissileTargetNearIt() {
        World[] worlds = singlePlayer();
        EntityPlayer player = Rig.player(worlds[0]);
        GCMissileAlarmBlockEntity alarm = Rig.place(player, NGElectricity.MISSILE_ALARM, 0, 64, 0, ForgeDirection.NORTH);
        Rig.feed(player, alarm, ForgeDirection.SOUTH);
        tick(worlds, 20);
        assertFalse(alarm.active);

        // Targets are "x#y#z" strings; this one is added after 20 ticks have left the alarm off.
        GCMissileAlarmBlockEntity.missileTargetPositions.add("20#64#-25");
        tick(worlds, 40);

        assertTrue(alarm.active);
        // A target the alarm has acted on is removed from the static list.
        assertTrue(GCMissileAlarmBlockEntity.missileTargetPositions.isEmpty());
        assertTrue(Minecraft.func_71410_x().field_71416_A.played.contains("ngelectricity:missile_alarm"));
    }

    @Test
    public void missileAlarmIgnoresFarTargetsAndIsSilencedByANearEmp() {
        World world = TestGame.world();
        EntityPlayer player = Rig.player(world);
        GCMissileAlarmBlockEntity alarm = Rig.place(player, NGElectricity.MISSILE_ALARM, 0, 64, 0, ForgeDirection.NORTH);
        Rig.feed(player, alarm, ForgeDirection.SOUTH);
        GCMissileAlarmBlockEntity.missileTargetPositions.add("30#64#0");
        TestGame.tick(world, 40);
        assertFalse(alarm.active);
        // A target the alarm ignores stays in the list, so the test clears it.
        assertEquals(Arrays.asList("30#64#0"), GCMissileAlarmBlockEntity.missileTargetPositions);
        GCMissileAlarmBlockEntity.missileTargetPositions.clear();

        // An EMP target stamped with the current time, added alongside a missile target at (5, 64,
        // 5).
        GCMissileAlarmBlockEntity.empTargetPositions.put("40#64#40", System.currentTimeMillis());
        GCMissileAlarmBlockEntity.missileTargetPositions.add("5#64#5");
        TestGame.tick(world, 40);
        // Cleared right after ticking, since the map is static.
        GCMissileAlarmBlockEntity.empTargetPositions.clear();

        assertFalse(alarm.active);
        // The alarm stays off, yet the missile target is still taken from the list.
        assertTrue(GCMissileAlarmBlockEntity.missileTargetPositions.isEmpty());
    }

    @Test
    public void barbedWireSlowsAndHurtsWhatWalksIntoIt() {
        World world = TestGame.world();
        EntityPlayer player = Rig.player(world);
        TestGame.placed(player, NGElectricity.BARBED_WIRE, 0, 64, 0);
        assertNull(NGElectricity.BARBED_WIRE.func_71872_e(world, 0, 64, 0));
        EntityVillager villager = new EntityVillager(world);
        villager.func_70107_b(0.5, 64.1, 0.5);
        villager.field_70159_w = 0.2;
        villager.field_70179_y = -0.2;
        world.func_72838_d(villager);

        TestGame.tick(world, 1);

        assertEquals(0.05, villager.field_70159_w, 0.0001);
        assertEquals(-0.05, villager.field_70179_y, 0.0001);
        // One tick quarters both speeds, 0.2 to 0.05 and -0.2 to -0.05, and drops the value read
        // by func_110143_aJ to 19.
        assertEquals(19, villager.func_110143_aJ(), 0.0001);
    }

    @Test
    public void rotateBlockTurnsAMachineThroughItsFourFacingsOnTheServerOnly() {
        World world = TestGame.world();
        EntityPlayer player = Rig.player(world);
        TestGame.placed(player, NGElectricity.SILO, 0, 64, 0);
        Set<Integer> facings = new HashSet<Integer>();
        int first = world.func_72805_g(0, 64, 0);
        for (int turn = 0; turn < 4; turn++) {
            // NORTH turns the block on every call; four turns cover metadata 0..3 and end back at
            // the first value.
            assertTrue(NGElectricity.SILO.rotateBlock(world, 0, 64, 0, ForgeDirection.NORTH));
            facings.add(world.func_72805_g(0, 64, 0));
        }
        assertEquals(new HashSet<Integer>(Arrays.asList(0, 1, 2, 3)), facings);
        assertEquals(first, world.func_72805_g(0, 64, 0));
        // UP is refused.
        assertFalse(NGElectricity.SILO.rotateBlock(world, 0, 64, 0, ForgeDirection.UP));

        World client = new World("overworld", true);
        client.func_72832_d(0, 64, 0, NGElectricity.SILO.field_71990_ca, 2, 3);
        // On a client world the turn is refused and metadata 2 stays.
        assertFalse(NGElectricity.SILO.rotateBlock(client, 0, 64, 0, ForgeDirection.NORTH));
        assertEquals(2, client.func_72805_g(0, 64, 0));
    }

}
