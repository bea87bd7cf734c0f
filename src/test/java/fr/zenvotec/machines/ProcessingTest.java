/*
 * Drives each item-processing machine the way a player would. machine() builds a new world, places
 * the block at the origin, feeds it from a generator via Play.power and opens its container.
 * Play.put then shift-clicks the inputs in, TestGame.tick runs the world, and the results are
 * checked with Play.take or by reading slots directly. Assertions read the machine's own inventory
 * slots, while Play.take uses container slot indices. Some tests set machine slots directly to get
 * past the container's slot checks, and several add ids to NGElectricity.CONFIG lists that nothing
 * here clears afterwards.
 */
package fr.zenvotec.machines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import cpw.mods.fml.relauncher.Side;
import fr.zenvotec.NGElectricity;
import fr.zenvotec.TestGame;
import fr.zenvotec.server.block.entity.GCCogsAssemblerBlockEntity;
import fr.zenvotec.server.block.entity.GCCrusherBlockEntity;
import fr.zenvotec.server.block.entity.GCEcotronBlockEntity;
import fr.zenvotec.server.block.entity.GCPotionsBlockEntity;
import fr.zenvotec.server.block.entity.GCPrinterBlockEntity;
import fr.zenvotec.server.block.entity.GCRepairBlockEntity;
import icbm.explosion.explosive.Explosive;
import icbm.explosion.explosive.ExplosiveRegistry;
import icbm.explosion.items.ItemMissile;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityElectricBlock;
import micdoodle8.mods.galacticraft.edora.common.enchantment.GCEdoraEnchantment;
import net.ilexiconn.nationsgui.forge.server.Economy;
import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.world.World;

/** The machines that turn items into other items: Crusher, Cogs Assembler, Ecotron, Repair, Printer, Potions. */
public class ProcessingTest {
    /**
     * Set by machine() or by a test itself; every test replaces both, so no world is shared
     * between tests.
     */
    private World world;
    private EntityPlayer player;

    @BeforeClass
    public static void load() {
        TestGame.load(Side.SERVER);
    }

    /** A fresh world, a player standing south of (0, 64, 0), the machine placed there, powered and opened. */
    private <T extends GCCoreTileEntityElectricBlock> T machine(Block block) {
        world = TestGame.world();
        player = TestGame.player(world, 0.5, 3.5, 180);
        T tile = TestGame.placed(player, block, 0, 64, 0);
        // Opening is the last step, which leaves the player's open container (the one Play.put and
        // Play.take both use) set to this machine.
        Play.power(player, tile);
        Play.open(player, 0, 64, 0);
        return tile;
    }

    @Test
    public void crusherTurnsArmourIntoAlloy() {
        GCCrusherBlockEntity crusher = machine(NGElectricity.CRUSHER);
        // The helmet is created at id 4000 when absent; 220 ticks are enough for one crush, after
        // which input slot 0 is empty and container slot 1 yields one alloy ingot.
        Play.put(player, new ItemStack(Play.item(4000, "helmetDiamond")));

        TestGame.tick(world, 220);

        assertNull(crusher.func_70301_a(0));
        ItemStack alloy = Play.take(player, 1);
        assertEquals(NGElectricity.ALLOYINGOT_ITEM.field_77779_bT, alloy.field_77993_c);
        assertEquals(1, alloy.field_77994_a);
    }

    @Test
    public void crusherRefusesIronAndClothArmour() {
        machine(NGElectricity.CRUSHER);
        Container container = player.field_71070_bA;
        // Input slot 0's acceptance check refuses iron and cloth armour and accepts gold armour.
        assertFalse(container.func_75139_a(0).func_75214_a(new ItemStack(Play.item(4001, "chestplateIron"))));
        assertFalse(container.func_75139_a(0).func_75214_a(new ItemStack(Play.item(4002, "bootsCloth"))));
        assertTrue(container.func_75139_a(0).func_75214_a(new ItemStack(Play.item(4003, "leggingsGold"))));
    }

