package fr.zenvotec.rendering;

import java.util.EnumSet;

import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.TickType;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;
import fr.zenvotec.TestGame;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/** Single player on the stand-ins: a server world with a stone floor at y = 63 whose client copy is Minecraft's world, a player in each. */
final class SinglePlayer {
    final World server = new World("overworld", false);
    final World client = new World("overworld", true);
    final EntityPlayer player;
    final EntityPlayer clientPlayer;

    SinglePlayer() {
        server.remote = client;
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) {
                server.func_72832_d(x, 63, z, 1, 0, 0);
            }
        }
        player = TestGame.player(server, 0.5, -3.5, 0);
        clientPlayer = TestGame.player(client, 0.5, -3.5, 0);
        Minecraft.func_71410_x().field_71441_e = client;
        Minecraft.func_71410_x().field_71439_g = clientPlayer;
    }

    /** One tick of the given kind to every client tick handler that asks for it, as FML does. */
    static void clientTick(TickType type) {
        for (ITickHandler handler : TickRegistry.getTickHandlers(Side.CLIENT)) {
            if (handler.ticks().contains(type)) {
                handler.tickStart(EnumSet.of(type));
                handler.tickEnd(EnumSet.of(type));
            }
        }
    }
}
