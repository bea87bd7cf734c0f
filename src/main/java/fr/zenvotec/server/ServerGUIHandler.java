/*
 * Maps a numeric GUI id to what is shown when a player opens a machine at x, y, z. Each method
 * compares the id, in a fixed order, against id fields of NGElectricity.CONFIG, and the first
 * equal field wins. The server side returns a container bound to player.field_71071_by and the
 * block entity found at that position. The client side wraps a fresh container of the same class
 * in a screen, so both ends build the same slot layout. Ids that match no field yield null on
 * either side.
 */
package fr.zenvotec.server;

import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.client.gui.BreadMachineGUI;
import fr.zenvotec.client.gui.CogsAssemblerGUI;
import fr.zenvotec.client.gui.CrusherGUI;
import fr.zenvotec.client.gui.EcotronGUI;
import fr.zenvotec.client.gui.ElectricCollectorGUI;
import fr.zenvotec.client.gui.ElectricGeneratorGUI;
import fr.zenvotec.client.gui.FishFeederGUI;
import fr.zenvotec.client.gui.FlourMachineGUI;
import fr.zenvotec.client.gui.FluidTankGUI;
import fr.zenvotec.client.gui.FridgeGUI;
import fr.zenvotec.client.gui.FuelGeneratorGUI;
import fr.zenvotec.client.gui.FuelLoaderGUI;
import fr.zenvotec.client.gui.IncineratorGUI;
import fr.zenvotec.client.gui.IncubatorGUI;
import fr.zenvotec.client.gui.MeterGUI;
import fr.zenvotec.client.gui.OGMMachineGUI;
import fr.zenvotec.client.gui.OceanCollectorGUI;
import fr.zenvotec.client.gui.OilPumpGUI;
import fr.zenvotec.client.gui.PetrolRubberGUI;
import fr.zenvotec.client.gui.PotionsGUI;
import fr.zenvotec.client.gui.PowerChargerGUI;
import fr.zenvotec.client.gui.PrinterGUI;
import fr.zenvotec.client.gui.PumpGUI;
import fr.zenvotec.client.gui.PumpjackGUI;
import fr.zenvotec.client.gui.RandomGUI;
import fr.zenvotec.client.gui.RefineryGUI;
import fr.zenvotec.client.gui.RepairGUI;
import fr.zenvotec.client.gui.SiloGUI;
import fr.zenvotec.client.gui.TraderGUI;
import fr.zenvotec.client.gui.UpgradeAssemblerGUI;
import fr.zenvotec.server.block.entity.GCBreadMachineBlockEntity;
import fr.zenvotec.server.block.entity.GCCogsAssemblerBlockEntity;
import fr.zenvotec.server.block.entity.GCCrusherBlockEntity;
import fr.zenvotec.server.block.entity.GCEcotronBlockEntity;
import fr.zenvotec.server.block.entity.GCElectricCollectorBlockEntity;
import fr.zenvotec.server.block.entity.GCElectricGeneratorBlockEntity;
import fr.zenvotec.server.block.entity.GCFishFeederBlockEntity;
import fr.zenvotec.server.block.entity.GCFlourMachineBlockEntity;
import fr.zenvotec.server.block.entity.GCFluidTankBlockEntity;
import fr.zenvotec.server.block.entity.GCFridgeBlockEntity;
import fr.zenvotec.server.block.entity.GCFuelGeneratorBlockEntity;
import fr.zenvotec.server.block.entity.GCFuelLoaderBlockEntity;
import fr.zenvotec.server.block.entity.GCIncineratorBlockEntity;
import fr.zenvotec.server.block.entity.GCIncubatorBlockEntity;
import fr.zenvotec.server.block.entity.GCMeterBlockEntity;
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
import fr.zenvotec.server.block.entity.GCRepairBlockEntity;
import fr.zenvotec.server.block.entity.GCSiloBlockEntity;
import fr.zenvotec.server.block.entity.GCTraderBlockEntity;
import fr.zenvotec.server.block.entity.GCUpgradeAssemblerBlockEntity;
import fr.zenvotec.server.container.CogsAssemblerContainer;
import fr.zenvotec.server.container.CrusherContainer;
import fr.zenvotec.server.container.EcotronContainer;
import fr.zenvotec.server.container.ElectricCollectorContainer;
import fr.zenvotec.server.container.FishFeederContainer;
import fr.zenvotec.server.container.FlourMachineContainer;
import fr.zenvotec.server.container.FridgeContainer;
import fr.zenvotec.server.container.FuelGeneratorContainer;
import fr.zenvotec.server.container.FuelLoaderContainer;
import fr.zenvotec.server.container.IncineratorContainer;
import fr.zenvotec.server.container.IncubatorContainer;
import fr.zenvotec.server.container.OGMMachineContainer;
import fr.zenvotec.server.container.OceanCollectorContainer;
import fr.zenvotec.server.container.OilPumpContainer;
import fr.zenvotec.server.container.PetrolRubberContainer;
import fr.zenvotec.server.container.PotionsContainer;
import fr.zenvotec.server.container.PowerChargerContainer;
import fr.zenvotec.server.container.PrinterContainer;
import fr.zenvotec.server.container.PumpContainer;
import fr.zenvotec.server.container.PumpjackContainer;
import fr.zenvotec.server.container.RefineryContainer;
import fr.zenvotec.server.container.RepairContainer;
import fr.zenvotec.server.container.TraderContainer;
import fr.zenvotec.server.container.UpgradeAssemblerContainer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/**
 * Enum with one constant, which gives the single shared handler instance that
 * ServerProxy.onPreInit registers with NetworkRegistry.
 */
