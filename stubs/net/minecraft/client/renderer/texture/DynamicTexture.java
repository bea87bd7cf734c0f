// Stand-in for Minecraft 1.6.4's net.minecraft.client.renderer.texture.DynamicTexture (not the real class): a
// texture built from an image; it only gets a fresh id, no GL upload.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;

public class DynamicTexture {
    private static int nextId = 1;

    private final int width;
    private final int height;
    private final int glId;

    public DynamicTexture(BufferedImage image) {
        this.width = image.getWidth();
        this.height = image.getHeight();
        synchronized (DynamicTexture.class) {
            this.glId = nextId++;
        }
    }

    public int func_110552_b() {
        return glId;
    }
}