    @Test
    public void crusherGivesAMeteorFragmentOnlyNowAndThen() {
        GCCrusherBlockEntity crusher = machine(NGElectricity.CRUSHER);
        int fragments = 0;
        // 150 rounds: slot 0 is refilled with 10 meteors whenever it is empty, 200 ticks run, and
        // whatever container slot 1 holds is taken. Any output must be a fragment, and the loose
        // bounds of more than 0 and fewer than 50 leave room for the random rate.
        for (int meteor = 0; meteor < 150; meteor++) {
            if (crusher.func_70301_a(0) == null) Play.put(player, new ItemStack(NGElectricity.METEOR_ITEM, 10));
            TestGame.tick(world, 200);
            ItemStack out = Play.take(player, 1);
            if (out != null) {
                assertEquals(NGElectricity.METEOR_FRAGMENT_ITEM.field_77779_bT, out.field_77993_c);
                fragments += out.field_77994_a;
            }
        }
        assertTrue("about 7 in 100 meteors give a fragment: " + fragments, fragments > 0 && fragments < 50);
    }

    @Test
    public void crusherBreaksAMissileIntoTheLootOfItsTier() {
        // The missile item at 19483 is created once when absent, and an explosive whose first
        // argument is 7 is registered, matching the damage value 7 of the missile stack put in
        // below.
        if (Item.field_77698_e[19483] == null) new ItemMissile(19483 - 256);
        ExplosiveRegistry.register(new Explosive(7, 3));
        GCCrusherBlockEntity crusher = machine(NGElectricity.CRUSHER);
        Play.put(player, new ItemStack(19483, 1, 7));

        TestGame.tick(world, 220);

        ItemStack loot = crusher.func_70301_a(1);
        assertNotNull(loot);
        // The loot is random among three ids, so the test checks membership rather than one exact
        // id.
        assertTrue(loot.toString(), Arrays.asList(5097, 5096, 5093).contains(loot.field_77993_c));
    }

    @Test
    public void cogsAssemblerMakesFourCogsOfTheOresMetal() {
        GCCogsAssemblerBlockEntity assembler = machine(NGElectricity.COGS_ASSEMBLER);
        // A copper ingot and the item registered as ecotron at 4497 are the two inputs; after 220
        // ticks slots 0 and 1 are both empty and output slot 2 holds 4 cogs with damage 1.
        Play.put(player, new ItemStack(Play.item(10150, "ingotCopper")));
        Play.put(player, new ItemStack(Play.item(4497, "ecotron")));

        TestGame.tick(world, 220);

        assertNull(assembler.func_70301_a(0));
        assertNull(assembler.func_70301_a(1));
        ItemStack cogs = Play.take(player, 2);
        assertEquals(NGElectricity.COG_ITEM.field_77779_bT, cogs.field_77993_c);
        assertEquals(4, cogs.field_77994_a);
        assertEquals(1, cogs.func_77960_j()); // copper
    }

    @Test
    public void cogsAssemblerKeepsAFinishedCraftWhileTheOutputHoldsOtherCogs() {
        GCCogsAssemblerBlockEntity assembler = machine(NGElectricity.COGS_ASSEMBLER);
        Play.put(player, new ItemStack(Play.item(10150, "ingotCopper")));
        Play.put(player, new ItemStack(Play.item(4497, "ecotron")));
        // After 60 ticks the craft is under way; slot 2 is then filled with 5 cogs of damage 3,
        // which differ from the damage-1 cogs the craft produces.
        TestGame.tick(world, 60);
        assembler.func_70299_a(2, new ItemStack(NGElectricity.COG_ITEM, 5, 3));

        // During 300 more ticks the finished craft is held back rather than merged, so slot 2
        // keeps its 5 damage-3 cogs; once those are taken, 20 ticks put the 4 copper cogs there.
        TestGame.tick(world, 300);

        assertEquals(5, assembler.func_70301_a(2).field_77994_a);
        assertEquals(3, assembler.func_70301_a(2).func_77960_j());
        Play.take(player, 2);
        TestGame.tick(world, 20);
        assertEquals(4, assembler.func_70301_a(2).field_77994_a);
        assertEquals(1, assembler.func_70301_a(2).func_77960_j());
    }

