// Stand-in for Minecraft 1.6.4's net.minecraft.entity.EntityList (not the real class): entity classes by numeric id.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.passive.EntityVillager;

public class EntityList {
    private static final Map<Integer, Class<? extends Entity>> BY_ID = new HashMap<Integer, Class<? extends Entity>>();

    static {
        BY_ID.put(1, EntityItem.class);
        BY_ID.put(120, EntityVillager.class);
    }

    /** getClassFromID: null for an unknown id */
    public static Class<? extends Entity> func_90035_a(int id) {
        return BY_ID.get(id);
    }
}
