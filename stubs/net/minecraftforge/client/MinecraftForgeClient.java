// Stand-in for Forge 1.6.4's net.minecraftforge.client.MinecraftForgeClient (not the real class): the item id ->
// custom item renderer registry.
package net.minecraftforge.client;

import java.util.HashMap;
import java.util.Map;

public class MinecraftForgeClient {
    private static final Map<Integer, IItemRenderer> itemRenderers = new HashMap<Integer, IItemRenderer>();

    public static void registerItemRenderer(int itemID, IItemRenderer renderer) {
        itemRenderers.put(itemID, renderer);
    }

    /** Non-SRG helper: the renderer registered for an item id, or null when none. */
    public static IItemRenderer getItemRenderer(int itemID) {
        return itemRenderers.get(itemID);
    }
}
