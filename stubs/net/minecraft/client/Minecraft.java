// Stand-in for Minecraft 1.6.4's net.minecraft.client.Minecraft (not the real class): the one client instance,
// holding the client world/player, the open screen and the do-nothing render/sound services.
package net.minecraft.client;

import net.minecraft.client.audio.SoundManager;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.particle.EffectRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class Minecraft {
    private static Minecraft instance;

    /** Scaled GUI size handed to screens (an 854x480 window at GUI scale 2). */
    private static final int GUI_WIDTH = 427;
    private static final int GUI_HEIGHT = 240;

    public World field_71441_e;
    public EntityPlayer field_71439_g;
    public GuiScreen field_71462_r;
    public EffectRenderer field_71452_i = new EffectRenderer();
    public GameSettings field_71474_y = new GameSettings();
    public FontRenderer field_71466_p = new FontRenderer();
    public TextureManager field_71446_o = new TextureManager();
    public SoundManager field_71416_A = new SoundManager();

    private Minecraft() {}

    public static synchronized Minecraft func_71410_x() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    public TextureManager func_110434_K() {
        return field_71446_o;
    }

    /** displayGuiScreen: closes the current screen, then opens the new one (null = no screen). */
    public void func_71373_a(GuiScreen screen) {
        GuiScreen old = field_71462_r;
        field_71462_r = screen;
        if (old != null) {
            old.func_73874_b();
        }
        if (screen != null) {
            screen.func_73872_a(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }
}
