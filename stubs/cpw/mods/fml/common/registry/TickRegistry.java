// Stand-in for FML 1.6.4's cpw.mods.fml.common.registry.TickRegistry (not the real class): keeps tick handlers per side.
package cpw.mods.fml.common.registry;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.relauncher.Side;

public class TickRegistry {
    private static final Map<Side, List<ITickHandler>> HANDLERS = new EnumMap<Side, List<ITickHandler>>(Side.class);

    public static void registerTickHandler(ITickHandler handler, Side side) {
        getTickHandlers(side).add(handler);
    }

    /** Non-SRG: the handlers registered for a side, in registration order. */
    public static List<ITickHandler> getTickHandlers(Side side) {
        List<ITickHandler> list = HANDLERS.get(side);
        if (list == null) {
            list = new ArrayList<ITickHandler>();
            HANDLERS.put(side, list);
        }
        return list;
    }
}
