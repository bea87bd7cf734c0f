/*
 * Checks that the power charger and the electric collector spawn spark particles on the client
 * only once their client-side tile entity is marked active. Each test starts a fresh SinglePlayer
 * and places the block through the server player at 0,64,0. It then reads the tile entity from the
 * client world at the same spot and runs display ticks before and after setting active. The
 * particles are read from the client effect renderer's list.
 */
package fr.zenvotec.rendering;

import static org.junit.Assert.*;

import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import cpw.mods.fml.relauncher.Side;
import fr.zenvotec.NGElectricity;
import fr.zenvotec.TestGame;
import fr.zenvotec.client.render.fx.EntitySparkFX;
import fr.zenvotec.server.block.entity.GCElectricCollectorBlockEntity;
import fr.zenvotec.server.block.entity.GCPowerChargerBlockEntity;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.EntityFX;

/**
 * Sparks from the display ticks the client gives the blocks around the player (randomDisplayTick). The active flag
 * the server syncs is set on the client's copy of the tile entity.
 */
public class SparkTest {
    /**
     * The client effect renderer's particle list; being static it outlives every SinglePlayer, so
     * join clears it.
     */
    static final List<EntityFX> effects = Minecraft.func_71410_x().field_71452_i.effects;
    SinglePlayer game;

    @BeforeClass
    public static void load() {
        TestGame.load(Side.CLIENT);
    }

    @Before
    public void join() {
        game = new SinglePlayer();
        effects.clear();
    }

    private void displayTicks(Block block, int ticks) {
        // Seed 7 makes the random display ticks the same on every run, so the collector's count
        // bounds do not flicker.
        Random random = new Random(7);
        for (int i = 0; i < ticks; i++) {
            // Always ticks 0,64,0 in the client world, the spot where both tests place their
            // block.
            block.func_71862_a(game.client, 0, 64, 0, random);
        }
    }

    @Test
    public void anActivePowerChargerSparksAboveItself() {
        assertTrue(TestGame.place(game.player, NGElectricity.POWER_CHARGER_BLOCK, 0, 64, 0));
        GCPowerChargerBlockEntity charger = (GCPowerChargerBlockEntity) game.client.func_72796_p(0, 64, 0);
        displayTicks(NGElectricity.POWER_CHARGER_BLOCK, 30);
        // While inactive, 30 display ticks must give no spark at all.
        assertTrue(effects.isEmpty());
        charger.active = true;
        displayTicks(NGElectricity.POWER_CHARGER_BLOCK, 30);
        assertFalse(effects.isEmpty());
        for (EntityFX spark : effects) {
            assertTrue(spark instanceof EntitySparkFX);
            assertSame(game.client, spark.field_70170_p);
            // Sparks start at y 65.2, which is 1.2 above the block's base at 64, with x and z
            // inside the block's column from 0 up to 1.
            assertEquals(65.2, spark.field_70163_u, 1e-9);
            assertTrue(spark.field_70165_t >= 0 && spark.field_70165_t < 1 && spark.field_70161_v >= 0 && spark.field_70161_v < 1);
        }
    }

    @Test
    public void anActiveElectricCollectorSparksNowAndThen() {
        assertTrue(TestGame.place(game.player, NGElectricity.ELECTRIC_COLLECTOR, 0, 64, 0));
        GCElectricCollectorBlockEntity collector = (GCElectricCollectorBlockEntity) game.client.func_72796_p(0, 64, 0);
        displayTicks(NGElectricity.ELECTRIC_COLLECTOR, 400);
        assertTrue(effects.isEmpty());
        collector.active = true;
        displayTicks(NGElectricity.ELECTRIC_COLLECTOR, 400);
        // At about one spark in 40 ticks, 400 ticks give roughly 10, and the range 3 to 25 leaves
        // room around that.
        assertTrue(effects.get(0) instanceof EntitySparkFX);
        // about one display tick in 40
        assertTrue(effects.size() >= 3 && effects.size() <= 25);
    }
}
