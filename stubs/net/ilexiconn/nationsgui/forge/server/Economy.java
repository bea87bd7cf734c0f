// Stand-in for the economy behind NationsGUI (not the real NationsGUI code): the game server's money,
// enterprises (members, stocks, prices, flags), petrol zones, skills, research values and OGM records,
// kept in plain in-memory maps. It starts empty and only answers from what is put into it.
package net.ilexiconn.nationsgui.forge.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Economy
{
    /** player name -> dollars */
    public static final Map<String, Double> money = new HashMap<String, Double>();
    /** enterprise name -> type ("farming", "petrol", "electricity", ...) */
    public static final Map<String, String> enterpriseType = new HashMap<String, String>();
    /** enterprise name -> member player names */
    public static final Map<String, Set<String>> enterpriseMembers = new HashMap<String, Set<String>>();
    /** enterprise name -> flag image (Base64 PNG) */
    public static final Map<String, String> enterpriseFlag = new HashMap<String, String>();
    /** enterprise name -> dollars */
    public static final Map<String, Double> enterpriseMoney = new HashMap<String, Double>();
    /** enterprise name -> stored electricity (energy units; 1000 units = 1 MW) */
    public static final Map<String, Integer> energyStock = new HashMap<String, Integer>();
    /** enterprise name -> price in dollars per GW */
    public static final Map<String, Integer> energyPricePerGW = new HashMap<String, Integer>();
    /** enterprise name -> fuel for sale (litres) */
    public static final Map<String, Integer> fuelStock = new HashMap<String, Integer>();
    /** enterprise name -> price in dollars per 100 litres */
    public static final Map<String, Integer> fuelPricePer100L = new HashMap<String, Integer>();
    /** enterprise name -> trader points */
    public static final Map<String, Integer> traderPoints = new HashMap<String, Integer>();
    /** cereal name (NGContent names) -> price in dollars per tonne */
    public static final Map<String, Double> cerealPrices = new HashMap<String, Double>();
    /** player name -> skill -> level */
    public static final Map<String, Map<String, Integer>> skills = new HashMap<String, Map<String, Integer>>();
    /** player name -> faction name */
    public static final Map<String, String> playerFaction = new HashMap<String, String>();
    /** faction name (or the player's name when he has no faction) -> research key -> value */
    public static final Map<String, Map<String, Double>> researchValues = new HashMap<String, Map<String, Double>>();
    /** OGM cereal name -> best result in percent */
    public static final Map<String, Integer> ogmRecords = new HashMap<String, Integer>();
    /** petrol zones of the worlds */
    public static final List<PetrolZone> petrolZones = new ArrayList<PetrolZone>();

    /** A named rectangle of a world holding petrol; coeff is the area factor handed to the pumpjacks. */
    public static class PetrolZone
    {
        public String worldName;
        public String name;
        public int minX, minZ, maxX, maxZ;
        public double petrol;
        public double maxPetrol;
        public float coeff;

        public PetrolZone(String worldName, String name, int minX, int minZ, int maxX, int maxZ, double petrol, double maxPetrol, float coeff)
        {
            this.worldName = worldName;
            this.name = name;
            this.minX = minX;
            this.minZ = minZ;
            this.maxX = maxX;
            this.maxZ = maxZ;
            this.petrol = petrol;
            this.maxPetrol = maxPetrol;
            this.coeff = coeff;
        }
    }

    public static double getMoney(String player)
    {
        Double m = money.get(player);
        return m == null ? 0 : m;
    }

    public static void addMoney(String player, double amount)
    {
        money.put(player, getMoney(player) + amount);
    }

    /** Takes the amount from the player if he has it; false (and nothing taken) otherwise. */
    public static boolean takeMoney(String player, double amount)
    {
        if (getMoney(player) < amount)
            return false;
        addMoney(player, -amount);
        return true;
    }

    public static void addEnterpriseMoney(String enterprise, double amount)
    {
        Double m = enterpriseMoney.get(enterprise);
        enterpriseMoney.put(enterprise, (m == null ? 0 : m) + amount);
    }

    public static boolean isMember(String player, String enterprise)
    {
        Set<String> members = enterpriseMembers.get(enterprise);
        return members != null && members.contains(player);
    }

    public static void addMember(String enterprise, String type, String player)
    {
        enterpriseType.put(enterprise, type);
        Set<String> members = enterpriseMembers.get(enterprise);
        if (members == null)
            enterpriseMembers.put(enterprise, members = new HashSet<String>());
        members.add(player);
    }

    /** The first enterprise of the given type (any type if null) the player belongs to, or null. */
    public static String getEnterprise(String player, String type)
    {
        for (Map.Entry<String, Set<String>> e : enterpriseMembers.entrySet())
            if (e.getValue().contains(player) && (type == null || type.equals(enterpriseType.get(e.getKey()))))
                return e.getKey();
        return null;
    }

    public static int get(Map<String, Integer> map, String key)
    {
        Integer v = map.get(key);
        return v == null ? 0 : v;
    }

    public static void add(Map<String, Integer> map, String key, int amount)
    {
        map.put(key, get(map, key) + amount);
    }

    /** The zone of that world which comes within radius blocks of (x, z), or null. */
    public static PetrolZone getZone(String worldName, int x, int z, int radius)
    {
        for (PetrolZone zone : petrolZones)
            if (zone.worldName.equals(worldName) && x + radius >= zone.minX && x - radius <= zone.maxX && z + radius >= zone.minZ && z - radius <= zone.maxZ)
                return zone;
        return null;
    }
}
