// Stand-in for NationsGUI's net.ilexiconn.nationsgui.forge.NationsGUI (not the real class): the static
// server services the mod calls, answered from the in-memory Economy.
package net.ilexiconn.nationsgui.forge;

import java.util.HashMap;
import java.util.Map;

import net.ilexiconn.nationsgui.forge.server.Economy;

public class NationsGUI
{
    /** Credits energy (energy units) to the enterprise's electricity stock; no enterprise, nothing stored. */
    public static void storeEnergy(String enterpriseName, int energy)
    {
        if (enterpriseName == null || enterpriseName.isEmpty() || energy <= 0)
            return;
        Economy.add(Economy.energyStock, enterpriseName, energy);
    }

    public static void addTraderPoint(String enterpriseName, int points)
    {
        if (enterpriseName == null || enterpriseName.isEmpty())
            return;
        Economy.add(Economy.traderPoints, enterpriseName, points);
    }

    /** The player's level in that skill; 0 until raised with addPlayerSkill. */
    public static int getPlayerSkillLevel(String player, String skill)
    {
        Map<String, Integer> s = Economy.skills.get(player);
        Integer level = s == null ? null : s.get(skill);
        return level == null ? 0 : level;
    }

    public static void addPlayerSkill(String player, String skill, int amount)
    {
        Map<String, Integer> s = Economy.skills.get(player);
        if (s == null)
            Economy.skills.put(player, s = new HashMap<String, Integer>());
        Economy.add(s, skill, amount);
    }

    /**
     * Takes petrol for one pumpjack refill (2 x the zone's area factor) from the zone around (x, z) and
     * answers the area factor; 0 when there is no zone there or it holds too little.
     */
    public static float withdrawPetrolInCoords(String worldName, int x, int z, int radius)
    {
        Economy.PetrolZone zone = Economy.getZone(worldName, x, z, radius);
        if (zone == null || zone.coeff <= 0 || zone.petrol < 2.0 * zone.coeff)
            return 0;
        zone.petrol -= 2.0 * zone.coeff;
        return zone.coeff;
    }
}
