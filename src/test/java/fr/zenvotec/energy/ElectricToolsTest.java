/*
 * Tests the electric tools on blocks written straight into a fresh world. holding gives a player a
 * charged tool, wall fills 3 × 3 slabs of one block, and count scans a fixed box so each test can
 * check how many blocks are left. Each test also reads back the stack's charge, which shows how
 * many extra blocks were paid for.
 */
package fr.zenvotec.energy;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import cpw.mods.fml.relauncher.Side;
import fr.zenvotec.NGElectricity;
import fr.zenvotec.TestGame;
import fr.zenvotec.server.item.tools.electric.IElectricTool;
import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/** The electric pickaxes, shovels and axes: area mining and placing paid for with the charge in the stack. */
public class ElectricToolsTest {
    @BeforeClass
    public static void load() {
        TestGame.load(Side.SERVER);
    }

    /** A player at (0.5, 64, 0.5) looking south (+z) with the tool, charged, in hand. */
    private static EntityPlayer holding(World world, Item tool, int charge) {
        EntityPlayer player = TestGame.player(world, 0.5, 0.5, 0);
        ItemStack stack = new ItemStack(tool);
        tool.func_77663_a(stack, world, player, 0, true);
        ((IElectricTool) tool).setCharge(stack, charge);
        // Main inventory slot 0, the slot charge reads the tool back from; some tests keep their
        // building blocks in slot 1.
        player.field_71071_by.field_70462_a[0] = stack;
        return player;
    }

    private static int charge(EntityPlayer player) {
        ItemStack stack = player.func_70694_bm();
        return ((IElectricTool) stack.func_77973_b()).getCharge(stack);
    }

    /** Fills x -1..1, y 64..66, z z0..z1 with the block. */
    private static void wall(World world, Block block, int z0, int z1) {
        for (int x = -1; x <= 1; x++) {
            for (int y = 64; y <= 66; y++) {
                for (int z = z0; z <= z1; z++) {
                    world.func_72832_d(x, y, z, block.field_71990_ca, 0, 3);
                }
            }
        }
    }

    private static int count(World world, Block block) {
        // The scanned box, x -2..2, y 60..72 and z -2..8, covers every wall and the dirt cube used
        // below.
        int n = 0;
        for (int x = -2; x <= 2; x++) {
            for (int y = 60; y <= 72; y++) {
                for (int z = -2; z <= 8; z++) {
                    if (world.func_72798_a(x, y, z) == block.field_71990_ca) n++;
                }
            }
        }
        return n;
    }

    @Test
    public void chargedMultiPickaxeBreaksTheAreaBehindTheStruckFaceForOneChargeABlock() {
        World world = TestGame.world();
        // z 2..5 gives four 3 × 3 layers, 36 blocks in all.
        wall(world, Block.field_71950_I, 2, 5);
        EntityPlayer player = holding(world, NGElectricity.ELECTRIC_UPGRADED_PICKAXE, 100);

        Rig.mine(player, 0, 65, 2);

        // Three layers, 27 blocks, are broken and the back layer's 9 remain; the charge falls from
        // 100 to 73, one charge for each block.
        assertEquals(9, count(world, Block.field_71950_I));
        for (int z = 2; z <= 4; z++) {
            assertEquals(0, world.func_72798_a(1, 66, z));
        }
        assertEquals(73, charge(player));
    }

    @Test
    public void multiPickaxeWithoutEnoughChargeBreaksOnlyTheStruckBlock() {
        World world = TestGame.world();
        wall(world, Block.field_71950_I, 2, 2);
        // The plain pickaxe has 8 charge, less than a 9-block layer needs.
        EntityPlayer player = holding(world, NGElectricity.ELECTRIC_PICKAXE, 8);

        Rig.mine(player, 0, 65, 2);

        assertEquals(8, count(world, Block.field_71950_I));
        assertEquals(0, world.func_72798_a(0, 65, 2));
        // The struck block is broken anyway, yet the charge stays at 8, so a single break costs
        // nothing.
        assertEquals(8, charge(player));
    }

    @Test
    public void multiPickaxeLeavesBlocksOfOtherMaterials() {
        World world = TestGame.world();
        wall(world, Block.field_71950_I, 2, 2);
        // One block of the layer is swapped for another material.
        world.func_72832_d(1, 64, 2, Block.field_71979_v.field_71990_ca, 0, 3);
        EntityPlayer player = holding(world, NGElectricity.ELECTRIC_PICKAXE, 100);

        Rig.mine(player, 0, 65, 2);

        assertEquals(0, count(world, Block.field_71950_I));
        assertEquals(Block.field_71979_v.field_71990_ca, world.func_72798_a(1, 64, 2));
        // The other 8 blocks of the layer break at one charge each, 100 to 92, and the odd block
        // stays.
        assertEquals(92, charge(player));
    }

