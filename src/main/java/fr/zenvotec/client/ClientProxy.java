/*
 * Client-side setup for the mod. During pre-initialisation it first runs the shared ServerProxy
 * setup. It then registers one client event handler with both the Forge event bus and the client
 * tick registry, and binds special renderers to the mod's tile entity classes. For each machine
 * block, a single renderer instance draws both the placed tile entity and the block's item form. A
 * model cache keyed by the func_110623_a string is filled by registerModel and read by getModel
 * and hasModel. A model must be registered before getModel can return it.
 */
package fr.zenvotec.client;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.client.render.RenderBioFuelGenerator;
import fr.zenvotec.client.render.RenderBreadMachine;
import fr.zenvotec.client.render.RenderComposter;
import fr.zenvotec.client.render.RenderElectricCollector;
import fr.zenvotec.client.render.RenderElectricGenerator;
import fr.zenvotec.client.render.RenderFeederCereal;
import fr.zenvotec.client.render.RenderFeederWater;
import fr.zenvotec.client.render.RenderFlourMachine;
import fr.zenvotec.client.render.RenderFluidTank;
import fr.zenvotec.client.render.RenderFridge;
import fr.zenvotec.client.render.RenderFuelGenerator;
import fr.zenvotec.client.render.RenderGasPump;
import fr.zenvotec.client.render.RenderOGMMachine;
import fr.zenvotec.client.render.RenderPowerCharger;
import fr.zenvotec.client.render.RenderPumpJack;
import fr.zenvotec.client.render.RenderRenovator;
import fr.zenvotec.client.render.RenderSilo;
import fr.zenvotec.client.render.item.RenderCogItem;
import fr.zenvotec.client.render.item.RenderWrenchItem;
import fr.zenvotec.client.render.tile.WireBirchCamoRender;
import fr.zenvotec.client.render.tile.WireFactoryRender;
import fr.zenvotec.client.render.tile.WireFuturisticRender;
import fr.zenvotec.client.render.tile.WireModernRender;
import fr.zenvotec.client.render.tile.WirePetrolFilledRender;
import fr.zenvotec.client.render.tile.WirePetrolRender;
import fr.zenvotec.client.render.tile.WireSandRender;
import fr.zenvotec.client.render.tile.WireWoodCamoRender;
import fr.zenvotec.server.ServerProxy;
import fr.zenvotec.server.block.entity.FeederCerealBlockEntity;
import fr.zenvotec.server.block.entity.FeederWaterBlockEntity;
import fr.zenvotec.server.block.entity.GCBioFuelGeneratorEntity;
import fr.zenvotec.server.block.entity.GCBreadMachineBlockEntity;
import fr.zenvotec.server.block.entity.GCComposterBlockEntity;
import fr.zenvotec.server.block.entity.GCElectricCollectorBlockEntity;
import fr.zenvotec.server.block.entity.GCElectricGeneratorBlockEntity;
import fr.zenvotec.server.block.entity.GCFlourMachineBlockEntity;
import fr.zenvotec.server.block.entity.GCFluidTankBlockEntity;
import fr.zenvotec.server.block.entity.GCFridgeBlockEntity;
import fr.zenvotec.server.block.entity.GCFuelGeneratorBlockEntity;
import fr.zenvotec.server.block.entity.GCFuelPumpBlockEntity;
import fr.zenvotec.server.block.entity.GCOGMMachineBlockEntity;
import fr.zenvotec.server.block.entity.GCPetrolPumpJackBlockEntity;
import fr.zenvotec.server.block.entity.GCPowerChargerBlockEntity;
import fr.zenvotec.server.block.entity.GCRenovatorBlockEntity;
import fr.zenvotec.server.block.entity.GCSiloBlockEntity;
import fr.zenvotec.server.block.entity.WireBirchCamoEntity;
import fr.zenvotec.server.block.entity.WireFactoryEntity;
import fr.zenvotec.server.block.entity.WireFuturisticEntity;
import fr.zenvotec.server.block.entity.WireModernEntity;
import fr.zenvotec.server.block.entity.WirePetrolEntity;
import fr.zenvotec.server.block.entity.WirePetrolFilledEntity;
import fr.zenvotec.server.block.entity.WireSandEntity;
import fr.zenvotec.server.block.entity.WireWoodCamoEntity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.IModelCustom;
import net.minecraftforge.common.MinecraftForge;

/**
 * Loaded only on the client side; it inherits every ServerProxy behaviour and adds rendering
 * through the overridden lifecycle hooks, each of which calls super first.
 */
@SideOnly(Side.CLIENT)
public class ClientProxy extends ServerProxy {

    /**
     * Keyed by func_110623_a alone, so two locations that differ only in func_110624_b share one
     * entry and the first one registered is kept.
     */
    private Map<String, IModelCustom> models = new HashMap<String, IModelCustom>();

