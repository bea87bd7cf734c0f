/*
 * Covers the screens that move money: silo cereal, fluid tank fuel and generator energy are bought
 * and sold through Economy's static maps, and each test checks the block entity, the enterprise
 * stock and the player's money. Each test sets prices, stocks and memberships in Economy, places
 * the block, opens its screen by right-clicking it, then clicks fields and buttons at offsets from
 * the panel's corner and types amounts. The screen then shows a price, which the tests read
 * through shows or draw. The last tests cover list rows that overlap the buy button, and an
 * enterprise flag that is not an image.
 */
package fr.zenvotec.gui;

import static fr.zenvotec.gui.SinglePlayer.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import cpw.mods.fml.relauncher.Side;
import fr.zenvotec.NGElectricity;
import fr.zenvotec.TestGame;
import fr.zenvotec.client.gui.ElectricGeneratorGUI;
import fr.zenvotec.client.gui.FluidTankGUI;
import fr.zenvotec.client.gui.SiloGUI;
import fr.zenvotec.ngcontent.NGContent;
import fr.zenvotec.server.block.entity.GCElectricGeneratorBlockEntity;
import fr.zenvotec.server.block.entity.GCFluidTankBlockEntity;
import fr.zenvotec.server.block.entity.GCSiloBlockEntity;
import net.ilexiconn.nationsgui.forge.NationsGUI;
import net.ilexiconn.nationsgui.forge.server.Economy;
import net.minecraft.item.ItemStack;

/** The screens that buy and sell through the economy: silo, fluid tank and electric generator. */
public class MarketScreensTest {
    // the screens' panels, centred in the 427 x 240 screen
    private static final int SILO_L = 107, SILO_T = 1, TANK_L = 122, TANK_T = 21, GEN_L = 122, GEN_T = 60;

    @BeforeClass
    public static void load() {
        TestGame.load(Side.CLIENT);
    }

    @Before
    public void session() {
        start(8);
        // Every test starts with 10000 in money, and each money assertion counts from that value.
        Economy.money.put("Player", 10000.0);
    }

    private GCSiloBlockEntity silo() {
        place(NGElectricity.SILO, 0, 64, 0);
        return (GCSiloBlockEntity) world.func_72796_p(0, 64, 0);
    }

    /** Opens the silo screen, picks the cereal in the list and buys kg. */
    private void buyCereal(String cereal, int kg) {
        assertTrue(rightClick(0, 64, 0) instanceof SiloGUI);
        // The row comes from the key order of the prices the screen received; rows are 20 pixels
        // apart from +90, so index 2 is clicked at +130. If the cereal is absent, indexOf gives -1
        // and the click lands on +70, the list's own button.
        int row = new ArrayList<String>(SiloGUI.cerealsPrice.keySet()).indexOf(cereal);
        click(SILO_L + 100, SILO_T + 70);                 // open the cereal list
        click(SILO_L + 100, SILO_T + 90 + row * 20);      // pick the cereal
        buy(kg);
    }

    /** Buys kg of the cereal selected on the open silo screen. */
    private void buy(int kg) {
        click(SILO_L + 40, SILO_T + 95);                  // the buy field
        type(String.valueOf(kg));
        click(SILO_L + 50, SILO_T + 115);                 // buy
        // Ticks after the click so the buy has been handled before callers check the silo or the
        // money.
        tick(5);
    }

    @Test
    public void siloScreenBuysSellsAndGivesCereal() {
        // At 1234 per tonne, 250 kg costs 0.25 x 1234 = 308.50, the value shown and charged below.
        Economy.cerealPrices.put("kamut", 1234.0);
        // Membership in a farming enterprise is what sets isInFarmingEnterprise on the screen.
        Economy.addMember("Farm", "farming", "Player");
        GCSiloBlockEntity silo = silo();

        buyCereal("kamut", 250);
        assertTrue(SiloGUI.loaded);
        assertEquals(Double.valueOf(1234), SiloGUI.cerealsPrice.get("kamut"));
        assertTrue(SiloGUI.isInFarmingEnterprise);
        assertTrue(shows("308.50"));
        assertEquals(250, silo.quantity);
        assertEquals("kamut", silo.cerealType);
        assertEquals(10000 - 308.50, Economy.getMoney("Player"), 1e-9);

        // sell 7 kg at 1184 $/T: the screen shows 8.29 $ and 1.66 $ of tax, and closes
        click(SILO_L + 40, SILO_T + 160);
        type("7");
        draw(0, 0);
        assertTrue(shows("8.29") && shows("1.66"));
        click(SILO_L + 50, SILO_T + 200);
        // A sale closes the screen, so the silo must be right-clicked again below.
        assertNull(screen());
        assertEquals(243, silo.quantity);
        assertEquals(10000 - 308.50 + 8.29 - 1.66, Economy.getMoney("Player"), 1e-9);

        // the icon at the top gives the stored cereal as items
        tick(5);
        rightClick(0, 64, 0);
        // The icon empties the silo into the inventory, and the loop adds up all kamut stacks,
        // since 243 items may span several stacks.
        click(SILO_L + 160, SILO_T + 15);
        assertEquals(0, silo.quantity);
        int kamut = 0;
        for (ItemStack stack : player.field_71071_by.field_70462_a) {
            if (stack != null && stack.field_77993_c == NGContent.getCerealIdFromName("kamut")) {
                kamut += stack.field_77994_a;
            }
        }
        assertEquals(243, kamut);
    }

