// Stand-in for ICBM's icbm.explosion.explosive.ExplosiveRegistry (not the real class): explosives by id.
// ICBM's own list of explosives is not known here; an id asked for before it was registered gets an
// explosive of tier 1 (ICBM's lowest tier), so get never answers null.
package icbm.explosion.explosive;

import java.util.HashMap;
import java.util.Map;

public class ExplosiveRegistry
{
    private static final Map<Integer, Explosive> EXPLOSIVES = new HashMap<Integer, Explosive>();

    public static Explosive register(Explosive explosive)
    {
        EXPLOSIVES.put(explosive.getID(), explosive);
        return explosive;
    }

    public static Explosive get(int id)
    {
        Explosive explosive = EXPLOSIVES.get(id);
        return explosive != null ? explosive : register(new Explosive(id, 1));
    }
}
