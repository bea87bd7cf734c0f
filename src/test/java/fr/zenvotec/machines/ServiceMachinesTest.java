/*
 * Exercises the service machines through the same Play and TestGame steps as the processing tests.
 * machine() also names the player, because what the upgrade assembler produces depends on who
 * operates it. The upgrade assembler is checked for joining codes, for waiting while its output is
 * full and for needing a skilled player to add a third code. The charger, fridge, renovator and
 * incinerator are each checked for their effect on something else: a tool's charge, a food timer,
 * a nearby worn machine and a neighbouring machine's energy.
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
import fr.zenvotec.NGElectrictityUtils;
import fr.zenvotec.TestGame;
import fr.zenvotec.server.block.entity.GCCrusherBlockEntity;
import fr.zenvotec.server.block.entity.GCFridgeBlockEntity;
import fr.zenvotec.server.block.entity.GCIncineratorBlockEntity;
import fr.zenvotec.server.block.entity.GCPowerChargerBlockEntity;
import fr.zenvotec.server.block.entity.GCRenovatorBlockEntity;
import fr.zenvotec.server.block.entity.GCUpgradeAssemblerBlockEntity;
import fr.zenvotec.server.item.CogItem;
import fr.zenvotec.server.item.tools.electric.IElectricTool;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityElectricBlock;
import net.ilexiconn.nationsgui.forge.NationsGUI;
import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/** The machines that serve other things: Upgrade Assembler, Power Charger, Fridge, Renovator, Incinerator. */
public class ServiceMachinesTest {
    /**
     * Replaced by machine() or by the test itself, so every test starts from a new world.
     */
    private World world;
    private EntityPlayer player;

    @BeforeClass
    public static void load() {
        TestGame.load(Side.SERVER);
    }

    private <T extends GCCoreTileEntityElectricBlock> T machine(Block block, String playerName) {
        world = TestGame.world();
        player = TestGame.player(world, 0.5, 3.5, 180);
        // The name is set before the block is placed and opened, so any lookup by player name
        // during placing or processing sees it.
        player.field_71092_bJ = playerName;
        T tile = TestGame.placed(player, block, 0, 64, 0);
        Play.power(player, tile);
        Play.open(player, 0, 64, 0);
        return tile;
    }

    /**
     * Appends every lore line of the upgrade followed by '|'; for example, lores U400 and U420
     * give "U400|U420|", so each code can be found with contains.
     */
    private static String codes(ItemStack upgrade) {
        StringBuilder all = new StringBuilder();
        for (String lore : NGElectrictityUtils.getItemLores(upgrade)) all.append(lore).append('|');
        return all.toString();
    }

    @Test
    public void upgradeAssemblerJoinsTwoUpgradesIntoOneCarryingBothCodes() {
        GCUpgradeAssemblerBlockEntity assembler = machine(NGElectricity.UPGRADE_ASSEMBLER, "Engineer1");
        Play.put(player, new ItemStack(NGElectricity.UPGRADE_HEAT));
        Play.put(player, new ItemStack(NGElectricity.UPGRADE_CONSUMPTION));

        // 200 ticks join the first pair, which empties slots 0 and 1.
        TestGame.tick(world, 200);

        assertNull(assembler.func_70301_a(0));
        assertNull(assembler.func_70301_a(1));
        // a second pair waits while the joined upgrade is still in the output slot
        Play.put(player, new ItemStack(NGElectricity.UPGRADE_DURABILITY));
        Play.put(player, new ItemStack(NGElectricity.UPGRADE_PRODUCTION_SPEED));
        // With the joined upgrade still in output slot 2, 400 ticks pass while the second pair
        // stays in slots 0 and 1.
        TestGame.tick(world, 400);
        assertNotNull(assembler.func_70301_a(0));
        assertNotNull(assembler.func_70301_a(1));
        assertTrue(assembler.TICKS_BEFORE_FUZION >= 0);
        ItemStack joined = Play.take(player, 2);
        assertEquals(NGElectricity.UPGRADE_ITEM.field_77779_bT, joined.field_77993_c);
        String codes = codes(joined);
        assertTrue(codes, codes.contains("U400") && codes.contains("U420"));
        assertEquals(3, NationsGUI.getPlayerSkillLevel("Engineer1", "engineer"));
    }

