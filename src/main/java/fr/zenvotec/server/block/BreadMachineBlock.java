/*
 * Rotatable bread machine block that keeps a GCBreadMachineBlockEntity at its position and opens a
 * GUI keyed by its own block ID. Placement uses the same check as BioFuelGeneratorBlock: not in
 * the nether provider, a clear 3x3 area two layers high, and no fakeBlock next to the clicked
 * face. The entity gets its position through onCreate after func_71860_a and is released through
 * onDestroy before the superclass's func_71852_a.
 */
package fr.zenvotec.server.block;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCBreadMachineBlockEntity;

import micdoodle8.mods.galacticraft.api.vector.Vector3;
import micdoodle8.mods.galacticraft.core.blocks.GCCoreBlocks;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public class BreadMachineBlock extends NGElectricityBlock {

    public BreadMachineBlock() {
        super("bread_machine", NGElectricity.CONFIG.breadMachineID);
    }

    @Override
    public TileEntity createTileEntity(World world, int meta) {
        return new GCBreadMachineBlockEntity();
    }

    @Override
    public boolean func_71926_d() {
        return false;
    }

    @Override
    public int func_71857_b() {
        return -1;
    }

    @Override
    public boolean func_71887_s() {
        return true;
    }

    @Override
    public boolean hasTileEntity(int metadata) {
        // Returns true for any metadata, so every rotation state gets a GCBreadMachineBlockEntity
        // from createTileEntity.
        return true;
    }

    @Override
    public void func_71860_a(World world, int x, int y, int z, EntityLivingBase living, ItemStack stack) {
        super.func_71860_a(world, x, y, z, living, stack);
        TileEntity tile = world.func_72796_p(x, y, z);
        if (tile instanceof GCBreadMachineBlockEntity) {
            ((GCBreadMachineBlockEntity) tile).onCreate(new Vector3(x, y, z));
        }
    }

    @Override
    public boolean func_71903_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        // The GUI opens only when field_72995_K is true, and this returns true either way.
        if (world.field_72995_K) {
            // The block's own field_71990_ca doubles as the GUI ID passed to openGui, together
            // with the block coordinates.
            player.openGui(NGElectricity.INSTANCE, this.field_71990_ca, world, x, y, z);
        }
        return true;
    }

    @Override
    public void func_71852_a(World world, int x, int y, int z, int blockID, int metadata) {
        TileEntity tile = world.func_72796_p(x, y, z);
        // If the tile is missing or of a different type, onDestroy is skipped, but the superclass
        // call still runs.
        if (tile instanceof GCBreadMachineBlockEntity) {
            ((GCBreadMachineBlockEntity) tile).onDestroy(tile);
        }
        super.func_71852_a(world, x, y, z, blockID, metadata);
    }

    @Override
    public boolean rotateBlock(World world, int x, int y, int z, ForgeDirection axis) {
        if ((axis != ForgeDirection.NORTH && axis != ForgeDirection.SOUTH && axis != ForgeDirection.EAST && axis != ForgeDirection.WEST) || world.field_72995_K) {
            return false;
        }

        // Each call advances metadata by one and wraps past 3 to 0, so four calls bring it back to
        // where it started.
        int direction = world.func_72805_g(x, y, z) + 1;
        if (direction > 3) {
            direction = 0;
        }
        world.func_72921_c(x, y, z, direction, 3);
        return true;
    }

    @Override
    public ForgeDirection[] getValidRotations(World worldObj, int x, int y, int z) {
        return new ForgeDirection[]{ForgeDirection.NORTH, ForgeDirection.SOUTH, ForgeDirection.EAST, ForgeDirection.WEST};
    }

    @Override
    public boolean func_71850_a_(World world, int x, int y, int z, int side) {
        if (world.field_73011_w.func_80007_l().equalsIgnoreCase("nether")) {
            return false;
        }
        // All 18 positions must pass canReplaceBlock: x and z from -1 to +1, at heights y and y+1.
        for (int yScan = 0; yScan <= 1; yScan++) {
            for (int x2 = -1; x2 <= 1; x2++) {
                for (int z2 = -1; z2 <= 1; z2++) {
                    if (!NGElectricityBlock.canReplaceBlock(world, x + x2, y + yScan, z + z2)) {
                        return false;
                    }
                }
            }
        }

        // The neighbour one step toward the opposite of the clicked side must not be fakeBlock.
        return ((new Vector3(x, y, z)).clone().modifyPositionFromSide(ForgeDirection.getOrientation(side).getOpposite())).getBlockID(world) != GCCoreBlocks.fakeBlock.field_71990_ca;
    }

}