    @Test
    public void siloRefusesABuyPastFiveThousandKilograms() {
        // At 1000 per tonne each kilogram costs 1, so 4900 kg costs 4900.
        Economy.cerealPrices.put("kamut", 1000.0);
        GCSiloBlockEntity silo = silo();
        buyCereal("kamut", 4900);
        assertEquals(4900, silo.quantity);
        close();

        rightClick(0, 64, 0);   // the screen selects the silo's cereal
        // 4900 + 200 = 5100 kg would pass the 5000 kg limit, so the buy is refused and both
        // quantity and money stay as they were.
        buy(200);
        assertTrue(shows("silo.error.too_much_cereal"));
        assertEquals(4900, silo.quantity);
        assertEquals(10000 - 4900, Economy.getMoney("Player"), 1e-9);
    }

    @Test
    public void siloRefusesToMixCereals() {
        Economy.cerealPrices.put("kamut", 1000.0);
        Economy.cerealPrices.put("sorgho", 1000.0);
        GCSiloBlockEntity silo = silo();
        // 20 kamut put in by hand
        player.field_71071_by.field_70462_a[0] = new ItemStack(NGContent.getCerealIdFromName("kamut"), 20, 0);
        rightClick(0, 64, 0);
        assertNull(screen());
        assertEquals(20, silo.quantity);
        tick(5);

        // the screen keeps kamut: sorgho cannot be picked and the open list holds the buy back
        buyCereal("sorgho", 100);
        assertTrue(shows("silo.error.cereal_already_in_silo"));
        assertEquals("kamut", silo.cerealType);
        assertEquals(20, silo.quantity);
        assertEquals(10000, Economy.getMoney("Player"), 1e-9);
    }

    @Test
    public void fluidTankScreenBuysSellsAndSwitchesMode() {
        Economy.fuelStock.put("Oil", 500);
        Economy.fuelPricePer100L.put("Oil", 123);
        Economy.addMember("Oil", "petrol", "Player");
        place(NGElectricity.FLUID_TANK, 0, 64, 0);
        GCFluidTankBlockEntity tank = (GCFluidTankBlockEntity) world.func_72796_p(0, 64, 0);

        assertTrue(rightClick(0, 64, 0) instanceof FluidTankGUI);
        assertTrue(FluidTankGUI.loaded);
        // Each entry joins the enterprise name, its price per 100 L and its stock with "##".
        assertEquals(Arrays.asList("Oil##123##500"), FluidTankGUI.enterprises);
        assertTrue(FluidTankGUI.isInPetrolEnterprise);
        click(TANK_L + 118, TANK_T + 74);   // open the enterprise list
        click(TANK_L + 60, TANK_T + 90);    // pick "Oil"
        click(TANK_L + 40, TANK_T + 96);    // the buy field
        type("150");
        draw(0, 0);
        // 150 L at 123 per 100 L is 1.5 x 123 = 184.50.
        assertTrue(shows("184.50"));
        click(TANK_L + 100, TANK_T + 118);  // buy
        assertEquals(150, tank.storedFuel, 1e-6);
        // The bought litres leave the enterprise stock: 500 - 150 = 350.
        assertEquals(350, Economy.get(Economy.fuelStock, "Oil"));
        assertEquals(10000 - 184.50, Economy.getMoney("Player"), 1e-9);

        tick(5);
        click(TANK_L + 40, TANK_T + 161);   // the sell field
        type("50");
        click(TANK_L + 100, TANK_T + 180);  // sell
        assertEquals(100, tank.storedFuel, 1e-6);
        // Selling gives the 50 L back to the stock: 350 + 50 = 400.
        assertEquals(400, Economy.get(Economy.fuelStock, "Oil"));

        assertEquals("fill", tank.mode);
        click(TANK_L + 160, TANK_T + 15);   // the mode icon
        assertEquals("drain", tank.mode);
    }