    @Test
    public void ecotronWearsOutAWhitelistedItemIntoItsOutput() {
        // A stack-of-one item with maximum damage 4 is whitelisted. Its damage reaches 2 after 20
        // ticks, one point per 10 ticks, and by 40 ticks the worn item has left slot 0 and one
        // item of id 3844 sits in the output.
        Item worn = Play.item(4010, "oldTool").func_77625_d(1).func_77656_e(4);
        NGElectricity.CONFIG.ecotronWhitelist.add(worn.field_77779_bT);
        GCEcotronBlockEntity ecotron = machine(NGElectricity.ECOTRON);
        Play.put(player, new ItemStack(worn));

        TestGame.tick(world, 20);
        assertEquals(2, ecotron.func_70301_a(0).func_77960_j());
        TestGame.tick(world, 20);

        assertNull(ecotron.func_70301_a(0));
        ItemStack out = Play.take(player, 1);
        assertEquals(3844, out.field_77993_c);
        assertEquals(1, out.field_77994_a);
    }

    @Test
    public void repairMendsADamagedItemStepByStep() {
        GCRepairBlockEntity repair = machine(NGElectricity.REPAIR);
        // A wrench with damage 9 is down to 5 after 40 ticks, again one point per 10 ticks; the 60
        // ticks that follow give it more than the 90 needed to reach 0.
        Play.put(player, new ItemStack(NGElectricity.WRENCH_ITEM, 1, 9));

        TestGame.tick(world, 40);
        assertEquals(5, repair.func_70301_a(0).func_77960_j());
        TestGame.tick(world, 60);

        ItemStack mended = Play.take(player, 0);
        assertEquals(0, mended.func_77960_j());
    }

    @Test
    public void repairRefusesBlacklistedAndIrreparableItems() {
        Item blacklisted = Play.item(4011, "relic").func_77625_d(1).func_77656_e(100);
        NGElectricity.CONFIG.repairBlacklist.add(blacklisted.field_77779_bT);
        // The irreparable stack carries the enchantment in its tag as an ench list of id and lvl
        // shorts, the layout ItemStack uses for enchantments.
        ItemStack irreparable = new ItemStack(NGElectricity.WRENCH_ITEM, 1, 9);
        NBTTagCompound ench = new NBTTagCompound();
        ench.func_74777_a("id", (short) GCEdoraEnchantment.IRREPARABLE.field_77352_x);
        ench.func_74777_a("lvl", (short) 1);
        NBTTagList list = new NBTTagList();
        list.func_74742_a(ench);
        irreparable.func_77982_d(new NBTTagCompound());
        irreparable.func_77978_p().func_74782_a("ench", list);

        // Each refused stack gets a fresh machine and is set straight into slot 0, skipping the
        // container's checks, so only the machine's own refusal keeps the damage at 9; at the rate
        // seen above, 60 ticks would have brought it down to 3.
        for (ItemStack refused : new ItemStack[] { new ItemStack(blacklisted, 1, 9), irreparable }) {
            GCRepairBlockEntity repair = machine(NGElectricity.REPAIR);
            repair.func_70299_a(0, refused);
            TestGame.tick(world, 60);
            assertEquals(9, repair.func_70301_a(0).func_77960_j());
        }
    }

    /**
     * Reads Economy.researchValues for the player and key, giving 0 when either is absent, so the
     * printer test can compare before and after even when no research has been recorded yet.
     */
    private static double research(String player, String key) {
        Double value = Economy.researchValues.containsKey(player) ? Economy.researchValues.get(player).get(key) : null;
        return value == null ? 0 : value;
    }

    /** A written book carrying its text, the original the printer copies. */
    private static ItemStack writtenBook() {
        // Items 340 and 387 are created when absent; the copy has to keep the title in the NBT,
        // which the tests read back.
        Play.item(340, "book");
        ItemStack book = new ItemStack(Play.item(387, "writtenBook"));
        book.func_77982_d(new NBTTagCompound());
        book.func_77978_p().func_74778_a("title", "Manual");
        return book;
    }

