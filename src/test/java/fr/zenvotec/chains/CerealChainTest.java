/*
 * Runs the cereal machines in a fresh server world for each test, with a player at (0.5, 64, 4.5)
 * looking south. Each test checks the counts a machine leaves: what the silo and the feeders
 * accept from a right click, and how many animals a feeder serves in one pass. The flour machine,
 * biofuel generator and composter are checked by what they produce after a set number of ticks.
 * The mod is loaded once per class, and a pamharvestcraft food item is made there for the
 * composter. Animals are plain entities that only count the meals and drinks they get.
 */
package fr.zenvotec.chains;

import static fr.zenvotec.TestGame.feed;
import static fr.zenvotec.TestGame.place;
import static fr.zenvotec.chains.Chains.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import cpw.mods.fml.relauncher.Side;
import fr.zenvotec.NGElectricity;
import fr.zenvotec.TestGame;
import fr.zenvotec.ngcontent.NGContent;
import fr.zenvotec.ngcontent.server.entity.mobs.IAnimalFarm;
import fr.zenvotec.server.block.entity.FeederCerealBlockEntity;
import fr.zenvotec.server.block.entity.FeederWaterBlockEntity;
import fr.zenvotec.server.block.entity.GCBioFuelGeneratorEntity;
import fr.zenvotec.server.block.entity.GCComposterBlockEntity;
import fr.zenvotec.server.block.entity.GCFlourMachineBlockEntity;
import fr.zenvotec.server.block.entity.GCFuelLoaderBlockEntity;
import fr.zenvotec.server.block.entity.GCSiloBlockEntity;
import net.ilexiconn.nationsgui.forge.server.Economy;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import pamharvestcraft.ItemPamFood;

/** The cereal chain: silo, feeders, flour machine, biofuel generator, composter. */
public class CerealChainTest {
    /**
     * Raw item ids; the silo names the first of these "wheat" in its cereal type.
     */
    private static final int WHEAT = 296, KAMUT = 5083;
    private static Item pamFood;
    private World world;
    private EntityPlayer player;

    @BeforeClass
    public static void load() {
        TestGame.load(Side.SERVER);
        // Made once after the load, so the composter test can use item id 20000.
        pamFood = new ItemPamFood(20000, 2, 0.3F);
    }

    @Before
    public void newWorld() {
        world = TestGame.world();
        player = TestGame.player(world, 0.5, 4.5, 0);
    }

    /** A farm animal (NGContent's animals implement IAnimalFarm) that eats one cereal. */
    private static class Animal extends Entity implements IAnimalFarm {
        /**
         * The one cereal type this animal accepts; feed with any other returns false and adds no
         * meal.
         */
        final String eats;
        int meals, drinks;

        Animal(World world, String eats) {
            super(world);
            this.eats = eats;
        }

        @Override
        public boolean feed(String cerealType) {
            if (!cerealType.equals(eats))
                return false;
            meals++;
            return true;
        }

        @Override
        public void drink() {
            drinks++;
        }
    }

    /**
     * Spawns n animals in a row at y = 64, z = 6, one block apart from x = -8 upward, so 16
     * animals reach x = 7 and stay on the floor.
     */
    private Animal[] animals(int n, String eats) {
        Animal[] animals = new Animal[n];
        for (int i = 0; i < n; i++) {
            animals[i] = new Animal(world, eats);
            animals[i].func_70107_b(i - 8, 64, 6);
            world.func_72838_d(animals[i]);
        }
        return animals;
    }

    /**
     * Sums meals when meals is true, otherwise drinks.
     */
    private static int count(Animal[] animals, boolean meals) {
        int n = 0;
        for (Animal a : animals)
            n += meals ? a.meals : a.drinks;
        return n;
    }

    @Test
    public void theSiloStoresTheCerealGivenByRightClick() {
        GCSiloBlockEntity silo = place(player, NGElectricity.SILO, 0, 64, 0, 3);
        ItemStack wheat = new ItemStack(WHEAT, 64, 0);
        rightClick(player, 0, 64, 0, wheat);
        // The whole stack of 64 goes in with one click and leaves the held stack at 0.
        assertEquals(64, silo.quantity);
        assertEquals("wheat", silo.cerealType);
        assertEquals(0, wheat.field_77994_a);
    }

    @Test
    public void theSiloRefusesADifferentCereal() {
        GCSiloBlockEntity silo = place(player, NGElectricity.SILO, 0, 64, 0, 3);
        rightClick(player, 0, 64, 0, new ItemStack(WHEAT, 10, 0));
        ItemStack kamut = new ItemStack(KAMUT, 10, 0);
        rightClick(player, 0, 64, 0, kamut);
        // The kamut is refused outright: the silo stays at 10 wheat and the kamut stack at 10.
        assertEquals(10, silo.quantity);
        assertEquals("wheat", silo.cerealType);
        assertEquals(10, kamut.field_77994_a);
    }

    @Test
    public void theCerealFeederFeedsUpTo15AnimalsEvery30Seconds() {
        FeederCerealBlockEntity feeder = place(player, NGElectricity.FEEDER_CEREAL, 0, 64, 0, 0);
        rightClick(player, 0, 64, 0, new ItemStack(WHEAT, 20, 0));
        assertEquals(20, feeder.quantity);
        Animal[] animals = animals(16, "wheat");
        // One tick gives the first pass: of 16 animals only 15 are fed, leaving 20 - 15 = 5
        // cereal.
        TestGame.tick(world, 1);
        assertEquals(15, count(animals, true));
        assertEquals(5, feeder.quantity);
        // Twenty more ticks bring no second meal, so the next pass is more than 21 ticks away.
        TestGame.tick(world, 20);
        assertEquals(15, count(animals, true));
    }

