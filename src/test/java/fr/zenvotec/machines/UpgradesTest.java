/*
 * Tests what each upgrade item does to a machine once it is placed inside: wear, heat, energy
 * stored per watt drawn, generator output, work speed and doubled results. It also covers the
 * redstone signal a hot machine gives and the explosion at the heat limit. Most tests build
 * machines through the machine helper, which places a powered block, opens its screen and puts the
 * upgrade in. Each test then advances the world with TestGame.tick, with tick counts written as 20
 * times a number of seconds. The checks read machine fields such as WATTS_CONSUMED, which the heat
 * tests compare, along with slot contents and block ids.
 */
package fr.zenvotec.machines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import cpw.mods.fml.relauncher.Side;
import fr.zenvotec.NGElectricity;
import fr.zenvotec.TestGame;
import fr.zenvotec.server.block.entity.GCCrusherBlockEntity;
import fr.zenvotec.server.block.entity.GCEcotronBlockEntity;
import fr.zenvotec.server.block.entity.GCFlourMachineBlockEntity;
import fr.zenvotec.server.block.entity.GCIncineratorBlockEntity;
import fr.zenvotec.server.block.entity.GCIncubatorBlockEntity;
import fr.zenvotec.server.block.entity.GCPotionsBlockEntity;
import fr.zenvotec.server.block.entity.GCPrinterBlockEntity;
import fr.zenvotec.server.block.entity.GCRepairBlockEntity;
import micdoodle8.mods.galacticraft.api.transmission.ElectricityPack;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityElectricBlock;
import net.minecraft.block.Block;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

/** What each upgrade code does to a machine, the heat alarm and the heat limit. */
public class UpgradesTest {
    /**
     * Created on the first machine call and reused by later calls in the same test, so two
     * machines in one test share a world. JUnit makes a new instance for each test method, so each
     * test starts without one.
     */
    private World world;
    /**
     * Replaced on every machine call, so Play.put right after a call acts through the player that
     * opened that machine.
     */
    private EntityPlayer player;

    /**
     * Runs once before any test in the class and loads the game on the server side.
     */
    @BeforeClass
    public static void load() {
        TestGame.load(Side.SERVER);
    }

    /** A machine at (x, 64, 0) in the current world, powered and opened, with the upgrade (if any) put in. */
    private <T extends GCCoreTileEntityElectricBlock> T machine(Block block, int x, Item upgrade) {
        if (world == null) world = TestGame.world();
        player = TestGame.player(world, x + 0.5, 3.5, 180);
        T tile = TestGame.placed(player, block, x, 64, 0);
        // Power comes first, then the screen is opened, and only then is the upgrade put. Because
        // put goes through the player that just opened this machine, the upgrade lands here and
        // not in an earlier machine. A null upgrade leaves the machine plain.
        Play.power(player, tile);
        Play.open(player, x, 64, 0);
        if (upgrade != null) Play.put(player, new ItemStack(upgrade));
        return tile;
    }

    /**
     * A diamond helmet stack used as crusher input by several tests.
     */
    private static ItemStack armour() {
        return new ItemStack(Play.item(4000, "helmetDiamond"));
    }

    @Test
    public void durabilityCodeWearsTheMachineLess() {
        // Two repair machines 8 blocks apart in one world, one plain and one with the durability
        // upgrade. Each gets the same wrench stack with damage 1999, so after the same 600 seconds
        // their wear can be compared.
        GCRepairBlockEntity plain = machine(NGElectricity.REPAIR, -4, null);
        Play.put(player, new ItemStack(NGElectricity.WRENCH_ITEM, 1, 1999));
        GCRepairBlockEntity upgraded = machine(NGElectricity.REPAIR, 4, NGElectricity.UPGRADE_DURABILITY);
        Play.put(player, new ItemStack(NGElectricity.WRENCH_ITEM, 1, 1999));

        TestGame.tick(world, 20 * 600);

        // The plain machine must actually have lost durability, so the comparison is not between
        // two untouched machines.
        assertTrue(plain.durability < 100);
        assertTrue(plain.durability + " < " + upgraded.durability, plain.durability < upgraded.durability);
    }

    @Test
    public void heatCodeTakesMostOfAStepsHeatAway() {
        GCCrusherBlockEntity crusher = machine(NGElectricity.CRUSHER, 0, NGElectricity.UPGRADE_HEAT);
        Play.put(player, armour());

        TestGame.tick(world, 20);

        // After one second of crushing, heat is 10 reduced by the bonus fraction. For example, a
        // bonus of 0.8 would leave 10 * 0.2 = 2.
        assertEquals(10 * (1 - NGElectricity.CONFIG.upgradeHeatBonus), crusher.WATTS_CONSUMED, 1e-4);
    }

