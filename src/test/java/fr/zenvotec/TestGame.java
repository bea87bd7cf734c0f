package fr.zenvotec;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;
import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/** What the tests share: the mod loaded as FML loads it, a world to act in, a player, placing and ticking. */
public final class TestGame {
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
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) {
                world.func_72832_d(x, 63, z, 1, 0, 0);
            }
        }
        return world;
    }

    /** A player standing at (x, 64, z), looking along yaw (0 = south, 90 = west, 180 = north, 270 = east). */
    public static EntityPlayer player(World world, double x, double z, float yaw) {
        EntityPlayer player = new EntityPlayer(world, "Player");
        player.func_70107_b(x, 64, z);
        player.field_70177_z = yaw;
        world.func_72838_d(player);
        return player;
    }

    /** Places the block at (x, y, z) as the player does: its item used on the top of the block below. */
    public static boolean place(EntityPlayer player, Block block, int x, int y, int z) {
        ItemStack stack = new ItemStack(block);
        return stack.func_77973_b().func_77648_a(stack, player, player.field_70170_p, x, y - 1, z, 1, 0.5F, 1.0F, 0.5F);
    }

    public static void tick(World world, int ticks) {
        for (int i = 0; i < ticks; i++) {
            world.tick();
        }
    }
}
