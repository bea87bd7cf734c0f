/*
 * Declares a thin power-carrying wire block in two metadata variants, plain at 0 and heavy at 1.
 * The names array drives icon loading, and metadata picks the icon, the WireBirchCamoEntity
 * constructor and the creative stacks. func_72274_a yields nothing, so entities come from the
 * metadata-aware createTileEntity.
 */
package fr.zenvotec.server.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.WireBirchCamoEntity;

import java.util.List;

import micdoodle8.mods.galacticraft.api.transmission.NetworkType;
import micdoodle8.mods.galacticraft.api.vector.Vector3;
import micdoodle8.mods.galacticraft.core.blocks.GCCoreBlockTransmitter;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

public class WireBirchCamoBlock extends GCCoreBlockTransmitter
{
    /**
     * The index equals the metadata, and the icon array is sized from this list.
     */
    public static final String[] names = new String[]
            { "wire_birch_camo", "wire_birch_camo_heavy" };
    /**
     * Static, so all instances share one array, rebuilt on each func_94332_a call.
     */
    private static Icon[] blockIcons;

    public WireBirchCamoBlock(int id, String assetName)
    {
        super(id, Material.field_76253_m);
        this.func_71884_a(Block.field_71975_k);
        this.func_71894_b(0.2F);
        // Bounds of 0.4 to 0.6 form a centred cube a fifth of a block wide; minVector and
        // maxVector repeat them as Vector3 values.
        this.func_71905_a(0.4F, 0.4F, 0.4F, 0.6F, 0.6F, 0.6F);
        minVector = new Vector3(0.4, 0.4, 0.4);
        maxVector = new Vector3(0.6, 0.6, 0.6);
        // Forge fire settings for this id: encouragement 30, flammability 60.
        Block.setBurnProperties(this.field_71990_ca, 30, 60);
        this.func_71848_c(0.075F);
        this.func_71864_b(assetName);
    }

    @Override
    public CreativeTabs func_71882_w()
    {
        return NGElectricity.tabMachines;
    }

    @Override
    public void func_94332_a(IconRegister iconRegister)
    {
        blockIcons = new Icon[WireBirchCamoBlock.names.length];
        for (int i = 0; i < WireBirchCamoBlock.names.length; i++)
            blockIcons[i] = iconRegister.func_94245_a("ngelectricity:" + WireBirchCamoBlock.names[i]);
    }

    @Override
    public boolean func_71926_d()
    {
        return false;
    }

    @Override
    public boolean func_71886_c()
    {
        return false;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public Icon func_71858_a(int side, int meta)
    {
        // Metadata 1 selects the heavy icon; 0 and any unknown value fall back to the plain one.
        switch (meta)
        {
            case 0:
                return blockIcons[0];
            case 1:
                return blockIcons[1];
            default:
                return blockIcons[0];
        }
    }

    @Override
    public TileEntity createTileEntity(World world, int metadata)
    {
        // Metadata 1 passes 0.025F and 400F to the entity; values other than 0 and 1 produce no
        // entity.
        switch (metadata)
        {
            case 0:
                return new WireBirchCamoEntity();
            case 1:
                return new WireBirchCamoEntity(0.025F, 400F);
            default:
                return null;
        }
    }

    @Override
    public int func_71857_b()
    {
        return -1;
    }

    @Override
    public int func_71899_b(int metadata)
    {
        return metadata;
    }

    @Override
    public NetworkType getNetworkType()
    {
        return NetworkType.POWER;
    }

    /**
     * Returns null, so no entity is made without metadata.
     */
    @Override
    public TileEntity func_72274_a(World world)
    {
        return null;
    }

    /**
     * Exactly two stacks, damage 0 and 1, matching names.
     */
    @Override
    @SideOnly(Side.CLIENT)
    public void func_71879_a(int id, CreativeTabs tab, List list)
    {
        list.add(new ItemStack(id, 1, 0));
        list.add(new ItemStack(id, 1, 1));
    }
}
