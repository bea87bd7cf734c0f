// Stand-in for Minecraft 1.6.4's net.minecraft.block.StepSound (not the real class): a named block sound with volume and pitch.
package net.minecraft.block;

public class StepSound {
    public final String name;
    public final float volume;
    public final float pitch;

    public StepSound(String name, float volume, float pitch) {
        this.name = name;
        this.volume = volume;
        this.pitch = pitch;
    }
}
