// Stand-in for FML 1.6.4's cpw.mods.fml.common.ITickHandler (not the real class): a handler kept by TickRegistry.
package cpw.mods.fml.common;

import java.util.EnumSet;

public interface ITickHandler {
    void tickStart(EnumSet<TickType> type, Object... tickData);

    void tickEnd(EnumSet<TickType> type, Object... tickData);

    EnumSet<TickType> ticks();

    String getLabel();
}
