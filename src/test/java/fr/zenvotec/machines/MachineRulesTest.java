/*
 * Checks three rules on the crusher, each test building its own world through TestGame and acting
 * on it through Play. With no generator fed to it, the crusher crushes nothing. Breaking its block
 * spills its stacks and the block itself. Writing its NBT and reading it into a fresh tile entity
 * in a new world keeps its slots, stored energy, durability and the type of item being processed.
 * The pump gets the same save round trip without any world, and the server side is loaded once for
 * the class before the tests run.
 */
package fr.zenvotec.machines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import cpw.mods.fml.relauncher.Side;
import fr.zenvotec.NGElectricity;
import fr.zenvotec.TestGame;
import fr.zenvotec.server.block.entity.GCCrusherBlockEntity;
import fr.zenvotec.server.block.entity.GCPumpBlockEntity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

/** What every machine shares: no work without energy, its inventory spilled when broken, its state kept by a save. */
public class MachineRulesTest {
    @BeforeClass
    public static void load() {
        TestGame.load(Side.SERVER);
    }

    /**
     * Diamond-helmet armour under item id 4000, created by Play.item the first time and reused
     * after that; count sets the stack size, 1 or 40 below.
     */
    private static ItemStack armour(int count) {
        return new ItemStack(Play.item(4000, "helmetDiamond"), count);
    }

    @Test
    public void machineWithoutEnergyDoesNothing() {
        World world = TestGame.world();
        EntityPlayer player = TestGame.player(world, 0.5, 3.5, 180);
        GCCrusherBlockEntity crusher = TestGame.placed(player, NGElectricity.CRUSHER, 0, 64, 0);
        // Play.power is never called here, so no generator feeds the crusher: through 400 ticks
        // the one armour piece stays in input slot 0, output slot 1 stays empty and progress stays
        // at 0.
        Play.open(player, 0, 64, 0);
        Play.put(player, armour(1));

        TestGame.tick(world, 400);

        assertEquals(1, crusher.func_70301_a(0).field_77994_a);
        assertNull(crusher.func_70301_a(1));
        assertEquals(0, crusher.progress, 0);
    }

    @Test
    public void brokenMachineDropsItsInventory() {
        World world = TestGame.world();
        EntityPlayer player = TestGame.player(world, 0.5, 3.5, 180);
        TestGame.placed(player, NGElectricity.CRUSHER, 0, 64, 0);
        Play.open(player, 0, 64, 0);
        // Both stacks go in by shift-click from the player's inventory, so the container decides
        // which slot each one lands in.
        Play.put(player, armour(40));
        Play.put(player, new ItemStack(NGElectricity.UPGRADE_HEAT));

        // Breaks the crusher's block at the origin, the true flag asking for its drops.
        world.func_94578_a(0, 64, 0, true);

        // Drops can arrive as several item entities, so counts are summed per item id inside the
        // one-block box from (0, 64, 0) to (1, 65, 1); for example, two entities of 32 and 8
        // armour give 40.
        Map<Integer, Integer> dropped = new HashMap<Integer, Integer>();
        for (Object o : world.func_72872_a(EntityItem.class, AxisAlignedBB.func_72332_a().func_72299_a(0, 64, 0, 1, 65, 1))) {
            ItemStack stack = ((EntityItem) o).func_92059_d();
            Integer before = dropped.get(stack.field_77993_c);
            dropped.put(stack.field_77993_c, (before == null ? 0 : before) + stack.field_77994_a);
        }
        assertEquals(Integer.valueOf(40), dropped.get(4000));
        assertEquals(Integer.valueOf(1), dropped.get(NGElectricity.UPGRADE_HEAT.field_77779_bT));
        // The crusher block itself must be among the drops, next to its contents.
        assertEquals(Integer.valueOf(1), dropped.get(NGElectricity.CRUSHER.field_71990_ca));
    }

    @Test
    public void savedAndLoadedMachineKeepsItsSlotsAndState() {
        World world = TestGame.world();
        EntityPlayer player = TestGame.player(world, 0.5, 3.5, 180);
        GCCrusherBlockEntity crusher = TestGame.placed(player, NGElectricity.CRUSHER, 0, 64, 0);
        // The crusher is powered before any input goes in, so the 30 ticks below do real work; by
        // then one of the 5 meteors has been consumed, which leaves the 4 asserted in slot 0 after
        // loading.
        Play.power(player, crusher);
        Play.open(player, 0, 64, 0);
        Play.put(player, new ItemStack(NGElectricity.METEOR_ITEM, 5));
        Play.put(player, new ItemStack(NGElectricity.UPGRADE_HEAT));
        TestGame.tick(world, 30);
        // Durability is set directly to 77 so that the value read after loading can be compared
        // against a known number.
        crusher.durability = 77;
        NBTTagCompound saved = new NBTTagCompound();
        crusher.func_70310_b(saved);

        // A second, empty world: the block is set with the crusher's id, the metadata read from
        // the first world and flag 3, and the tile entity found there is then filled from the
        // saved NBT.
        World reloaded = new World("overworld", false);
        reloaded.func_72832_d(0, 64, 0, NGElectricity.CRUSHER.field_71990_ca, world.func_72805_g(0, 64, 0), 3);
        GCCrusherBlockEntity loaded = (GCCrusherBlockEntity) reloaded.func_72796_p(0, 64, 0);
        loaded.func_70307_a(saved);

        assertEquals(4, loaded.func_70301_a(0).field_77994_a);
        assertEquals(NGElectricity.METEOR_ITEM.field_77779_bT, loaded.func_70301_a(0).field_77993_c);
        assertNotNull(loaded.func_70301_a(2));
        assertEquals(NGElectricity.UPGRADE_HEAT.field_77779_bT, loaded.func_70301_a(2).field_77993_c);
        assertEquals(crusher.getEnergyStored(), loaded.getEnergyStored(), 0);
        assertTrue(loaded.getEnergyStored() > 0);
        assertEquals(77, loaded.durability);
        // Writing the loaded entity out again shows that the type of item being crushed survives
        // the round trip as the string tag itemType.
        NBTTagCompound again = new NBTTagCompound();
        loaded.func_70310_b(again);
        assertEquals("meteor", again.func_74779_i("itemType"));

        // the pump keeps its slots too
        GCPumpBlockEntity pump = new GCPumpBlockEntity();
        // No world is needed here: slot 1 is set directly, and the NBT is written by one bare pump
        // entity and read by another.
        pump.func_70299_a(1, new ItemStack(NGElectricity.UPGRADE_HEAT));
        saved = new NBTTagCompound();
        pump.func_70310_b(saved);
        GCPumpBlockEntity pumpLoaded = new GCPumpBlockEntity();
        pumpLoaded.func_70307_a(saved);
        assertEquals(NGElectricity.UPGRADE_HEAT.field_77779_bT, pumpLoaded.func_70301_a(1).field_77993_c);
    }
}