    @Test
    public void heatCodeCoolsAPoweredIdleMachineNoLowerThanZero() {
        GCFlourMachineBlockEntity mill = machine(NGElectricity.FLOUR_MACHINE, -4, null);
        // Writing the upgrade straight into the slot skips the screen. The mill gets the upgrade
        // but no input, so it stays powered and idle.
        mill.func_70299_a(GCFlourMachineBlockEntity.SLOT_UPGRADE, new ItemStack(NGElectricity.UPGRADE_HEAT));
        GCPotionsBlockEntity potions = machine(NGElectricity.POTIONS, 4, null);
        potions.func_70299_a(GCPotionsBlockEntity.SLOT_UPGRADE, new ItemStack(NGElectricity.UPGRADE_HEAT));
        Play.put(player, new ItemStack(Play.item(373, "potion"), 1, 8193)); // a pattern with no ingredients

        TestGame.tick(world, 20 * 10);

        // A tolerance of 0 means the heat must rest at exactly zero and never go below it.
        assertEquals(0, mill.WATTS_CONSUMED, 0);
        assertEquals(0, potions.WATTS_CONSUMED, 0);
    }

    @Test
    public void heatRedstoneCodeGivesRedstoneAboveSeventyPercentOfTheHeatLimit() {
        GCIncubatorBlockEntity incubator = machine(NGElectricity.INCUBATOR, 0, NGElectricity.UPGRADE_HEAT_REDSTONE);
        Play.put(player, new ItemStack(Play.item(383, "monsterPlacer"), 1, 120));

        // After 8000 ticks the heat is still under 70% of the limit, and the redstone check at the
        // neighbouring cell (-1, 64, 0) must be false.
        TestGame.tick(world, 8000);
        assertTrue(incubator.WATTS_CONSUMED < 0.7F * GCIncubatorBlockEntity.MAX_WATTS_BEFORE_EXPLODE);
        assertFalse(world.func_72864_z(-1, 64, 0));

        // 1200 more ticks push the heat past 70%, so the same cell now reads true.
        TestGame.tick(world, 1200);
        assertTrue(incubator.WATTS_CONSUMED > 0.7F * GCIncubatorBlockEntity.MAX_WATTS_BEFORE_EXPLODE);
        assertTrue(world.func_72864_z(-1, 64, 0));
        // The block itself reports 15 for side 4 at the machine's position.
        assertEquals(15, NGElectricity.INCUBATOR.func_71865_a(world, 0, 64, 0, 4));
    }

    @Test
    public void consumptionCodeStoresMoreEnergyPerWatt() {
        GCCrusherBlockEntity crusher = machine(NGElectricity.CRUSHER, 0, NGElectricity.UPGRADE_CONSUMPTION);
        Play.put(player, armour());
        // 21 ticks let the crusher start working before its supply is cut.
        TestGame.tick(world, 21);
        ForgeDirection in = crusher.getElectricInputDirection();
        world.func_94578_a(in.offsetX, 64, in.offsetZ, false); // the wire is cut
        // The 10 ticks after the cut let the line settle, so the only energy added during the
        // measurement is the single watt given below.
        TestGame.tick(world, 10);

        float before = crusher.getEnergyStored();
        float drawn = crusher.receiveElectricity(in, ElectricityPack.getFromWatts(1, 120), true);

        // Energy stored per watt received is 1 / bonus. For example, a bonus of 0.5 stores 2 for
        // the one watt given.
        assertEquals(1 / NGElectricity.CONFIG.upgradeConsumptionBonus, crusher.getEnergyStored() - before, 1e-4);
        assertEquals(1, drawn, 1e-4); // the source pays the one watt it gave
    }

    @Test
    public void productionCodeRaisesTheIncineratorsOutput() {
        // Builds its own world and player instead of calling machine, because the incinerator is
        // fed coal and is never powered from a source.
        world = TestGame.world();
        player = TestGame.player(world, -2.5, 0.5, 270);
        GCIncineratorBlockEntity incinerator = TestGame.placed(player, NGElectricity.INCINERATOR, 0, 64, 0);
        Play.open(player, 0, 64, 0);
        Play.put(player, new ItemStack(NGElectricity.UPGRADE_PRODUCTION));
        Play.put(player, new ItemStack(Play.item(263, "coal")));

        TestGame.tick(world, 60);

        // After 60 ticks, the stored energy equals the base output scaled by the production bonus.
        assertEquals(GCIncineratorBlockEntity.MAX_GENERATE_WATTS * NGElectricity.CONFIG.upgradeProductionBonus, incinerator.getEnergyStored(), 1e-4);
    }

    @Test
    public void speedCodeShortensTheWorkPeriod() {
        // A fast crusher and a plain one get the same input and run for 150 ticks. Only the fast
        // one may have anything in slot 1 by then.
        GCCrusherBlockEntity fast = machine(NGElectricity.CRUSHER, 4, NGElectricity.UPGRADE_PRODUCTION_SPEED);
        Play.put(player, armour());
        GCCrusherBlockEntity plain = machine(NGElectricity.CRUSHER, -4, null);
        Play.put(player, armour());

        TestGame.tick(world, 150);

        assertNotNull(fast.func_70301_a(1));
        assertNull(plain.func_70301_a(1));
    }

