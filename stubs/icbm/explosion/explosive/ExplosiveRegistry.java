// Stand-in for ICBM's icbm.explosion.explosive.ExplosiveRegistry (not the real class): the explosives registered
// so far, by id; an id nobody registered answers null.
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
        return EXPLOSIVES.get(id);
    }
}
