// Stand-in for FML 1.6.4's cpw.mods.fml.common.network.Player (not the real class): marker implemented by EntityPlayer.
package cpw.mods.fml.common.network;

public interface Player {
}
