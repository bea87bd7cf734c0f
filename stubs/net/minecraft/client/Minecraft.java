// Stand-in for Minecraft 1.6.4's net.minecraft.client.Minecraft (not the real class): the one client instance,
// holding the client world/player, the open screen and the do-nothing render/sound services. Non-SRG helpers run a
// single-player session in one JVM: the server world with its player, and the client's copy of both.
package net.minecraft.client;

import java.util.List;

import cpw.mods.fml.common.network.PacketDispatcher;
import net.minecraft.block.Block;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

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
            // A closed container window is closed on the server too: both players are back to their own inventory.
            if (field_71439_g != null && field_71439_g.field_71070_bA != field_71439_g.field_71069_bz) {
                field_71439_g.field_71070_bA = field_71439_g.field_71069_bz;
                EntityPlayer server = serverPlayer();
                if (server != null) {
                    server.field_71070_bA = server.field_71069_bz;
                }
            }
        }
        if (screen != null) {
            screen.func_73872_a(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }

    // ---- single player (non-SRG) ----

    /** The server world of the session (the client world is its remote copy). */
    public World serverWorld;

    /**
     * Starts a single-player session around a player standing in a server world: a client world becomes the
     * world's remote copy (blocks set in the server world from now on reach it), a client player of the same name
     * stands there at the same place, and packets sent to the server come from the server player.
     */
    public static Minecraft startSinglePlayer(EntityPlayer serverPlayer) {
        Minecraft mc = func_71410_x();
        mc.field_71462_r = null;
        World server = serverPlayer.field_70170_p;
        World client = new World(server.field_73011_w.func_80007_l(), true);
        server.remote = client;
        EntityPlayer player = new EntityPlayer(client, serverPlayer.field_71092_bJ);
        client.func_72838_d(player);
        mc.serverWorld = server;
        mc.field_71441_e = client;
        mc.field_71439_g = player;
        PacketDispatcher.serverPlayer = serverPlayer;
        mc.sendChanges();
        return mc;
    }

    /** The session's server player. */
    public EntityPlayer serverPlayer() {
        return (EntityPlayer) PacketDispatcher.serverPlayer;
    }

    /**
     * The player right-clicks the block at (x, y, z) on the given side: the client activates it in its world, then
     * the click reaches the server, which activates it in the server world. True if either side used the click.
     */
    public boolean rightClickBlock(int x, int y, int z, int side) {
        sendChanges();
        boolean used = false;
        Block block = Block.field_71973_m[field_71441_e.func_72798_a(x, y, z)];
        if (block != null) {
            used = block.func_71903_a(field_71441_e, x, y, z, field_71439_g, side, 0.5F, 0.5F, 0.5F);
        }
        EntityPlayer server = serverPlayer();
        block = Block.field_71973_m[serverWorld.func_72798_a(x, y, z)];
        if (block != null) {
            used |= block.func_71903_a(serverWorld, x, y, z, server, side, 0.5F, 0.5F, 0.5F);
        }
        // a held stack used up by the click leaves the hand
        ItemStack held = server.field_71071_by.func_70448_g();
        if (held != null && held.field_77994_a <= 0) {
            server.field_71071_by.field_70462_a[server.field_71071_by.field_70461_c] = null;
        }
        sendChanges();
        return used;
    }

    /**
     * One game tick: the server world ticks and sends what changed in the player's inventory and open window, then
     * the client world and the open screen tick.
     */
    public void runTick() {
        serverWorld.tick();
        sendChanges();
        field_71441_e.tick();
        if (field_71462_r != null) {
            field_71462_r.func_73876_c();
        }
    }

    /** The server player's position, inventory and open window contents reach the client's copies. */
    public void sendChanges() {
        EntityPlayer server = serverPlayer();
        field_71439_g.func_70107_b(server.field_70165_t, server.field_70163_u, server.field_70161_v);
        field_71439_g.field_70177_z = server.field_70177_z;
        field_71439_g.field_71071_by.field_70461_c = server.field_71071_by.field_70461_c;
        copySlots(server.field_71069_bz, field_71439_g.field_71069_bz);
        if (server.field_71070_bA != server.field_71069_bz && field_71439_g.field_71070_bA != field_71439_g.field_71069_bz) {
            copySlots(server.field_71070_bA, field_71439_g.field_71070_bA);
        }
    }

    private static void copySlots(Container from, Container to) {
        List slots = from.field_75151_b;
        for (int i = 0; i < slots.size() && i < to.field_75151_b.size(); i++) {
            ItemStack stack = ((Slot) slots.get(i)).func_75211_c();
            to.func_75139_a(i).func_75215_d(stack == null ? null : stack.func_77946_l());
        }
    }
}
