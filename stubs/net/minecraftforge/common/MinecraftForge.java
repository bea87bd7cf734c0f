// Stand-in for Forge 1.6.4's net.minecraftforge.common.MinecraftForge (not the real class): holds the event bus.
package net.minecraftforge.common;

import net.minecraftforge.event.EventBus;

public class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();
}
