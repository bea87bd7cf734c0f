package fr.zenvotec.gui;

import java.util.ArrayList;
import java.util.List;

import cpw.mods.fml.common.network.IPacketHandler;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.Player;
import fr.zenvotec.TestGame;
import net.ilexiconn.nationsgui.forge.server.Economy;
import net.ilexiconn.nationsgui.forge.server.packet.PacketRegistry;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.world.World;

/**
 * A single-player session for the screen tests: a server world with a stone floor at y = 63, its player "Player"
 * and the client's copy of both; what the screens draw as text and the NationsGUI packets sent to the server are
 * recorded.
 */
final class SinglePlayer {
    static Minecraft mc;
    static World world;
    static EntityPlayer player;
    /** text drawn since the last draw() */
    static final List<String> drawn = new ArrayList<String>();
    /** NationsGUI packets sent to the server, by class */
    static final List<Class<?>> sent = new ArrayList<Class<?>>();
    private static boolean listening;

    private SinglePlayer() {
    }

    /** A new session around (0, 64, 0) with a floor from (-8, -8) to (maxX, 8); the economy starts empty. */
    static void start(int maxX) {
        player = TestGame.singlePlayer(0.5, 0.5, maxX);
        world = player.field_70170_p;
        mc = Minecraft.func_71410_x();
        mc.field_71466_p = new FontRenderer() {
            @Override
            public int func_85187_a(String text, int x, int y, int color, boolean shadow) {
                drawn.add(text);
                return super.func_85187_a(text, x, y, color, shadow);
            }
        };
        if (!listening) {
            listening = true;
            PacketRegistry.INSTANCE.getClass();
            NetworkRegistry.instance().registerChannel(new IPacketHandler() {
                @Override
                public void onPacketData(INetworkManager manager, Packet250CustomPayload packet, Player p) {
                    if (!PacketRegistry.INSTANCE.isForClient(packet.field_73629_c)) {
                        sent.add(PacketRegistry.INSTANCE.readPacket(packet.field_73629_c).getClass());
                    }
                }
            }, PacketRegistry.CHANNEL);
        }
        sent.clear();
        clearEconomy();
    }

    static void clearEconomy() {
        Economy.money.clear();
        Economy.enterpriseType.clear();
        Economy.enterpriseMembers.clear();
        Economy.enterpriseFlag.clear();
        Economy.enterpriseMoney.clear();
        Economy.energyStock.clear();
        Economy.energyPricePerGW.clear();
        Economy.fuelStock.clear();
        Economy.fuelPricePer100L.clear();
        Economy.cerealPrices.clear();
        Economy.ogmRecords.clear();
        Economy.petrolZones.clear();
    }

    /** The player stands at (x + 0.5, 64, z + 0.5). */
    static void moveTo(int x, int z) {
        player.func_70107_b(x + 0.5, 64, z + 0.5);
        mc.sendChanges();
    }

    /** Places the block as the player does, the player standing three blocks south of it, looking north. */
    static void place(Block block, int x, int y, int z) {
        place(block, x, y, z, 2);
    }

    /** The same, the block facing metadata 0..3 (TestGame.place); the player looks north again afterwards. */
    static void place(Block block, int x, int y, int z, int facing) {
        moveTo(x, z + 3);
        TestGame.place(player, block, x, y, z, facing);
        player.field_70177_z = 180;
    }

    /** A wire at (x, y, z) fed by a generator on top of it (TestGame.feed), placed as place does. */
    static void feed(int x, int y, int z) {
        moveTo(x, z + 3);
        player.field_70177_z = 180;
        TestGame.feed(player, x, y, z);
    }

    /** Right-click on the block from the client; answers the screen open afterwards. */
    static GuiScreen rightClick(int x, int y, int z) {
        mc.rightClickBlock(x, y, z, 1);
        return mc.field_71462_r;
    }

    static GuiScreen screen() {
        return mc.field_71462_r;
    }

    /** Draws the open screen with the mouse at (mouseX, mouseY); drawn holds the text. */
    static List<String> draw(int mouseX, int mouseY) {
        drawn.clear();
        mc.field_71462_r.func_73863_a(mouseX, mouseY, 0);
        return drawn;
    }

    /** Left click at (x, y), the screen drawn first with the mouse there, as the game does every frame. */
    static void click(int x, int y) {
        draw(x, y);
        mc.field_71462_r.mouseClick(x, y, 0);
    }

    static void type(String text) {
        for (char c : text.toCharArray()) {
            mc.field_71462_r.keyTyped(c, 0);
        }
    }

    static void close() {
        mc.func_71373_a(null);
    }

    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            mc.runTick();
        }
    }

    /** True if some drawn text contains the part. */
    static boolean shows(String part) {
        for (String s : drawn) {
            if (s.contains(part)) {
                return true;
            }
        }
        return false;
    }
}