    @Test
    public void electricGeneratorScreenBuysTheEnergyAnEnterpriseStored() {
        NationsGUI.storeEnergy("Power", 5000000);   // what the Electric Collector ships
        Economy.energyPricePerGW.put("Power", 1234);
        place(NGElectricity.ELECTRIC_GENERATOR, 0, 64, 0);
        GCElectricGeneratorBlockEntity generator = (GCElectricGeneratorBlockEntity) world.func_72796_p(0, 64, 0);

        assertTrue(rightClick(0, 64, 0) instanceof ElectricGeneratorGUI);
        assertTrue(ElectricGeneratorGUI.loaded);
        assertEquals(Arrays.asList("Power##1234##1000"), ElectricGeneratorGUI.enterprises);
        click(GEN_L + 118, GEN_T + 58);     // open the enterprise list
        click(GEN_L + 60, GEN_T + 75);      // pick "Power"
        click(GEN_L + 40, GEN_T + 80);      // the amount field
        type("7");
        draw(0, 0);
        // Seven at 1234 per GW cost 7 x 1234 / 1000 = 8.638, shown as 8.64; the generator gains
        // 7000 and the stock loses the same 7000.
        assertTrue(shows("8.64"));
        click(GEN_L + 100, GEN_T + 100);    // buy 7 MW
        assertEquals(7000, generator.getEnergyStored(), 1e-3);
        assertEquals(4993000, Economy.get(Economy.energyStock, "Power"));
        assertEquals(10000 - 8.64, Economy.getMoney("Player"), 1e-9);
    }

    @Test
    public void aClickOnAListRowOverTheBuyButtonOnlyPicksThatRow() {
        Economy.addMember("Oil", "petrol", "Player");
        Economy.fuelStock.put("Oil", 500);
        Economy.fuelStock.put("Gas", 500);
        Economy.fuelPricePer100L.put("Oil", 100);
        Economy.fuelPricePer100L.put("Gas", 100);
        place(NGElectricity.FLUID_TANK, 0, 64, 0);
        GCFluidTankBlockEntity tank = (GCFluidTankBlockEntity) world.func_72796_p(0, 64, 0);
        rightClick(0, 64, 0);
        click(TANK_L + 118, TANK_T + 74);   // open the list and pick the first row
        click(TANK_L + 60, TANK_T + 90);
        click(TANK_L + 40, TANK_T + 96);
        type("150");
        click(TANK_L + 118, TANK_T + 74);   // open it again: the second row lies over buy
        click(TANK_L + 100, TANK_T + 118);
        assertEquals(0, tank.storedFuel, 1e-6);
        close();

        NationsGUI.storeEnergy("Power", 5000000);
        NationsGUI.storeEnergy("Volt", 5000000);
        Economy.energyPricePerGW.put("Power", 1000);
        Economy.energyPricePerGW.put("Volt", 1000);
        place(NGElectricity.ELECTRIC_GENERATOR, 0, 64, 3);
        GCElectricGeneratorBlockEntity generator = (GCElectricGeneratorBlockEntity) world.func_72796_p(0, 64, 3);
        rightClick(0, 64, 3);
        click(GEN_L + 118, GEN_T + 58);
        click(GEN_L + 60, GEN_T + 75);
        click(GEN_L + 40, GEN_T + 80);
        type("7");
        // Reopens the enterprise list, whose second row lies over the buy button at +100.
        click(GEN_L + 118, GEN_T + 58);
        click(GEN_L + 100, GEN_T + 100);
        assertEquals(0, generator.getEnergyStored(), 1e-3);
        close();

        Economy.cerealPrices.put("kamut", 1000.0);
        Economy.cerealPrices.put("sorgho", 1000.0);
        place(NGElectricity.SILO, 0, 64, 6);
        GCSiloBlockEntity silo = (GCSiloBlockEntity) world.func_72796_p(0, 64, 6);
        rightClick(0, 64, 6);
        click(SILO_L + 100, SILO_T + 70);
        click(SILO_L + 100, SILO_T + 90);
        click(SILO_L + 40, SILO_T + 95);
        type("100");
        // Reopens the cereal list, whose rows cover the buy button at +115.
        click(SILO_L + 100, SILO_T + 70);
        click(SILO_L + 50, SILO_T + 115);
        assertEquals(0, silo.quantity);
        assertEquals(10000, Economy.getMoney("Player"), 1e-9);
    }

    @Test
    public void aFlagThatIsNoImageLeavesTheScreensWorking() {
        Economy.addMember("Oil", "petrol", "Player");
        Economy.addMember("Farm", "farming", "Player");
        // Both enterprises get the same flag string, one that is not an image.
        Economy.enterpriseFlag.put("Oil", "AAAA");
        Economy.enterpriseFlag.put("Farm", "AAAA");
        place(NGElectricity.FLUID_TANK, 0, 64, 0);
        place(NGElectricity.SILO, 0, 64, 3);
        assertTrue(rightClick(0, 64, 0) instanceof FluidTankGUI);
        // Drawing both screens without an exception is the whole check.
        draw(0, 0);
        close();
        assertTrue(rightClick(0, 64, 3) instanceof SiloGUI);
        draw(0, 0);
    }
}
