// Stand-in for Minecraft 1.6.4's net.minecraft.creativetab.CreativeTabs (not the real class): a labelled creative tab,
// numbered in creation order.
package net.minecraft.creativetab;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.StatCollector;

public class CreativeTabs {
    private static final List<CreativeTabs> TABS = new ArrayList<CreativeTabs>();

    /** tabCombat (icon: golden sword, 283) */
    public static final CreativeTabs field_78037_j = new CreativeTabs("combat") {
        public int func_78012_e() {
            return 283;
        }
    };

    private final int index;
    private final String label;

    /** Forge: a tab with the next free index */
    public CreativeTabs(String label) {
        this.label = label;
        this.index = TABS.size();
        TABS.add(this);
    }

    /** getTabIconItemIndex */
    public int func_78012_e() {
        return 1;
    }

    /** getTranslatedTabLabel */
    public String func_78024_c() {
        return StatCollector.func_74838_a("itemGroup." + label);
    }

    public String toString() {
        return "CreativeTabs[" + index + " " + label + "]";
    }
}
