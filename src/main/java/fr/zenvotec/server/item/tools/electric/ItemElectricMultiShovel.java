/*
 * Multi-block shovel base that stores charge as a "charge" integer in the stack's NBTTagCompound
 * and leaves getMaxCharge and the digging shape to subclasses. func_77663_a creates the tag with a
 * zero charge. Both onBlocksRemoved and onBlocksPlaced subtract one unit per reported block. The
 * tooltip shows the remainder as a percentage of getMaxCharge. Charge is drawn only once the key
 * exists, so a stack that was never seeded is never charged.
 */
package fr.zenvotec.server.item.tools.electric;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.client.render.fx.EntitySparkFX;
import fr.zenvotec.server.item.tools.ItemMultiShovel;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumToolMaterial;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public abstract class ItemElectricMultiShovel extends ItemMultiShovel implements IElectricTool{

	public ItemElectricMultiShovel(int id, EnumToolMaterial tool) {
		super(id, tool);
	}

	@Override
	public void func_77663_a(ItemStack stack, World world, Entity ent, int meta, boolean selected) {
		// Creating the tag first keeps the following key check from reading a missing compound; an
		// existing charge is left as it is.
		if(!stack.func_77942_o()) stack.field_77990_d = new NBTTagCompound();
		if(!stack.field_77990_d.func_74764_b("charge"))
			stack.field_77990_d.func_74768_a("charge", 0);
	}

	@Override
	public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced) {
		if(stack.func_77942_o() && stack.field_77990_d.func_74764_b("charge"))
			list.add("Charge : "+(int) ((((double) getCharge(stack) / getMaxCharge()) * 100))+"%");
		// Each "##" in the localized text starts a new tooltip line.
		list.addAll(Arrays.asList(I18n.func_135053_a("tooltip.electric_item." + stack.func_77977_a()).split("##")));
	}
	
	@SideOnly(Side.CLIENT)
    public boolean func_77644_a(ItemStack par1ItemStack,
    		EntityLivingBase par2EntityLivingBase,
    		EntityLivingBase par3EntityLivingBase) {

        // Four sparks appear one block above the attacker, offset 0.5 each way on x and z, and
        // only when field_72995_K is true.
        if (par2EntityLivingBase.field_70170_p.field_72995_K) try {
			World world = par2EntityLivingBase.field_70170_p;
			Minecraft.func_71410_x().field_71452_i
					.func_78873_a(new EntitySparkFX(world,
							par2EntityLivingBase.field_70165_t - 0.5D,
							par2EntityLivingBase.field_70163_u + 1.0D,
							par2EntityLivingBase.field_70161_v, 0.0D, 0.05D,
							0.0D));
			Minecraft.func_71410_x().field_71452_i
					.func_78873_a(new EntitySparkFX(world,
							par2EntityLivingBase.field_70165_t + 0.5D,
							par2EntityLivingBase.field_70163_u + 1.0D,
							par2EntityLivingBase.field_70161_v, 0.0D, 0.05D,
							0.0D));
			Minecraft.func_71410_x().field_71452_i
					.func_78873_a(new EntitySparkFX(world,
							par2EntityLivingBase.field_70165_t,
							par2EntityLivingBase.field_70163_u + 1.0D,
							par2EntityLivingBase.field_70161_v - 0.5D, 0.0D,
							0.05D, 0.0D));
			Minecraft.func_71410_x().field_71452_i
					.func_78873_a(new EntitySparkFX(world,
							par2EntityLivingBase.field_70165_t,
							par2EntityLivingBase.field_70163_u + 1.0D,
							par2EntityLivingBase.field_70161_v + 0.5D, 0.0D,
							0.05D, 0.0D));
        } catch (Exception e) {
            // A failing particle spawn is printed and swallowed, so the hit still reaches super.
            e.printStackTrace();
        }

        return super.func_77644_a(par1ItemStack, par2EntityLivingBase, par3EntityLivingBase);
        
        
    }

	@Override
	public void onBlocksPlaced(ItemStack stack, int nb) {
		// Placing blocks draws from the same charge at the same rate as removing them, one unit
		// per block.
		onBlocksRemoved(stack, nb);
	}
	
	@Override
	public void onBlocksRemoved(ItemStack stack, int nb) {
		if(stack.func_77942_o() && stack.field_77990_d.func_74764_b("charge")){
			// Subtracts nb as given: 9 blocks from 1500 leaves 1491. Stacks without the tag or the
			// key are untouched.
			stack.field_77990_d.func_74768_a("charge", stack.field_77990_d.func_74762_e("charge") - nb);
		}
	}
	
	public int getCharge(ItemStack stack){
		if(stack.func_77942_o() && stack.field_77990_d.func_74764_b("charge"))
			return stack.field_77990_d.func_74762_e("charge");
		// -1 signals no tag or no key, so callers can tell it apart from an empty 0.
		return -1;
	}
	
	public void setCharge(ItemStack stack, int charge){
		// Writes only into an existing tag and never creates one.
		if(stack.func_77942_o())
			stack.field_77990_d.func_74768_a("charge", charge);
	}
}
