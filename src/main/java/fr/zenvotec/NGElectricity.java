/*
 * Sets up the mod when FML loads it. Static field initializers build most blocks and items as soon
 * as the class loads. FML then calls onPreInit and onPostInit, in that order. onPreInit loads the
 * machine configuration and runs the side-specific proxy. It then builds the wire blocks, whose
 * constructors read that configuration, registers every block, tile entity class and item with
 * GameRegistry under fixed string keys, and adds the shaped crafting recipes and the potion
 * recipes. The public static fields are the state this class shares: any class can reach the
 * blocks, items, config and proxy through them, but the wire fields hold null until onPreInit has
 * run.
 */
package fr.zenvotec;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.registry.GameRegistry;

import fr.zenvotec.classes.PotionsRecipe;
import fr.zenvotec.client.creativetab.CustomCreativeTab;
import fr.zenvotec.server.ServerProxy;
import fr.zenvotec.server.block.AlarmBlock;
import fr.zenvotec.server.block.BarbedWireBlock;
import fr.zenvotec.server.block.BioFuelGeneratorBlock;
import fr.zenvotec.server.block.BreadMachineBlock;
import fr.zenvotec.server.block.CogsAssemblerBlock;
import fr.zenvotec.server.block.ComposterBlock;
import fr.zenvotec.server.block.ConverterBlock;
import fr.zenvotec.server.block.CrusherBlock;
import fr.zenvotec.server.block.DiceBlock;
import fr.zenvotec.server.block.EcotronBlock;
import fr.zenvotec.server.block.ElectricCollectorBlock;
import fr.zenvotec.server.block.ElectricGeneratorBlock;
import fr.zenvotec.server.block.FeederCerealBlock;
import fr.zenvotec.server.block.FeederWaterBlock;
import fr.zenvotec.server.block.FishFeederBlock;
import fr.zenvotec.server.block.FlourMachineBlock;
import fr.zenvotec.server.block.FluidTankBlock;
import fr.zenvotec.server.block.FridgeBlock;
import fr.zenvotec.server.block.FuelGeneratorBlock;
import fr.zenvotec.server.block.FuelLoaderBlock;
import fr.zenvotec.server.block.FuelPumpBlock;
import fr.zenvotec.server.block.IncineratorBlock;
import fr.zenvotec.server.block.IncubatorBlock;
import fr.zenvotec.server.block.LightMedievalBlockOff;
import fr.zenvotec.server.block.LightMedievalBlockOn;
import fr.zenvotec.server.block.LightModernBlockOff;
import fr.zenvotec.server.block.LightModernBlockOn;
import fr.zenvotec.server.block.LiquidSwitchBlock;
import fr.zenvotec.server.block.MeterBlock;
import fr.zenvotec.server.block.MissileAlarmBlock;
import fr.zenvotec.server.block.OGMMachineBlock;
import fr.zenvotec.server.block.OceanCollectorBlock;
import fr.zenvotec.server.block.OilPumpBlock;
import fr.zenvotec.server.block.PetrolPumpjackBlock;
import fr.zenvotec.server.block.PetrolRefineryBlock;
import fr.zenvotec.server.block.PetrolRubberBlock;
import fr.zenvotec.server.block.PotionsBlock;
import fr.zenvotec.server.block.PowerChargerBlock;
import fr.zenvotec.server.block.PrinterBlock;
import fr.zenvotec.server.block.PumpBlock;
import fr.zenvotec.server.block.RandomBlock;
import fr.zenvotec.server.block.RenovatorBlock;
import fr.zenvotec.server.block.RepairBlock;
import fr.zenvotec.server.block.RollerBlock;
import fr.zenvotec.server.block.RollerSlabBlock;
import fr.zenvotec.server.block.RollerTransmitterBlock;
import fr.zenvotec.server.block.SiloBlock;
import fr.zenvotec.server.block.SwitchBlock;
import fr.zenvotec.server.block.TraderBlock;
import fr.zenvotec.server.block.UpgradeAssemblerBlock;
import fr.zenvotec.server.block.WireBirchCamoBlock;
import fr.zenvotec.server.block.WireFactoryBlock;
import fr.zenvotec.server.block.WireFuturisticBlock;
import fr.zenvotec.server.block.WireModernBlock;
import fr.zenvotec.server.block.WirePetrolBlock;
import fr.zenvotec.server.block.WirePetrolFilledBlock;
import fr.zenvotec.server.block.WireSandBlock;
import fr.zenvotec.server.block.WireWoodCamoBlock;
import fr.zenvotec.server.block.entity.FeederCerealBlockEntity;
import fr.zenvotec.server.block.entity.FeederWaterBlockEntity;
import fr.zenvotec.server.block.entity.GCAlarmBlockEntity;
import fr.zenvotec.server.block.entity.GCBioFuelGeneratorEntity;
import fr.zenvotec.server.block.entity.GCBreadMachineBlockEntity;
import fr.zenvotec.server.block.entity.GCCogsAssemblerBlockEntity;
import fr.zenvotec.server.block.entity.GCComposterBlockEntity;
import fr.zenvotec.server.block.entity.GCConverterBlockEntity;
import fr.zenvotec.server.block.entity.GCCrusherBlockEntity;
import fr.zenvotec.server.block.entity.GCDiceBlockEntity;
import fr.zenvotec.server.block.entity.GCEcotronBlockEntity;
import fr.zenvotec.server.block.entity.GCElectricCollectorBlockEntity;
import fr.zenvotec.server.block.entity.GCElectricGeneratorBlockEntity;
import fr.zenvotec.server.block.entity.GCFishFeederBlockEntity;
import fr.zenvotec.server.block.entity.GCFlourMachineBlockEntity;
import fr.zenvotec.server.block.entity.GCFluidTankBlockEntity;
import fr.zenvotec.server.block.entity.GCFridgeBlockEntity;
import fr.zenvotec.server.block.entity.GCFuelGeneratorBlockEntity;
import fr.zenvotec.server.block.entity.GCFuelLoaderBlockEntity;
import fr.zenvotec.server.block.entity.GCFuelPumpBlockEntity;
import fr.zenvotec.server.block.entity.GCIncineratorBlockEntity;
import fr.zenvotec.server.block.entity.GCIncubatorBlockEntity;
import fr.zenvotec.server.block.entity.GCLightBlockEntity;
import fr.zenvotec.server.block.entity.GCLiquidSwitchBlockEntity;
import fr.zenvotec.server.block.entity.GCMeterBlockEntity;
import fr.zenvotec.server.block.entity.GCMissileAlarmBlockEntity;
import fr.zenvotec.server.block.entity.GCOGMMachineBlockEntity;
import fr.zenvotec.server.block.entity.GCOceanCollectorBlockEntity;
import fr.zenvotec.server.block.entity.GCOilPumpBlockEntity;
import fr.zenvotec.server.block.entity.GCPetrolPumpJackBlockEntity;
import fr.zenvotec.server.block.entity.GCPetrolRubberBlockEntity;
import fr.zenvotec.server.block.entity.GCPotionsBlockEntity;
import fr.zenvotec.server.block.entity.GCPowerChargerBlockEntity;
import fr.zenvotec.server.block.entity.GCPrinterBlockEntity;
import fr.zenvotec.server.block.entity.GCPumpBlockEntity;
import fr.zenvotec.server.block.entity.GCRandomBlockEntity;
import fr.zenvotec.server.block.entity.GCRefineryBlockEntity;
import fr.zenvotec.server.block.entity.GCRenovatorBlockEntity;
import fr.zenvotec.server.block.entity.GCRepairBlockEntity;
import fr.zenvotec.server.block.entity.GCRollerBlockEntity;
import fr.zenvotec.server.block.entity.GCRollerChargerBlockEntity;
import fr.zenvotec.server.block.entity.GCRollerTransmitterBlockEntity;
import fr.zenvotec.server.block.entity.GCSiloBlockEntity;
import fr.zenvotec.server.block.entity.GCSwitchBlockEntity;
import fr.zenvotec.server.block.entity.GCTraderBlockEntity;
import fr.zenvotec.server.block.entity.GCUpgradeAssemblerBlockEntity;
import fr.zenvotec.server.block.entity.WireBirchCamoEntity;
import fr.zenvotec.server.block.entity.WireFactoryEntity;
import fr.zenvotec.server.block.entity.WireFuturisticEntity;
import fr.zenvotec.server.block.entity.WireModernEntity;
import fr.zenvotec.server.block.entity.WirePetrolEntity;
import fr.zenvotec.server.block.entity.WirePetrolFilledEntity;
import fr.zenvotec.server.block.entity.WireSandEntity;
import fr.zenvotec.server.block.entity.WireWoodCamoEntity;
import fr.zenvotec.server.config.MachineConfig;
import fr.zenvotec.server.item.AlloyIngotItem;
import fr.zenvotec.server.item.CogItem;
import fr.zenvotec.server.item.InkItem;
import fr.zenvotec.server.item.MeteorFragmentItem;
import fr.zenvotec.server.item.MeteorItem;
import fr.zenvotec.server.item.RubberItem;
import fr.zenvotec.server.item.UpgradeConsumption;
import fr.zenvotec.server.item.UpgradeDoubleLoot;
import fr.zenvotec.server.item.UpgradeDurability;
import fr.zenvotec.server.item.UpgradeHeat;
import fr.zenvotec.server.item.UpgradeHeatRedstone;
import fr.zenvotec.server.item.UpgradeItem;
import fr.zenvotec.server.item.UpgradeProduction;
import fr.zenvotec.server.item.UpgradeProductionSpeed;
import fr.zenvotec.server.item.UpgradeRocketDurability;
import fr.zenvotec.server.item.UpgradeRocketFrost;
import fr.zenvotec.server.item.WireBirchCamoItem;
import fr.zenvotec.server.item.WireFactoryItem;
import fr.zenvotec.server.item.WireFuturisticItem;
import fr.zenvotec.server.item.WireModernItem;
import fr.zenvotec.server.item.WirePetrolFilledItem;
import fr.zenvotec.server.item.WirePetrolItem;
import fr.zenvotec.server.item.WireSandItem;
import fr.zenvotec.server.item.WireWoodCamoItem;
import fr.zenvotec.server.item.WrenchItem;
import fr.zenvotec.server.item.tools.electric.ItemElectricSimpleAxe;
import fr.zenvotec.server.item.tools.electric.ItemElectricSimplePickaxe;
import fr.zenvotec.server.item.tools.electric.ItemElectricSimpleShovel;
import fr.zenvotec.server.item.tools.electric.ItemElectricUpgradedAxe;
import fr.zenvotec.server.item.tools.electric.ItemElectricUpgradedPickaxe;
import fr.zenvotec.server.item.tools.electric.ItemElectricUpgradedShovel;
import fr.zenvotec.server.packet.PacketHandler;

