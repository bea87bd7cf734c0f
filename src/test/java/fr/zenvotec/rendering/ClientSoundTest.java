/*
 * Checks which machine sounds ClientEventHandler plays on client render ticks, read from the
 * played list the test sound manager fills. Each test places a machine through a new SinglePlayer,
 * marks its client tile entity active, and drives render ticks with SinglePlayer.clientTick. Some
 * tests sleep past the one-second start sound so the loop can follow. After every test, leave
 * clears the client world and the played list.
 */
package fr.zenvotec.rendering;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import cpw.mods.fml.common.TickType;
import cpw.mods.fml.relauncher.Side;
import fr.zenvotec.NGElectricity;
import fr.zenvotec.TestGame;
import fr.zenvotec.server.block.entity.GCElectricCollectorBlockEntity;
import fr.zenvotec.server.block.entity.GCFuelGeneratorBlockEntity;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.sound.SoundLoadEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * The looping machine sounds played by ClientEventHandler on render ticks. The active flag the server syncs is set
 * on the client's copy of the tile entity, which starts or stops its sound when the client world ticks it.
 */
public class ClientSoundTest {
    /**
     * Shared by all tests and cleared in leave, so each test sees only the sounds it caused.
     */
    static final List<String> played = Minecraft.func_71410_x().field_71416_A.played;

    @BeforeClass
    public static void load() {
        TestGame.load(Side.CLIENT);
        // the sound system is ready: the mod adds its sounds
        MinecraftForge.EVENT_BUS.post(new SoundLoadEvent(Minecraft.func_71410_x().field_71416_A));
    }

    /** Leaves the world, as closing the game does: the client tick forgets every emitter. */
    @After
    public void leave() {
        // The world is cleared before the render tick so that tick drops every emitter. Only after
        // that is the list emptied, so nothing played during teardown reaches the next test.
        Minecraft.func_71410_x().field_71441_e = null;
        SinglePlayer.clientTick(TickType.RENDER);
        played.clear();
    }

    /** Places the block on the server and makes the client's copy active; the client world ticks it once. */
    private static <T> T active(SinglePlayer game, Block block, Class<T> tileClass) {
        // Handles only the two machine kinds used here. Any class other than the collector is cast
        // to the fuel generator.
        assertTrue(TestGame.place(game.player, block, 0, 64, 0));
        T tile = tileClass.cast(game.client.func_72796_p(0, 64, 0));
        if (tile instanceof GCElectricCollectorBlockEntity) ((GCElectricCollectorBlockEntity) tile).active = true;
        else ((GCFuelGeneratorBlockEntity) tile).active = true;
        // The client world tick is what notices the flag, so nothing is played before it.
        game.client.tick();
        return tile;
    }

    @Test
    public void theModAddsItsEightSounds() {
        // containsAll allows the sound manager to hold other sounds besides these eight.
        assertTrue(Minecraft.func_71410_x().field_71416_A.sounds.containsAll(Arrays.asList(
                "ngelectricity:alarm.ogg", "ngelectricity:missile_alarm.ogg",
                "ngelectricity:electricCollectorStart.ogg", "ngelectricity:electricCollectorLoop.ogg",
                "ngelectricity:electricCollectorStop.ogg", "ngelectricity:fuelGeneratorStart.ogg",
                "ngelectricity:fuelGeneratorLoop.ogg", "ngelectricity:fuelGeneratorStop.ogg")));
    }

    @Test
    public void anActiveFuelGeneratorPlaysItsStartSoundThenItsLoop() throws InterruptedException {
        SinglePlayer game = new SinglePlayer();
        active(game, NGElectricity.FUEL_GENERATOR, GCFuelGeneratorBlockEntity.class);
        // Two render ticks still give only the start sound, because the loop waits for the start
        // sound to finish.
        SinglePlayer.clientTick(TickType.RENDER);
        SinglePlayer.clientTick(TickType.RENDER);
        assertEquals(Arrays.asList("ngelectricity:fuelGeneratorStart"), played);
        // the loop starts when the 1 s start sound ends
        Thread.sleep(1100);
        SinglePlayer.clientTick(TickType.RENDER);
        SinglePlayer.clientTick(TickType.RENDER);
        assertEquals(Arrays.asList("ngelectricity:fuelGeneratorStart", "ngelectricity:fuelGeneratorLoop"), played);
    }

    @Test
    public void theStopSoundPlaysOnceWhenThePlayerMovesAway() {
        SinglePlayer game = new SinglePlayer();
        active(game, NGElectricity.ELECTRIC_COLLECTOR, GCElectricCollectorBlockEntity.class);
        SinglePlayer.clientTick(TickType.RENDER);
        assertEquals(Arrays.asList("ngelectricity:electricCollectorStart"), played);
        // Moves the client player to z 120, far from the machine at z 0. Over two ticks the stop
        // sound is played exactly once, which the exact list proves.
        game.clientPlayer.func_70107_b(0.5, 64, 120);
        SinglePlayer.clientTick(TickType.RENDER);
        SinglePlayer.clientTick(TickType.RENDER);
        assertEquals(Arrays.asList("ngelectricity:electricCollectorStart", "ngelectricity:electricCollectorStop"), played);
    }

    @Test
    public void theStopSoundPlaysWhenTheBlockIsGone() {
        SinglePlayer game = new SinglePlayer();
        active(game, NGElectricity.ELECTRIC_COLLECTOR, GCElectricCollectorBlockEntity.class);
        SinglePlayer.clientTick(TickType.RENDER);
        // The block is removed in the server world, and one render tick is enough for the stop
        // sound to play.
        game.server.func_94578_a(0, 64, 0, false);
        SinglePlayer.clientTick(TickType.RENDER);
        assertEquals(Arrays.asList("ngelectricity:electricCollectorStart", "ngelectricity:electricCollectorStop"), played);
    }

    @Test
    public void theLoopEndsWhenTheMachineStops() throws InterruptedException {
        SinglePlayer game = new SinglePlayer();
        GCFuelGeneratorBlockEntity generator = active(game, NGElectricity.FUEL_GENERATOR, GCFuelGeneratorBlockEntity.class);
        SinglePlayer.clientTick(TickType.RENDER);
        // The flag is cleared and the client world ticked before the start sound ends. After the
        // sleep, the loop that would have followed never plays.
        generator.active = false;
        game.client.tick();
        Thread.sleep(1100);
        SinglePlayer.clientTick(TickType.RENDER);
        assertFalse(played.contains("ngelectricity:fuelGeneratorLoop"));
    }

    @Test
    public void leavingTheWorldSilencesTheMachines() {
        SinglePlayer game = new SinglePlayer();
        active(game, NGElectricity.ELECTRIC_COLLECTOR, GCElectricCollectorBlockEntity.class);
        // A client tick with no world silences the machine before any render tick has played its
        // start sound. Restoring the world afterwards does not bring the sound back.
        Minecraft.func_71410_x().field_71441_e = null;
        SinglePlayer.clientTick(TickType.CLIENT);
        Minecraft.func_71410_x().field_71441_e = game.client;
        SinglePlayer.clientTick(TickType.RENDER);
        assertTrue(played.isEmpty());
    }
}
