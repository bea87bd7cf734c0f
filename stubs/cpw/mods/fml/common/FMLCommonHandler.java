// Stand-in for FML 1.6.4's cpw.mods.fml.common.FMLCommonHandler (not the real class): answers the side the Loader loads.
package cpw.mods.fml.common;

import cpw.mods.fml.relauncher.Side;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

    /** Set by Loader.load; SERVER until a mod is loaded. */
    Side side = Side.SERVER;

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    public Side getSide() {
        return side;
    }
}
