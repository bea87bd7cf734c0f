// Stand-in helper of the NationsGUI packets (not the real code): what several packets share.
package net.ilexiconn.nationsgui.forge.server.packet;

import cpw.mods.fml.common.network.PacketDispatcher;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

public class PacketUtils
{
    /** The tile entity at (x, y, z) of the player's world, if the player stands within 8 blocks of it. */
    public static TileEntity tileNear(EntityPlayer player, int x, int y, int z)
    {
        if (player.func_70092_e(x + 0.5D, y + 0.5D, z + 0.5D) > 64)
            return null;
        return player.field_70170_p.func_72796_p(x, y, z);
    }

    /** Sends the packet back to the player, whose client runs it. */
    public static void reply(IPacket packet, EntityPlayer player)
    {
        PacketDispatcher.sendPacketToPlayer(PacketRegistry.INSTANCE.generateReplyPacket(packet), player);
    }

    /** Price rounded up to the cent. */
    public static double cents(double amount)
    {
        return Math.ceil(amount * 100) / 100;
    }
}
