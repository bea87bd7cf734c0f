/*
 * Drives the machine screens the way the single client player would: each test places a machine
 * block, right-clicks it to open its screen, clicks at offsets from the panel's corner and then
 * checks the block entity's fields, the screen's static fields or the player's inventory. The
 * SinglePlayer helpers share one world and one player across these steps. Screens keep what they
 * received in static fields such as loaded, so tests read those right after opening. Trader and
 * random settings reach the block entity only once the screen is closed, so close comes before
 * those asserts.
 */
package fr.zenvotec.gui;

import static fr.zenvotec.gui.SinglePlayer.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.input.Mouse;

import cpw.mods.fml.relauncher.Side;
import fr.zenvotec.NGElectricity;
import fr.zenvotec.TestGame;
import fr.zenvotec.client.gui.BreadMachineGUI;
import fr.zenvotec.client.gui.OGMMachineGUI;
import fr.zenvotec.client.gui.PumpjackGUI;
import fr.zenvotec.client.gui.RandomGUI;
import fr.zenvotec.client.gui.TraderGUI;
import fr.zenvotec.common.recipes.BreadRecipes;
import fr.zenvotec.ngcontent.NGContent;
import fr.zenvotec.ngcontent.server.item.ItemCustomBread;
import fr.zenvotec.server.block.entity.GCBreadMachineBlockEntity;
import fr.zenvotec.server.block.entity.GCOGMMachineBlockEntity;
import fr.zenvotec.server.block.entity.GCPetrolPumpJackBlockEntity;
import fr.zenvotec.server.block.entity.GCRandomBlockEntity;
import fr.zenvotec.server.block.entity.GCTraderBlockEntity;
import net.ilexiconn.nationsgui.forge.server.Economy;
import net.minecraft.item.ItemStack;

/** The screens that configure or run a machine: pumpjack, trader, random, bread machine and OGM machine. */
public class MachineScreensTest {
    // the screens' panels, centred in the 427 x 240 screen
    private static final int JACK_L = 122, JACK_T = -4, TRADER_L = 122, TRADER_T = -4, RANDOM_L = 122, RANDOM_T = 72,
            BREAD_L = 68, BREAD_T = 28, OGM_L = 122, OGM_T = -8;

    /**
     * Loads the game once for the whole class, on the client side, before any session starts.
     */
    @BeforeClass
    public static void load() {
        TestGame.load(Side.CLIENT);
    }

    @Before
    public void session() {
        start(8);
    }

    @Test
    public void pumpjackScreenShowsItsZoneAndSwitchesThePumpjack() {
        // The zone's 600 and 1000 give the 0.6 fill and the "60%" checked below.
        Economy.petrolZones.add(new Economy.PetrolZone("overworld", "north", -50, -50, 50, 50, 600, 1000, 1));
        place(NGElectricity.PETROL_PUMPJACK, 0, 64, 0);
        GCPetrolPumpJackBlockEntity pumpjack = (GCPetrolPumpJackBlockEntity) world.func_72796_p(0, 64, 0);

        // rightClick returns the screen that the click opened, so its class proves which screen
        // came up.
        assertTrue(rightClick(0, 64, 0) instanceof PumpjackGUI);
        assertTrue(PumpjackGUI.loaded);
        assertEquals("north", PumpjackGUI.zoneName);
        assertEquals(0.6, PumpjackGUI.petrolPercent, 1e-9);
        draw(0, 0);
        assertTrue(shows("global.area.north"));
        assertTrue(shows("60%"));

        // the button right of the "state" label: 122 + 12 + 21 characters x 6 + 5 = 265
        click(270, JACK_T + 55);
        assertTrue(pumpjack.active);
        // The same button toggles, so a second click turns the pumpjack off again.
        click(270, JACK_T + 55);
        assertFalse(pumpjack.active);
    }

