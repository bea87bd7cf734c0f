// Stand-in for Minecraft 1.6.4's net.minecraft.client.renderer.texture.TextureManager (not the real class):
// binding a texture draws nothing; it only remembers which texture is bound.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    /** Non-SRG helper: the texture bound last (null before any). */
    public ResourceLocation bound;

    public void func_110577_a(ResourceLocation location) {
        bound = location;
    }
}