    @Test
    public void printerCopiesABookWithItsTextIntoTheChestBelow() {
        // The print_book research value is read before the machine is placed and must rise by
        // exactly 1 after one copy.
        double research = research("Player", "print_book");
        GCPrinterBlockEntity printer = machine(NGElectricity.PRINTER);
        // Below the printer, at y 63, a block is set with flag 3 and given a chest tile entity,
        // which receives the copy.
        world.func_72832_d(0, 63, 0, 54, 0, 3);
        world.func_72837_a(0, 63, 0, new TileEntityChest());
        Play.put(player, new ItemStack(NGElectricity.INK_ITEM));
        Play.put(player, new ItemStack(340, 1, 0));
        Play.put(player, writtenBook());

        // 20 * 240 = 4800 ticks for a single print.
        TestGame.tick(world, 20 * 240);

        ItemStack copy = ((TileEntityChest) world.func_72796_p(0, 63, 0)).func_70301_a(0);
        assertEquals(387, copy.field_77993_c);
        assertEquals("Manual", copy.func_77978_p().func_74779_i("title"));
        // The ink in slot 0 and the blank book in slot 1 are used up, while the original in slot 2
        // stays.
        assertNull(printer.func_70301_a(0));
        assertNull(printer.func_70301_a(1));
        assertNotNull(printer.func_70301_a(2));
        assertEquals(research + 1, research("Player", "print_book"), 0);
    }

    @Test
    public void printerWithoutAChestBelowPutsTheCopyInItsOutputSlot() {
        GCPrinterBlockEntity printer = machine(NGElectricity.PRINTER);
        Play.put(player, new ItemStack(NGElectricity.INK_ITEM));
        Play.put(player, new ItemStack(340, 1, 0));
        Play.put(player, writtenBook());

        TestGame.tick(world, 20 * 240);

        // With no chest at y 63, the copy waits in container slot 3 instead.
        ItemStack copy = Play.take(player, 3);
        assertEquals(387, copy.field_77993_c);
        assertEquals("Manual", copy.func_77978_p().func_74779_i("title"));
    }

    @Test
    public void printerCopiesOneFilledMapOntoOneEmptyMap() {
        GCPrinterBlockEntity printer = machine(NGElectricity.PRINTER);
        Play.put(player, new ItemStack(NGElectricity.INK_ITEM));
        // Slots are set directly: one empty map in slot 1 and five filled maps of damage 7 in slot
        // 2; the result is a single map in slot 3, and slot 2 still holds all 5.
        printer.func_70299_a(1, new ItemStack(Play.item(395, "emptyMap"), 1, 0));
        printer.func_70299_a(2, new ItemStack(Play.item(358, "map"), 5, 7));

        TestGame.tick(world, 20 * 240);

        ItemStack copy = printer.func_70301_a(3);
        assertEquals(358, copy.field_77993_c);
        assertEquals(1, copy.field_77994_a);
        assertEquals(5, printer.func_70301_a(2).field_77994_a);
    }

    @Test
    public void potionsMachineCopiesThePatternFromItsIngredients() {
        GCPotionsBlockEntity potions = machine(NGElectricity.POTIONS);
        Play.item(373, "potion");
        // A potion with damage 8193 is the pattern; a bottle, nether stalk and ghast tear are the
        // ingredients, and 20 * 101 = 2020 ticks follow.
        Play.put(player, new ItemStack(373, 1, 8193));
        Play.put(player, new ItemStack(Play.item(374, "glassBottle")));
        Play.put(player, new ItemStack(Play.item(372, "netherStalkSeeds")));
        Play.put(player, new ItemStack(Play.item(370, "ghastTear")));

        TestGame.tick(world, 20 * 101);

        // Slot 1 receives a potion with the pattern's damage and slot 0 keeps the pattern; slots 3
        // to 29 must all be empty, which shows every ingredient was consumed.
        ItemStack copy = potions.func_70301_a(1);
        assertEquals(373, copy.field_77993_c);
        assertEquals(8193, copy.func_77960_j());
        assertEquals(8193, potions.func_70301_a(0).func_77960_j());
        for (int slot = 3; slot < 30; slot++) assertNull(potions.func_70301_a(slot));
    }

    @Test
    public void potionsMachineWaitsForEveryIngredient() {
        GCPotionsBlockEntity potions = machine(NGElectricity.POTIONS);
        Play.item(373, "potion");
        // The same inputs without the ghast tear: after 2020 ticks slot 1 is still empty and
        // progress never started.
        Play.put(player, new ItemStack(373, 1, 8193));
        Play.put(player, new ItemStack(Play.item(374, "glassBottle")));
        Play.put(player, new ItemStack(Play.item(372, "netherStalkSeeds")));

        TestGame.tick(world, 20 * 101);

        assertNull(potions.func_70301_a(1));
        assertEquals(0, potions.progress, 0);
    }
}
