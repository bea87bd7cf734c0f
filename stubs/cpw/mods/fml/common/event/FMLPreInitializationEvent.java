// Stand-in for FML 1.6.4's cpw.mods.fml.common.event.FMLPreInitializationEvent (not the real class): carries the config file.
package cpw.mods.fml.common.event;

import java.io.File;

public class FMLPreInitializationEvent {
    private final File configFile;

    /** Built by the stand-in Loader with runDir/config/<modid>.cfg. */
    public FMLPreInitializationEvent(File configFile) {
        this.configFile = configFile;
    }

    public File getSuggestedConfigurationFile() {
        return configFile;
    }
}