    @Test
    public void theWaterFeederWatersTheAnimalsAroundEvery2Minutes() {
        FeederWaterBlockEntity feeder = place(player, NGElectricity.FEEDER_WATER, 0, 64, 0, 0);
        for (int bucket = 0; bucket < 3; bucket++) {
            rightClick(player, 0, 64, 0, new ItemStack(326, 1, 0));
            // Each bucket raises the quantity by one, and the held item becomes id 325.
            assertEquals(325, player.func_70694_bm().field_77993_c);
        }
        assertEquals(3, feeder.quantity);
        Animal[] animals = animals(5, "wheat");
        TestGame.tick(world, 1);
        // Five animals but only 3 water: 3 drinks, and the feeder is empty.
        assertEquals(3, count(animals, false));
        assertEquals(0, feeder.quantity);
        for (int bucket = 0; bucket < FeederWaterBlockEntity.MAX_QTE; bucket++) {
            rightClick(player, 0, 64, 0, new ItemStack(326, 1, 0));
        }
        assertEquals(FeederWaterBlockEntity.MAX_QTE, feeder.quantity);
        rightClick(player, 0, 64, 0, new ItemStack(326, 1, 0));
        assertEquals(326, player.func_70694_bm().field_77993_c); // a full feeder takes nothing
    }

    @Test
    public void theFlourMachineGrinds3CerealsIntoAFlourOfTheirKind() {
        GCFlourMachineBlockEntity mill = place(player, NGElectricity.FLOUR_MACHINE, 0, 64, 0, 3); // power in from the west
        // A wire with a charged generator on top at x = -1 powers the mill from that side.
        feed(player, -1, 64, 0);
        putInSlot(player, 0, 64, 0, GCFlourMachineBlockEntity.SLOT_CEREAL, new ItemStack(KAMUT, 4, 0));
        // 260 ticks turn 4 kamut into one flour and leave 1, so a flour costs 3 cereals.
        TestGame.tick(world, 260);
        ItemStack flour = mill.func_70301_a(GCFlourMachineBlockEntity.SLOT_FLOUR);
        assertEquals(NGContent.ITEM_FLOUR.field_77779_bT, flour.field_77993_c);
        assertEquals(7, flour.func_77960_j()); // kamut is the 8th cereal
        assertEquals(1, flour.field_77994_a);
        assertEquals(1, mill.func_70301_a(GCFlourMachineBlockEntity.SLOT_CEREAL).field_77994_a);
    }

    @Test
    public void theBiofuelGeneratorTurnsCerealIntoFuelGivenOutOfItsBottom() {
        // Fuel wires below the generator and east of it lead the fuel to the loader at x = 2.
        place(player, NGElectricity.WIRE_PETROL, 0, 64, 0, 0);
        place(player, NGElectricity.WIRE_PETROL, 1, 64, 0, 0);
        GCBioFuelGeneratorEntity generator = place(player, NGElectricity.BIOFUEL_GENERATOR, 0, 65, 0, 0);
        GCFuelLoaderBlockEntity loader = place(player, NGElectricity.FUEL_LOADER, 2, 64, 0, 2); // takes fuel from the west
        rightClick(player, 0, 65, 0, new ItemStack(WHEAT, 10, 0));
        assertEquals(10, generator.quantity);
        TestGame.tick(world, 200);
        // Over 200 ticks 2 wheat are used; the loader then holds about 0.25, within 0.003 for
        // float rounding.
        assertEquals(8, generator.quantity);
        assertEquals(0.25F, loader.getFuelStored(), 0.003F);
        assertEquals(0.5, Economy.researchValues.get("Player").get("bio_generator_fuel_produce"), 1e-6); // credited to the clicker
    }

    @Test
    public void theComposterTurnsFoodIntoBoneMealTakenByAnEmptyHand() {
        GCComposterBlockEntity composter = place(player, NGElectricity.COMPOSTER_BLOCK, 0, 64, 0, 3);
        rightClick(player, 0, 64, 0, new ItemStack(pamFood, 10));
        assertEquals(10, composter.foodQuantity);
        // 1201 ticks turn the 10 food into 2 bone meal.
        TestGame.tick(world, 1201);
        assertEquals(2, composter.boneQuantity);
        // An empty-hand click moves the whole bone quantity into the held slot and resets the
        // composter to 0.
        rightClick(player, 0, 64, 0, null);
        ItemStack boneMeal = player.field_71071_by.func_70448_g();
        assertEquals(Item.field_77756_aW.field_77779_bT, boneMeal.field_77993_c);
        assertEquals(15, boneMeal.func_77960_j());
        assertEquals(2, boneMeal.field_77994_a);
        assertEquals(0, composter.boneQuantity);

        // with no room left in the inventory, the bone meal drops at the player's feet
        rightClick(player, 0, 64, 0, new ItemStack(pamFood, 10));
        TestGame.tick(world, 1201);
        // Every main-inventory slot gets a full stack, so the bone meal cannot go in.
        for (int i = 0; i < player.field_71071_by.field_70462_a.length; i++) {
            player.field_71071_by.field_70462_a[i] = new ItemStack(3, 64, 0);
        }
        // Kept so the dropped stack can be compared with the bones this batch made.
        int bones = composter.boneQuantity;
        rightClick(player, 0, 64, 0, new ItemStack(3, 64, 0));
        assertEquals(0, composter.boneQuantity);
        // The drop is the newest entity, so it is read from the end of the world's entity list.
        Object dropped = world.field_72996_f.get(world.field_72996_f.size() - 1);
        assertTrue(dropped instanceof EntityItem);
        assertEquals(bones, ((EntityItem) dropped).func_92059_d().field_77994_a);
        assertEquals(15, ((EntityItem) dropped).func_92059_d().func_77960_j());
    }
}
