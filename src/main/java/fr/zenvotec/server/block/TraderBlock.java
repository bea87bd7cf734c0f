/*
 * Builds a machine block whose state lives in a GCTraderBlockEntity, which it creates and then
 * reads back for face textures, teardown and redstone output. Metadata 0 to 3 orients the faces,
 * and the entity's active flag lights the front. func_71852_a scatters every slot's stack as item
 * entities before the parent runs. Both redstone methods return 15 or 0 from emitRedstone.
 */
package fr.zenvotec.server.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCTraderBlockEntity;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public class TraderBlock extends NGElectricityBlock
{
    public TraderBlock()
    {
        super("trader_machine", NGElectricity.CONFIG.traderID);
    }

    /**
     * Loads seven face icons; top and right share the generic side asset, and the left face shows
     * the generic input asset.
     */
    @SideOnly(Side.CLIENT)
    public void func_94332_a(IconRegister iconRegister)
    {
        this.textureFront = iconRegister.func_94245_a("ngelectricity:trader_front_off");
        this.textureFrontOn = iconRegister.func_94245_a("ngelectricity:trader_front_on");
        this.textureBack = iconRegister.func_94245_a("ngelectricity:trader_back");
        this.textureTop = iconRegister.func_94245_a("ngelectricity:_generic_side");
        this.textureBottom = iconRegister.func_94245_a("ngelectricity:_generic_bottom");
        this.textureLeft = iconRegister.func_94245_a("ngelectricity:_generic_input");
        this.textureRight = iconRegister.func_94245_a("ngelectricity:_generic_side");
    }

    @Override
    public TileEntity createTileEntity(World world, int meta)
    {
        return new GCTraderBlockEntity();
    }

    /**
     * Checks run in order: right when side equals metadata + 2, left on the ForgeDirection
     * opposite of that, then top 1, bottom 0, front, and back for the rest. Example: metadata 0
     * gives right 2, left 3, front 4, back 5; metadata 2 gives right 4, left 5, front 3, back 2.
     */
    @Override
    public Icon func_71895_b(IBlockAccess world, int x, int y, int z, int side)
    {
        int metadata = world.func_72805_g(x, y, z);

        // There is no null check, so a GCTraderBlockEntity must exist at this position.
        GCTraderBlockEntity tile = (GCTraderBlockEntity) world.func_72796_p(x, y, z);
        Icon textureForTheFront = this.textureFront;
        if (tile.active) textureForTheFront = this.textureFrontOn;
        Icon textureForTheBack = this.textureBack;

        if (side == metadata + 2) return this.textureRight;
        if (side == ForgeDirection.getOrientation(metadata + 2).getOpposite().ordinal()) return this.textureLeft;
        if (side == 1) return this.textureTop;
        if (side == 0) return this.textureBottom;
        if ((metadata == 0 && side == 4) || (metadata == 1 && side == 5) || (metadata == 2 && side == 3) || (metadata == 3 && side == 2))
        {
            return textureForTheFront;
        }
        return textureForTheBack;
    }


    /**
     * Drops the entity's whole inventory first, then calls the parent, so the parent's cleanup
     * runs after the slots have been read.
     */
    @Override
    public void func_71852_a(World world, int x, int y, int z, int blockID, int metadata)
    {
        GCTraderBlockEntity blockEntity = (GCTraderBlockEntity) world.func_72796_p(x, y, z);
        if (blockEntity != null)
        {
            for (int j1 = 0; j1 < blockEntity.func_70302_i_(); ++j1)
            {
                ItemStack itemstack = blockEntity.func_70301_a(j1);
                if (itemstack != null)
                {
                    // One spawn point per slot, 0.1 to 0.9 along each axis inside the block,
                    // shared by all chunks of that stack.
                    float offsetX = this.random.nextFloat() * 0.8F + 0.1F;
                    float offsetY = this.random.nextFloat() * 0.8F + 0.1F;
                    float offsetZ = this.random.nextFloat() * 0.8F + 0.1F;
                    while (itemstack.field_77994_a > 0)
                    {
                        // Chunks hold 10 to 30 items, clamped to what remains; 45 items may drop
                        // as 30 then 15, with field_77994_a counted down to zero.
                        int stackSize = this.random.nextInt(21) + 10;
                        if (stackSize > itemstack.field_77994_a) stackSize = itemstack.field_77994_a;
                        itemstack.field_77994_a -= stackSize;
                        EntityItem entityItem = new EntityItem(world, x + offsetX, y + offsetY, z + offsetZ, new ItemStack(itemstack.field_77993_c, stackSize, itemstack.func_77960_j()));
                        if (itemstack.func_77942_o()) entityItem.func_92059_d().func_77982_d((NBTTagCompound) itemstack.func_77978_p().func_74737_b());
                        float radius = 0.05F;
                        // Gaussian spread scaled by 0.05 on each axis, with 0.2 added to the
                        // second component.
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
     * Returns 15 when emitRedstone is set and 0 otherwise, whatever the side; like func_71895_b,
     * it assumes the entity exists.
     */
    @Override
    public int func_71865_a(IBlockAccess world, int x, int y, int z, int side)
    {
        GCTraderBlockEntity tile = (GCTraderBlockEntity) world.func_72796_p(x, y, z);
        if (tile.emitRedstone) return 15;
        return 0;
    }

    @Override
    public boolean func_71853_i()
    {
        return true;
    }

    /**
     * Gives the same 0 or 15 as func_71865_a, read from the same flag.
     */
    @Override
    public int func_71855_c(IBlockAccess world, int x, int y, int z, int side)
    {
        GCTraderBlockEntity tile = (GCTraderBlockEntity) world.func_72796_p(x, y, z);
        if (tile.emitRedstone) return 15;
        return 0;
    }


}