    @Test
    public void traderScreenSetsTheMachineValueAndShowsTheMarketValue() {
        GCTraderBlockEntity.serverValue = 2746;   // as the server's market clock sets it
        // Player's membership is what makes the trader belong to Acme once the screen closes.
        Economy.addMember("Acme", "trading", "Player");
        place(NGElectricity.TRADER, 0, 64, 0);
        GCTraderBlockEntity trader = (GCTraderBlockEntity) world.func_72796_p(0, 64, 0);

        assertTrue(rightClick(0, 64, 0) instanceof TraderGUI);
        assertTrue(TraderGUI.loaded);
        // draw returns the text drawn, and the market value appears in it after its formatting
        // prefix.
        assertTrue(draw(0, 0).contains("\u00a7a2746"));
        // The four clicks add 1000 + 1 + 1 - 10, which gives the 992 asserted below from a value
        // of zero.
        click(TRADER_L + 20, TRADER_T + 68);          // thousands up
        click(TRADER_L + 20 + 72, TRADER_T + 68);     // units up
        click(TRADER_L + 20 + 72, TRADER_T + 68);
        click(TRADER_L + 20 + 48, TRADER_T + 96);     // tens down
        close();
        assertEquals(992, trader.machineValue);
        assertEquals("Acme", trader.enterpriseName);
    }

    @Test
    public void randomScreenSetsThePercent() {
        place(NGElectricity.RANDOM, 0, 64, 0);
        GCRandomBlockEntity random = (GCRandomBlockEntity) world.func_72796_p(0, 64, 0);

        assertTrue(rightClick(0, 64, 0) instanceof RandomGUI);
        assertTrue(RandomGUI.loaded);
        // From 50, three "+" and one "-" give 50 + 3 - 1 = 52.
        for (int i = 0; i < 3; i++) {
            click(RANDOM_L + 167, RANDOM_T + 66);     // +
        }
        click(RANDOM_L + 13, RANDOM_T + 66);          // -
        assertEquals(50, random.percent);             // stored only when the screen closes
        close();
        assertEquals(52, random.percent);
    }

    @Test
    public void aNonMemberMayNotConfigureTheMachinesOfAnEnterprise() {
        Economy.addMember("Acme", "trading", "Player");
        place(NGElectricity.TRADER, 0, 64, 0);
        place(NGElectricity.RANDOM, 4, 64, 0);
        GCTraderBlockEntity trader = (GCTraderBlockEntity) world.func_72796_p(0, 64, 0);
        GCRandomBlockEntity random = (GCRandomBlockEntity) world.func_72796_p(4, 64, 0);
        // a member configures both machines, which then belong to Acme; then he leaves Acme
        rightClick(0, 64, 0);
        click(TRADER_L + 20, TRADER_T + 68);
        close();
        rightClick(4, 64, 0);
        click(RANDOM_L + 167, RANDOM_T + 66);
        close();
        assertEquals("Acme", random.enterpriseName);
        Economy.enterpriseMembers.get("Acme").remove("Player");
        // Ticks so the game has run after the membership change before the screens are opened
        // again.
        tick(5);

        rightClick(0, 64, 0);
        // With loaded false the access check has refused, so the clicks below must change nothing:
        // the trader keeps the member's 1000 and the random keeps 50 + 1 = 51.
        assertFalse(TraderGUI.loaded);
        click(TRADER_L + 20, TRADER_T + 68);
        close();
        assertEquals(1000, trader.machineValue);
        rightClick(4, 64, 0);
        assertFalse(RandomGUI.loaded);
        click(RANDOM_L + 167, RANDOM_T + 66);
        close();
        assertEquals(51, random.percent);
    }

    /**
     * Places a powered bread machine at 0, 64, 0 and fills the player's inventory from slot 0 with
     * the named recipe's materials, one stack per slot in recipe order.
     */
    private GCBreadMachineBlockEntity breadMachine(String bread, boolean everyMaterial) {
        place(NGElectricity.BREAD_MACHINE, 0, 64, 0);
        GCBreadMachineBlockEntity machine = (GCBreadMachineBlockEntity) world.func_72796_p(0, 64, 0);
        feed(-1, 64, 0);   // the bread machine takes power on its west side
        int slot = 0;
        for (ItemStack material : BreadRecipes.RECIPES.get(bread).getMaterials()) {
            player.field_71071_by.field_70462_a[slot++] = material.func_77946_l();
        }
        // Takes one item off the last material's stack, so the recipe lacks exactly one item.
        if (!everyMaterial) {
            player.field_71071_by.field_70462_a[slot - 1].field_77994_a--;
        }
        tick(5);
        return machine;
    }

    /** Picks the second bread of the list and clicks the cook button. */
    private void cookVeggie() {
        assertTrue(rightClick(0, 64, 0) instanceof BreadMachineGUI);
        // List rows lie 20 pixels apart, so the row below this one is at +50.
        click(BREAD_L + 100, BREAD_T + 24 + 30);    // second bread of the list
        click(BREAD_L + 240, BREAD_T + 158);        // cook
    }

