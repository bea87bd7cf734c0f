package fr.zenvotec.energy;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.TestGame;
import fr.zenvotec.server.block.entity.GCElectricGeneratorBlockEntity;
import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

/** A player's hands on the energy blocks: placing them facing a side, powering them, mining with a tool. */
final class Rig {
    private Rig() {
    }

    /** A player standing out of the way, in a corner of the floor. */
    static EntityPlayer player(World world) {
        return TestGame.player(world, -7.5, -7.5, 0);
    }

    /** Places the block through its item (damage = variant) clicked on the top of the block below (or, over air, on
     *  the free spot itself); answers its tile. */
    @SuppressWarnings("unchecked")
    static <T extends TileEntity> T place(EntityPlayer player, Block block, int damage, int x, int y, int z) {
        ItemStack stack = new ItemStack(block.field_71990_ca, 1, damage);
        int below = player.field_70170_p.func_72799_c(x, y - 1, z) ? 0 : 1;
        if (!stack.func_77973_b().func_77648_a(stack, player, player.field_70170_p, x, y - below, z, 1, 0.5F, 1.0F, 0.5F)) {
            throw new AssertionError("not placed: " + block);
        }
        return (T) player.field_70170_p.func_72796_p(x, y, z);
    }

    static <T extends TileEntity> T place(EntityPlayer player, Block block, int x, int y, int z) {
        return place(player, block, 0, x, y, z);
    }

    /** Places a machine so that getOrientation(facing + 2) is side: the player turns to the yaw giving that facing. */
    static <T extends TileEntity> T place(EntityPlayer player, Block block, int x, int y, int z, ForgeDirection side) {
        float[] yawForSide = { 0, 0, 270, 90, 180, 0 };
        player.field_70177_z = yawForSide[side.ordinal()];
        return place(player, block, x, y, z);
    }

    /** A generator holding energy (as bought) on top of a wire at (x, y, z): whatever touches that wire is fed. */
    static GCElectricGeneratorBlockEntity feedAt(EntityPlayer player, int x, int y, int z) {
        place(player, NGElectricity.WIRE_FACTORY, x, y, z);
        GCElectricGeneratorBlockEntity generator = place(player, NGElectricity.ELECTRIC_GENERATOR, x, y + 1, z);
        generator.setEnergyStored(100000);
        return generator;
    }

    /** A fed wire against the given side of the tile. */
    static GCElectricGeneratorBlockEntity feed(EntityPlayer player, TileEntity tile, ForgeDirection side) {
        return feedAt(player, tile.field_70329_l + side.offsetX, tile.field_70330_m + side.offsetY, tile.field_70327_n + side.offsetZ);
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
