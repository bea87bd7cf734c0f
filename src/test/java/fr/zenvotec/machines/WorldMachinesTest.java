/*
 * Tests the machines that change their surroundings. Each test builds a fresh world through
 * machine, with a powered block at (0, 64, 0) and its screen open. The around helper counts
 * entities in a box centred on the machine, and waterAround fills the four side cells with water.
 * Assertions then read entity counts, block ids at fixed coordinates and the machine's slots after
 * ticking.
 */
package fr.zenvotec.machines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import cpw.mods.fml.relauncher.Side;
import fr.zenvotec.NGElectricity;
import fr.zenvotec.TestGame;
import fr.zenvotec.ngupgrades.NGUpgrades;
import fr.zenvotec.server.block.entity.GCFishFeederBlockEntity;
import fr.zenvotec.server.block.entity.GCOceanCollectorBlockEntity;
import fr.zenvotec.server.block.entity.GCPumpBlockEntity;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityElectricBlock;
import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

/** The machines that act on the world around them: Incubator, Fish Feeder, Ocean Collector, Pump. */
public class WorldMachinesTest {
    /**
     * Block id written into cells as water by waterAround and by the pump test.
     */
    private static final int WATER = 9;
    private World world;
    private EntityPlayer player;

    @BeforeClass
    public static void load() {
        TestGame.load(Side.SERVER);
    }

    /**
     * Each call creates a new world, so every test has exactly one machine and no leftover
     * entities.
     */
    private <T extends GCCoreTileEntityElectricBlock> T machine(Block block) {
        world = TestGame.world();
        // The player stands at height 6.5, outside the y range 61 to 67 that around counts, so
        // entity counts never include the player.
        player = TestGame.player(world, 0.5, 6.5, 180);
        T tile = TestGame.placed(player, block, 0, 64, 0);
        Play.power(player, tile);
        Play.open(player, 0, 64, 0);
        return tile;
    }

    private int around(Class<? extends Entity> kind) {
        // The box spans (-5, 61, -5) to (5, 67, 5) around the machine. The result is the size of
        // the entity list found there for the given class.
        return world.func_72872_a(kind, AxisAlignedBB.func_72332_a().func_72299_a(-5, 61, -5, 5, 67, 5)).size();
    }

    /** Water in the four cells beside (0, 64, 0). */
    private void waterAround() {
        int[][] sides = { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } };
        // Sets each side cell to block id 9 with metadata 0. The final argument 3 is passed as is.
        for (int[] s : sides) world.func_72832_d(s[0], 64, s[1], WATER, 0, 3);
    }

    @Test
    public void incubatorHatchesTheMobOfItsEgg() {
        machine(NGElectricity.INCUBATOR);
        Play.put(player, new ItemStack(Play.item(383, "monsterPlacer"), 1, 120));

        TestGame.tick(world, 20 * 12);

        // One 12-second period hatches exactly one villager.
        assertEquals(1, around(EntityVillager.class));
    }

    @Test
    public void incubatorStopsAtTenMobsAround() {
        machine(NGElectricity.INCUBATOR);
        // Ten villagers stand at x 2 with z cycling 0 to 3 (i % 4), all inside the counted box,
        // before the egg is put in.
        for (int i = 0; i < 10; i++) {
            EntityVillager villager = new EntityVillager(world);
            villager.func_70107_b(2, 64, i % 4);
            world.func_72838_d(villager);
        }
        Play.put(player, new ItemStack(Play.item(383, "monsterPlacer"), 1, 120));

        TestGame.tick(world, 20 * 12 * 3);

        // Three full 12-second periods pass, yet the count stays at 10, so nothing hatched.
        assertEquals(10, around(EntityVillager.class));
    }

    @Test
    public void fishFeederInWaterWithDriedKelpSpawnsFish() {
        GCFishFeederBlockEntity feeder = machine(NGElectricity.FISH_FEEDER);
        waterAround();
        Play.put(player, new ItemStack(NGUpgrades.DRIED_KELP_BLOCK, 3));

        TestGame.tick(world, 20 * NGElectricity.CONFIG.fishfeederSpawnInterval);

        // Any entity class counts here, so exactly one entity means a single fish and nothing
        // else. One kelp block is consumed, taking slot 1 from 3 to 2.
        assertEquals(1, around(Entity.class));
        assertEquals(2, feeder.func_70301_a(1).field_77994_a);
    }

    @Test
    public void fishFeederOutOfWaterSpawnsNothing() {
        GCFishFeederBlockEntity feeder = machine(NGElectricity.FISH_FEEDER);
        Play.put(player, new ItemStack(NGUpgrades.DRIED_KELP_BLOCK, 3));

        // Twice the spawn interval without water spawns nothing and leaves all 3 kelp blocks in
        // place.
        TestGame.tick(world, 20 * NGElectricity.CONFIG.fishfeederSpawnInterval * 2);

        assertEquals(0, around(Entity.class));
        assertEquals(3, feeder.func_70301_a(1).field_77994_a);
    }

    @Test
    public void oceanCollectorTurnsNearbyDirtIntoClayOrSand() {
        GCOceanCollectorBlockEntity collector = machine(NGElectricity.OCEAN_COLLECTOR);
        waterAround();
        // Places the block to be converted at (3, 63, 2), one level below the machine and off to
        // the side.
        world.func_72832_d(3, 63, 2, Block.field_71979_v.field_71990_ca, 0, 3);

        TestGame.tick(world, 20 * 22);

        assertEquals(0, world.func_72798_a(3, 63, 2));
        ItemStack sand = collector.func_70301_a(1), clay = collector.func_70301_a(2);
        // A null slot counts as 0, so the sum proves exactly one item came out, either in the sand
        // slot or in the clay slot.
        assertEquals(1, (sand == null ? 0 : sand.field_77994_a) + (clay == null ? 0 : clay.field_77994_a));
        if (sand != null) assertEquals(Block.field_71939_E.field_71990_ca, sand.field_77993_c);
        if (clay != null) assertEquals(Block.field_72041_aW.field_71990_ca, clay.field_77993_c);
    }

    @Test
    public void pumpDrainsWallsMakesSaltAndDropsTheWallsWithoutPower() {
        GCPumpBlockEntity pump = machine(NGElectricity.PUMP);
        // Fills a 9 by 9 square of water at y 64, skipping only the pump's own cell.
        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 4; z++) {
                if (x != 0 || z != 0) world.func_72832_d(x, 64, z, WATER, 0, 3);
            }
        }

        TestGame.tick(world, 20);
        // After one second an inner cell is drained, and cells on the square's edge at distance 4
        // hold block id 3492.
        assertEquals(0, world.func_72798_a(1, 64, 1));
        assertEquals(3492, world.func_72798_a(4, 64, 0));
        assertEquals(3492, world.func_72798_a(-2, 64, -4));

        // One salt interval later, slot 0 holds exactly one item with id 15262.
        TestGame.tick(world, 20 * NGElectricity.CONFIG.pumpSaltIntervalSecond);
        ItemStack salt = Play.take(player, 0);
        assertEquals(15262, salt.field_77993_c);
        assertEquals(1, salt.field_77994_a);

        world.func_94578_a(0, 65, 0, false); // the generator is gone
        // Three seconds without power remove the edge blocks again and set removeWater.
        TestGame.tick(world, 20 * 3);
        assertEquals(0, world.func_72798_a(4, 64, 0));
        assertEquals(0, world.func_72798_a(-2, 64, -4));
        assertTrue(pump.removeWater);
    }
}
