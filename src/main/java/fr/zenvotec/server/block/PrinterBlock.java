/*
 * Defines a machine block that owns a GCPrinterBlockEntity, supplied by createTileEntity, and
 * reads that entity to decide how the block looks and what it emits. The icon method combines the
 * block's metadata, used as a horizontal facing from 0 to 3, with the entity's active flag to
 * choose each face texture. Before the parent's version runs, func_71852_a drops every stack held
 * in the entity's slots as item entities. Both redstone strength methods read the entity's
 * emitRedstone flag.
 */
package fr.zenvotec.server.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCPrinterBlockEntity;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public class PrinterBlock extends NGElectricityBlock
{

    public PrinterBlock()
    {
        super("printer_machine", NGElectricity.CONFIG.printerID);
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
        this.textureFront = iconRegister.func_94245_a("ngelectricity:printer_off");
        this.textureFrontOn = iconRegister.func_94245_a("ngelectricity:printer_on");
        this.textureBack = iconRegister.func_94245_a("ngelectricity:printer_off");
        this.textureBackOn = iconRegister.func_94245_a("ngelectricity:printer_on");
        this.textureTop = iconRegister.func_94245_a("ngelectricity:_generic_side");
        this.textureBottom = iconRegister.func_94245_a("ngelectricity:_generic_bottom");
        this.textureLeft = iconRegister.func_94245_a("ngelectricity:_generic_input");
        this.textureRight = iconRegister.func_94245_a("ngelectricity:_generic_side");
    }

    @Override
    public TileEntity createTileEntity(World world, int meta)
    {
        return new GCPrinterBlockEntity();
    }

    /**
     * Sides are resolved in a fixed order: right, left, top, bottom, front, then back for whatever
     * is left. With metadata 1, side 3 is right, side 2 is left, 1 is top, 0 is bottom, 5 is front
     * and 4 is back.
     */
    @Override
    public Icon func_71895_b(IBlockAccess world, int x, int y, int z, int side)
    {

        int metadata = world.func_72805_g(x, y, z);
        GCPrinterBlockEntity tile = (GCPrinterBlockEntity) world.func_72796_p(x, y, z);
        Icon textureForTheFront = this.textureFront;

        if (tile.active)
        {
            textureForTheFront = this.textureFrontOn;
        }

        Icon textureForTheBack = this.textureBack;

        if (tile.active)
        {
            textureForTheBack = this.textureBackOn;
        }

        // metadata + 2 maps facings 0 to 3 onto side numbers 2 to 5, so the right texture sits on
        // that side for the current facing.
        if (side == metadata + 2)
        {
            return this.textureRight;
        }

        // Input side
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

        // Each facing names one front side: 0 gives 4, 1 gives 5, 2 gives 3 and 3 gives 2. None of
        // these equals the right or left side already chosen for the same metadata.
        if (((metadata == 0) && (side == 4)) || ((metadata == 1) && (side == 5)) || ((metadata == 2) && (side == 3)) || ((metadata == 3) && (side == 2)))
        {
            return textureForTheFront;
        }

        return textureForTheBack;

    }

    /**
     * When the lookup returns null, nothing is dropped, but the parent call still runs.
     */
    @Override
    public void func_71852_a(World world, int x, int y, int z, int blockID, int metadata)
    {

        GCPrinterBlockEntity blockEntity = (GCPrinterBlockEntity) world.func_72796_p(x, y, z);

        if (blockEntity != null)
        {
            for (int j1 = 0; j1 < blockEntity.func_70302_i_(); ++j1)
            {
                ItemStack itemstack = blockEntity.func_70301_a(j1);

                if (itemstack != null)
                {
                    float offsetX = this.random.nextFloat() * 0.8F + 0.1F;
                    float offsetY = this.random.nextFloat() * 0.8F + 0.1F;
                    float offsetZ = this.random.nextFloat() * 0.8F + 0.1F;

                    // The stack is split into chunks of 10 to 30 items, and the last chunk is
                    // clamped to what remains. For 64 items, draws of 25 and 30 leave 9, so the
                    // third chunk is 9. Each pass removes at least one item, so the loop ends with
                    // the source stack at size 0.
                    while (itemstack.field_77994_a > 0)
                    {
                        int stackSize = this.random.nextInt(21) + 10;

                        if (stackSize > itemstack.field_77994_a)
                        {
                            stackSize = itemstack.field_77994_a;
                        }

                        itemstack.field_77994_a -= stackSize;

                        EntityItem entityItem = new EntityItem(world, x + offsetX, y + offsetY, z + offsetZ, new ItemStack(itemstack.field_77993_c,
                                                                       stackSize,
                                                                       itemstack.func_77960_j()));

                        // When func_77942_o holds, the result of func_74737_b on the source's
                        // func_77978_p is cast and set on the spawned entity's stack.
                        if (itemstack.func_77942_o())
                        {
                            entityItem.func_92059_d().func_77982_d((NBTTagCompound) itemstack.func_77978_p().func_74737_b());
                        }

                        float radius = 0.05F;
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

    /**
     * Returns 15 while the entity's emitRedstone flag is set and 0 otherwise, whatever the side;
     * func_71855_c below applies the same rule.
     */
    @Override
    public int func_71865_a(IBlockAccess world, int x, int y, int z, int side)
    {
        GCPrinterBlockEntity tile = (GCPrinterBlockEntity) world.func_72796_p(x, y, z);
        if (tile.emitRedstone) return 15;
        return 0;
    }

    @Override
    public boolean func_71853_i()
    {
        return true;
    }

    @Override
    public int func_71855_c(IBlockAccess world, int x, int y, int z, int side)
    {
        GCPrinterBlockEntity tile = (GCPrinterBlockEntity) world.func_72796_p(x, y, z);
        if (tile.emitRedstone) return 15;
        return 0;
    }

}