    /** Asserts that the player's inventory holds one bread of that name and nothing else. */
    private void assertCooked(String name) {
        ItemStack bread = ItemCustomBread.getBreadItemFromName(name);
        int breads = 0, others = 0;
        for (ItemStack stack : player.field_71071_by.field_70462_a) {
            // A stack counts as the bread only when both its item id and its damage value match;
            // any other non-empty stack counts once as an extra.
            if (stack != null && stack.field_77993_c == bread.field_77993_c && stack.func_77960_j() == bread.func_77960_j()) {
                breads += stack.field_77994_a;
            } else if (stack != null) {
                others++;
            }
        }
        assertEquals(1, breads);
        assertEquals(0, others);
    }

    @Test
    public void breadMachineScreenCooksTheChosenBread() {
        // cookVeggie clicks by position, so this guards that "veggie" is still the second key of
        // the recipes.
        assertEquals("veggie", BreadRecipes.RECIPES.keySet().asList().get(1));
        GCBreadMachineBlockEntity machine = breadMachine("veggie", true);
        cookVeggie();
        assertCooked("veggie");
        assertTrue(machine.lastBreadCraft > 0);
    }

    @Test
    public void breadMachineScreenScrollsToTheLastBread() {
        assertEquals("martian", BreadRecipes.RECIPES.keySet().asList().get(11));
        breadMachine("martian", true);
        assertTrue(rightClick(0, 64, 0) instanceof BreadMachineGUI);
        // The button is held during the draw so the screen drags the scroll bar to where the mouse
        // is; it is released before the clicks so they are not taken as drags.
        Mouse.setButtonDown(0, true);
        draw(BREAD_L + 204, BREAD_T + 82);          // the bread list's scroll bar, at its bottom
        Mouse.setButtonDown(0, false);
        // With the list scrolled to the bottom, the third row shown holds index 11, the "martian"
        // checked above.
        click(BREAD_L + 100, BREAD_T + 24 + 50);    // the third row shown
        click(BREAD_L + 240, BREAD_T + 158);        // cook
        assertCooked("martian");
    }

    @Test
    public void breadMachineRefusesWhenAMaterialIsMissing() {
        GCBreadMachineBlockEntity machine = breadMachine("veggie", false);
        cookVeggie();
        ItemStack[] inventory = player.field_71071_by.field_70462_a;
        // The first material stack still has four items and slot 4 stays empty, so nothing was
        // taken and no bread was given.
        assertEquals(4, inventory[0].field_77994_a);
        assertNull(inventory[4]);
        assertEquals(0L, (long) machine.lastBreadCraft);
    }

    @Test
    public void ogmMachineScreenCraftsTheChosenCereal() {
        // The screen receives this record of 40 when it opens.
        Economy.ogmRecords.put("sorgho", 40);
        place(NGElectricity.OGM_MACHINE, 0, 64, 0);
        GCOGMMachineBlockEntity machine = (GCOGMMachineBlockEntity) world.func_72796_p(0, 64, 0);
        feed(1, 64, 0);    // the OGM machine takes power on its east side
        int sorgho = NGContent.getCerealIdFromName("sorgho");
        // Slots 0 to 5 get one sorgho each and slots 6 to 8 get one item of id 296.
        for (int i = 0; i < 9; i++) {
            machine.func_70299_a(i, new ItemStack(i < 6 ? sorgho : 296, 1, 0));
        }

        assertTrue(rightClick(0, 64, 0) instanceof OGMMachineGUI);
        assertEquals(Integer.valueOf(40), OGMMachineGUI.ogmRecords.get("sorgho"));
        // Twenty ticks of power bring the stored energy to at least 50 before crafting.
        tick(20);
        assertTrue(machine.getEnergyStored() >= 50);
        click(OGM_L + 30, OGM_T + 80);      // sorgho
        click(OGM_L + 80, OGM_T + 110);     // craft
        assertTrue(OGMMachineGUI.errorToDisplay.contains("success"));
        ItemStack result = machine.func_70301_a(GCOGMMachineBlockEntity.SLOT_RESULT);
        assertEquals(sorgho, result.field_77993_c);
        // Slot 0 is emptied, so the craft used up the sorgho placed there.
        assertNull(machine.func_70301_a(0));

        // the better result is the new record
        close();
        // Reopening fetches the records again; the craft's better result, 66, has replaced 40.
        rightClick(0, 64, 0);
        assertEquals(Integer.valueOf(66), OGMMachineGUI.ogmRecords.get("sorgho"));
    }
}
