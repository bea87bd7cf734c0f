// Stand-in for Minecraft 1.6.4's net.minecraft.client.renderer.entity.Render (not the real class): base of the
// entity renderers.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;

public abstract class Render {
    public abstract void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partialTicks);
}
