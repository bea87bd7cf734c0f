// Stand-in for FML 1.6.4's cpw.mods.fml.client.FMLClientHandler (not the real class): hands out the one Minecraft client.
package cpw.mods.fml.client;

import net.minecraft.client.Minecraft;

public class FMLClientHandler {
    private static final FMLClientHandler INSTANCE = new FMLClientHandler();

    public static FMLClientHandler instance() {
        return INSTANCE;
    }

    public Minecraft getClient() {
        return Minecraft.func_71410_x();
    }
}
