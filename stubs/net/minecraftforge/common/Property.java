// Stand-in for Forge 1.6.4's net.minecraftforge.common.Property (not the real class): one config entry, a single
// value or a list of values, with an optional comment.
package net.minecraftforge.common;

public class Property {
    private final String name;
    private String value;
    private String[] values;
    /** Non-SRG: written as a "#" line above the entry; null for none. */
    public String comment;

    /** Non-SRG: a single-value entry. */
    public Property(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /** Non-SRG: a list entry. */
    public Property(String name, String[] values) {
        this.name = name;
        this.values = values;
    }

    /** Non-SRG: the key. */
    public String getName() {
        return name;
    }

    /** Non-SRG: true for a list entry. */
    public boolean isList() {
        return values != null;
    }

    /** The value as an int; -1 when it is not a number. */
    public int getInt() {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public String getString() {
        return value;
    }

    public String[] getStringList() {
        return values;
    }

    void setValue(String value) {
        this.value = value;
    }
}