    @Test
    public void upgradeAssemblerNeedsAnEngineerForAThirdCode() {
        GCUpgradeAssemblerBlockEntity assembler = machine(NGElectricity.UPGRADE_ASSEMBLER, "Engineer2");
        Play.put(player, new ItemStack(NGElectricity.UPGRADE_HEAT));
        Play.put(player, new ItemStack(NGElectricity.UPGRADE_PRODUCTION_SPEED));
        // The two-code upgrade is read from slot 2 and copied each time it is put in again, so the
        // two later machines each get their own stack.
        TestGame.tick(world, 200);
        ItemStack twoCodes = assembler.func_70301_a(2);

        // A new world with the player named Novice: after 400 ticks no third code has been added,
        // slot 2 is empty and the two-code upgrade is still in slot 0.
        assembler = machine(NGElectricity.UPGRADE_ASSEMBLER, "Novice");
        Play.put(player, twoCodes.func_77946_l());
        Play.put(player, new ItemStack(NGElectricity.UPGRADE_CONSUMPTION));
        TestGame.tick(world, 400);
        assertNull(assembler.func_70301_a(2));
        assertNotNull(assembler.func_70301_a(0));

        // The same inputs under Engineer2 give, within 200 ticks, an upgrade carrying all three
        // codes.
        assembler = machine(NGElectricity.UPGRADE_ASSEMBLER, "Engineer2");
        Play.put(player, twoCodes.func_77946_l());
        Play.put(player, new ItemStack(NGElectricity.UPGRADE_CONSUMPTION));
        TestGame.tick(world, 200);
        String codes = codes(assembler.func_70301_a(2));
        assertTrue(codes, codes.contains("U400") && codes.contains("U440") && codes.contains("U420"));
    }

    @Test
    public void powerChargerChargesAnElectricToolUpToItsMaximum() {
        GCPowerChargerBlockEntity charger = machine(NGElectricity.POWER_CHARGER_BLOCK, "Player");
        IElectricTool pickaxe = (IElectricTool) NGElectricity.ELECTRIC_PICKAXE;
        ItemStack tool = new ItemStack(NGElectricity.ELECTRIC_PICKAXE);
        // The tool is put in hotbar slot 0 first; Play.put then finds that very stack in the
        // inventory and shift-clicks it without adding a copy, so tool is the stack that gets
        // charged.
        player.field_71071_by.field_70462_a[0] = tool;
        TestGame.tick(world, 1); // carried, the tool gets its charge (0)
        // The charge is set to 12 below the maximum. 40 ticks bring it to 2 below, which is 10
        // charge in 40 ticks, and 40 more fill it to the maximum and no further.
        pickaxe.setCharge(tool, pickaxe.getMaxCharge() - 12);
        Play.put(player, tool);

        TestGame.tick(world, 40);
        assertEquals(pickaxe.getMaxCharge() - 2, pickaxe.getCharge(charger.func_70301_a(1)));
        TestGame.tick(world, 40);

        ItemStack charged = Play.take(player, 0);
        assertEquals(pickaxe.getMaxCharge(), pickaxe.getCharge(charged));
    }

    @Test
    public void fridgeKeepsFoodADayAheadWhilePowered() {
        // A food item at id 4020 is created when absent; the meal's rottenTimer starts 60 seconds
        // ahead, counted in milliseconds.
        Item food = Item.field_77698_e[4020] != null ? Item.field_77698_e[4020] : new ItemFood(4020 - 256, 4, 0.3F, false);
        GCFridgeBlockEntity fridge = machine(NGElectricity.FRIDGE_BLOCK, "Player");
        ItemStack meal = new ItemStack(food);
        meal.func_77982_d(new NBTTagCompound());
        meal.func_77978_p().func_74772_a("rottenTimer", System.currentTimeMillis() + 60000);
        Play.put(player, meal);

        TestGame.tick(world, 5);

        long timer = fridge.func_70301_a(0).func_77978_p().func_74763_f("rottenTimer");
        // After 5 ticks the timer must be at least 24 * 3600 * 1000 = 86,400,000 ms ahead of now,
        // less 5000 ms of slack for the time the test itself takes.
        assertTrue(timer >= System.currentTimeMillis() + 24L * 3600 * 1000 - 5000);
    }

