/*
 * Holds block and item IDs, machine rates, upgrade multipliers and upgrade tooltip lines as public
 * fields whose initial values act as defaults. loadConfig loads a Forge Configuration and
 * overwrites a subset of these fields with the file's values. Every scalar get call passes the
 * same default as the matching field initializer. It then fills the ID lists and the lore map and
 * saves. Fields not read there keep their hard-coded values, so they can only be changed in code.
 */
package fr.zenvotec.server.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraftforge.common.Configuration;

public class MachineConfig {
    /**
     * These defaults stay in effect until loadConfig runs, so code that reads the fields earlier
     * sees the values written here.
     */
    public int incineratorID = 3570;
    /**
     * Starts empty, and loadConfig only appends to it, so calling loadConfig twice on one instance
     * lists each configured ID twice.
     */
    public List<Integer> incineratorBlacklist = new ArrayList<>();
    public int meterID = 3571;
    public int incubatorID = 3572;
    public int incubatorSpawnRate = 5;
    public int alarmID = 3573;
    public int switchID = 3574;
    public int repairID = 3575;
    public List<Integer> repairBlacklist = new ArrayList<>();
    public int repairRepairRate = 2;
    public int ecotronID = 3576;
    public List<Integer> ecotronWhitelist = new ArrayList<>();
    public int ecotronTransformRate = 2;
    public int pumpID = 3578;
    public int pumpSaltIntervalSecond = 30;
    public int wireWoodCamo = 3579;
    public int wireModern = 3580;
    public int wireFuturistic = 3581;
    public int wireFactory = 3582;
    public int wireBirchCamo = 3583;
    /**
     * loadConfig never sets converterId, so it stays 3588 unless other code assigns it.
     */
    public int converterId = 3588;
    public int lightMedievalOffID = 3584;
    public int lightMedievalOnID = 3585;
    public int lightModernOffID = 3586;
    public int lightModernOnID = 3587;
    public int inverterID = 3589;
    public int rollerSlabID = 3595;
    public int rollerID = 3596;
    /**
     * None of the upgrade and item IDs from here down to upgradeRocketDurability are read by
     * loadConfig.
     */
    public int upgradeItem = 4246;
    public int upgradeHeat = 4247;
    public int upgradeHeatRedstone = 4248;
    public int upgradeConsumption = 4249;
    public int upgradeProduction = 4250;
    public int upgradeProductionSpeed = 4251;
    public int upgradeDoubleLoot = 4252;
    public int ink = 4253;
    public int cogs = 4254;
    public int wrench = 4255;
    public int upgradeDurability = 4256;
    public int alloyIngot = 4257;
    public int upgradeRocketFrost = 4259;
    public int upgradeRocketDurability = 4264;
    /**
     * The codes and the lore lines that display them are separate entries. Changing
     * upgrade_heat_number in the file leaves the tooltip line "Code: U400" as it is unless
     * upgrade_heat_0 is edited too. upgradeDurabilityNumber is not loaded at all.
     */
    public String upgradeHeatNumber = "U400";
    public String upgradeHeatRedstoneNumber = "U410";
    public String upgradeConsumptionNumber = "U420";
    public String upgradeProductionNumber = "U430";
    public String upgradeProductionSpeedNumber = "U440";
    public String upgradeDoubleLootNumber = "U450";
    public String upgradeDurabilityNumber = "U460";
    /**
     * These are read from string entries through Float.parseFloat, not from numeric entries. The
     * percentages in the lore text are separate strings, so editing a multiplier does not change
     * its tooltip.
     */
    public float upgradeHeatBonus = 0.8f;
    public float upgradeHeatMalus = 1.05f;
    public float upgradeConsumptionBonus = 0.9f;
    public float upgradeProductionBonus = 1.2f;
    public float upgradeProductionSpeedBonus = 0.7f;
    public float upgradeProductionSpeedMalus = 1.1f;
    public float upgradeDoubleLootBonus = 0.2f;
    public float upgradeDoubleLootMalus = 1.1f;
    /**
     * Keyed by "item." plus the config key, one value per tooltip line. put replaces an existing
     * key, so a reload overwrites entries rather than duplicating them as the ID lists do.
     */
    public HashMap<String, String> upgradeLores = new HashMap<>();
    /**
     * From here down, loadConfig reads only oilGeneratorTransformRate, oilPumpFillRate,
     * oceanCollectorClayRateBy100, fishfeederSpawnInterval and missileAlarmID. Every other field
     * below keeps its initial value.
     */
    public int rollerTransmitterID = 3597;
    public int barbedWire = 3321;
    public int fuelGeneratorID = 3322;
    public int oilGeneratorTransformRate = 4;
    public int oilPumpID = 3323;
    public int oilPumpFillRate = 2;
    public int upgradeAssembler = 3324;
    public int oceanCollector = 3326;
    public int oceanCollectorClayRateBy100 = 50;
    public int fishFeeder = 3327;
    public int fishfeederSpawnInterval = 20;
    public int wirePetrol = 3328;
    public int wirePetrolFilled = 3329;
    public int wireSand = 3330;
    public int missileAlarmID = 3598;
    public int crusherID = 3599;
    public int meteorFragmentItem = 3591;
    public int meteorItem = 3590;
    public int potionsID = 3650;
    public int printerID = 3651;
    public int traderID = 3652;
    public int diceID = 3653;
    public int randomID = 3654;
    public int cogsAssemblerID = 3655;
    public int petrolPumpjackID = 3657;
    public int fluidTankID = 3658;
    public int petrolRefineryID = 3660;
    public int fuelPumpID = 3661;