    @Test
    public void doubleLootCodeSometimesGivesTwo() {
        // A made-up item is whitelisted for the ecotron by its id, so the test does not depend on
        // any real item.
        Item worn = Play.item(4012, "brittleTool").func_77625_d(1).func_77656_e(2);
        NGElectricity.CONFIG.ecotronWhitelist.add(worn.field_77779_bT);
        GCEcotronBlockEntity ecotron = machine(NGElectricity.ECOTRON, 0, NGElectricity.UPGRADE_DOUBLE_LOOT);
        int items = 0, outputs = 0;
        // Sixty rounds. In each round one item goes in, one second passes, slot 0 must be empty
        // again, and the stack taken from slot 1 is counted.
        for (; items < 60; items++) {
            Play.put(player, new ItemStack(worn));
            TestGame.tick(world, 20);
            assertNull(ecotron.func_70301_a(0));
            outputs += Play.take(player, 1).field_77994_a;
        }
        // Strictly between 60 and 120 outputs means the bonus roll succeeded in some rounds but
        // not in all of them.
        assertTrue(outputs + " outputs from " + items + " items", outputs > items && outputs < 2 * items);
    }

    @Test
    public void doubleLootCodeDoublesACopiedPotionAndMap() {
        // CONFIG is shared static state, so the bonus is saved here and restored in finally. That
        // keeps the other tests on the usual chance.
        float bonus = NGElectricity.CONFIG.upgradeDoubleLootBonus;
        NGElectricity.CONFIG.upgradeDoubleLootBonus = 1; // every roll succeeds
        try {
            // The potion machine gets its upgrade by direct slot write and its ingredients through
            // the screen. The printer gets ink through the screen and an empty map plus a map with
            // damage 7 to copy.
            GCPotionsBlockEntity potions = machine(NGElectricity.POTIONS, -4, null);
            potions.func_70299_a(GCPotionsBlockEntity.SLOT_UPGRADE, new ItemStack(NGElectricity.UPGRADE_DOUBLE_LOOT));
            Play.put(player, new ItemStack(Play.item(373, "potion"), 1, 8193));
            Play.put(player, new ItemStack(Play.item(374, "glassBottle")));
            Play.put(player, new ItemStack(Play.item(372, "netherStalkSeeds")));
            Play.put(player, new ItemStack(Play.item(370, "ghastTear")));
            GCPrinterBlockEntity printer = machine(NGElectricity.PRINTER, 4, NGElectricity.UPGRADE_DOUBLE_LOOT);
            Play.put(player, new ItemStack(NGElectricity.INK_ITEM));
            printer.func_70299_a(GCPrinterBlockEntity.SLOT_BOOKEMPTY, new ItemStack(Play.item(395, "emptyMap")));
            printer.func_70299_a(GCPrinterBlockEntity.SLOT_BOOKCOPY, new ItemStack(Play.item(358, "map"), 1, 7));

            TestGame.tick(world, 20 * 240);

            // With every roll succeeding, each machine's single result stack must hold 2.
            assertEquals(2, potions.func_70301_a(GCPotionsBlockEntity.SLOT_GENERATE).field_77994_a);
            assertEquals(2, printer.func_70301_a(GCPrinterBlockEntity.SLOT_RESULT).field_77994_a);
        } finally {
            NGElectricity.CONFIG.upgradeDoubleLootBonus = bonus;
        }
    }

    @Test
    public void machineExplodesWhenItsHeatReachesTheLimit() {
        GCIncubatorBlockEntity incubator = machine(NGElectricity.INCUBATOR, 0, null);
        Play.put(player, new ItemStack(Play.item(383, "monsterPlacer"), 1, 120));

        // At 590 seconds the block is still the incubator. It explodes within the following 30
        // seconds.
        TestGame.tick(world, 20 * 590);
        assertEquals(NGElectricity.INCUBATOR.field_71990_ca, world.func_72798_a(0, 64, 0));
        TestGame.tick(world, 20 * 30);

        assertTrue(incubator.WATTS_CONSUMED >= GCIncubatorBlockEntity.MAX_WATTS_BEFORE_EXPLODE);
        // The explosion clears the machine's cell and the one below it.
        assertEquals(0, world.func_72798_a(0, 64, 0));
        assertEquals(0, world.func_72798_a(0, 63, 0));
        boolean eggDropped = false;
        // Searches the box from (-2, 62, -2) to (3, 67, 3) for a dropped item with id 383, the egg
        // put in earlier.
        for (Object o : world.func_72872_a(EntityItem.class, AxisAlignedBB.func_72332_a().func_72299_a(-2, 62, -2, 3, 67, 3))) {
            eggDropped |= ((EntityItem) o).func_92059_d().field_77993_c == 383;
        }
        assertTrue(eggDropped);
    }
}
