// Stand-in for Galacticraft's micdoodle8.mods.galacticraft.api.transmission.ElectricityPack (not the real class):
// an amount of power as amperes x voltage; watts are per tick.
package micdoodle8.mods.galacticraft.api.transmission;

public class ElectricityPack implements Cloneable
{
    public float amperes;
    public float voltage;

    public ElectricityPack(float amperes, float voltage)
    {
        this.amperes = amperes;
        this.voltage = voltage;
    }

    public ElectricityPack()
    {
        this(0, 0);
    }

    public static ElectricityPack getFromWatts(float watts, float voltage)
    {
        if (voltage == 0) return new ElectricityPack(0, 0);
        return new ElectricityPack(watts / voltage, voltage);
    }

    public float getWatts()
    {
        return this.amperes * this.voltage;
    }

    @Override
    public ElectricityPack clone()
    {
        return new ElectricityPack(this.amperes, this.voltage);
    }

    @Override
    public String toString()
    {
        return "ElectricityPack[" + this.amperes + "A, " + this.voltage + "V]";
    }
}
