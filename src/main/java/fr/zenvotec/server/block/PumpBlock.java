/*
 * Defines a machine block whose GCPumpBlockEntity, supplied by createTileEntity, drives its look
 * through an integer state. The icon method picks one of seven front frames from that state. It
 * places the right, left, top and bottom textures from the metadata facing, and any remaining side
 * shows the chosen frame. Before the parent's version runs, func_71852_a asks the entity to
 * removeWalls.
 */
package fr.zenvotec.server.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCPumpBlockEntity;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public class PumpBlock extends NGElectricityBlock
{

    public PumpBlock()
    {
        super("pump_machine",NGElectricity.CONFIG.pumpID);
    }

    /**
     * When this method is called, your block should register all the icons it
     * needs with the given IconRegister. This is the only chance you get to
     * register icons.
     */
    @Override
    @SideOnly(Side.CLIENT)
    public void func_94332_a(IconRegister iconRegister)
    {
        // textureFront and textureBack load the same resource as textureFront1; the icon method
        // itself reads only textureFront1 through textureFront7 for the front.
        this.textureFront = iconRegister.func_94245_a("ngelectricity:pump_front_1");
        this.textureBack = iconRegister.func_94245_a("ngelectricity:pump_front_1");
        this.textureFront1 = iconRegister.func_94245_a("ngelectricity:pump_front_1");
        this.textureFront2 = iconRegister.func_94245_a("ngelectricity:pump_front_2");
        this.textureFront3 = iconRegister.func_94245_a("ngelectricity:pump_front_3");
        this.textureFront4 = iconRegister.func_94245_a("ngelectricity:pump_front_4");
        this.textureFront5 = iconRegister.func_94245_a("ngelectricity:pump_front_5");
        this.textureFront6 = iconRegister.func_94245_a("ngelectricity:pump_front_6");
        this.textureFront7 = iconRegister.func_94245_a("ngelectricity:pump_front_7");
        this.textureTop = iconRegister.func_94245_a("ngelectricity:pump_top");
        this.textureBottom = iconRegister.func_94245_a("ngelectricity:pump_bottom");
        this.textureLeft = iconRegister.func_94245_a("ngelectricity:pump_left");
        this.textureRight = iconRegister.func_94245_a("ngelectricity:pump_right");
    }
    
    @Override
    public TileEntity createTileEntity(World world, int meta)
    {
        return new GCPumpBlockEntity();
    }
    
    @Override
    public void func_71852_a(World world, int x, int y, int z, int blockID, int metadata)
    {
        // removeWalls is called only when an entity is found, and always before the parent call.
        GCPumpBlockEntity blockEntity = (GCPumpBlockEntity) world.func_72796_p(x, y, z);

        if (blockEntity != null)
        {   			
            blockEntity.removeWalls();
        }		

        super.func_71852_a(world, x, y, z, blockID, metadata);
    }
    
    @Override
    public Icon func_71895_b(IBlockAccess world, int x, int y, int z, int side)
    {

        int metadata = world.func_72805_g(x, y, z);
        GCPumpBlockEntity tile = (GCPumpBlockEntity) world.func_72796_p(x, y, z);
        // Frame 1 is the default both when no entity is found and for any state outside 2 to 7,
        // such as 0 or 8. State 5, for example, selects textureFront5.
        Icon textureForTheFront = this.textureFront1;
        
        if (tile != null)
        {
            switch(tile.state)
            {
                case 2:
                    textureForTheFront = this.textureFront2;
                    break;
                case 3:
                    textureForTheFront = this.textureFront3;
                    break;
                case 4:
                    textureForTheFront = this.textureFront4;
                    break;
                case 5:
                    textureForTheFront = this.textureFront5;
                    break;
                case 6:
                    textureForTheFront = this.textureFront6;
                    break;
                case 7:
                    textureForTheFront = this.textureFront7;
                    break;
                                                          
                default:
                    textureForTheFront = this.textureFront1;
                    break;
            }           
            
        }
        

        // With metadata 2, side 4 gets the right texture, side 5 the left, 1 the top and 0 the
        // bottom.
        if (side == metadata + 2)
        {
            return this.textureRight;
        }

        // getOrientation(metadata + 2).getOpposite() gives the side facing away from the right
        // face, and that side takes the left texture.
        if (side == ForgeDirection.getOrientation(metadata + 2).getOpposite().ordinal())
        {
            return this.textureLeft;
        }

        if (side == 1)
        {
            return this.textureTop;
        }

        if (side == 0)
        {
            return this.textureBottom;
        }

        if (((metadata == 0) && (side == 4)) || ((metadata == 1) && (side == 5)) || ((metadata == 2) && (side == 3)) || ((metadata == 3) && (side == 2)))
        {
            return textureForTheFront;
        }

        return textureForTheFront;

    }
    
}