import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.EnumToolMaterial;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.Configuration;
import net.minecraftforge.common.EnumHelper;

@Mod(modid = NGElectricity.MODID, name = NGElectricity.NAME, version = NGElectricity.VERSION, dependencies = "after:GalacticraftCore;")
@NetworkMod(clientSideRequired = true, serverSideRequired = true, channels = NGElectricity.MODID, packetHandler = PacketHandler.class)
public class NGElectricity {
    /**
     * FML fills this field before pre-init. It gets an instance of the client class on the client
     * and of the server class on a dedicated server. The field is typed ServerProxy, so the client
     * class has to be assignable to that type. onPreInit and onPostInit call it without a null
     * check, so they depend on this injection having happened.
     */
    @SidedProxy(clientSide = "fr.zenvotec.client.ClientProxy", serverSide = "fr.zenvotec.server.ServerProxy")
    public static ServerProxy PROXY;
    /**
     * FML stores the loaded mod object here. The string given must match the modid, which is why
     * the same MODID constant is reused.
     */
    @Mod.Instance(NGElectricity.MODID)
    public static NGElectricity INSTANCE;

    public final static String NAME = "NGElectricity";
    public final static String MODID = "ngelectricity";
    public final static String VERSION = "1.0";

    /**
     * The config object exists from class load, but onPreInit calls loadConfig on it later. Field
     * initializers that read CONFIG, such as the electric tool ID lookups below, run during static
     * initialization and so see the values CONFIG holds before loadConfig. The wire constructors
     * in onPreInit read it only after loadConfig.
     */
    public static MachineConfig CONFIG = new MachineConfig();

    /**
     * Built once when the class initializes and never reassigned, since it is final.
     */
    public static final CreativeTabs tabMachines = new CustomCreativeTab();
    /**
     * EnumHelper.addToolMaterial takes (name, harvest level, max uses, efficiency, damage,
     * enchantability). This material therefore has harvest level 5, 1200 uses, efficiency 20,
     * damage 5 and enchantability 20. The three simple electric tools below are constructed with
     * it.
     */
    public static EnumToolMaterial ELECTRIC_TOOL = EnumHelper.addToolMaterial("electricTool", 5, 1200, 20.0f, 5.f, 20);
    /**
     * Identical to ELECTRIC_TOOL except for max uses, which is 2500 instead of 1200. The three
     * upgraded electric tools are constructed with it.
     */
    public static EnumToolMaterial ELECTRIC_TOOL_UPGRADE = EnumHelper.addToolMaterial("electricToolUpgraded", 5, 2500, 20.0f, 5.f, 20);

    //=======================
    //All machines Blocks
    //=======================
    
    public static final Block INCINERATOR = new IncineratorBlock();
    /**
     * Like INCINERATOR above, these machine blocks are constructed during static initialization,
     * before FML calls onPreInit. Their constructors therefore run before the config is loaded and
     * before the proxy's pre-init. Each one gets its registry key and tile entity registration
     * only later, in onPreInit.
     */
    public static final Block METER = new MeterBlock();
    public static final Block INCUBATOR = new IncubatorBlock();
    public static final Block ALARM = new AlarmBlock();
    public static final Block DICE = new DiceBlock();
    public static final Block RANDOM = new RandomBlock();
    /**
     * Its recipe in onPreInit takes an ALARM block as the centre ingredient, so this machine is
     * crafted from an already built alarm.
     */
    public static final Block MISSILE_ALARM = new MissileAlarmBlock();
    public static final Block SWITCH = new SwitchBlock();
    public static final Block LIQUID_SWITCH = new LiquidSwitchBlock();
    public static final Block REPAIR = new RepairBlock();
    /**
     * The recipe for this block and the one for RENOVATOR_BLOCK share the same bottom-row
     * ingredient.
     */
    public static final Block ECOTRON = new EcotronBlock();
    /**
     * PotionsRecipe.initRecipes is called at the very end of onPreInit, after this block and its
     * tile entity are registered.
     */
    public static final Block POTIONS = new PotionsBlock();
    public static final Block TRADER = new TraderBlock();
    public static final Block PRINTER = new PrinterBlock();
    public static final Block CRUSHER = new CrusherBlock();
    public static final Block COGS_ASSEMBLER = new CogsAssemblerBlock();
    public static final Block PUMP = new PumpBlock();
    public static final Block CONVERTER = new ConverterBlock();
    public static final Block FUEL_GENERATOR = new FuelGeneratorBlock();
    public static final Block UPGRADE_ASSEMBLER = new UpgradeAssemblerBlock();
    public static final Block OCEAN_COLLECTOR = new OceanCollectorBlock();
    public static final Block FISH_FEEDER = new FishFeederBlock();
    /**
     * Unlike their neighbours, the three roller fields are not final, so they can be reassigned.
     * The registerBlock calls in onPreInit register whatever object each field holds at that
     * moment. ROLLER_SLAB is the only one of the three with no tile entity class registered next
     * to it.
     */
    public static Block ROLLER_SLAB = new RollerSlabBlock();
    public static Block ROLLER_BLOCK = new RollerBlock();
    public static Block ROLLER_TRANSMITTER = new RollerTransmitterBlock();
    /**
     * The medieval and modern lights each come as separate OFF and ON blocks. All four are
     * registered with their own block keys but share one tile entity key, light_entity. Only the
     * OFF blocks get a crafting recipe in onPreInit.
     */
    public static final Block LIGHT_MEDIEVAL_OFF = new LightMedievalBlockOff();
    public static final Block LIGHT_MEDIEVAL_ON = new LightMedievalBlockOn();
    public static final Block LIGHT_MODERN_OFF = new LightModernBlockOff();
    public static final Block LIGHT_MODERN_ON = new LightModernBlockOn();
    
