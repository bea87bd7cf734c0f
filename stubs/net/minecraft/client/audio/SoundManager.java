// Stand-in for Minecraft 1.6.4's net.minecraft.client.audio.SoundManager (not the real class): remembers the
// registered sound files and the names of the sounds played; nothing is heard.
package net.minecraft.client.audio;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SoundManager {
    /** Non-SRG helper: sound files registered with addSound. */
    public final Set<String> sounds = new LinkedHashSet<String>();
    /** Non-SRG helper: names of the sounds played, in order. */
    public final List<String> played = new ArrayList<String>();

    /** addSound */
    public void func_77372_a(String name) {
        sounds.add(name);
    }

    /** playSoundFX: a sound not placed in the world */
    public void func_77366_a(String name, float volume, float pitch) {
        played.add(name);
    }

    /** playSound at a position */
    public void func_77364_b(String name, float x, float y, float z, float volume, float pitch) {
        played.add(name);
    }

    /** A sound at a position, after delayTicks; there is no clock here, so it counts as played now. */
    public void func_92070_a(String name, float x, float y, float z, float volume, float pitch, int delayTicks) {
        played.add(name);
    }
}