    @Override
    public void onPreInit() {
    	
    	
        // The shared ServerProxy setup runs before any of the client-only registrations below, so
        // nothing here runs ahead of it.
        super.onPreInit();

        // register the client specific event handle for client only events
    	MinecraftForge.EVENT_BUS.register(ClientEventHandler.INSTANCE);
    	// The same ClientEventHandler instance serves two roles: the event bus dispatches its
    	// Forge events, and the tick registry drives it on client ticks only, so any state it
    	// holds is seen by both paths.
    	TickRegistry.registerTickHandler(ClientEventHandler.INSTANCE, Side.CLIENT);
    	
    	// The wire tile entities get tile renderers only; no item renderer is registered for them
    	// here, so their item form is drawn by whatever default the game uses.
    	ClientRegistry.bindTileEntitySpecialRenderer(WireWoodCamoEntity.class, new WireWoodCamoRender());
    	ClientRegistry.bindTileEntitySpecialRenderer(WireModernEntity.class, new WireModernRender());
    	ClientRegistry.bindTileEntitySpecialRenderer(WireFactoryEntity.class, new WireFactoryRender());
    	ClientRegistry.bindTileEntitySpecialRenderer(WirePetrolEntity.class, new WirePetrolRender());
    	ClientRegistry.bindTileEntitySpecialRenderer(WirePetrolFilledEntity.class, new WirePetrolFilledRender());
    	ClientRegistry.bindTileEntitySpecialRenderer(WireFuturisticEntity.class, new WireFuturisticRender());
    	ClientRegistry.bindTileEntitySpecialRenderer(WireBirchCamoEntity.class, new WireBirchCamoRender());
    	ClientRegistry.bindTileEntitySpecialRenderer(WireSandEntity.class, new WireSandRender());
    	
    	// These two items are registered by their field_77779_bT value, while the blocks below use
    	// field_71990_ca; mixing the two fields would attach a renderer to the wrong entry.
    	MinecraftForgeClient.registerItemRenderer(NGElectricity.WRENCH_ITEM.field_77779_bT, new RenderWrenchItem());
    	MinecraftForgeClient.registerItemRenderer(NGElectricity.COG_ITEM.field_77779_bT, new RenderCogItem());
    	// The local variable keeps the renderer so one instance is passed to both registrations;
    	// this only compiles because RenderGasPump is accepted as both a tile entity renderer and
    	// an item renderer, and every block pair below follows the same pattern.
    	RenderGasPump renderFuelPump;
    	// The assignment inside the argument both creates the renderer and hands it to the tile
    	// entity binding, so the next line reuses exactly this object rather than a second copy.
    	ClientRegistry.bindTileEntitySpecialRenderer(GCFuelPumpBlockEntity.class, (renderFuelPump = new RenderGasPump()));
    	MinecraftForgeClient.registerItemRenderer(NGElectricity.FUEL_PUMP.field_71990_ca, renderFuelPump);
    	
    	RenderBreadMachine renderBreadMachine;
    	ClientRegistry.bindTileEntitySpecialRenderer(GCBreadMachineBlockEntity.class, (renderBreadMachine = new RenderBreadMachine()));
    	MinecraftForgeClient.registerItemRenderer(NGElectricity.BREAD_MACHINE.field_71990_ca, renderBreadMachine);
    	
    	RenderFlourMachine renderFlourMachine;
    	ClientRegistry.bindTileEntitySpecialRenderer(GCFlourMachineBlockEntity.class, (renderFlourMachine = new RenderFlourMachine()));
    	MinecraftForgeClient.registerItemRenderer(NGElectricity.FLOUR_MACHINE.field_71990_ca, renderFlourMachine);
    	
    	RenderOGMMachine renderOGMMachine;
    	ClientRegistry.bindTileEntitySpecialRenderer(GCOGMMachineBlockEntity.class, (renderOGMMachine = new RenderOGMMachine()));
    	MinecraftForgeClient.registerItemRenderer(NGElectricity.OGM_MACHINE.field_71990_ca, renderOGMMachine);

    	RenderFluidTank renderFluidTank;
    	ClientRegistry.bindTileEntitySpecialRenderer(GCFluidTankBlockEntity.class, (renderFluidTank = new RenderFluidTank()));
    	MinecraftForgeClient.registerItemRenderer(NGElectricity.FLUID_TANK.field_71990_ca, renderFluidTank);
    	
    	RenderPumpJack renderPumpJack;
    	ClientRegistry.bindTileEntitySpecialRenderer(GCPetrolPumpJackBlockEntity.class, (renderPumpJack = new RenderPumpJack()));
    	MinecraftForgeClient.registerItemRenderer(NGElectricity.PETROL_PUMPJACK.field_71990_ca, renderPumpJack);
    	
    	RenderElectricCollector renderElectricityCollector;
    	ClientRegistry.bindTileEntitySpecialRenderer(GCElectricCollectorBlockEntity.class, (renderElectricityCollector = new RenderElectricCollector()));
    	MinecraftForgeClient.registerItemRenderer(NGElectricity.ELECTRIC_COLLECTOR.field_71990_ca, renderElectricityCollector);
    	
    	RenderElectricGenerator renderElectricityGenerator;
    	ClientRegistry.bindTileEntitySpecialRenderer(GCElectricGeneratorBlockEntity.class, (renderElectricityGenerator = new RenderElectricGenerator()));
    	MinecraftForgeClient.registerItemRenderer(NGElectricity.ELECTRIC_GENERATOR.field_71990_ca, renderElectricityGenerator);
    	
    	RenderFuelGenerator renderFuelGenerator;
    	ClientRegistry.bindTileEntitySpecialRenderer(GCFuelGeneratorBlockEntity.class, (renderFuelGenerator = new RenderFuelGenerator()));
    	MinecraftForgeClient.registerItemRenderer(NGElectricity.FUEL_GENERATOR.field_71990_ca, renderFuelGenerator);

    	// The feeder tile classes lack the GC prefix that the other machines carry, but they are
    	// bound the same way: one renderer for the tile entity and the block item.
    	RenderFeederCereal renderFeederCereal;
    	ClientRegistry.bindTileEntitySpecialRenderer(FeederCerealBlockEntity.class, (renderFeederCereal = new RenderFeederCereal()));
    	MinecraftForgeClient.registerItemRenderer(NGElectricity.FEEDER_CEREAL.field_71990_ca, renderFeederCereal);
    	
    	RenderFeederWater renderFeederWater;
    	ClientRegistry.bindTileEntitySpecialRenderer(FeederWaterBlockEntity.class, (renderFeederWater = new RenderFeederWater()));
    	MinecraftForgeClient.registerItemRenderer(NGElectricity.FEEDER_WATER.field_71990_ca, renderFeederWater);
    	
    	RenderSilo renderSilo;
    	ClientRegistry.bindTileEntitySpecialRenderer(GCSiloBlockEntity.class, (renderSilo = new RenderSilo()));
    	MinecraftForgeClient.registerItemRenderer(NGElectricity.SILO.field_71990_ca, renderSilo);
    	
    	RenderBioFuelGenerator renderBioFuelGenerator;
    	ClientRegistry.bindTileEntitySpecialRenderer(GCBioFuelGeneratorEntity.class, (renderBioFuelGenerator = new RenderBioFuelGenerator()));
    	MinecraftForgeClient.registerItemRenderer(NGElectricity.BIOFUEL_GENERATOR.field_71990_ca, renderBioFuelGenerator);

    	RenderFridge renderFridge;
    	ClientRegistry.bindTileEntitySpecialRenderer(GCFridgeBlockEntity.class, (renderFridge = new RenderFridge()));
    	MinecraftForgeClient.registerItemRenderer(NGElectricity.FRIDGE_BLOCK.field_71990_ca, renderFridge);
    	
    	RenderPowerCharger renderPowerCharger;
    	ClientRegistry.bindTileEntitySpecialRenderer(GCPowerChargerBlockEntity.class, (renderPowerCharger = new RenderPowerCharger()));
    	MinecraftForgeClient.registerItemRenderer(NGElectricity.POWER_CHARGER_BLOCK.field_71990_ca, renderPowerCharger);
    	
    	RenderComposter renderComposter;
    	ClientRegistry.bindTileEntitySpecialRenderer(GCComposterBlockEntity.class, (renderComposter = new RenderComposter()));
    	// The composter and renovator follow the same pairing; adding a machine means binding its
    	// tile class and registering its block item with the same renderer object.
    	MinecraftForgeClient.registerItemRenderer(NGElectricity.COMPOSTER_BLOCK.field_71990_ca, renderComposter);	
    	
    	RenderRenovator renderRenovator;
    	ClientRegistry.bindTileEntitySpecialRenderer(GCRenovatorBlockEntity.class, (renderRenovator = new RenderRenovator()));
    	MinecraftForgeClient.registerItemRenderer(NGElectricity.RENOVATOR_BLOCK.field_71990_ca, renderRenovator);	
    }
	public static void saveConfig() throws IOException {
	}
    /**
     * Adds no client work after initialisation; it only forwards to the shared post-init.
     */
    @Override
    public void onPostInit() {
        super.onPostInit();
    }
    
    /**
     * Looks up the cache by the location's func_110623_a string; an unregistered model gives null
     * from the HashMap, so callers should check hasModel or call registerModel first.
     */
    public IModelCustom getModel(ResourceLocation res) {
        return this.models.get(res.func_110623_a());
    }

    /**
     * Uses the same func_110623_a key as getModel, so a true result means getModel returns a model
     * registered under that key, possibly from a location with a different func_110624_b.
     */
    public boolean hasModel(ResourceLocation res) {
        return this.models.containsKey(res.func_110623_a());
    }

    public void registerModel(ResourceLocation res) {
        // The path is built as "/assets/" + func_110624_b + "/" + func_110623_a; for example,
        // values "x" and "models/y.obj" give "/assets/x/models/y.obj". Loading happens on every
        // call, before the cache is checked.
        IModelCustom model = AdvancedModelLoader.loadModel("/assets/" + res.func_110624_b() + "/" + res.func_110623_a());

        // The freshly loaded model is only stored when the key is absent, so repeated calls reload
        // the file but keep the first stored model, and getModel never sees the newer load.
        if (!this.models.containsKey(res.func_110623_a()))
            this.models.put(res.func_110623_a(), model);
    }
}
