/*
 * Block for an oil pipe, built directly on Block with a fixed id and hardness 3 and placed in the
 * machines creative tab. It supplies an OilPipeBlockEntity through both entity-creation paths,
 * reports false for two rendering queries and uses render type 34.
 */
package fr.zenvotec.server.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.OilPipeBlockEntity;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class OilPipeBlock extends Block {

    /**
     * The id comes from the caller rather than from a config entry.
     */
    public OilPipeBlock(int id) {
        super(id, Material.field_76264_q);
        this.func_71848_c(3F);
        this.func_71849_a(NGElectricity.tabMachines);
    }

    /**
     * Both this method and createTileEntity return a fresh OilPipeBlockEntity.
     */
    public TileEntity createNewTileEntity(World par1World) {
        return new OilPipeBlockEntity();
    }

    @Override
    public boolean hasTileEntity(int metadata) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, int metadata) {
        // Delegates, so the two creation paths cannot drift apart.
        return createNewTileEntity(world);
    }

    
    @Override
    public void func_71860_a(World par1World, int par2, int par3, int par4, EntityLivingBase par5EntityLivingBase, ItemStack par6ItemStack) {
        // Placement adds nothing beyond the base behaviour.
        super.func_71860_a(par1World, par2, par3, par4, par5EntityLivingBase, par6ItemStack);
    }

    @Override
    public boolean func_71926_d() {

        // Reports false for this rendering query.
        return false;
    }

    @Override
    public boolean func_71886_c() {

        return false;
    }

    /** Custom render type id */
    @Override
    public int func_71857_b() {

        // The value 34 must match the id under which a renderer for this block is registered.
        return 34;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_94332_a(IconRegister par1IconRegister) {
        // Icon registration is left entirely to the base class.
        super.func_94332_a(par1IconRegister);
    }
}
