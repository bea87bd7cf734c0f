// Stand-in for Minecraft 1.6.4's net.minecraft.client.renderer.texture.TextureManager (not the real class):
// binding a texture does nothing.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    public void func_110577_a(ResourceLocation location) {}
}
