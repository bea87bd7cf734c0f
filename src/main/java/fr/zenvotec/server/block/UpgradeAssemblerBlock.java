/*
 * Defines an orientable machine block backed by a GCUpgradeAssemblerBlockEntity. Its front face
 * cycles through thirteen registered frames, picked by the entity's textureNumber, while metadata
 * 0 to 3 decides which side is front, back, left and right. When func_71852_a runs, each non-empty
 * slot of the entity is split into item entities and thrown from the block before the parent class
 * continues.
 */
package fr.zenvotec.server.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCUpgradeAssemblerBlockEntity;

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

public class UpgradeAssemblerBlock extends NGElectricityBlock
{
    /**
     * Front frames in asset order: index 0 holds front_1 and index 12 holds front_13.
     */
    @SideOnly(Side.CLIENT)
    public ArrayList<Icon> texturesFront;

    public UpgradeAssemblerBlock()
    {
        super("upgrade_assembler_machine", NGElectricity.CONFIG.upgradeAssembler);
    }

    @SideOnly(Side.CLIENT)
    public void func_94332_a(IconRegister iconRegister)
    {
        // A fresh list on each call, so frames from an earlier call are dropped rather than
        // appended to.
        this.texturesFront = new ArrayList<Icon>();

        this.texturesFront.add(iconRegister.func_94245_a("ngelectricity:upgrade_assembler_front_1"));
        this.texturesFront.add(iconRegister.func_94245_a("ngelectricity:upgrade_assembler_front_2"));
        this.texturesFront.add(iconRegister.func_94245_a("ngelectricity:upgrade_assembler_front_3"));
        this.texturesFront.add(iconRegister.func_94245_a("ngelectricity:upgrade_assembler_front_4"));
        this.texturesFront.add(iconRegister.func_94245_a("ngelectricity:upgrade_assembler_front_5"));
        this.texturesFront.add(iconRegister.func_94245_a("ngelectricity:upgrade_assembler_front_6"));
        this.texturesFront.add(iconRegister.func_94245_a("ngelectricity:upgrade_assembler_front_7"));
        this.texturesFront.add(iconRegister.func_94245_a("ngelectricity:upgrade_assembler_front_8"));
        this.texturesFront.add(iconRegister.func_94245_a("ngelectricity:upgrade_assembler_front_9"));
        this.texturesFront.add(iconRegister.func_94245_a("ngelectricity:upgrade_assembler_front_10"));
        this.texturesFront.add(iconRegister.func_94245_a("ngelectricity:upgrade_assembler_front_11"));
        this.texturesFront.add(iconRegister.func_94245_a("ngelectricity:upgrade_assembler_front_12"));
        this.texturesFront.add(iconRegister.func_94245_a("ngelectricity:upgrade_assembler_front_13"));

        // textureFront repeats the first frame; func_71895_b below reads frames from the list
        // instead.
        this.textureFront = iconRegister.func_94245_a("ngelectricity:upgrade_assembler_front_1");
        this.textureBack = iconRegister.func_94245_a("ngelectricity:upgrade_assembler_back");
        this.textureTop = iconRegister.func_94245_a("ngelectricity:upgrade_assembler_top");
        this.textureBottom = iconRegister.func_94245_a("ngelectricity:upgrade_assembler_bottom");
        this.textureLeft = iconRegister.func_94245_a("ngelectricity:upgrade_assembler_left");
        this.textureRight = iconRegister.func_94245_a("ngelectricity:upgrade_assembler_right");
    }

    @Override
    public TileEntity createTileEntity(World world, int meta)
    {
        return new GCUpgradeAssemblerBlockEntity();
    }

    /**
     * Same face order as the trader machine: right on side metadata + 2, left on its
     * ForgeDirection opposite, top 1, bottom 0, then front or back. Example: metadata 1 gives
     * right 3, left 2, front 5, back 4.
     */
    @Override
    public Icon func_71895_b(IBlockAccess world, int x, int y, int z, int side)
    {
        int metadata = world.func_72805_g(x, y, z);

        GCUpgradeAssemblerBlockEntity tile = (GCUpgradeAssemblerBlockEntity) world.func_72796_p(x, y, z);
        // Without an entity the index defaults to 1, which is the front_2 frame because the list
        // counts from 0.
        int textureNumber = 1;

        if (tile != null) textureNumber = tile.textureNumber;


        if (side == metadata + 2) return this.textureRight;
        if (side == ForgeDirection.getOrientation(metadata + 2).getOpposite().ordinal()) return this.textureLeft;
        if (side == 1) return this.textureTop;
        if (side == 0) return this.textureBottom;
        // Only metadata 0 to 3 map to a front; textureNumber must lie in 0..12, or get throws
        // IndexOutOfBoundsException.
        if ((metadata == 0 && side == 4) || (metadata == 1 && side == 5) || (metadata == 2 && side == 3) || (metadata == 3 && side == 2))
        {
            return this.texturesFront.get(textureNumber);
        }
        return this.textureBack;
    }

    /**
     * Scatters the inventory before the parent call, while the slots are still readable.
     */
    @Override
    public void func_71852_a(World world, int x, int y, int z, int blockID, int metadata)
    {
        GCUpgradeAssemblerBlockEntity blockEntity = (GCUpgradeAssemblerBlockEntity) world.func_72796_p(x, y, z);
        if (blockEntity != null)
        {
            for (int j1 = 0; j1 < blockEntity.func_70302_i_(); ++j1)
            {
                ItemStack itemstack = blockEntity.func_70301_a(j1);
                if (itemstack != null)
                {
                    // Spawn offsets fall between 0.1 and 0.9 of the block on each axis, fixed per
                    // slot.
                    float offsetX = this.random.nextFloat() * 0.8F + 0.1F;
                    float offsetY = this.random.nextFloat() * 0.8F + 0.1F;
                    float offsetZ = this.random.nextFloat() * 0.8F + 0.1F;
                    while (itemstack.field_77994_a > 0)
                    {
                        // Each chunk is 10 to 30 items, never more than remain; a stack of 8
                        // always drops as one chunk, while 64 takes at least three.
                        int stackSize = this.random.nextInt(21) + 10;
                        if (stackSize > itemstack.field_77994_a) stackSize = itemstack.field_77994_a;
                        itemstack.field_77994_a -= stackSize;
                        EntityItem entityItem = new EntityItem(world, x + offsetX, y + offsetY, z + offsetZ, new ItemStack(itemstack.field_77993_c, stackSize, itemstack.func_77960_j()));
                        if (itemstack.func_77942_o()) entityItem.func_92059_d().func_77982_d((NBTTagCompound) itemstack.func_77978_p().func_74737_b());
                        float radius = 0.05F;
                        // Velocity is Gaussian noise scaled by 0.05, plus a 0.2 bias on the second
                        // component.
                        entityItem.field_70159_w = (float) this.random.nextGaussian() * radius;
                        entityItem.field_70181_x = (float) this.random.nextGaussian() * radius + 0.2F;
                        entityItem.field_70179_y = (float) this.random.nextGaussian() * radius;
                        world.func_72838_d(entityItem);
                    }
                }
            }
        }
        super.func_71852_a(world, x, y, z, blockID, metadata);
    }
}
