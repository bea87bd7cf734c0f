/*
 * Block for the ocean collector, which animates its front and bottom faces through icon frames.
 * The frame indices come from the GCOceanCollectorBlockEntity and default to frame 0 when no block
 * entity is present. When the block is broken, every non-empty inventory slot is spilled into the
 * world in randomly sized item entities before the base removal runs.
 */
package fr.zenvotec.server.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCOceanCollectorBlockEntity;

import java.util.ArrayList;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public class OceanCollectorBlock extends NGElectricityBlock {

    /**
     * Front animation frames, indexed 0 to 13 in load order.
     */
    @SideOnly(Side.CLIENT)
    public ArrayList<Icon> texturesFront;
    /**
     * Bottom animation frames, indexed 0 to 5 in load order.
     */
    @SideOnly(Side.CLIENT)
    public ArrayList<Icon> texturesBottom;

    public OceanCollectorBlock() {
        super("ocean_collector_machine", NGElectricity.CONFIG.oceanCollector);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_94332_a(IconRegister par1IconRegister) {
        // front
        this.texturesFront = new ArrayList<Icon>();
        // List position equals the frame number that the block entity supplies.
        this.texturesFront.add(par1IconRegister.func_94245_a("ngelectricity:ocean_collector_front_0"));
        this.texturesFront.add(par1IconRegister.func_94245_a("ngelectricity:ocean_collector_front_1"));
        this.texturesFront.add(par1IconRegister.func_94245_a("ngelectricity:ocean_collector_front_2"));
        this.texturesFront.add(par1IconRegister.func_94245_a("ngelectricity:ocean_collector_front_3"));
        this.texturesFront.add(par1IconRegister.func_94245_a("ngelectricity:ocean_collector_front_4"));
        this.texturesFront.add(par1IconRegister.func_94245_a("ngelectricity:ocean_collector_front_5"));
        this.texturesFront.add(par1IconRegister.func_94245_a("ngelectricity:ocean_collector_front_6"));
        this.texturesFront.add(par1IconRegister.func_94245_a("ngelectricity:ocean_collector_front_7"));
        this.texturesFront.add(par1IconRegister.func_94245_a("ngelectricity:ocean_collector_front_8"));
        this.texturesFront.add(par1IconRegister.func_94245_a("ngelectricity:ocean_collector_front_9"));
        this.texturesFront.add(par1IconRegister.func_94245_a("ngelectricity:ocean_collector_front_10"));
        this.texturesFront.add(par1IconRegister.func_94245_a("ngelectricity:ocean_collector_front_11"));
        this.texturesFront.add(par1IconRegister.func_94245_a("ngelectricity:ocean_collector_front_12"));
        this.texturesFront.add(par1IconRegister.func_94245_a("ngelectricity:ocean_collector_front_13"));

        // bottom
        this.texturesBottom = new ArrayList<Icon>();
        // Six bottom frames, so a valid bottom index is 0 to 5.
        this.texturesBottom.add(par1IconRegister.func_94245_a("ngelectricity:ocean_collector_bottom_0"));
        this.texturesBottom.add(par1IconRegister.func_94245_a("ngelectricity:ocean_collector_bottom_1"));
        this.texturesBottom.add(par1IconRegister.func_94245_a("ngelectricity:ocean_collector_bottom_2"));
        this.texturesBottom.add(par1IconRegister.func_94245_a("ngelectricity:ocean_collector_bottom_3"));
        this.texturesBottom.add(par1IconRegister.func_94245_a("ngelectricity:ocean_collector_bottom_4"));
        this.texturesBottom.add(par1IconRegister.func_94245_a("ngelectricity:ocean_collector_bottom_5"));

        // The single front and bottom fields also hold frame 0, for any code that reads them
        // instead of the lists.
        this.textureFront = par1IconRegister.func_94245_a("ngelectricity:ocean_collector_front_0");
        this.textureBottom = par1IconRegister.func_94245_a("ngelectricity:ocean_collector_bottom_0");
        this.textureBack = par1IconRegister.func_94245_a("ngelectricity:_generic_side");
        this.textureTop = par1IconRegister.func_94245_a("ngelectricity:_generic_input");
        this.textureLeft = par1IconRegister.func_94245_a("ngelectricity:_generic_side");
        this.textureRight = par1IconRegister.func_94245_a("ngelectricity:_generic_side");
    }

    @Override
    public TileEntity createTileEntity(World world, int metadata) {
        return new GCOceanCollectorBlockEntity();
    }

    @Override
    public Icon func_71895_b(IBlockAccess world, int x, int y, int z, int side) {
        int facing = world.func_72805_g(x, y, z);
        GCOceanCollectorBlockEntity tile = (GCOceanCollectorBlockEntity) world.func_72796_p(x, y, z);

        // Zero defaults keep rendering working when the block entity is missing.
        int textureNumberFront = 0;
        int textureNumberBottom = 0;

        if (tile != null) {
            textureNumberFront = tile.textureNumberFront;
            textureNumberBottom = tile.textureNumberBottom;
        }

        if (side == facing + 2)
            return this.textureRight;

        if (side == ForgeDirection.getOrientation(facing + 2).getOpposite().ordinal())
            return this.textureLeft;

        if (side == 1)
            return this.textureTop;

        // The bottom index goes straight into ArrayList.get, so any value outside 0 to 5 throws.
        if (side == 0)
            return this.texturesBottom.get(textureNumberBottom);

        // The front index must be within 0 to 13 for the same reason.
        if ((facing == 0 && side == 4) || (facing == 1 && side == 5) || (facing == 2 && side == 3) || (facing == 3 && side == 2))
            return this.texturesFront.get(textureNumberFront);

        return this.textureBack;
    }

    @Override
    public void func_71852_a(World world, int x, int y, int z, int par5, int par6) {
        // Runs when the block is removed. It drops the contents while the block entity can still
        // be read, before calling the base removal.
        GCOceanCollectorBlockEntity blockEntity = (GCOceanCollectorBlockEntity) world.func_72796_p(x, y, z);

        if (blockEntity != null) {
            // Visits every slot index from 0 to the inventory size minus one.
            for (int slot = 0; slot < blockEntity.func_70302_i_(); ++slot) {
                ItemStack itemstack = blockEntity.func_70301_a(slot);

                if (itemstack != null) {
                    // Each offset lies between 0.1 and 0.9, so drops spawn inside the block's
                    // space.
                    float offsetX = this.random.nextFloat() * 0.8F + 0.1F;
                    float offsetY = this.random.nextFloat() * 0.8F + 0.1F;
                    float offsetZ = this.random.nextFloat() * 0.8F + 0.1F;

                    // Drains the slot's stack in place until its size reaches zero.
                    while (itemstack.field_77994_a > 0) {
                        // Chunks hold between 10 and 30 items, clipped to what remains. For
                        // example, 64 items might split as 25, 30 and then the clipped 9.
                        int stackSize = this.random.nextInt(21) + 10;

                        if (stackSize > itemstack.field_77994_a)
                            stackSize = itemstack.field_77994_a;

                        itemstack.field_77994_a -= stackSize;
                        // Each dropped chunk is a new stack with the same item id and damage value
                        // as the original.
                        EntityItem entityItem = new EntityItem(world, x + offsetX, y + offsetY, z + offsetZ, new ItemStack(itemstack.field_77993_c, stackSize, itemstack.func_77960_j()));

                        // A copy of the NBT tag is attached, so each drop gets its own tag rather
                        // than a shared one.
                        if (itemstack.func_77942_o())
                            entityItem.func_92059_d().func_77982_d((NBTTagCompound) itemstack.func_77978_p().func_74737_b());

                        // Small Gaussian horizontal speed plus a 0.2 upward push scatter the drops
                        // upward.
                        float radius = 0.05F;
                        entityItem.field_70159_w = (float) this.random.nextGaussian() * radius;
                        entityItem.field_70181_x = (float) this.random.nextGaussian() * radius + 0.2F;
                        entityItem.field_70179_y = (float) this.random.nextGaussian() * radius;
                        world.func_72838_d(entityItem);
                    }
                }
            }
        }

        // The base removal runs last, after the inventory has been emptied.
        super.func_71852_a(world, x, y, z, par5, par6);
    }
}
