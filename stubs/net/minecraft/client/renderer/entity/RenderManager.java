// Stand-in for Minecraft 1.6.4's net.minecraft.client.renderer.entity.RenderManager (not the real class): the
// entity-class -> renderer map; dropped items (EntityItem) get a RenderItem.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.item.EntityItem;

public class RenderManager {
    public static RenderManager field_78727_a = new RenderManager();

    public Map field_78729_o = new HashMap();

    private RenderManager() {
        field_78729_o.put(EntityItem.class, new RenderItem());
    }
}
