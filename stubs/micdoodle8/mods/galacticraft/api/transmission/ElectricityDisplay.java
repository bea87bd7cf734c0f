// Stand-in for Galacticraft's micdoodle8.mods.galacticraft.api.transmission.ElectricityDisplay (not the real class):
// formats a value with its unit symbol for tooltips.
package micdoodle8.mods.galacticraft.api.transmission;

public class ElectricityDisplay
{
    public static enum ElectricUnit
    {
        AMPERE("Amp", "A"), VOLTAGE("Volt", "V"), WATT("Watt", "W"), RESISTANCE("Ohm", "\u03A9");

        public final String name;
        public final String symbol;

        ElectricUnit(String name, String symbol)
        {
            this.name = name;
            this.symbol = symbol;
        }
    }

    public static String getDisplay(float value, ElectricUnit unit)
    {
        String number;
        if (value == Math.rint(value))
        {
            number = String.valueOf((long) value);
        }
        else
        {
            number = String.valueOf(Math.round(value * 1000.0D) / 1000.0D);
        }
        return number + " " + unit.symbol;
    }
}
