package fr.zenvotec.energy;

import fr.zenvotec.TestGame;
import fr.zenvotec.server.block.entity.GCElectricGeneratorBlockEntity;
import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

/** A player's hands on the energy blocks: placing them facing a side, feeding them, mining with a tool. */
final class Rig {
    private Rig() {
    }

    /** A player standing out of the way, in a corner of the floor. */
    static EntityPlayer player(World world) {
        return TestGame.player(world, -7.5, -7.5, 0);
    }

    /** Places a machine so that getOrientation(facing + 2) is side (a horizontal side); answers its tile. */
    static <T extends TileEntity> T place(EntityPlayer player, Block block, int x, int y, int z, ForgeDirection side) {
        return TestGame.place(player, block, x, y, z, side.ordinal() - 2);
    }

    /** A fed wire (TestGame.feed) against the given side of the tile. */
    static GCElectricGeneratorBlockEntity feed(EntityPlayer player, TileEntity tile, ForgeDirection side) {
        return TestGame.feed(player, tile.field_70329_l + side.offsetX, tile.field_70330_m + side.offsetY, tile.field_70327_n + side.offsetZ);
    }

    /** Whether a redstone receiver at that side of the block would be powered by it. */
    static boolean redstoneOut(World world, int x, int y, int z, ForgeDirection side) {
        return world.func_72864_z(x + side.offsetX, y + side.offsetY, z + side.offsetZ);
    }

    /** The player breaks the block with the held item as the game does: the item is told, then the block goes. */
    static void mine(EntityPlayer player, int x, int y, int z) {
        World world = player.field_70170_p;
        int id = world.func_72798_a(x, y, z);
        ItemStack held = player.func_70694_bm();
        if (held != null) {
            held.func_77973_b().func_77660_a(held, world, id, x, y, z, player);
        }
        world.func_94578_a(x, y, z, true);
    }
}
