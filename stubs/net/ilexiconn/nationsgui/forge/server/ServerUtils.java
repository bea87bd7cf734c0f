// Stand-in for NationsGUI's net.ilexiconn.nationsgui.forge.server.ServerUtils (not the real class):
// research values are added to the player's faction (or to the player when he has none) in the Economy.
package net.ilexiconn.nationsgui.forge.server;

import java.util.HashMap;
import java.util.Map;

public class ServerUtils
{
    public static void addFactionResearchValue(String playerName, String key, double value)
    {
        if (playerName == null)
            return;
        String faction = Economy.playerFaction.get(playerName);
        if (faction == null)
            faction = playerName;
        Map<String, Double> values = Economy.researchValues.get(faction);
        if (values == null)
            Economy.researchValues.put(faction, values = new HashMap<String, Double>());
        Double old = values.get(key);
        values.put(key, (old == null ? 0 : old) + value);
    }
}