public enum ServerGUIHandler implements IGuiHandler {
	/**
	 * The sole constant; the handler keeps no fields of its own, so all state it touches lives on
	 * the block entities and on NGElectricity.CONFIG.
	 */
	INSTANCE;
	
	/**
	 * Builds the server-side container for a GUI id. Every branch casts the object returned by
	 * world.func_72796_p(x, y, z) to the block entity class that the id implies, so the block at
	 * that position must be that machine or the cast throws ClassCastException. A null there
	 * passes the cast and reaches the container constructor as null. The meter, random, electric
	 * generator, fluid tank, silo and bread machine ids have no branch here and fall through to
	 * null, although getClientGuiElement builds screens for them.
	 */
	@Override
	public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z)
	{
		// Once an id matches, later branches are never checked. If, for example, incineratorID and
		// repairID were both 5, id 5 would always build an IncineratorContainer. Every container
		// here takes player.field_71071_by first and the cast block entity second, except
		// FridgeContainer, which takes them in the opposite order.
		if (id == NGElectricity.CONFIG.incineratorID) return new IncineratorContainer(player.field_71071_by, (GCIncineratorBlockEntity) world.func_72796_p(x, y, z));
		else if (id == NGElectricity.CONFIG.incubatorID) return new IncubatorContainer(player.field_71071_by, (GCIncubatorBlockEntity) world.func_72796_p(x, y, z));
		else if (id == NGElectricity.CONFIG.repairID) return new RepairContainer(player.field_71071_by, (GCRepairBlockEntity) world.func_72796_p(x, y, z));
		else if (id == NGElectricity.CONFIG.oilPumpID) return new OilPumpContainer(player.field_71071_by, (GCOilPumpBlockEntity) world.func_72796_p(x, y, z));
		else if (id == NGElectricity.CONFIG.ecotronID) return new EcotronContainer(player.field_71071_by, (GCEcotronBlockEntity) world.func_72796_p(x, y, z));
		else if (id == NGElectricity.CONFIG.potionsID) return new PotionsContainer(player.field_71071_by, (GCPotionsBlockEntity) world.func_72796_p(x, y, z));
		else if (id == NGElectricity.CONFIG.traderID) return new TraderContainer(player.field_71071_by, (GCTraderBlockEntity) world.func_72796_p(x, y, z));
		else if (id == NGElectricity.CONFIG.cogsAssemblerID) return new CogsAssemblerContainer(player.field_71071_by, (GCCogsAssemblerBlockEntity) world.func_72796_p(x, y, z));
		else if (id == NGElectricity.CONFIG.printerID) return new PrinterContainer(player.field_71071_by, (GCPrinterBlockEntity) world.func_72796_p(x, y, z));
		else if (id == NGElectricity.CONFIG.crusherID) return new CrusherContainer(player.field_71071_by, (GCCrusherBlockEntity) world.func_72796_p(x, y, z));
		else if (id == NGElectricity.CONFIG.oceanCollector) return new OceanCollectorContainer(player.field_71071_by, (GCOceanCollectorBlockEntity) world.func_72796_p(x, y, z));
		else if (id == NGElectricity.CONFIG.fishFeeder) return new FishFeederContainer(player.field_71071_by, (GCFishFeederBlockEntity) world.func_72796_p(x, y, z));
		else if (id == NGElectricity.CONFIG.pumpID) return new PumpContainer(player.field_71071_by, (GCPumpBlockEntity) world.func_72796_p(x, y, z));
		else if (id == NGElectricity.CONFIG.upgradeAssembler) {
			// The upgrade assembler is the only branch that changes the block entity before
			// returning. It writes who opened it onto the machine's shared state, so a second
			// player opening the same assembler overwrites the first player's values.
			GCUpgradeAssemblerBlockEntity gcUpgradeAssemblerBlockEntity = (GCUpgradeAssemblerBlockEntity) world.func_72796_p(x, y, z);
			// The assembler now holds the opener's field_71092_bJ value until another open
			// replaces it; getClientGuiElement does not set this field.
			gcUpgradeAssemblerBlockEntity.playerNameInUse = player.field_71092_bJ;
			// The level is reset to -1 on every open, so a level stored for an earlier player does
			// not carry over to this one.
			gcUpgradeAssemblerBlockEntity.playerEngineerLevelInUse = -1;
			// The block entity is fetched again instead of reusing the local variable. Both
			// lookups use the same x, y, z, so the container is built on the machine at the
			// position that was just updated.
			return new UpgradeAssemblerContainer(player.field_71071_by, (GCUpgradeAssemblerBlockEntity) world.func_72796_p(x, y, z));
		}
		else if (id == NGElectricity.CONFIG.petrolPumpjackID) return new PumpjackContainer(player.field_71071_by, (GCPetrolPumpJackBlockEntity) world.func_72796_p(x, y, z));
		else if (id == NGElectricity.CONFIG.fuelGeneratorID) return new FuelGeneratorContainer(player.field_71071_by, (GCFuelGeneratorBlockEntity) world.func_72796_p(x, y, z));
		else if (id == NGElectricity.CONFIG.petrolRefineryID) return new RefineryContainer(player.field_71071_by, (GCRefineryBlockEntity) world.func_72796_p(x, y, z));
		else if (id == NGElectricity.CONFIG.fuelLoaderID) return new FuelLoaderContainer(player.field_71071_by, (GCFuelLoaderBlockEntity) world.func_72796_p(x, y, z));
		else if (id == NGElectricity.CONFIG.electricCollector) return new ElectricCollectorContainer(player.field_71071_by, (GCElectricCollectorBlockEntity) world.func_72796_p(x, y, z));
		else if (id == NGElectricity.CONFIG.petrolRubberID) return new PetrolRubberContainer(player.field_71071_by, (GCPetrolRubberBlockEntity) world.func_72796_p(x, y, z));
		else if (id == NGElectricity.CONFIG.flourMachineID) return new FlourMachineContainer(player.field_71071_by, (GCFlourMachineBlockEntity) world.func_72796_p(x, y, z));
		else if (id == NGElectricity.CONFIG.ogmMachineID) return new OGMMachineContainer(player.field_71071_by, (GCOGMMachineBlockEntity) world.func_72796_p(x, y, z));
		else if (id == NGElectricity.CONFIG.fridgeId) return new FridgeContainer((GCFridgeBlockEntity) world.func_72796_p(x, y, z), player.field_71071_by);
		else if (id == NGElectricity.CONFIG.powerChargerId) return new PowerChargerContainer(player.field_71071_by, (GCPowerChargerBlockEntity) world.func_72796_p(x, y, z));
		
		
		// Reached when no config id matches, including the screen-only ids that only
		// getClientGuiElement handles. A null result means no container exists for this id on the
		// server.
		return null;
	}

	/**
	 * FML strips this method when loading on a dedicated server, so it can refer to the client GUI
	 * classes. It uses the same first-match scan as getServerGuiElement. The printer and crusher
	 * branches come before the cogs assembler here, which changes the result only if two config
	 * ids share a value.
	 */
	@SideOnly(Side.CLIENT)
	@Override
	public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z)
	{
		// Container-backed screens get a new container built here from the client's own block
		// entity at x, y, z, mirroring the container getServerGuiElement builds for the same id.
		// Meter, random, electric generator, fluid tank and silo screens take only the block
		// entity. Bread machine and fridge screens take the block entity, then
		// player.field_71071_by. PowerChargerGUI takes player.field_71071_by and the block entity
		// directly with no container, even though the server builds a PowerChargerContainer for
		// that id.
		if (id == NGElectricity.CONFIG.incineratorID) return new IncineratorGUI(new IncineratorContainer(player.field_71071_by, (GCIncineratorBlockEntity) world.func_72796_p(x, y, z)));
		else if (id == NGElectricity.CONFIG.incubatorID) return new IncubatorGUI(new IncubatorContainer(player.field_71071_by, (GCIncubatorBlockEntity) world.func_72796_p(x, y, z)));
		else if (id == NGElectricity.CONFIG.repairID) return new RepairGUI(new RepairContainer(player.field_71071_by, (GCRepairBlockEntity) world.func_72796_p(x, y, z)));
		else if (id == NGElectricity.CONFIG.oilPumpID) return new OilPumpGUI(new OilPumpContainer(player.field_71071_by, (GCOilPumpBlockEntity) world.func_72796_p(x, y, z)));
		else if (id == NGElectricity.CONFIG.ecotronID) return new EcotronGUI(new EcotronContainer(player.field_71071_by, (GCEcotronBlockEntity) world.func_72796_p(x, y, z)));
		else if (id == NGElectricity.CONFIG.potionsID) return new PotionsGUI(new PotionsContainer(player.field_71071_by, (GCPotionsBlockEntity) world.func_72796_p(x, y, z)));
		else if (id == NGElectricity.CONFIG.traderID) return new TraderGUI(new TraderContainer(player.field_71071_by, (GCTraderBlockEntity) world.func_72796_p(x, y, z)));
		else if (id == NGElectricity.CONFIG.printerID) return new PrinterGUI(new PrinterContainer(player.field_71071_by, (GCPrinterBlockEntity) world.func_72796_p(x, y, z)));
		else if (id == NGElectricity.CONFIG.crusherID) return new CrusherGUI(new CrusherContainer(player.field_71071_by, (GCCrusherBlockEntity) world.func_72796_p(x, y, z)));
		else if (id == NGElectricity.CONFIG.cogsAssemblerID) return new CogsAssemblerGUI(new CogsAssemblerContainer(player.field_71071_by, (GCCogsAssemblerBlockEntity) world.func_72796_p(x, y, z)));
		else if (id == NGElectricity.CONFIG.oceanCollector) return new OceanCollectorGUI(new OceanCollectorContainer(player.field_71071_by, (GCOceanCollectorBlockEntity) world.func_72796_p(x, y, z)));
		else if (id == NGElectricity.CONFIG.fishFeeder) return new FishFeederGUI(new FishFeederContainer(player.field_71071_by, (GCFishFeederBlockEntity) world.func_72796_p(x, y, z)));
		else if (id == NGElectricity.CONFIG.pumpID) return new PumpGUI(new PumpContainer(player.field_71071_by, (GCPumpBlockEntity) world.func_72796_p(x, y, z)));
		else if (id == NGElectricity.CONFIG.upgradeAssembler) return new UpgradeAssemblerGUI(new UpgradeAssemblerContainer(player.field_71071_by, (GCUpgradeAssemblerBlockEntity) world.func_72796_p(x, y, z)));
		else if (id == NGElectricity.CONFIG.meterID) return new MeterGUI((GCMeterBlockEntity) world.func_72796_p(x, y, z));
		else if (id == NGElectricity.CONFIG.randomID) return new RandomGUI((GCRandomBlockEntity) world.func_72796_p(x, y, z));
		else if (id == NGElectricity.CONFIG.petrolPumpjackID) return new PumpjackGUI(new PumpjackContainer(player.field_71071_by, (GCPetrolPumpJackBlockEntity) world.func_72796_p(x, y, z)));
		else if (id == NGElectricity.CONFIG.fuelGeneratorID) return new FuelGeneratorGUI(new FuelGeneratorContainer(player.field_71071_by, (GCFuelGeneratorBlockEntity) world.func_72796_p(x, y, z)));
		else if (id == NGElectricity.CONFIG.electricGenerator) return new ElectricGeneratorGUI((GCElectricGeneratorBlockEntity) world.func_72796_p(x, y, z));
		else if (id == NGElectricity.CONFIG.fluidTankID) return new FluidTankGUI((GCFluidTankBlockEntity) world.func_72796_p(x, y, z));
		else if (id == NGElectricity.CONFIG.petrolRefineryID) return new RefineryGUI(new RefineryContainer(player.field_71071_by, (GCRefineryBlockEntity) world.func_72796_p(x, y, z)));
		else if (id == NGElectricity.CONFIG.fuelLoaderID) return new FuelLoaderGUI(new FuelLoaderContainer(player.field_71071_by, (GCFuelLoaderBlockEntity) world.func_72796_p(x, y, z)));
		else if (id == NGElectricity.CONFIG.electricCollector) return new ElectricCollectorGUI(new ElectricCollectorContainer(player.field_71071_by, (GCElectricCollectorBlockEntity) world.func_72796_p(x, y, z)));
		else if (id == NGElectricity.CONFIG.siloID) return new SiloGUI((GCSiloBlockEntity) world.func_72796_p(x, y, z));
		else if (id == NGElectricity.CONFIG.petrolRubberID) return new PetrolRubberGUI(new PetrolRubberContainer(player.field_71071_by, (GCPetrolRubberBlockEntity) world.func_72796_p(x, y, z)));
		else if (id == NGElectricity.CONFIG.breadMachineID) return new BreadMachineGUI((GCBreadMachineBlockEntity) world.func_72796_p(x, y, z), player.field_71071_by);
		else if (id == NGElectricity.CONFIG.flourMachineID) return new FlourMachineGUI(new FlourMachineContainer(player.field_71071_by, (GCFlourMachineBlockEntity) world.func_72796_p(x, y, z)));
		else if (id == NGElectricity.CONFIG.ogmMachineID) return new OGMMachineGUI(new OGMMachineContainer(player.field_71071_by, (GCOGMMachineBlockEntity) world.func_72796_p(x, y, z)));
		else if (id == NGElectricity.CONFIG.fridgeId) return new FridgeGUI((GCFridgeBlockEntity) world.func_72796_p(x, y, z), player.field_71071_by);
		else if (id== NGElectricity.CONFIG.powerChargerId) return new PowerChargerGUI(player.field_71071_by, (GCPowerChargerBlockEntity) world.func_72796_p(x, y, z));
		
		// Ids with no client screen return null here.
		return null;
	}
}
