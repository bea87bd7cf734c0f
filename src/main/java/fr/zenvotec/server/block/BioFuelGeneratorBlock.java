/*
 * Rotatable generator block that takes items whose ID is in NGElectricity.CEREALS_IDS as fuel
 * stock for its GCBioFuelGeneratorEntity. Placement goes through func_71850_a_, which rejects the
 * nether provider, any 3x3 two-high area that canReplaceBlock refuses, and a fakeBlock neighbour.
 * func_71860_a then hands the position to the entity's onCreate, and func_71852_a calls onDestroy
 * before the superclass removal. Right-clicking moves as many held items as fit under
 * GCBioFuelGeneratorEntity.MAX_QTE into the entity's quantity.
 */
package fr.zenvotec.server.block;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCBioFuelGeneratorEntity;

import micdoodle8.mods.galacticraft.api.vector.Vector3;
import micdoodle8.mods.galacticraft.core.blocks.GCCoreBlocks;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public class BioFuelGeneratorBlock extends NGElectricityBlock {

    public BioFuelGeneratorBlock() {
        super("biofuelgenerator_machine", NGElectricity.CONFIG.bioFuelGeneratorID);
        this.func_111022_d("ngelectricity:biofuelgenerator");
    }

    @Override
    public TileEntity createTileEntity(World world, int meta) {
        return new GCBioFuelGeneratorEntity();
    }

    @Override
    public ForgeDirection[] getValidRotations(World worldObj, int x, int y, int z) {
        // Only the four horizontal directions are offered, which matches rotateBlock refusing any
        // other axis.
        return new ForgeDirection[]{ForgeDirection.NORTH, ForgeDirection.SOUTH, ForgeDirection.EAST, ForgeDirection.WEST};
    }

    @Override
    public boolean rotateBlock(World world, int x, int y, int z, ForgeDirection axis) {
        if ((axis != ForgeDirection.NORTH && axis != ForgeDirection.SOUTH && axis != ForgeDirection.EAST && axis != ForgeDirection.WEST) || world.field_72995_K) {
            return false;
        }

        // Metadata cycles 0, 1, 2, 3, 0 whichever horizontal axis is passed. For example, metadata
        // 3 plus one gives 4, which wraps to 0.
        int direction = world.func_72805_g(x, y, z) + 1;
        if (direction > 3) {
            direction = 0;
        }
        world.func_72921_c(x, y, z, direction, 3);
        return true;
    }

    @Override
    public void func_71860_a(World world, int x, int y, int z, EntityLivingBase living, ItemStack stack) {
        // The superclass call runs first. onCreate is reached only when the tile at the position
        // is a GCBioFuelGeneratorEntity, so any other tile is left untouched.
        super.func_71860_a(world, x, y, z, living, stack);
        TileEntity tile = world.func_72796_p(x, y, z);
        if (tile instanceof GCBioFuelGeneratorEntity) {
            ((GCBioFuelGeneratorEntity) tile).onCreate(new Vector3(x, y, z));
        }
    }

    @Override
    public void func_71852_a(World world, int x, int y, int z, int blockID, int metadata) {
        // onDestroy runs before the superclass call, while the tile is still fetched from this
        // position.
        TileEntity tile = world.func_72796_p(x, y, z);
        if (tile instanceof GCBioFuelGeneratorEntity) {
            ((GCBioFuelGeneratorEntity) tile).onDestroy(tile);
        }
        super.func_71852_a(world, x, y, z, blockID, metadata);
    }

    @Override
    public boolean func_71850_a_(World world, int x, int y, int z, int side) {
        // A provider whose func_80007_l name equals "nether", in any letter case, rejects the
        // block outright.
        if (world.field_73011_w.func_80007_l().equalsIgnoreCase("nether")) {
            return false;
        }
        // Scans a 3x3 footprint centred on x,z over layers y and y+1, which is 18 positions. A
        // single refusal from canReplaceBlock rejects the spot.
        for (int yScan = 0; yScan <= 1; yScan++) {
            for (int x2 = -1; x2 <= 1; x2++) {
                for (int z2 = -1; z2 <= 1; z2++) {
                    if (!NGElectricityBlock.canReplaceBlock(world, x + x2, y + yScan, z + z2)) {
                        return false;
                    }
                }
            }
        }

        // Finally, the neighbour one step toward the opposite of side must not carry the fakeBlock
        // ID.
        return ((new Vector3(x, y, z)).clone().modifyPositionFromSide(ForgeDirection.getOrientation(side).getOpposite())).getBlockID(world) != GCCoreBlocks.fakeBlock.field_71990_ca;
    }

    @Override
    public boolean func_71903_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        super.func_71903_a(world, x, y, z, player, side, hitX, hitY, hitZ);
        // On the field_72995_K side, or with an empty hand, nothing is transferred, but true is
        // still returned.
        if (world.field_72995_K || player.func_70694_bm() == null) {
            return true;
        }
        if (NGElectricity.CEREALS_IDS.contains(player.func_70694_bm().field_77993_c)) {
            TileEntity tile = world.func_72796_p(x, y, z);
            if (tile instanceof GCBioFuelGeneratorEntity) {
                int qteToAdd = player.func_70694_bm().field_77994_a;
                // Moves the smaller of the held count and the room left (MAX_QTE minus quantity).
                // For example, with room for 14 and 20 held, 14 move and 6 stay in hand.
                qteToAdd = Math.min(qteToAdd, GCBioFuelGeneratorEntity.MAX_QTE - ((GCBioFuelGeneratorEntity) tile).quantity);
                ((GCBioFuelGeneratorEntity) tile).quantity += qteToAdd;
                ItemStack itemStack = player.func_70694_bm();
                itemStack.field_77994_a -= qteToAdd;
                // The same stack object, now reduced, is stored back into inventory slot
                // field_70461_c.
                player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, itemStack);
            }
        }
        return true;
    }

    @Override
    public int func_71857_b() {
        return -1;
    }

    @Override
    public boolean func_71926_d() {
        return false;
    }

}
