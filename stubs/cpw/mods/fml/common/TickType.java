// Stand-in for FML 1.6.4's cpw.mods.fml.common.TickType (not the real class): the tick kinds the mod asks for.
package cpw.mods.fml.common;

public enum TickType {
    RENDER, CLIENT
}