    //Wires
    public static Block WIRE_WOOD_CAMO = null;
    /**
     * Like WIRE_WOOD_CAMO above, the wire fields stay null until onPreInit assigns them. That
     * assignment happens after CONFIG.loadConfig, so the constructors receive the ID fields
     * loadConfig left in CONFIG. Reading these fields earlier yields null. Building an ItemStack
     * from them before their assignment would fail, so their recipes must stay below the
     * assignments.
     */
    public static Block WIRE_MODERN = null;
    public static Block WIRE_FUTURISTIC = null;
    public static Block WIRE_FACTORY = null;
    public static Block WIRE_BIRCH_CAMO = null;
    /**
     * Neither petrol wire gets a crafting recipe in onPreInit, although both are registered with
     * their item classes and tile entities.
     */
    public static Block WIRE_PETROL = null;
    public static Block WIRE_PETROL_FILLED = null;
    public static Block WIRE_SAND = null;
    /**
     * Also assigned in onPreInit, but its constructor takes no config ID. It is registered with
     * the plain two-argument registerBlock rather than with a custom item class and owner.
     */
    public static Block BARBED_WIRE = null;
    
    //Petrol Blocks
    public static final Block PETROL_PUMPJACK = new PetrolPumpjackBlock();
    /**
     * Registered under the keys petroltank_machine and petroltank_entity. Saved data refers to
     * those strings, not to this field's name.
     */
    public static final Block FLUID_TANK = new FluidTankBlock();
    public static final Block PETROL_REFINERY = new PetrolRefineryBlock();
    public static final Block PETROL_RUBBER = new PetrolRubberBlock();
    public static final Block FUEL_PUMP = new FuelPumpBlock();
    public static final Block FUEL_LOADER = new FuelLoaderBlock();
    /**
     * Registered near the end of the machine block list, together with its tile entity under
     * oil_pump_entity. It has no crafting recipe in onPreInit.
     */
    public static final Block OIL_PUMP = new OilPumpBlock();
    
    //Electric Blocks
    public static final Block ELECTRIC_COLLECTOR = new ElectricCollectorBlock();
    /**
     * Its recipe combines items from this mod's item range with a centre ingredient of damage 19.
     */
    public static final Block ELECTRIC_GENERATOR = new ElectricGeneratorBlock();
    
    //Cereal Blocks
    public static final Block FEEDER_CEREAL = new FeederCerealBlock();
    /**
     * The two feeders use the same shape, "AAA","BCB","B B", and share the B ingredient. They
     * differ only in the top row and the centre item.
     */
    public static final Block FEEDER_WATER = new FeederWaterBlock();
    /**
     * The silo recipe mixes two damage values, 8 and 9, of the same base item id.
     */
    public static final Block SILO = new SiloBlock();
    public static final Block BIOFUEL_GENERATOR = new BioFuelGeneratorBlock();
    public static final Block BREAD_MACHINE = new BreadMachineBlock();
    public static final Block FLOUR_MACHINE = new FlourMachineBlock();
    public static final Block OGM_MACHINE = new OGMMachineBlock();
    public static final Block FRIDGE_BLOCK = new FridgeBlock();
    /**
     * Its recipe has the same layout as the REPAIR recipe, with different centre and bottom items.
     */
    public static final Block POWER_CHARGER_BLOCK = new PowerChargerBlock();
    public static final Block COMPOSTER_BLOCK = new ComposterBlock();
    public static final Block RENOVATOR_BLOCK = new RenovatorBlock();

    //Items
    public static Item INK_ITEM = new InkItem();
    /**
     * Items are built at class load, like the blocks. They are not final and are registered in
     * onPreInit under the keys given there.
     */
    public static Item ALLOYINGOT_ITEM = new AlloyIngotItem();
    public static Item COG_ITEM = new CogItem();
    public static Item WRENCH_ITEM = new WrenchItem();
    /**
     * Registered as upgrade_item. Unlike the seven upgrades that follow it, it gets no crafting
     * recipe in this class.
     */
    public static Item UPGRADE_ITEM = new UpgradeItem();
    /**
     * The seven upgrades from UPGRADE_HEAT to UPGRADE_DOUBLE_LOOT use the same recipe shape and
     * the same A and C ingredients. Only the damage value of the centre B ingredient differs, so
     * that one number alone decides which upgrade is crafted.
     */
    public static Item UPGRADE_HEAT = new UpgradeHeat();
    public static Item UPGRADE_HEAT_REDSTONE = new UpgradeHeatRedstone();
    public static Item UPGRADE_CONSUMPTION = new UpgradeConsumption();
    public static Item UPGRADE_PRODUCTION = new UpgradeProduction();
    public static Item UPGRADE_DURABILITY = new UpgradeDurability();
    public static Item UPGRADE_PRODUCTION_SPEED = new UpgradeProductionSpeed();
    public static Item UPGRADE_DOUBLE_LOOT = new UpgradeDoubleLoot();
    /**
     * Both rocket upgrades are registered in onPreInit but get no crafting recipe in this class.
     */
    public static Item UPGRADE_ROCKET_FROST = new UpgradeRocketFrost();
    public static Item UPGRADE_ROCKET_DURABILITY = new UpgradeRocketDurability();
    public static Item METEOR_FRAGMENT_ITEM = new MeteorFragmentItem();
    public static Item METEOR_ITEM = new MeteorItem();
    /**
     * Registered under the short key rubber rather than with an _item suffix.
     */
    public static Item RUBBER_ITEM = new RubberItem();
    //ElectricTools
    public static Item ELECTRIC_PICKAXE = new ItemElectricSimplePickaxe(CONFIG.electricPickaxeId, ELECTRIC_TOOL).func_77655_b("electricPickaxe").func_77637_a(CreativeTabs.field_78037_j);
    /**
     * The upgraded pickaxe differs from the simple one in its class, its config ID field and its
     * material, ELECTRIC_TOOL_UPGRADE, which allows 2500 uses instead of 1200. The name string
     * passed here matches its registerItem key.
     */
    public static Item ELECTRIC_UPGRADED_PICKAXE = new ItemElectricUpgradedPickaxe(CONFIG.electricUpgradedPickaxeId, ELECTRIC_TOOL_UPGRADE).func_77655_b("electricUpgradedPickaxe").func_77637_a(CreativeTabs.field_78037_j);
    public static Item ELECTRIC_AXE = new ItemElectricSimpleAxe(CONFIG.electricAxeId, ELECTRIC_TOOL).func_77655_b("electricAxe").func_77637_a(CreativeTabs.field_78037_j);
    public static Item ELECTRIC_UPGRADED_AXE = new ItemElectricUpgradedAxe(CONFIG.electricUpgradedAxeId, ELECTRIC_TOOL_UPGRADE).func_77655_b("electricUpgradedAxe").func_77637_a(CreativeTabs.field_78037_j);
    public static Item ELECTRIC_SHOVEL = new ItemElectricSimpleShovel(CONFIG.electricShovelId, ELECTRIC_TOOL).func_77655_b("electricShovel").func_77637_a(CreativeTabs.field_78037_j);
    /**
     * Like the other tools, this one appears in CreativeTabs.field_78037_j rather than in
     * tabMachines.
     */
    public static Item ELECTRIC_UPGRADED_SHOVEL = new ItemElectricUpgradedShovel( CONFIG.electricUpgradedShovelId, ELECTRIC_TOOL_UPGRADE).func_77655_b("electricUpgradedShovel").func_77637_a(CreativeTabs.field_78037_j);

    /**
     * Arrays.asList returns a fixed-size list backed by its array. set works, but add and remove
     * throw UnsupportedOperationException. The values are boxed to Integer, so contains(296)
     * matches through autoboxing. This class itself never reads the list.
     */
    public static List<Integer> CEREALS_IDS = Arrays.asList(296,15532,3939,13263,13269,13273,13257,5083,5085,5087,5150,5152);

