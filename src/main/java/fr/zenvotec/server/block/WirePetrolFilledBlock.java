/*
 * Defines a second oxygen-network transmitter that is built exactly like the plain petrol wire but
 * places a WirePetrolFilledEntity and loads the "wire_petrol_filled" texture. Its collision box is
 * a 0.2-wide cube centred in the block space. It appears under no creative tab, and func_71879_a
 * still offers two stacks, damage 0 and 1. Both stacks share the one icon and the one entity type.
 */
package fr.zenvotec.server.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.server.block.entity.WirePetrolFilledEntity;

import java.util.List;
import java.util.Random;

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

public class WirePetrolFilledBlock extends GCCoreBlockTransmitter
{
    /**
     * The one name here sets the icon array to length 1, so only index 0 is ever filled.
     */
    public static final String[] names = new String[] { "wire_petrol_filled" };
    /**
     * Shared by every instance and filled only by func_94332_a, so the icon lookup must not run
     * before registration.
     */
    private static Icon[] blockIcons;

    public WirePetrolFilledBlock(int id, String assetName)
    {
        super(id, Material.field_76253_m);
        this.func_71884_a(Block.field_71975_k);
        this.func_71894_b(0.2F);
        this.func_71905_a(0.4F, 0.4F, 0.4F, 0.6F, 0.6F, 0.6F);
        this.minVector = new Vector3(0.4D, 0.4D, 0.4D);
        // These vectors mirror the 0.4 to 0.6 bounds set through func_71905_a so the parent
        // transmitter sees the same box.
        this.maxVector = new Vector3(0.6D, 0.6D, 0.6D);
        Block.setBurnProperties(this.field_71990_ca, 30, 60);
        this.func_71848_c(0.075F);
        this.func_71864_b(assetName);
    }

    @Override
	public int func_71925_a(Random random)
    {
        return 0;
    }

    @Override
    public CreativeTabs func_71882_w()
    {
        // Returning null leaves this block out of every creative tab.
        return null;
    }

    @Override
    public void func_94332_a(IconRegister iconRegister)
    {
        WirePetrolFilledBlock.blockIcons = new Icon[WirePetrolFilledBlock.names.length];

        for (int i = 0; i < WirePetrolFilledBlock.names.length; i++)
        {
            WirePetrolFilledBlock.blockIcons[i] = iconRegister.func_94245_a("ngelectricity:" + WirePetrolFilledBlock.names[i]);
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
        // Side and metadata are both ignored; every face uses the single loaded icon.
        return WirePetrolFilledBlock.blockIcons[0];
    }

    @Override
	public TileEntity createTileEntity(World world, int metadata)
    {
        // The same entity is built for any metadata value, including 1.
        return new WirePetrolFilledEntity();
    }
    
    @Override
    public int func_71857_b()
    {
        return -1;
    }

    @Override
	public int func_71899_b(int metadata)
    {
        // The stored metadata is returned unchanged, so a damage 1 stack keeps metadata 1.
        return metadata;
    }

    @Override
    public NetworkType getNetworkType()
    {
        // Registers on the oxygen network, the same as the plain petrol wire.
        return NetworkType.OXYGEN;
    }

    @Override
    public TileEntity func_72274_a(World world)
    {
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
        // Two stacks are listed, but with one texture name and no metadata check both look and
        // behave the same.
        list.add(new ItemStack(itemId, 1, 1));
    }
}
