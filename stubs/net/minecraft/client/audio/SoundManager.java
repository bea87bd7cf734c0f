// Stand-in for Minecraft 1.6.4's net.minecraft.client.audio.SoundManager (not the real class): remembers the
// registered sound names; playing a sound does nothing.
package net.minecraft.client.audio;

import java.util.LinkedHashSet;
import java.util.Set;

public class SoundManager {
    /** Non-SRG helper: sound files registered with addSound. */
    public final Set<String> sounds = new LinkedHashSet<String>();

    public void func_77372_a(String name) {
        sounds.add(name);
    }

    public void func_77366_a(String name, float volume, float pitch) {}

    public void func_92070_a(String name, float x, float y, float z, float volume, float pitch, int delayTicks) {}
}
