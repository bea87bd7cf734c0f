// Stand-in for ICBM's explosive type (not the real ICBM class): an id and its tier.
package icbm.explosion.explosive;

public class Explosive
{
    private final int id;
    private final int tier;

    public Explosive(int id, int tier)
    {
        this.id = id;
        this.tier = tier;
    }

    public int getID()
    {
        return this.id;
    }

    public int getTier()
    {
        return this.tier;
    }
}