    @Test
    public void chargedMultiShovelDigsTheAreaAndDownwardsWhenStruckOnTop() {
        World world = TestGame.world();
        wall(world, Block.field_71979_v, 2, 2);
        EntityPlayer player = holding(world, NGElectricity.ELECTRIC_SHOVEL, 100);
        Rig.mine(player, 0, 65, 2);
        assertEquals(0, count(world, Block.field_71979_v));
        // One 9-block layer is dug for 9 charge, 100 to 91.
        assertEquals(91, charge(player));

        // Looking straight down at the top of a 3 x 3 x 3 dirt cube under the feet: 3 layers go.
        for (int y = 60; y <= 62; y++) {
            for (int x = -1; x <= 1; x++) {
                for (int z = -1; z <= 1; z++) {
                    world.func_72832_d(x, y, z, Block.field_71979_v.field_71990_ca, 0, 3);
                    // Clearing y = 63 leaves the cube's top face under the player's feet exposed.
                    world.func_72832_d(x, 63, z, 0, 0, 3);
                }
            }
        }
        player = holding(world, NGElectricity.ELECTRIC_UPGRADED_SHOVEL, 100);
        player.func_70107_b(0.5, 64, 0.5);
        // A pitch of 90 is the straight-down look the comment above describes.
        player.field_70125_A = 90;
        Rig.mine(player, 0, 62, 0);
        assertEquals(0, count(world, Block.field_71979_v));
        // All 27 blocks go for 27 charge, 100 to 73.
        assertEquals(73, charge(player));
    }

    @Test
    public void sneakingRightClickWithTheShovelFillsTheAreaInFrontOfTheFaceFromTheInventory() {
        World world = TestGame.world();
        wall(world, Block.field_71979_v, 3, 3);
        EntityPlayer player = holding(world, NGElectricity.ELECTRIC_SHOVEL, 100);
        // 64 blocks in slot 1 are where the fill is taken from.
        player.field_71071_by.field_70462_a[1] = new ItemStack(Block.field_71979_v, 64);
        player.func_70095_a(true);
        ItemStack shovel = player.func_70694_bm();

        // Face 2 is the -z face of the wall block at z = 3, the side facing the player.
        shovel.func_77973_b().func_77648_a(shovel, player, world, 0, 65, 3, 2, 0.5F, 0.5F, 0F);

        for (int x = -1; x <= 1; x++) {
            for (int y = 64; y <= 66; y++) {
                assertEquals(Block.field_71979_v.field_71990_ca, world.func_72798_a(x, y, 2));
            }
        }
        // The 9 blocks of the z = 2 layer take 64 down to 55, and the charge goes from 100 to 91.
        assertEquals(55, player.field_71071_by.field_70462_a[1].field_77994_a);
        assertEquals(91, charge(player));
    }

    @Test
    public void electricAxeAlsoBreaksTheLogAboveAndTheUpgradedAxeFellsTheTree() {
        World world = TestGame.world();
        int log = Block.field_71951_J.field_71990_ca;
        for (int y = 64; y <= 66; y++) {
            world.func_72832_d(0, y, 2, log, 0, 3);
        }
        EntityPlayer player = holding(world, NGElectricity.ELECTRIC_AXE, 10);
        // With the log struck at 64, the one at 65 goes too while 66 stays; two logs cost a single
        // charge, 10 to 9.
        Rig.mine(player, 0, 64, 2);
        assertEquals(0, world.func_72798_a(0, 65, 2));
        assertEquals(log, world.func_72798_a(0, 66, 2));
        assertEquals(9, charge(player));

        for (int y = 64; y <= 70; y++) {
            world.func_72832_d(4, y, 2, log, 0, 3);
        }
        // The logs at (5, y, 3) touch the trunk only diagonally; the ones at (6, y, 2) are a block
        // away and don't touch it at all.
        for (int y = 65; y <= 67; y++) {
            world.func_72832_d(5, y, 3, log, 0, 3);
            world.func_72832_d(6, y, 2, log, 0, 3);
        }
        // Dirt tops the trunk, to show the felling takes only logs.
        world.func_72832_d(4, 71, 2, Block.field_71979_v.field_71990_ca, 0, 3);
        player = holding(world, NGElectricity.ELECTRIC_UPGRADED_AXE, 10);
        Rig.mine(player, 4, 64, 2);
        for (int y = 64; y <= 70; y++) {
            assertEquals(0, world.func_72798_a(4, y, 2));
        }
        for (int y = 65; y <= 67; y++) {
            assertEquals(0, world.func_72798_a(5, y, 3));
            assertEquals(log, world.func_72798_a(6, y, 2));
        }
        assertEquals(Block.field_71979_v.field_71990_ca, world.func_72798_a(4, 71, 2));
        // The 7 trunk logs and the 3 diagonal ones fall, 10 in all, while the detached ones stay;
        // the charge goes from 10 to 5.
        assertEquals(5, charge(player));
    }
}