    public int fuelLoaderID = 3359;
    public int liquidSwitch = 3662;
    public int electricCollector = 3663;
    public int electricGenerator = 3664;
    public int feederCereal = 3630;
    public int feederWater = 3631;
    public int siloID = 3632;
    public int bioFuelGeneratorID = 3633;
    public int petrolRubberID = 3634;

    public int breadMachineID = 3635;
    public int flourMachineID = 3636;
    public int ogmMachineID = 3637;
    public int fridgeId = 3641;
    public int powerChargerId = 3642;
    public int composterID = 3643;
    public int renovatorID = 3644;

    public int rubberID = 4258;


    public int electricPickaxeId=2012;
    public int electricUpgradedPickaxeId=2013;
    public int electricAxeId=2014;
    public int electricUpgradedAxeId=2015;
    public int electricShovelId=2016;
    public int electricUpgradedShovelId=2017;


    /**
     * Assigns each setting in place, in order. A NumberFormatException from a list entry or a
     * float value propagates out and skips every later assignment and the final save, which leaves
     * those fields at their defaults.
     */
    public void loadConfig(Configuration config) {
        // Loading first lets each get return the value stored in the file. A key that is absent
        // gets the passed default, which save later writes out.
        config.load();
        this.incineratorID = config.get("incinerator", "Block ID", 3570).getInt();
        // The empty default array means the blacklist stays empty when the file has no entries for
        // this key.
        String[] blacklist = config.get("incinerator","Blacklist", new String[0], "List of blacklisted item IDs").getStringList();
        for (String id: blacklist) {
            // Each entry must be a plain integer. For example, " 3570" with a leading space, or
            // "abc", makes parseInt throw.
            this.incineratorBlacklist.add(Integer.parseInt(id));
        }
        this.meterID = config.get("meter", "Block ID", 3571).getInt();
        this.incubatorID = config.get("incubator", "Block ID", 3572).getInt();
        this.incubatorSpawnRate = config.get("incubator", "Spawn Rate", 5, "The amount of entity spawn per minute").getInt();
        this.alarmID = config.get("alarm", "Block ID", 3573).getInt();
        this.switchID = config.get("switch", "Block ID", 3574).getInt();
        this.repairID = config.get("repair", "Block ID", 3575).getInt();
        // The blacklist variable is reused for the repair list. The incinerator list already holds
        // its parsed values, so reassigning the array does not affect it.
        blacklist = config.get("repair","Blacklist", new String[0], "List of blacklisted item IDs").getStringList();
        for (String id: blacklist) {
            this.repairBlacklist.add(Integer.parseInt(id));
        }
        this.repairRepairRate = config.get("repair", "Repair Rate", 2, "Repair rate per second").getInt();
        this.ecotronID = config.get("ecotron", "Block ID", 3576).getInt();
        String[] whitelist = config.get("ecotron","Whitelist", new String[0], "List of whitelisted item IDs").getStringList();
        for (String id: whitelist) {
            this.ecotronWhitelist.add(Integer.parseInt(id));
        }
        this.ecotronTransformRate = config.get("ecotron", "Transformation Rate", 2, "Transform rate per second").getInt();
        // The oil generator and oil pump rates are configurable even though their block IDs are
        // not read from the file.
        this.oilGeneratorTransformRate = config.get("oilGenerator", "Transformation Rate", 4, "Transform rate per second").getInt();
        this.oilPumpFillRate = config.get("oilPump", "Fill Rate", 2, "Fill rate per second").getInt();
        this.pumpID = config.get("pump", "Block ID", 3578).getInt();
        // Unlike the other rate entries, this one is created without a description string.
        this.pumpSaltIntervalSecond = config.get("pump", "Salt Interval Second", 30).getInt();
        this.wireWoodCamo = config.get("wireWoodCamo", "Block ID", 3579).getInt();
        this.wireModern = config.get("wireModern", "Block ID", 3580).getInt();
        this.wireFuturistic = config.get("wireFuturistic", "Block ID", 3581).getInt();
        this.wireFactory = config.get("wireFactory", "Block ID", 3582).getInt();
        this.wireBirchCamo = config.get("wireBirchCamo", "Block ID", 3583).getInt();
        this.lightMedievalOffID = config.get("lightMedievalOff", "Block ID", 3584).getInt();
        this.lightMedievalOnID = config.get("lightMedievalOn", "Block ID", 3585).getInt();
        this.lightModernOffID = config.get("lightModernOff", "Block ID", 3586).getInt();
        this.lightModernOnID = config.get("lightModernOn", "Block ID", 3587).getInt();
        this.inverterID = config.get("inverter", "Block ID", 3589).getInt();
        // The roller uses one category with two keys, so its slab ID and full block ID sit side by
        // side in the file.
        this.rollerSlabID = config.get("roller", "BlockSlab ID", 3595).getInt();
        this.rollerID = config.get("roller", "Block ID", 3596).getInt();
        this.missileAlarmID = config.get("missileAlarm", "Block ID", 3598).getInt();
        this.oceanCollectorClayRateBy100 = config.get("ocean_collector", "Chance to collect a clay on a sand block", 50).getInt();
        this.upgradeHeatNumber = config.get("Upgrades", "upgrade_heat_number", "U400").getString();
        this.upgradeHeatRedstoneNumber = config.get("Upgrades", "upgrade_heat_redstone_number", "U410").getString();
        this.upgradeConsumptionNumber = config.get("Upgrades", "upgrade_consumption_number", "U420").getString();
        this.upgradeProductionNumber = config.get("Upgrades", "upgrade_production_number", "U430").getString();
        this.upgradeProductionSpeedNumber = config.get("Upgrades", "upgrade_production_speed_number", "U440").getString();
        this.upgradeDoubleLootNumber = config.get("Upgrades", "upgrade_double_loot_number", "U450").getString();
        // Float.parseFloat accepts a trailing f, so the default "0.8f" parses to 0.8. A value such
        // as "0,8" throws and aborts the rest of loading.
        this.upgradeHeatBonus = Float.parseFloat(config.get("Upgrades", "upgrade_heat_bonus", "0.8f").getString());
        this.upgradeHeatMalus = Float.parseFloat(config.get("Upgrades", "upgrade_heat_malus", "1.05f").getString());
        this.upgradeConsumptionBonus = Float.parseFloat(config.get("Upgrades", "upgrade_consumption_bonus", "0.9f").getString());
        this.upgradeProductionBonus = Float.parseFloat(config.get("Upgrades", "upgrade_production_bonus", "1.2f").getString());
        this.upgradeProductionSpeedBonus = Float.parseFloat(config.get("Upgrades", "upgrade_production_speed_bonus", "0.7f").getString());
        this.upgradeProductionSpeedMalus = Float.parseFloat(config.get("Upgrades", "upgrade_production_speed_malus", "1.1f").getString());
        this.upgradeDoubleLootBonus = Float.parseFloat(config.get("Upgrades", "upgrade_double_loot_bonus", "0.2f").getString());
        this.upgradeDoubleLootMalus = Float.parseFloat(config.get("Upgrades", "upgrade_double_loot_malus", "1.1f").getString());
        // Each tooltip line is stored under the item key plus _0, _1 or _2. The § prefixes are
        // Minecraft formatting codes and stay part of the text.
        this.upgradeLores.put("item.upgrade_heat_0",config.get("Upgrades", "upgrade_heat_0", "§8Code: U400").getString());
        this.upgradeLores.put("item.upgrade_heat_1",config.get("Upgrades", "upgrade_heat_1", "§a+20% temps de chauffe").getString());
        this.upgradeLores.put("item.upgrade_heat_2",config.get("Upgrades", "upgrade_heat_2", "§c+5% consommation").getString());
        this.upgradeLores.put("item.upgrade_heat_redstone_0",config.get("Upgrades", "upgrade_heat_redstone_0", "§8Code: U410").getString());
        this.upgradeLores.put("item.upgrade_heat_redstone_1",config.get("Upgrades", "upgrade_heat_redstone_1", "§aSignal redstone à 70% de chauffe").getString());
        this.upgradeLores.put("item.upgrade_consumption_0",config.get("Upgrades", "upgrade_consumption_0", "§8Code: U420").getString());
        this.upgradeLores.put("item.upgrade_consumption_1",config.get("Upgrades", "upgrade_consumption_1", "§a-10% consommation").getString());
        this.upgradeLores.put("item.upgrade_production_0",config.get("Upgrades", "upgrade_production_0", "§8Code: U430").getString());
        this.upgradeLores.put("item.upgrade_production_1",config.get("Upgrades", "upgrade_production_1", "§a+20% production").getString());
        this.upgradeLores.put("item.upgrade_production_speed_0",config.get("Upgrades", "upgrade_production_speed_0", "§8Code: U440").getString());
        this.upgradeLores.put("item.upgrade_production_speed_1",config.get("Upgrades", "upgrade_production_speed_1", "§a+30% vitesse de production").getString());
        this.upgradeLores.put("item.upgrade_production_speed_2",config.get("Upgrades", "upgrade_production_speed_2", "§c+10% consommation").getString());
        this.upgradeLores.put("item.upgrade_double_loot_0",config.get("Upgrades", "upgrade_double_loot_0", "§8Code: U450").getString());
        this.upgradeLores.put("item.upgrade_double_loot_1",config.get("Upgrades", "upgrade_double_loot_1", "§a20% de chance de double loot").getString());
        this.upgradeLores.put("item.upgrade_double_loot_2",config.get("Upgrades", "upgrade_double_loot_2", "§c+10% consommation").getString());
        this.upgradeLores.put("item.upgrade_durability_0",config.get("Upgrades", "upgrade_durability_0", "§8Code: U460").getString());
        this.upgradeLores.put("item.upgrade_durability_1",config.get("Upgrades", "upgrade_durability_1", "§a+20% durabilité").getString());
        // The two rocket upgrades' lines are put in directly rather than through config, so the
        // file cannot change them, and a reload simply writes the same text again.
        this.upgradeLores.put("item.upgrade_rocket_frost_0", "§8Code: U500");
        this.upgradeLores.put("item.upgrade_rocket_frost_1", "§aPermet à la fusée spatiale");
        this.upgradeLores.put("item.upgrade_rocket_frost_2", "§ad'atteindre Edora.");
        this.upgradeLores.put("item.upgrade_rocket_durability_0", "§8Code: U510");
        this.upgradeLores.put("item.upgrade_rocket_durability_1", "§a+20% de durabilité lors");
        this.upgradeLores.put("item.upgrade_rocket_durability_2", "§ades voyages spatiaux.");
        // This is read after all the lore entries, so a parse failure earlier in the method leaves
        // it at 20.
        this.fishfeederSpawnInterval = config.get("fishfeeder", "Spawn Interval", 20, "Seconds between 2 spawn of entity").getInt();
        // Saving persists every default that get added above, so a first run produces a file that
        // lists every loaded key.
        config.save();
    }
}
