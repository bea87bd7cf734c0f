// Stand-in for Minecraft 1.6.4's net.minecraft.client.particle.EffectRenderer (not the real class): keeps the
// particles added to it; nothing is drawn.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

public class EffectRenderer {
    /** Non-SRG helper: the particles added so far, in order. */
    public final List<EntityFX> effects = new ArrayList<EntityFX>();

    public void func_78873_a(EntityFX effect) {
        effects.add(effect);
    }

    /** addBlockDestroyEffects: block-break debris is purely visual; nothing to keep. */
    public void func_78871_a(int x, int y, int z, int blockId, int meta) {}
}
