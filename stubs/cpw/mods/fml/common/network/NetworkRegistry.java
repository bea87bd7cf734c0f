// Stand-in for FML 1.6.4's cpw.mods.fml.common.network.NetworkRegistry (not the real class): GUI handlers per mod,
// packet handlers per channel, and opening a GUI on the server or client world (a window the server opens in a world
// that has a client copy opens on the client too, as in single player).
package cpw.mods.fml.common.network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.world.World;

public class NetworkRegistry {
    private static final NetworkRegistry INSTANCE = new NetworkRegistry();

    private final Map<Object, IGuiHandler> guiHandlers = new HashMap<Object, IGuiHandler>();
    private final Map<String, List<IPacketHandler>> channels = new HashMap<String, List<IPacketHandler>>();

    public static NetworkRegistry instance() {
        return INSTANCE;
    }

    public void registerGuiHandler(Object mod, IGuiHandler handler) {
        guiHandlers.put(mod, handler);
    }

    public void registerChannel(IPacketHandler handler, String channel) {
        List<IPacketHandler> list = channels.get(channel);
        if (list == null) {
            list = new ArrayList<IPacketHandler>();
            channels.put(channel, list);
        }
        list.add(handler);
    }

    /** Non-SRG: the GUI handler registered for a mod object, or null. */
    public IGuiHandler getGuiHandler(Object mod) {
        return guiHandlers.get(mod);
    }

    /** Non-SRG: the packet handlers registered on a channel (empty if none). */
    public List<IPacketHandler> getPacketHandlers(String channel) {
        List<IPacketHandler> list = channels.get(channel);
        return list == null ? Collections.<IPacketHandler>emptyList() : list;
    }

    /**
     * Non-SRG, called by EntityPlayer.openGui: on a server world the handler's container becomes the player's
     * open container and, in single player (the world has a client copy), the client opens the same window: the
     * handler's screen for the client player in the client world; on a client world the handler's screen is shown
     * by Minecraft.
     */
    public void openGui(EntityPlayer player, Object mod, int id, World world, int x, int y, int z) {
        IGuiHandler handler = guiHandlers.get(mod);
        if (handler == null) {
            return;
        }
        if (world.field_72995_K) {
            Object gui = handler.getClientGuiElement(id, player, world, x, y, z);
            if (gui != null) {
                Minecraft.func_71410_x().func_71373_a((GuiScreen) gui);
            }
        } else {
            Object container = handler.getServerGuiElement(id, player, world, x, y, z);
            if (container != null) {
                Minecraft mc = Minecraft.func_71410_x();
                if (world.remote != null && mc.field_71439_g != null) {
                    Object gui = handler.getClientGuiElement(id, mc.field_71439_g, world.remote, x, y, z);
                    if (gui != null) {
                        mc.func_71373_a((GuiScreen) gui);
                    }
                }
                player.field_71070_bA = (Container) container;
            }
        }
    }
}
