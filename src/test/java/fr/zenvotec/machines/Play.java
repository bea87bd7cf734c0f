package fr.zenvotec.machines;

import java.util.Arrays;

import fr.zenvotec.TestGame;
import fr.zenvotec.server.block.entity.GCElectricGeneratorBlockEntity;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityElectricBlock;
import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

/** What a player does with a machine: power it, open it, put stacks in, take the result. */
final class Play {
    private Play() {
    }

    /** Right-click on the block: answers the container opened for the player. */
    static Container open(EntityPlayer player, int x, int y, int z) {
        World world = player.field_70170_p;
        Block.field_71973_m[world.func_72798_a(x, y, z)].func_71903_a(world, x, y, z, player, 1, 0.5F, 1.0F, 0.5F);
        return player.field_71070_bA;
    }

    /** The stack goes into the player's inventory (unless he carries it already), then is shift-clicked from there
     *  into the open container. */
    static void put(EntityPlayer player, ItemStack stack) {
        if (!Arrays.asList(player.field_71071_by.field_70462_a).contains(stack)) {
            player.field_71071_by.func_70441_a(stack.func_77946_l());
        }
        Container container = player.field_71070_bA;
        for (int i = 0; i < container.field_75151_b.size(); i++) {
            Slot slot = container.func_75139_a(i);
            if (slot.field_75224_c == player.field_71071_by && slot.func_75211_c() != null && slot.func_75211_c().field_77993_c == stack.field_77993_c) {
                container.func_82846_b(player, i);
                return;
            }
        }
        throw new AssertionError("not in the inventory: " + stack);
    }

    /** Shift-clicks the container slot into the player's inventory; answers what moved (null for nothing). */
    static ItemStack take(EntityPlayer player, int slot) {
        return player.field_71070_bA.func_82846_b(player, slot);
    }

    /** A generator holding energy (bought earlier) feeds the machine's input side: directly from above, or through a
     *  wire there with the generator on top of the wire. */
    static GCElectricGeneratorBlockEntity power(EntityPlayer player, GCCoreTileEntityElectricBlock machine) {
        ForgeDirection in = machine.getElectricInputDirection();
        int x = machine.field_70329_l + in.offsetX, y = machine.field_70330_m + in.offsetY, z = machine.field_70327_n + in.offsetZ;
        return in == ForgeDirection.UP ? TestGame.generator(player, x, y, z) : TestGame.feed(player, x, y, z);
    }

    /** An item of the game or of another mod at its id (created once when absent). */
    static Item item(int id, String name) {
        Item item = Item.field_77698_e[id];
        return item != null ? item : new Item(id - 256).func_77655_b(name);
    }
}