    @Test
    public void renovatorSpendsCogsGivenByHandOnWornMachinesAround() {
        world = TestGame.world();
        player = TestGame.player(world, 0.5, 3.5, 180);
        // The worn crusher stands at (6, 64, -6), six blocks from the renovator on both x and z,
        // with durability 90.
        GCCrusherBlockEntity worn = TestGame.placed(player, NGElectricity.CRUSHER, 6, 64, -6);
        worn.durability = 90;
        GCRenovatorBlockEntity renovator = TestGame.placed(player, NGElectricity.RENOVATOR_BLOCK, 0, 64, 0);
        player.field_71071_by.field_70462_a[0] = new ItemStack(NGElectricity.COG_ITEM, 5, CogItem.CogType.DESH.ordinal());
        // Hotbar slot 0 is selected, so the 5 desh cogs are in hand for the right-click.
        player.field_71071_by.field_70461_c = 0;

        Play.open(player, 0, 64, 0); // right-click with the cogs in hand
        // One cog is taken from the hand and counted as 15 units in the renovator's store.
        assertEquals(4, player.field_71071_by.field_70462_a[0].field_77994_a);
        assertEquals(15, renovator.cogQuantity);
        TestGame.tick(world, 10);
        assertEquals(90, worn.durability); // no energy yet

        Play.power(player, renovator);
        // Once powered, 10 ticks raise the crusher's durability from 90 to 92 and use 2 of the 15
        // cog units.
        TestGame.tick(world, 10);

        assertEquals(92, worn.durability);
        assertEquals(13, renovator.cogQuantity);
    }

    @Test
    public void incineratorBurnsAnItemIntoEnergyForItsNeighbour() {
        world = TestGame.world();
        // Two players with different positions and yaws place the incinerator at the origin and
        // the crusher one block along z from it.
        EntityPlayer east = TestGame.player(world, -2.5, 0.5, 270);
        GCIncineratorBlockEntity incinerator = TestGame.placed(east, NGElectricity.INCINERATOR, 0, 64, 0);
        EntityPlayer west = TestGame.player(world, 2.5, 1.5, 90);
        GCCrusherBlockEntity crusher = TestGame.placed(west, NGElectricity.CRUSHER, 0, 64, 1);
        Play.open(east, 0, 64, 0);
        // Two coal go in; after 60 ticks one has burned and the crusher holds energy, although
        // Play.power was never called for it.
        Play.put(east, new ItemStack(Play.item(263, "coal"), 2));

        TestGame.tick(world, 60);

        assertEquals(1, incinerator.func_70301_a(0).field_77994_a);
        assertTrue(crusher.getEnergyStored() > 0);
    }

    @Test
    public void incineratorRefusesABlacklistedItem() {
        Item waste = Play.item(4021, "nuclearWaste");
        // The waste id is added to the incinerator blacklist, and nothing in these tests removes
        // it again.
        NGElectricity.CONFIG.incineratorBlacklist.add(waste.field_77779_bT);
        world = TestGame.world();
        player = TestGame.player(world, -2.5, 0.5, 270);
        GCIncineratorBlockEntity incinerator = TestGame.placed(player, NGElectricity.INCINERATOR, 0, 64, 0);
        Play.open(player, 0, 64, 0);

        // Input slot 0 refuses the waste. Setting the waste straight into the machine then shows
        // that processing refuses it too: after 60 ticks both items remain and no energy is
        // stored.
        assertFalse(player.field_71070_bA.func_75139_a(0).func_75214_a(new ItemStack(waste)));
        incinerator.func_70299_a(0, new ItemStack(waste, 2));
        TestGame.tick(world, 60);
        assertEquals(2, incinerator.func_70301_a(0).field_77994_a);
        assertEquals(0, incinerator.getEnergyStored(), 0);
    }
}
