package fr.zenvotec.chains;

import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.network.PacketDispatcher;
import net.ilexiconn.nationsgui.forge.server.packet.IPacket;
import net.ilexiconn.nationsgui.forge.server.packet.PacketRegistry;
import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/** What the chain tests share besides TestGame: clicking a machine, filling its slots, sending GUI packets. */
final class Chains {
    private Chains() {
    }

    /** The player right-clicks the block at (x, y, z) holding the stack (null: empty hand). */
    static void rightClick(EntityPlayer player, int x, int y, int z, ItemStack held) {
        player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, held);
        World world = player.field_70170_p;
        Block.field_71973_m[world.func_72798_a(x, y, z)].func_71903_a(world, x, y, z, player, 1, 0.5F, 0.5F, 0.5F);
    }

    /** The player opens the machine's GUI by right-clicking it and puts the stack into a slot of its container. */
    static void putInSlot(EntityPlayer player, int x, int y, int z, int slot, ItemStack stack) {
        rightClick(player, x, y, z, null);
        Slot s = player.field_71070_bA.func_75139_a(slot);
        assertTrue("slot " + slot + " takes " + stack, s.func_75214_a(stack));
        s.func_75215_d(stack);
    }

    /** The player's GUI sends this NationsGUI packet to the server. */
    static void send(EntityPlayer player, IPacket packet) {
        PacketDispatcher.serverPlayer = player;
        PacketDispatcher.sendPacketToServer(PacketRegistry.INSTANCE.generatePacket(packet));
    }
}
