/*
 * Writes a config file holding only a repair rate of 7 and an incubator spawn rate of 3, then
 * loads the mod as on a server. It checks that the repair machine mends by the rate from the file
 * and that loading writes the other keys back with their defaults.
 */
package fr.zenvotec;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;
import fr.zenvotec.server.block.entity.GCRepairBlockEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.common.Configuration;

/** MachineConfig reads the suggested config file during pre-init and writes the missing keys back. */
public class ConfigTest {
    @ClassRule
    public static TemporaryFolder run = new TemporaryFolder();
    static File file;

    @BeforeClass
    public static void loadWithChangedRates() {
        // The file is named after the mod id and placed under config in the run folder, which is
        // where the load looks for it.
        file = new File(run.getRoot(), "config/" + NGElectricity.MODID + ".cfg");
        file.getParentFile().mkdirs();
        Configuration config = new Configuration(file);
        config.get("repair", "Repair Rate", 7);
        config.get("incubator", "Spawn Rate", 3);
        config.save();
        // The file is saved before the load, so pre-init reads these two values in place of the
        // defaults.
        Loader.load(NGElectricity.class, Side.SERVER, run.getRoot());
    }

    @Test
    public void theRepairMachineMendsByTheRateInTheFile() {
        assertEquals(3, NGElectricity.CONFIG.incubatorSpawnRate);
        World world = new World("overworld", false);
        world.func_72832_d(0, 64, 0, NGElectricity.REPAIR.field_71990_ca, 0, 3);
        GCRepairBlockEntity repair = (GCRepairBlockEntity) world.func_72796_p(0, 64, 0);
        repair.func_70299_a(GCRepairBlockEntity.SLOT_WEAPON, new ItemStack(NGElectricity.ELECTRIC_PICKAXE, 1, 100));
        repair.setEnergyStored(repair.getMaxEnergyStored());
        for (int tick = 0; tick < 20; tick++) {
            world.tick();
        }
        // A pickaxe at damage 100, a full energy store and twenty ticks: 100 - 7 = 93, so the rate
        // of 7 from the file is used.
        assertEquals(93, repair.func_70301_a(GCRepairBlockEntity.SLOT_WEAPON).func_77960_j());
    }

    @Test
    public void writesEveryMissingKeyBackWithItsDefault() throws Exception {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // A key already in the file keeps its value; Transformation Rate, Salt Interval Second and
        // Block ID can only be there because the load added them.
        assertTrue(text.contains("Repair Rate=7"));
        assertTrue(text.contains("Transformation Rate=2"));
        assertTrue(text.contains("Salt Interval Second=30"));
        assertTrue(text.contains("Block ID=3570"));
    }
}
