// Stand-in for Forge 1.6.4's net.minecraftforge.client.event.RenderWorldLastEvent (not the real class): posted
// after the world is drawn.
package net.minecraftforge.client.event;

public class RenderWorldLastEvent {
    public RenderWorldLastEvent() {}
}