    @Mod.EventHandler
    public void onPreInit(FMLPreInitializationEvent event) {
        // Wraps the configuration file FML suggests for this mod and hands it to CONFIG. This has
        // to happen before the wire constructors below, which take their IDs from CONFIG fields.
        CONFIG.loadConfig(new Configuration(event.getSuggestedConfigurationFile()));
        // The proxy runs once the config is loaded but before any block, item or tile entity of
        // this class is registered.
        PROXY.onPreInit();

        // Each wire constructor takes a CONFIG ID field and a name string. Moving these lines
        // above loadConfig would feed them the config's values from before loading. Moving the
        // wire registerBlock calls above them would dereference null.
        WIRE_WOOD_CAMO = new WireWoodCamoBlock(CONFIG.wireWoodCamo, "wire_wood_camo");
        WIRE_MODERN = new WireModernBlock(CONFIG.wireModern, "wire_modern");
        WIRE_FUTURISTIC = new WireFuturisticBlock(CONFIG.wireFuturistic, "wire_futuristic");
        WIRE_FACTORY = new WireFactoryBlock(CONFIG.wireFactory, "wire_factory");
        WIRE_BIRCH_CAMO = new WireBirchCamoBlock(CONFIG.wireBirchCamo, "wire_birch_camo");
        WIRE_PETROL = new WirePetrolBlock(CONFIG.wirePetrol, "wire_petrol");
        WIRE_PETROL_FILLED = new WirePetrolFilledBlock(CONFIG.wirePetrolFilled, "wire_petrol_filled");
        WIRE_SAND = new WireSandBlock(CONFIG.wireSand, "wire_sand");
        // The chained calls on the new block each take a float, and the result of the last one is
        // stored in BARBED_WIRE. The block is registered right away under barbed_wire, before the
        // machine blocks.
        BARBED_WIRE = new BarbedWireBlock().func_71848_c(8.f).func_71894_b(30.0f);
        GameRegistry.registerBlock(BARBED_WIRE, "barbed_wire");

        // Each machine block is registered under a block key and then its tile entity class under
        // a separate key. The tile entity key is what saved chunks store with each tile entity.
        // Renaming a key stops existing worlds from recreating those tile entities on load. Each
        // tile entity key must also be unique, because registering the same key twice throws
        // IllegalArgumentException.
        GameRegistry.registerBlock(INCINERATOR, "incinerator_machine");
        GameRegistry.registerTileEntity(GCIncineratorBlockEntity.class, "incinerator_entity");
        GameRegistry.registerBlock(METER, "meter_machine");
        GameRegistry.registerTileEntity(GCMeterBlockEntity.class, "meter_entity");
        GameRegistry.registerBlock(INCUBATOR, "incubator_machine");
        GameRegistry.registerTileEntity(GCIncubatorBlockEntity.class, "incubator_entity");
        GameRegistry.registerBlock(ALARM, "alarm_machine");
        GameRegistry.registerTileEntity(GCAlarmBlockEntity.class, "alarm_entity");
        GameRegistry.registerBlock(DICE, "dice_machine");
        GameRegistry.registerTileEntity(GCDiceBlockEntity.class, "dice_entity");
        GameRegistry.registerBlock(RANDOM, "random_machine");
        GameRegistry.registerTileEntity(GCRandomBlockEntity.class, "random_entity");
        GameRegistry.registerBlock(MISSILE_ALARM, "missile_alarm_machine");
        GameRegistry.registerTileEntity(GCMissileAlarmBlockEntity.class, "missile_alarm_entity");
        GameRegistry.registerBlock(SWITCH, "switch_machine");
        GameRegistry.registerTileEntity(GCSwitchBlockEntity.class, "switch_entity");
        GameRegistry.registerBlock(LIQUID_SWITCH, "liquid_switch_machine");
        // These string keys are the ones saves depend on, so they stay exactly as written here
        // even where they differ from the block key.
        GameRegistry.registerTileEntity(GCLiquidSwitchBlockEntity.class, "liquid__entity");
        GameRegistry.registerBlock(REPAIR, "erepair_machine");
        GameRegistry.registerTileEntity(GCRepairBlockEntity.class, "erepair_entity");
        GameRegistry.registerBlock(ECOTRON, "ecotron_machine");
        GameRegistry.registerTileEntity(GCEcotronBlockEntity.class, "ecotron_entity");
        GameRegistry.registerBlock(POTIONS, "potions_machine");
        GameRegistry.registerTileEntity(GCPotionsBlockEntity.class, "potions_entity");
        GameRegistry.registerBlock(TRADER, "trader_machine");
        GameRegistry.registerTileEntity(GCTraderBlockEntity.class, "trader_entity");
        GameRegistry.registerBlock(PRINTER, "printer_machine");
        GameRegistry.registerTileEntity(GCPrinterBlockEntity.class, "printer_entity");
        GameRegistry.registerBlock(CRUSHER, "crusher_machine");
        GameRegistry.registerTileEntity(GCCrusherBlockEntity.class, "crusher_entity");
        GameRegistry.registerBlock(COGS_ASSEMBLER, "cogs_assembler_machine");
        GameRegistry.registerTileEntity(GCCogsAssemblerBlockEntity.class, "cogs_assembler_entity");
        GameRegistry.registerBlock(FUEL_GENERATOR, "fuel_generator_machine");
        GameRegistry.registerTileEntity(GCFuelGeneratorBlockEntity.class, "fuel_generator_entity");
        GameRegistry.registerBlock(UPGRADE_ASSEMBLER, "upgrade_assembler_machine");
        GameRegistry.registerTileEntity(GCUpgradeAssemblerBlockEntity.class, "upgrade_assembler_entity");
        GameRegistry.registerBlock(OCEAN_COLLECTOR, "ocean_collector_machine");
        GameRegistry.registerTileEntity(GCOceanCollectorBlockEntity.class, "ocean_collector_entity");
        GameRegistry.registerBlock(FISH_FEEDER, "fishfeeder_machine");
        GameRegistry.registerTileEntity(GCFishFeederBlockEntity.class, "fishfeeder_entity");
        GameRegistry.registerBlock(PETROL_PUMPJACK, "petrolpumpjack_machine");
        GameRegistry.registerTileEntity(GCPetrolPumpJackBlockEntity.class, "petrolpumpjack_entity");
        // The fluid tank is registered under petroltank keys, so worlds refer to it by those
        // strings.
        GameRegistry.registerBlock(FLUID_TANK, "petroltank_machine");
        GameRegistry.registerTileEntity(GCFluidTankBlockEntity.class, "petroltank_entity");
        GameRegistry.registerBlock(PETROL_REFINERY, "petrolrefinery_machine");
        GameRegistry.registerTileEntity(GCRefineryBlockEntity.class, "petrolrefinery_entity");
        GameRegistry.registerBlock(PETROL_RUBBER, "petrolrubber_machine");
        GameRegistry.registerTileEntity(GCPetrolRubberBlockEntity.class, "petrolrubber_entity");
        GameRegistry.registerBlock(FUEL_PUMP, "fuelpump_machine");
        GameRegistry.registerTileEntity(GCFuelPumpBlockEntity.class, "fuelpump_entity");
        GameRegistry.registerBlock(BREAD_MACHINE, "bread_machine");
        GameRegistry.registerTileEntity(GCBreadMachineBlockEntity.class, "bread_machine_entity");
        GameRegistry.registerBlock(FLOUR_MACHINE, "flour_machine");
        GameRegistry.registerTileEntity(GCFlourMachineBlockEntity.class, "flour_machine_entity");
        GameRegistry.registerBlock(OGM_MACHINE, "ogm_machine");
        GameRegistry.registerTileEntity(GCOGMMachineBlockEntity.class, "ogm_machine_entity");
        GameRegistry.registerBlock(FRIDGE_BLOCK, "fridge");
        GameRegistry.registerTileEntity(GCFridgeBlockEntity.class, "fridge_entity");
        GameRegistry.registerBlock(POWER_CHARGER_BLOCK, "power_charger_machine");
        GameRegistry.registerTileEntity(GCPowerChargerBlockEntity.class, "power_charger_entity");
        GameRegistry.registerBlock(COMPOSTER_BLOCK, "composter_machine");
        GameRegistry.registerTileEntity(GCComposterBlockEntity.class, "composter_entity");
        GameRegistry.registerBlock(RENOVATOR_BLOCK, "renovator_machine");
        GameRegistry.registerTileEntity(GCRenovatorBlockEntity.class, "renovator_entity");
        GameRegistry.registerBlock(FUEL_LOADER, "fuelloader_machine");
        GameRegistry.registerTileEntity(GCFuelLoaderBlockEntity.class, "fuelloader_entity");
        GameRegistry.registerBlock(OIL_PUMP, "oil_pump_machine");
        GameRegistry.registerTileEntity(GCOilPumpBlockEntity.class, "oil_pump_entity");
        GameRegistry.registerBlock(ELECTRIC_COLLECTOR, "electric_collector_machine");
        GameRegistry.registerTileEntity(GCElectricCollectorBlockEntity.class, "electric_collector_entity");
        GameRegistry.registerBlock(ELECTRIC_GENERATOR, "electric_generator_machine");
        GameRegistry.registerTileEntity(GCElectricGeneratorBlockEntity.class, "electric_generator_entity");
        // These two feeder tile entity classes are named without the GC prefix used by the others,
        // but registration works the same way: only the key string matters.
        GameRegistry.registerBlock(FEEDER_CEREAL, "feeder_cereal");
        GameRegistry.registerTileEntity(FeederCerealBlockEntity.class, "feeder_cereal_entity");
        GameRegistry.registerBlock(FEEDER_WATER, "feeder_water");
        GameRegistry.registerTileEntity(FeederWaterBlockEntity.class, "feeder_water_entity");
        GameRegistry.registerBlock(SILO, "silo");
        GameRegistry.registerTileEntity(GCSiloBlockEntity.class, "silo_entity");
        GameRegistry.registerBlock(BIOFUEL_GENERATOR, "biofuel_generator");
        GameRegistry.registerTileEntity(GCBioFuelGeneratorEntity.class, "biofuel_generator_entity");


        // Each item is registered with GameRegistry under its own string key. The keys are
        // independent of the field names; for example, RUBBER_ITEM is registered as rubber and
        // ALLOYINGOT_ITEM as alloyIngot_item.
        GameRegistry.registerItem(INK_ITEM, "ink_item");
        GameRegistry.registerItem(ALLOYINGOT_ITEM, "alloyIngot_item");
        GameRegistry.registerItem(COG_ITEM, "cog_item");
        GameRegistry.registerItem(WRENCH_ITEM, "wrench_item");
        GameRegistry.registerItem(UPGRADE_ITEM, "upgrade_item");
        GameRegistry.registerItem(UPGRADE_HEAT, "upgrade_heat");
        GameRegistry.registerItem(UPGRADE_HEAT_REDSTONE, "upgrade_heat_redstone");
        GameRegistry.registerItem(UPGRADE_CONSUMPTION, "upgrade_consumption");
        GameRegistry.registerItem(UPGRADE_PRODUCTION, "upgrade_production");
        GameRegistry.registerItem(UPGRADE_DURABILITY, "upgrade_durability");
        GameRegistry.registerItem(UPGRADE_PRODUCTION_SPEED, "upgrade_production_speed");
        GameRegistry.registerItem(UPGRADE_DOUBLE_LOOT, "upgrade_double_loot");
        GameRegistry.registerItem(METEOR_FRAGMENT_ITEM, "meteor_fragment_item");
        GameRegistry.registerItem(METEOR_ITEM, "meteor_item");
        GameRegistry.registerItem(RUBBER_ITEM, "rubber");
        GameRegistry.registerItem(UPGRADE_ROCKET_FROST, "upgrade_rocket_frost");
        GameRegistry.registerItem(UPGRADE_ROCKET_DURABILITY, "upgrade_rocket_durability");
        // The tool keys reuse the name strings passed into their chained calls at field
        // initialization, such as electricPickaxe.
        GameRegistry.registerItem(ELECTRIC_PICKAXE, "electricPickaxe");
        GameRegistry.registerItem(ELECTRIC_UPGRADED_PICKAXE, "electricUpgradedPickaxe");
        GameRegistry.registerItem(ELECTRIC_AXE, "electricAxe");
        GameRegistry.registerItem(ELECTRIC_UPGRADED_AXE, "electricUpgradedAxe");
        GameRegistry.registerItem(ELECTRIC_SHOVEL, "electricShovel");
        GameRegistry.registerItem(ELECTRIC_UPGRADED_SHOVEL, "electricUpgradedShovel");
        
        // The pump and converter are registered after the items. Their position inside onPreInit
        // does not matter as long as it stays before the recipes.
        GameRegistry.registerBlock(PUMP, "pump_machine");
        GameRegistry.registerTileEntity(GCPumpBlockEntity.class, "pump_entity");
        GameRegistry.registerBlock(CONVERTER, "converter_machine");
        GameRegistry.registerTileEntity(GCConverterBlockEntity.class, "converter_entity");
        // The roller slab gets a block key but no tile entity here. The roller and roller
        // transmitter each have their own tile entity key.
        GameRegistry.registerBlock(ROLLER_SLAB, "roller_slab");
        GameRegistry.registerBlock(ROLLER_BLOCK, "roller");
        GameRegistry.registerTileEntity(GCRollerBlockEntity.class, "roller_entity");
        GameRegistry.registerBlock(ROLLER_TRANSMITTER, "roller_transmitter");
        GameRegistry.registerTileEntity(GCRollerTransmitterBlockEntity.class, "roller_transmitter_entity");
        // This tile entity class is registered without any block next to it. Registration is still
        // needed so the class has a key when it is written to or read from saved chunks.
        GameRegistry.registerTileEntity(GCRollerChargerBlockEntity.class, "roller_charger_entity");

        // All four light blocks share the single tile entity key registered right after them.
        GameRegistry.registerBlock(LIGHT_MEDIEVAL_OFF, "light_medieval_off");
        GameRegistry.registerBlock(LIGHT_MEDIEVAL_ON, "light_medieval_on");
        GameRegistry.registerBlock(LIGHT_MODERN_OFF, "light_modern_off");
        GameRegistry.registerBlock(LIGHT_MODERN_ON, "light_modern_on");
        GameRegistry.registerTileEntity(GCLightBlockEntity.class, "light_entity");

        // Each wire uses the four-argument registerBlock. It supplies the wire's own item class, a
        // name obtained from the block itself through func_71917_a, and MODID as the owner. These
        // calls dereference the wire fields, so they must stay below the constructors at the top
        // of this method.
        GameRegistry.registerBlock(WIRE_WOOD_CAMO, WireWoodCamoItem.class, WIRE_WOOD_CAMO.func_71917_a(), NGElectricity.MODID);
        GameRegistry.registerTileEntity(WireWoodCamoEntity.class, "wire_wood_camo_entity");
        GameRegistry.registerBlock(WIRE_MODERN, WireModernItem.class, WIRE_MODERN.func_71917_a(), NGElectricity.MODID);
        GameRegistry.registerTileEntity(WireModernEntity.class, "wire_modern_entity");
        GameRegistry.registerBlock(WIRE_FUTURISTIC, WireFuturisticItem.class, WIRE_FUTURISTIC.func_71917_a(), NGElectricity.MODID);
        GameRegistry.registerTileEntity(WireFuturisticEntity.class, "wire_futuristic_entity");
        GameRegistry.registerBlock(WIRE_FACTORY, WireFactoryItem.class, WIRE_FACTORY.func_71917_a(), NGElectricity.MODID);
        GameRegistry.registerTileEntity(WireFactoryEntity.class, "wire_factory_entity");
        GameRegistry.registerBlock(WIRE_BIRCH_CAMO, WireBirchCamoItem.class, WIRE_BIRCH_CAMO.func_71917_a(), NGElectricity.MODID);
        GameRegistry.registerTileEntity(WireBirchCamoEntity.class, "wire_birch_camo_entity");
        GameRegistry.registerBlock(WIRE_PETROL, WirePetrolItem.class, WIRE_PETROL.func_71917_a(), NGElectricity.MODID);
        GameRegistry.registerTileEntity(WirePetrolEntity.class, "wire_petrol_entity");
        GameRegistry.registerBlock(WIRE_PETROL_FILLED, WirePetrolFilledItem.class, WIRE_PETROL_FILLED.func_71917_a(), NGElectricity.MODID);
        GameRegistry.registerTileEntity(WirePetrolFilledEntity.class, "wire_petrol_filled_entity");
        GameRegistry.registerBlock(WIRE_SAND, WireSandItem.class, WIRE_SAND.func_71917_a(), NGElectricity.MODID);
        GameRegistry.registerTileEntity(WireSandEntity.class, "wire_sand_entity");

        //Init crafts
        GameRegistry.addRecipe(new ItemStack(INCINERATOR, 1), "AAA", "ABA", "CDC", Character.valueOf('A'), new ItemStack(10150, 1, 9), Character.valueOf('B'), new ItemStack(61, 1, 0), Character.valueOf('C'), new ItemStack(10118, 1, 0), Character.valueOf('D'), new ItemStack(10119, 1, 0));
        // This recipe surrounds a single B with eight A, so only the centre ingredient differs
        // from the A frame.
        GameRegistry.addRecipe(new ItemStack(METER, 1), "AAA", "ABA", "AAA", Character.valueOf('A'), new ItemStack(10150, 1, 9), Character.valueOf('B'), new ItemStack(14228, 1, 0));
        GameRegistry.addRecipe(new ItemStack(ALARM, 1), "AAA", "ABA", "ACA", Character.valueOf('A'), new ItemStack(10150, 1, 9), Character.valueOf('B'), new ItemStack(25, 1, 0), Character.valueOf('C'), new ItemStack(14228, 1, 0));
        // The B ingredient is built from ALARM's numeric field, so an ALARM block produced by the
        // recipe above must go in the centre.
        GameRegistry.addRecipe(new ItemStack(MISSILE_ALARM, 1), "AAA", "ABA", "ACA", Character.valueOf('A'), new ItemStack(10150, 1, 9), Character.valueOf('B'), new ItemStack(ALARM.field_71990_ca,1,0), Character.valueOf('C'), new ItemStack(4501, 1, 0));
        // These two recipes name their outputs by numeric id, not by a block or item field of this
        // class.
        GameRegistry.addRecipe(new ItemStack(3891, 1, 0), "AAA", "BCB", "AAA", Character.valueOf('A'), new ItemStack(10161, 1, 5), Character.valueOf('B'), new ItemStack(10154, 1, 0), Character.valueOf('C'), new ItemStack(54, 1, 0));
        GameRegistry.addRecipe(new ItemStack(19482, 1, 0), "AAA", "ABA", "AAA", Character.valueOf('A'), new ItemStack(10161, 1, 5), Character.valueOf('B'), new ItemStack(4500, 1, 0));
        GameRegistry.addRecipe(new ItemStack(SWITCH, 1), "AAA", "ABA", "ACA", Character.valueOf('A'), new ItemStack(10150, 1, 9), Character.valueOf('B'), new ItemStack(404, 1, 0), Character.valueOf('C'), new ItemStack(14228, 1, 0));
        // Its B and C ingredients match those of POWER_CHARGER_BLOCK's recipe, apart from the
        // damage value of B.
        GameRegistry.addRecipe(new ItemStack(REPAIR, 1), "AAA", "ABA", "ACA", Character.valueOf('A'), new ItemStack(10161, 1, 5), Character.valueOf('B'), new ItemStack(3364, 1, 0), Character.valueOf('C'), new ItemStack(4501, 1, 0));
        GameRegistry.addRecipe(new ItemStack(ECOTRON, 1), "AAA", "ABA", "ACA", Character.valueOf('A'), new ItemStack(10150, 1, 9), Character.valueOf('B'), new ItemStack(3363, 1, 8), Character.valueOf('C'), new ItemStack(5092, 1, 0));

        // "BCB" puts two B ingredients on either side of C in the middle row. Both B and A come
        // from the same base id, with damage 13 and 9 respectively.
        GameRegistry.addRecipe(new ItemStack(PUMP, 1), "AAA", "BCB", "ADA", Character.valueOf('A'), new ItemStack(10150, 1, 9), Character.valueOf('B'), new ItemStack(10150, 1, 13), Character.valueOf('C'), new ItemStack(10120, 1, 0), Character.valueOf('D'), new ItemStack(325, 1, 0));
        GameRegistry.addRecipe(new ItemStack(FISH_FEEDER, 1), "AAA", "ABA", "ACA", Character.valueOf('A'), new ItemStack(10150, 1, 9), Character.valueOf('B'), new ItemStack(349, 1, 0), Character.valueOf('C'), new ItemStack(14228, 1, 0));
        GameRegistry.addRecipe(new ItemStack(OCEAN_COLLECTOR, 1), "ABA", "ACA", "ADA", Character.valueOf('A'), new ItemStack(10150, 1, 9), Character.valueOf('B'), new ItemStack(14228, 1, 0), Character.valueOf('C'), new ItemStack(14227, 1, 0), Character.valueOf('D'), new ItemStack(256, 1, 0));
        GameRegistry.addRecipe(new ItemStack(CONVERTER, 1), "AAA", "ABA", "ACA", Character.valueOf('A'), new ItemStack(10150, 1, 9), Character.valueOf('B'), new ItemStack(76, 1, 0), Character.valueOf('C'), new ItemStack(14228, 1, 0));
        // Only the OFF light blocks have recipes, so a crafted light always starts as the OFF
        // variant. The two light recipes share the same bottom D ingredient.
        GameRegistry.addRecipe(new ItemStack(LIGHT_MEDIEVAL_OFF, 1), "AAA", "BCB", "ADA", Character.valueOf('A'), new ItemStack(10150, 1, 6), Character.valueOf('B'), new ItemStack(2788, 1, 4), Character.valueOf('C'), new ItemStack(123, 1, 0), Character.valueOf('D'), new ItemStack(2845, 1, 1));
        GameRegistry.addRecipe(new ItemStack(LIGHT_MODERN_OFF, 1), "AAA", "BCB", "ADA", Character.valueOf('A'), new ItemStack(10150, 1, 7), Character.valueOf('B'), new ItemStack(57, 1, 0), Character.valueOf('C'), new ItemStack(2793, 1, 9), Character.valueOf('D'), new ItemStack(2845, 1, 1));
        GameRegistry.addRecipe(new ItemStack(INCUBATOR, 1), "ABA", "ACA", "ADA", Character.valueOf('A'), new ItemStack(10161, 1, 5), Character.valueOf('B'), new ItemStack(10124, 1, 0), Character.valueOf('C'), new ItemStack(344, 1, 0), Character.valueOf('D'), new ItemStack(4501, 1, 0));
        // Each wire recipe is one column of two rows, so it fits in any column and row of the
        // grid. The damage value of B, 0 or 1, selects the output's damage value. For example,
        // this recipe with B at damage 0 yields WIRE_WOOD_CAMO damage 0, and the next one with B
        // at damage 1 yields damage 1.
        GameRegistry.addRecipe(new ItemStack(WIRE_WOOD_CAMO, 1), "A", "B", Character.valueOf('A'), new ItemStack(3885, 1, 0), Character.valueOf('B'), new ItemStack(2845, 1, 0));
        GameRegistry.addRecipe(new ItemStack(WIRE_WOOD_CAMO, 1, 1), "A", "B", Character.valueOf('A'), new ItemStack(3885, 1, 0), Character.valueOf('B'), new ItemStack(2845, 1, 1));
        GameRegistry.addRecipe(new ItemStack(WIRE_BIRCH_CAMO, 1), "A", "B", Character.valueOf('A'), new ItemStack(17, 1, 2), Character.valueOf('B'), new ItemStack(2845, 1, 0));
        GameRegistry.addRecipe(new ItemStack(WIRE_BIRCH_CAMO, 1, 1), "A", "B", Character.valueOf('A'), new ItemStack(17, 1, 2), Character.valueOf('B'), new ItemStack(2845, 1, 1));
        GameRegistry.addRecipe(new ItemStack(WIRE_FACTORY, 1), "A", "B", Character.valueOf('A'), new ItemStack(2843, 1, 0), Character.valueOf('B'), new ItemStack(2845, 1, 0));
        GameRegistry.addRecipe(new ItemStack(WIRE_FACTORY, 1, 1), "A", "B", Character.valueOf('A'), new ItemStack(2843, 1, 0), Character.valueOf('B'), new ItemStack(2845, 1, 1));
        GameRegistry.addRecipe(new ItemStack(WIRE_FUTURISTIC, 1), "A", "B", Character.valueOf('A'), new ItemStack(2838, 1, 0), Character.valueOf('B'), new ItemStack(2845, 1, 0));
        GameRegistry.addRecipe(new ItemStack(WIRE_FUTURISTIC, 1, 1), "A", "B", Character.valueOf('A'), new ItemStack(2838, 1, 0), Character.valueOf('B'), new ItemStack(2845, 1, 1));
        GameRegistry.addRecipe(new ItemStack(WIRE_MODERN, 1), "A", "B", Character.valueOf('A'), new ItemStack(42, 1, 0), Character.valueOf('B'), new ItemStack(2845, 1, 0));
        GameRegistry.addRecipe(new ItemStack(WIRE_MODERN, 1, 1), "A", "B", Character.valueOf('A'), new ItemStack(42, 1, 0), Character.valueOf('B'), new ItemStack(2845, 1, 1));
        // The sand wire has only the damage 0 recipe, unlike the other camo and style wires, which
        // have both damage 0 and damage 1 outputs.
        GameRegistry.addRecipe(new ItemStack(WIRE_SAND, 1), "A", "B", Character.valueOf('A'), new ItemStack(12, 1, 0), Character.valueOf('B'), new ItemStack(2845, 1, 0));
        // Two B ingredients, at the top and bottom centre, sit in a frame of seven A.
        GameRegistry.addRecipe(new ItemStack(ROLLER_TRANSMITTER, 1), "ABA", "AAA", "ABA", Character.valueOf('A'), new ItemStack(10150, 1, 9), Character.valueOf('B'), new ItemStack(2845, 1, 1));
        // With only two rows, this pattern can sit in either the top two or the bottom two rows of
        // the grid. ROLLER_BLOCK below uses the same ingredients plus a full third row of A.
        GameRegistry.addRecipe(new ItemStack(ROLLER_SLAB, 1), "ABA", "ACA", Character.valueOf('A'), new ItemStack(10150, 1, 9), Character.valueOf('B'), new ItemStack(35, 1, 15),Character.valueOf('C'), new ItemStack(10140, 1, 0));
        GameRegistry.addRecipe(new ItemStack(ROLLER_BLOCK, 1), "ABA", "ACA", "AAA", Character.valueOf('A'), new ItemStack(10150, 1, 9), Character.valueOf('B'), new ItemStack(35, 1, 15),Character.valueOf('C'), new ItemStack(10140, 1, 0));
        // The plus shape uses five of the same ingredient and leaves the four corners empty.
        GameRegistry.addRecipe(new ItemStack(BARBED_WIRE, 1), " A ", "AAA", " A ", Character.valueOf('A'), new ItemStack(101, 1, 0));

        // Each upgrade uses " A ","ABA","CCC": three A, one B and three C, with two slots empty.
        // Here B has damage 2; the following recipes change only that damage value (9, 5, 11, 1,
        // 15, 12) to produce a different upgrade.
        GameRegistry.addRecipe(new ItemStack(UPGRADE_HEAT, 1), " A ", "ABA", "CCC", Character.valueOf('A'), new ItemStack(10150, 1, 8), Character.valueOf('B'), new ItemStack(351, 1, 2), Character.valueOf('C'), new ItemStack(14229, 1, 0));
        GameRegistry.addRecipe(new ItemStack(UPGRADE_HEAT_REDSTONE, 1), " A ", "ABA", "CCC", Character.valueOf('A'), new ItemStack(10150, 1, 8), Character.valueOf('B'), new ItemStack(351, 1, 9), Character.valueOf('C'), new ItemStack(14229, 1, 0));
        GameRegistry.addRecipe(new ItemStack(UPGRADE_CONSUMPTION, 1), " A ", "ABA", "CCC", Character.valueOf('A'), new ItemStack(10150, 1, 8), Character.valueOf('B'), new ItemStack(351, 1, 5), Character.valueOf('C'), new ItemStack(14229, 1, 0));
        GameRegistry.addRecipe(new ItemStack(UPGRADE_PRODUCTION, 1), " A ", "ABA", "CCC", Character.valueOf('A'), new ItemStack(10150, 1, 8), Character.valueOf('B'), new ItemStack(351, 1, 11), Character.valueOf('C'), new ItemStack(14229, 1, 0));
        GameRegistry.addRecipe(new ItemStack(UPGRADE_DURABILITY, 1), " A ", "ABA", "CCC", Character.valueOf('A'), new ItemStack(10150, 1, 8), Character.valueOf('B'), new ItemStack(351, 1, 1), Character.valueOf('C'), new ItemStack(14229, 1, 0));
        GameRegistry.addRecipe(new ItemStack(UPGRADE_PRODUCTION_SPEED, 1), " A ", "ABA", "CCC", Character.valueOf('A'), new ItemStack(10150, 1, 8), Character.valueOf('B'), new ItemStack(351, 1, 15), Character.valueOf('C'), new ItemStack(14229, 1, 0));
        GameRegistry.addRecipe(new ItemStack(UPGRADE_DOUBLE_LOOT, 1), " A ", "ABA", "CCC", Character.valueOf('A'), new ItemStack(10150, 1, 8), Character.valueOf('B'), new ItemStack(351, 1, 12), Character.valueOf('C'), new ItemStack(14229, 1, 0));
        // C, the ingredient shared by most machine recipes, sits at the right of the middle row.
        // B, the ingredient shared by the upgrade recipes, sits at the left.
        GameRegistry.addRecipe(new ItemStack(UPGRADE_ASSEMBLER, 1), "AAA", "BAC", "AAA", Character.valueOf('A'), new ItemStack(10150, 1, 9), Character.valueOf('B'), new ItemStack(14229, 1, 0), Character.valueOf('C'), new ItemStack(14228, 1, 0));

        GameRegistry.addRecipe(new ItemStack(CRUSHER, 1), "AAA", "ABA", "ACA", Character.valueOf('A'), new ItemStack(10150, 1, 9), Character.valueOf('B'), new ItemStack(145, 1, 0), Character.valueOf('C'), new ItemStack(14228, 1, 0));
        GameRegistry.addRecipe(new ItemStack(POTIONS, 1), "AAA", "ABA", "ACA", Character.valueOf('A'), new ItemStack(10150, 1, 9), Character.valueOf('B'), new ItemStack(379, 1, 0), Character.valueOf('C'), new ItemStack(14228, 1, 0));
        GameRegistry.addRecipe(new ItemStack(PRINTER, 1), "AAA", "ABA", "ACA", Character.valueOf('A'), new ItemStack(10150, 1, 9), Character.valueOf('B'), new ItemStack(116, 1, 0), Character.valueOf('C'), new ItemStack(14228, 1, 0));
        // Eight A surround one B, giving one INK_ITEM per craft.
        GameRegistry.addRecipe(new ItemStack(INK_ITEM, 1), "AAA", "ABA", "AAA", Character.valueOf('A'), new ItemStack(1, 1, 0), Character.valueOf('B'), new ItemStack(351, 1, 0));
        GameRegistry.addRecipe(new ItemStack(TRADER, 1), "DAD", "EBE", "ACA", Character.valueOf('A'), new ItemStack(10161, 1, 5), Character.valueOf('B'), new ItemStack(3846, 1, 0), Character.valueOf('C'), new ItemStack(4501, 1, 0), Character.valueOf('D'), new ItemStack(2546, 1, 0), Character.valueOf('E'), new ItemStack(5107, 1, 0));
        // The three B ingredients run along the anti-diagonal, top right to bottom left, and A
        // fills the other six slots.
        GameRegistry.addRecipe(new ItemStack(DICE, 1), "AAB", "ABA", "BAA", Character.valueOf('A'), new ItemStack(155, 1, 0), Character.valueOf('B'), new ItemStack(49, 1, 0));
        // The centre ingredient is built from DICE's numeric field, so a crafted DICE block is
        // needed to make RANDOM.
        GameRegistry.addRecipe(new ItemStack(RANDOM, 1), "AAA", "ABA", "AAA", Character.valueOf('A'), new ItemStack(10161, 1, 5), Character.valueOf('B'), new ItemStack(DICE.field_71990_ca, 1, 0));
        // The pattern uses four of the same ingredient, with three slots left empty.
        GameRegistry.addRecipe(new ItemStack(WRENCH_ITEM, 1), "A A", " A ", " A ", Character.valueOf('A'), new ItemStack(265, 1, 0));
        GameRegistry.addRecipe(new ItemStack(COGS_ASSEMBLER, 1), "AAA", "ABA", "ACA", Character.valueOf('A'), new ItemStack(10161, 1, 5), Character.valueOf('B'), new ItemStack(4511, 1, 0), Character.valueOf('C'), new ItemStack(4501, 1, 0));
        // Five distinct keys, A to E, make this one of the recipes with the most distinct
        // ingredients. A fills the corners and the top row.
        GameRegistry.addRecipe(new ItemStack(PETROL_REFINERY, 1), "AAA", "BCD", "AEA", Character.valueOf('A'), new ItemStack(10150, 1, 9), Character.valueOf('B'), new ItemStack(3656, 1, 0), Character.valueOf('C'), new ItemStack(3578, 1, 0), Character.valueOf('D'), new ItemStack(3659, 1, 0), Character.valueOf('E'), new ItemStack(10120, 1, 0));
        GameRegistry.addRecipe(new ItemStack(FUEL_GENERATOR, 1), "ABA", "CDE", "AFA", Character.valueOf('A'), new ItemStack(10150, 1, 9), Character.valueOf('B'), new ItemStack(14236, 1, 0), Character.valueOf('C'), new ItemStack(3659, 1, 0), Character.valueOf('D'), new ItemStack(14227, 1, 0), Character.valueOf('E'), new ItemStack(2845, 1, 1), Character.valueOf('F'), new ItemStack(14230, 1, 0));
        GameRegistry.addRecipe(new ItemStack(LIQUID_SWITCH, 1), "AAA", "ABA", "ACA", Character.valueOf('A'), new ItemStack(10150, 1, 9), Character.valueOf('B'), new ItemStack(404, 1, 0), Character.valueOf('C'), new ItemStack(14230, 1, 0));
        GameRegistry.addRecipe(new ItemStack(ELECTRIC_GENERATOR, 1), "AAA", "ABA", "ACA", Character.valueOf('A'), new ItemStack(4498, 1, 0), Character.valueOf('B'), new ItemStack(3571, 1, 0), Character.valueOf('C'), new ItemStack(2845, 1, 1));
        GameRegistry.addRecipe(new ItemStack(ELECTRIC_COLLECTOR, 1), "A A", "BCB", "BDB", Character.valueOf('A'), new ItemStack(10161, 1, 5), Character.valueOf('B'), new ItemStack(10150, 1, 9), Character.valueOf('C'), new ItemStack(10150, 1, 19), Character.valueOf('D'), new ItemStack(3363, 1, 4));
        GameRegistry.addRecipe(new ItemStack(FLUID_TANK, 1), "ABA", "ABA", "ACA", Character.valueOf('A'), new ItemStack(4498, 1, 0), Character.valueOf('B'), new ItemStack(20, 1, 0), Character.valueOf('C'), new ItemStack(3578, 1, 0));
        GameRegistry.addRecipe(new ItemStack(PETROL_PUMPJACK, 1), "ABA", " C ", "BDB", Character.valueOf('A'), new ItemStack(4530, 1, 0), Character.valueOf('B'), new ItemStack(10150, 1, 9), Character.valueOf('C'), new ItemStack(4501, 1, 0), Character.valueOf('D'), new ItemStack(14227, 1, 0));
        GameRegistry.addRecipe(new ItemStack(FUEL_LOADER, 1), "AAA", "ABC", "AAA", Character.valueOf('A'), new ItemStack(10150, 1, 9), Character.valueOf('B'), new ItemStack(3578, 1, 0), Character.valueOf('C'), new ItemStack(3659, 1, 0));
        GameRegistry.addRecipe(new ItemStack(PETROL_RUBBER, 1), "AAA", "BCA", "ADA", Character.valueOf('A'), new ItemStack(10150, 1, 9), Character.valueOf('B'), new ItemStack(3656, 1, 0), Character.valueOf('C'), new ItemStack(3570, 1, 0), Character.valueOf('D'), new ItemStack(14227, 1, 0));
        GameRegistry.addRecipe(new ItemStack(OGM_MACHINE, 1), "ABC", "ADC", "AEC", Character.valueOf('A'), new ItemStack(10161, 1, 5), Character.valueOf('B'), new ItemStack(10119, 1, 0), Character.valueOf('C'), new ItemStack(10150, 1, 7), Character.valueOf('D'), new ItemStack(3578, 1, 0), Character.valueOf('E'), new ItemStack(4501, 1, 0));
        // Spaces in "A  " and "BC " leave three slots empty. Since the pattern is three rows by
        // three columns, it can only be placed one way.
        GameRegistry.addRecipe(new ItemStack(FLOUR_MACHINE, 1), "A  ", "BC ", "BDB", Character.valueOf('A'), new ItemStack(154, 1, 0), Character.valueOf('B'), new ItemStack(10150, 1, 6), Character.valueOf('C'), new ItemStack(10120, 1, 0), Character.valueOf('D'), new ItemStack(14227, 1, 0));
        GameRegistry.addRecipe(new ItemStack(BREAD_MACHINE, 1), "ABA", "ACA", "DDD", Character.valueOf('A'), new ItemStack(10150, 1, 11), Character.valueOf('B'), new ItemStack(10120, 1, 0), Character.valueOf('C'), new ItemStack(20, 1, 0), Character.valueOf('D'), new ItemStack(3363, 1, 8));
        // Eight distinct ingredients, A to H, fill every slot except the top centre, which is left
        // empty.
        GameRegistry.addRecipe(new ItemStack(BIOFUEL_GENERATOR, 1), "A B", "CDE", "FGH", Character.valueOf('A'), new ItemStack(154, 1, 0), Character.valueOf('B'), new ItemStack(5092, 1, 0), Character.valueOf('C'), new ItemStack(10150, 1, 9), Character.valueOf('D'), new ItemStack(14227, 1, 0), Character.valueOf('E'), new ItemStack(14230, 1, 0), Character.valueOf('F'), new ItemStack(3659, 1, 0), Character.valueOf('G'), new ItemStack(3359, 1, 0), Character.valueOf('H'), new ItemStack(2845, 1, 1));
        GameRegistry.addRecipe(new ItemStack(SILO, 1), "ABA", "ACA", "CDC", Character.valueOf('A'), new ItemStack(10150, 1, 8), Character.valueOf('B'), new ItemStack(54, 1, 0), Character.valueOf('C'), new ItemStack(10150, 1, 9), Character.valueOf('D'), new ItemStack(154, 1, 0));
        GameRegistry.addRecipe(new ItemStack(FEEDER_CEREAL, 1), "AAA", "BCB", "B B", Character.valueOf('A'), new ItemStack(325, 1, 0), Character.valueOf('B'), new ItemStack(14235, 1, 0), Character.valueOf('C'), new ItemStack(14229, 1, 0));
        // Same shape and B ingredient as FEEDER_CEREAL, with different top-row and centre items.
        GameRegistry.addRecipe(new ItemStack(FEEDER_WATER, 1), "AAA", "BCB", "B B", Character.valueOf('A'), new ItemStack(10117, 1, 0), Character.valueOf('B'), new ItemStack(14235, 1, 0), Character.valueOf('C'), new ItemStack(14230, 1, 0));
        GameRegistry.addRecipe(new ItemStack(FUEL_PUMP, 1), "ABA", "ACA", "ADA", Character.valueOf('A'), new ItemStack(10150, 1, 11), Character.valueOf('B'), new ItemStack(10117, 1, 0), Character.valueOf('C'), new ItemStack(3578, 1, 0), Character.valueOf('D'), new ItemStack(3659, 1, 0));
        GameRegistry.addRecipe(new ItemStack(FRIDGE_BLOCK, 1), "ABA", "ACA", "ADA", Character.valueOf('A'), new ItemStack(10150, 1, 11), Character.valueOf('B'), new ItemStack(10120, 1, 0), Character.valueOf('C'), new ItemStack(54, 1, 0), Character.valueOf('D'), new ItemStack(79, 1, 0));
        // Eight A around a hollow bottom centre, with one B in the middle.
        GameRegistry.addRecipe(new ItemStack(COMPOSTER_BLOCK, 1), "AAA", "ABA", "A A", Character.valueOf('A'), new ItemStack(4498, 1, 0), Character.valueOf('B'), new ItemStack(54, 1, 0));
        GameRegistry.addRecipe(new ItemStack(RENOVATOR_BLOCK, 1), "ABA", "CCC", "CDC", Character.valueOf('A'), new ItemStack(4511, 1, 0), Character.valueOf('B'), new ItemStack(5099, 1, 0), Character.valueOf('C'), new ItemStack(10161, 1, 5), Character.valueOf('D'), new ItemStack(5092, 1, 0));
        GameRegistry.addRecipe(new ItemStack(POWER_CHARGER_BLOCK, 1), "AAA", "ABA", "ACA", Character.valueOf('A'), new ItemStack(10161, 1, 5), Character.valueOf('B'), new ItemStack(3364, 1, 12), Character.valueOf('C'), new ItemStack(5092, 1, 0));

        // PotionsRecipe.initRecipes runs last, after the block and item registrations and the
        // shaped recipes. Since FML calls pre-init once per launch, these recipes are set up once.
        PotionsRecipe.initRecipes();

    }

    /**
     * FML calls this after every mod's pre-init and init phases, as chosen by the
     * FMLPostInitializationEvent parameter.
     */
    @Mod.EventHandler
    public void onPostInit(FMLPostInitializationEvent event) {
        // Post-init work is left entirely to the side-specific proxy. PROXY must already have been
        // injected, as it was for onPreInit.
        PROXY.onPostInit();
    }


}
