/*
 * Defines a machine block backed by a GCRepairBlockEntity. The entity's active flag switches the
 * front and back textures between off and on variants, and the metadata facing places each face.
 * In func_71852_a, every non-null stack in the entity's slots is scattered into the world as item
 * entities before the parent's version runs. Both redstone strength methods return 15 while the
 * entity's emitRedstone flag is set and 0 otherwise.
 */
package fr.zenvotec.server.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCRepairBlockEntity;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public class RepairBlock extends NGElectricityBlock
{

    public RepairBlock()
    {
        super("erepair_machine",NGElectricity.CONFIG.repairID);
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
        this.textureFront = iconRegister.func_94245_a("ngelectricity:repair_front_off");
        this.textureFrontOn = iconRegister.func_94245_a("ngelectricity:repair_front_on");
        this.textureBack = iconRegister.func_94245_a("ngelectricity:repair_back_off");
        this.textureBackOn = iconRegister.func_94245_a("ngelectricity:repair_back_on");
        this.textureTop = iconRegister.func_94245_a("ngelectricity:repair_top");
        this.textureBottom = iconRegister.func_94245_a("ngelectricity:repair_bottom");
        this.textureLeft = iconRegister.func_94245_a("ngelectricity:repair_left");
        this.textureRight = iconRegister.func_94245_a("ngelectricity:repair_right");
    }

    /**
     * Faces are tested as right, left, top, bottom, front, then back. With metadata 0, side 2 is
     * right, 3 is left, 4 is front and 5 is back.
     */
    @Override
    public Icon func_71895_b(IBlockAccess world, int x, int y, int z, int side)
    {

        int metadata = world.func_72805_g(x, y, z);
        GCRepairBlockEntity tile = (GCRepairBlockEntity) world.func_72796_p(x, y, z);
        Icon textureForTheFront = this.textureFront;

        // Front and back switch together: an active entity gives repair_front_on and
        // repair_back_on, and an inactive one gives the off variants.
        if (tile.active)
        {
            textureForTheFront = this.textureFrontOn;
        }

        Icon textureForTheBack = this.textureBack;

        if (tile.active)
        {
            textureForTheBack = this.textureBackOn;
        }

        if (side == metadata + 2)
        {
            return this.textureRight;
        }

        // Left is the side opposite the right one: for metadata 2 the right is side 4 and the left
        // is side 5.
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

        return textureForTheBack;

    }

    @Override
    public TileEntity createTileEntity(World world, int meta)
    {
        return new GCRepairBlockEntity();
    }

    @Override
    public void func_71852_a(World world, int x, int y, int z, int blockID, int metadata)
    {

        // When the lookup returns null, nothing is dropped, though the parent call still runs.
        GCRepairBlockEntity blockEntity = (GCRepairBlockEntity) world.func_72796_p(x, y, z);

        if (blockEntity != null)
        {
            for (int j1 = 0; j1 < blockEntity.func_70302_i_(); ++j1)
            {
                ItemStack itemstack = blockEntity.func_70301_a(j1);

                if (itemstack != null)
                {
                    // Offsets are drawn once per slot, each between 0.1 and 0.9, so every chunk
                    // from one slot spawns at the same point inside the block's cell.
                    float offsetX = this.random.nextFloat() * 0.8F + 0.1F;
                    float offsetY = this.random.nextFloat() * 0.8F + 0.1F;
                    float offsetZ = this.random.nextFloat() * 0.8F + 0.1F;

                    // Chunks hold 10 to 30 items, clamped to what is left, so 40 items might go
                    // out as 17 and then 23. Every pass removes at least one item, so the loop
                    // ends with the source stack at 0.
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

                        // Only when func_77942_o holds does the dropped stack get a compound, made
                        // by func_74737_b on the source's func_77978_p.
                        if (itemstack.func_77942_o())
                        {
                            entityItem.func_92059_d().func_77982_d((NBTTagCompound) itemstack.func_77978_p().func_74737_b());
                        }

                        // Each velocity component is Gaussian with spread 0.05, and 0.2 is added
                        // to field_70181_x.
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
     * 15 while emitRedstone is set, otherwise 0, for every side; func_71855_c repeats the rule.
     */
    @Override
    public int func_71865_a(IBlockAccess world, int x, int y, int z, int side)
    {
        GCRepairBlockEntity tile = (GCRepairBlockEntity) world.func_72796_p(x, y, z);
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
        GCRepairBlockEntity tile = (GCRepairBlockEntity) world.func_72796_p(x, y, z);
        if (tile.emitRedstone) return 15;
        return 0;
    }

}
