package fr.zenvotec;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;
import fr.zenvotec.server.block.entity.GCElectricGeneratorBlockEntity;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/** What the tests share: the mod loaded as FML loads it, a world to act in, a player, placing, powering and ticking. */
public final class TestGame {
    /**
     * Player yaw that makes a machine face metadata 0..3. Its input side is then (metadata + 2):
     * 0 north (z - 1), 1 south (z + 1), 2 west (x - 1), 3 east (x + 1).
     */
    private static final float[] YAW = { 270, 90, 180, 0 };

    private TestGame() {
    }

    /** Loads the mod once per test class (each test class runs in its own JVM), with a fresh run folder. */
    public static File load(Side side) {
        try {
            File runDir = Files.createTempDirectory("ngelectricity-run").toFile();
            Loader.load(NGElectricity.class, side, runDir);
            return runDir;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** A server world with a stone floor at y = 63 around the origin. */
    public static World world() {
        World world = new World("overworld", false);
        floor(world, 8);
        return world;
    }

    /** A stone floor at y = 63 from (-8, -8) to (maxX, 8). */
    public static void floor(World world, int maxX) {
        for (int x = -8; x <= maxX; x++) {
            for (int z = -8; z <= 8; z++) {
                world.func_72832_d(x, 63, z, 1, 0, 0);
            }
        }
    }

    /** A player standing at (x, 64, z), looking along yaw (0 = south, 90 = west, 180 = north, 270 = east). */
    public static EntityPlayer player(World world, double x, double z, float yaw) {
        EntityPlayer player = new EntityPlayer(world, "Player");
        player.func_70107_b(x, 64, z);
        player.field_70177_z = yaw;
        world.func_72838_d(player);
        return player;
    }

    /**
     * Single player: a server world whose client copy is Minecraft's world (Minecraft.startSinglePlayer), with a
     * stone floor at y = 63 from (-8, -8) to (maxX, 8) in both, and a player at (x, 64, z) in each, looking south.
     * Answers the server player.
     */
    public static EntityPlayer singlePlayer(double x, double z, int maxX) {
        EntityPlayer player = player(new World("overworld", false), x, z, 0);
        Minecraft.startSinglePlayer(player);
        floor(player.field_70170_p, maxX);
        return player;
    }

    /** Places the stack's block at (x, y, z) as the player does: its item used on the top of the block below (or,
     *  over air, on the free spot itself). */
    public static boolean place(EntityPlayer player, ItemStack stack, int x, int y, int z) {
        World world = player.field_70170_p;
        int below = world.func_72799_c(x, y - 1, z) ? 0 : 1;
        return stack.func_77973_b().func_77648_a(stack, player, world, x, y - below, z, 1, 0.5F, 1.0F, 0.5F);
    }

    public static boolean place(EntityPlayer player, Block block, int x, int y, int z) {
        return place(player, new ItemStack(block), x, y, z);
    }

    /** Places the stack's block and answers the tile entity created there; fails if it cannot be placed. */
    @SuppressWarnings("unchecked")
    public static <T extends TileEntity> T placed(EntityPlayer player, ItemStack stack, int x, int y, int z) {
        if (!place(player, stack, x, y, z)) throw new AssertionError("not placed: " + stack + " at " + x + "," + y + "," + z);
        return (T) player.field_70170_p.func_72796_p(x, y, z);
    }

    public static <T extends TileEntity> T placed(EntityPlayer player, Block block, int x, int y, int z) {
        return placed(player, new ItemStack(block), x, y, z);
    }

    /** Places the block with the facing metadata 0..3 (the player turns to the yaw giving it); answers its tile. */
    public static <T extends TileEntity> T place(EntityPlayer player, Block block, int x, int y, int z, int facing) {
        player.field_70177_z = YAW[facing];
        return placed(player, block, x, y, z);
    }

    /** An Electric Generator holding energy (as bought) at (x, y, z): it gives power to the block below it. */
    public static GCElectricGeneratorBlockEntity generator(EntityPlayer player, int x, int y, int z) {
        GCElectricGeneratorBlockEntity generator = placed(player, NGElectricity.ELECTRIC_GENERATOR, x, y, z);
        generator.setEnergyStored(100000);
        return generator;
    }

    /** A wire at (x, y, z) with such a generator on top of it: whatever touches that wire is fed. */
    public static GCElectricGeneratorBlockEntity feed(EntityPlayer player, int x, int y, int z) {
        placed(player, NGElectricity.WIRE_FACTORY, x, y, z);
        return generator(player, x, y + 1, z);
    }

    public static void tick(World world, int ticks) {
        for (int i = 0; i < ticks; i++) {
            world.tick();
        }
    }
}
