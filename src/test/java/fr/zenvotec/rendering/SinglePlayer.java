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

/** Single player on the stand-ins (TestGame.singlePlayer): a server world and its client copy, a player in each. */
final class SinglePlayer {
    final EntityPlayer player = TestGame.singlePlayer(0.5, -3.5, 8);
    final World server = player.field_70170_p;
    final World client = Minecraft.func_71410_x().field_71441_e;
    final EntityPlayer clientPlayer = Minecraft.func_71410_x().field_71439_g;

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
