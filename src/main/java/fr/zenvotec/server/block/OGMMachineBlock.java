/*
 * Block for the OGM machine that creates a GCOGMMachineBlockEntity and overrides several rendering
 * queries. It can be rotated only around the four horizontal directions, which steps its metadata
 * facing through 0 to 3 on the server.
 */
package fr.zenvotec.server.block;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCOGMMachineBlockEntity;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public class OGMMachineBlock extends NGElectricityBlock {
    public OGMMachineBlock() {
        // Block id comes from the ogmMachineID config entry.
        super("ogm_machine", NGElectricity.CONFIG.ogmMachineID);
    }

    @Override
    public TileEntity createTileEntity(World world, int metadata) {
        return new GCOGMMachineBlockEntity();
    }

    @Override
    public boolean func_71926_d() {
        return false;
    }

    @Override
    public int func_71857_b() {
        // Returns -1 as the render type id.
        return -1;
    }

    @Override
    public boolean func_71887_s() {
        return true;
    }

    @Override
    public boolean hasTileEntity(int metadata) {
        return true;
    }

    @Override
    public boolean rotateBlock(World world, int x, int y, int z, ForgeDirection axis) {
        // Rotation is accepted only for NORTH, SOUTH, EAST or WEST; any other axis returns false.
        if (axis == ForgeDirection.NORTH || axis == ForgeDirection.SOUTH || axis == ForgeDirection.EAST || axis == ForgeDirection.WEST) {
            // Only the server changes metadata. The client returns false and relies on the world
            // sending the update.
            if(!world.field_72995_K)
            {
                // Facing advances by one and wraps from 3 back to 0; for example, 3 becomes 4,
                // which resets to 0.
                int direction = world.func_72805_g(x, y, z) + 1;
                if(direction > 3)
                {
                    direction = 0;
                }
    
                // Writes the new facing with flag 3, so the change is sent to clients and
                // neighbours.
                world.func_72921_c(x, y, z, direction, 3);
                return true;
            }
        }
        return false;
    }

    @Override
    public ForgeDirection[] getValidRotations(World worldObj, int x, int y, int z) {
        // Lists the same four axes that rotateBlock accepts.
        return new ForgeDirection[]
                { ForgeDirection.NORTH, ForgeDirection.SOUTH, ForgeDirection.EAST, ForgeDirection.WEST };
    }

}
