/*
 * Defines a power-network transmitter with a light variant at metadata 0 and a heavy one at
 * metadata 1, and it matches the sand wire in structure. The metadata stored on the item selects
 * the icon from the two names and decides how the WireWoodCamoEntity is built. Both variants use
 * the same 0.4 to 0.6 box and burn settings. Both are offered in NGElectricity.tabMachines.
 */
package fr.zenvotec.server.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.WireWoodCamoEntity;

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

public class WireWoodCamoBlock extends GCCoreBlockTransmitter
{
    /**
     * Slot 0 holds the plain texture and slot 1 the heavy one, matching the metadata values used
     * in func_71858_a.
     */
    public static final String[] names = new String[] { "wire_wood_camo", "wire_wood_camo_heavy" };
    /**
     * Shared by all instances; it is null until func_94332_a has filled it.
     */
    private static Icon[] blockIcons;

    public WireWoodCamoBlock(int id, String assetName)
    {
        super(id, Material.field_76253_m);
        this.func_71884_a(Block.field_71975_k);
        this.func_71894_b(0.2F);
        this.func_71905_a(0.4F, 0.4F, 0.4F, 0.6F, 0.6F, 0.6F);
        this.minVector = new Vector3(0.4D, 0.4D, 0.4D);
        // The min and max vectors restate the 0.4 to 0.6 box used by func_71905_a.
        this.maxVector = new Vector3(0.6D, 0.6D, 0.6D);
        // Burn values 30 and 60 are registered against this block's own id, field_71990_ca.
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
        WireWoodCamoBlock.blockIcons = new Icon[WireWoodCamoBlock.names.length];

        for (int i = 0; i < WireWoodCamoBlock.names.length; i++)
        {
            WireWoodCamoBlock.blockIcons[i] = iconRegister.func_94245_a("ngelectricity:" + WireWoodCamoBlock.names[i]);
        }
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
        // Metadata 0 and unknown values both give icon 0; only metadata 1 gives the heavy texture.
        switch (meta)
        {
            case 0:
                return WireWoodCamoBlock.blockIcons[0];
            case 1:
                return WireWoodCamoBlock.blockIcons[1];
            default:
                return WireWoodCamoBlock.blockIcons[0];
        }
    }

    @Override
	public TileEntity createTileEntity(World world, int metadata)
    {
        // For example, a block placed from the damage 1 stack has metadata 1 and so gets the
        // entity built with 0.025F and 400.0F.
        switch (metadata)
        {
            case 0:
                return new WireWoodCamoEntity();
            case 1:
                return new WireWoodCamoEntity(0.025F, 400.0F);
            default:
                // Any metadata other than 0 or 1 leaves the block without a tile entity.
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
        // Damage passes through unchanged into the placed metadata, which links the item variant
        // to the entity variant.
        return metadata;
    }

    @Override
    public NetworkType getNetworkType()
    {
        // Joins the power network type, like the sand wire.
        return NetworkType.POWER;
    }

    @Override
    public TileEntity func_72274_a(World world)
    {
        // The world-only overload returns null, so entities are built only through the
        // metadata-aware createTileEntity.
        return null;
    }

    /**
     * returns a list of blocks with the same ID, but different meta (eg: wood
     * returns 4 blocks)
     */
    @SideOnly(Side.CLIENT)
    @Override
    public void func_71879_a(int itemId, CreativeTabs creativeTab, List list)
    {
        list.add(new ItemStack(itemId, 1, 0));
        // Lists exactly the two metadata values that createTileEntity handles.
        list.add(new ItemStack(itemId, 1, 1));
    }
}
