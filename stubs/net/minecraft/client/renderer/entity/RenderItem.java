// Stand-in for Minecraft 1.6.4's net.minecraft.client.renderer.entity.RenderItem (not the real class): item
// renderer (dropped items and GUI slots) that draws nothing; it remembers the stack of the last dropped item drawn.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;

public class RenderItem extends Render {
    public float field_77023_b;

    /** Non-SRG helper: the stack of the last dropped item drawn (null before any). */
    public ItemStack drawn;

    public RenderItem() {}

    @Override
    public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        drawn = ((EntityItem) entity).func_92059_d();
    }

    public void func_77015_a(FontRenderer font, TextureManager textures, ItemStack stack, int x, int y) {}

    public void func_82406_b(FontRenderer font, TextureManager textures, ItemStack stack, int x, int y) {}

    public void func_94148_a(FontRenderer font, TextureManager textures, ItemStack stack, int x, int y, String text) {}
}
