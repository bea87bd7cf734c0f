// Stand-in for FML 1.6.4's cpw.mods.fml.common.event.FMLPostInitializationEvent (not the real class): an empty event.
package cpw.mods.fml.common.event;

public class FMLPostInitializationEvent {
}
