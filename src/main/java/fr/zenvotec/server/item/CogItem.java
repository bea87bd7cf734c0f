/*
 * Defines one item id with nine variants, one per CogType, chosen by damage value. The damage
 * indexes CogType.values() to build the name key, the reparability lore line and, through the
 * static icons array, the icon. A damage value at or past the enum length falls back to "Unknow",
 * no lore line and icons[0].
 */
package fr.zenvotec.server.item;

import fr.zenvotec.NGElectricity;

import java.util.List;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.client.resources.I18n;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Icon;

public class CogItem extends Item
{
    public CogItem()
    {
        super(NGElectricity.CONFIG.cogs);

        this.func_111206_d("ngelectricity:cog_aluminium");
        this.func_77637_a(NGElectricity.tabMachines);
        this.func_77627_a(true);
        this.func_77656_e(0);
    }

    /**
     * Declaration order fixes each cog's damage value, from TIN 0 through ALLOY 8, so reordering
     * or inserting constants changes which type a given damage value means.
     */
    public static enum CogType
    {
        TIN(2),
        COPPER(2),
        ALUMINIUM(3),
        MYTHRIL(5),
        ARGONITE(5),
        MALACHITE(8),
        ADAMANTIUM(12),
        DESH(15),
        ALLOY(8);
        
        private int reparability;
        
        private CogType(int reparability){this.reparability = reparability;}
        
        public int getReparability() { return this.reparability; }
        
        public String getName() { return this.name().toLowerCase(); }
    }

    @Override
    public String func_77667_c(ItemStack itemstack) {
        // Damage 2 gives "item.cog_aluminium", because getName lowercases the constant's name.
        if(CogType.values().length > itemstack.func_77960_j())
            return "item.cog_" + CogType.values()[itemstack.func_77960_j()].getName();
        else
            return "Unknow";
    }

    @Override
    public void func_77633_a(int id, CreativeTabs par2CreativeTabs, List subItems) {
        // Adds one stack per CogType, with damage 0 to 8, and ignores the tab argument.
        for (int ix = 0; ix < CogType.values().length; ix++) {
            subItems.add(new ItemStack(id, 1, ix));
        }
    }

    @Override
    public Icon func_77617_a(int damage) {
        return icons.length > damage ? icons[damage] : icons[0];
    }
    
    @Override
    public Icon getIcon(ItemStack par1ItemStack, int renderType) {
        return icons.length > par1ItemStack.func_77960_j() ? icons[par1ItemStack.func_77960_j()] : icons[0];
    }
    @Override
    public Icon func_77650_f(ItemStack par1ItemStack) {
        return icons.length > par1ItemStack.func_77960_j() ? icons[par1ItemStack.func_77960_j()] : icons[0];
    }
    
    /**
     * Shared by all instances and null until func_94581_a runs, so the three icon lookups need
     * that call to have happened first; it holds one icon per CogType in enum order.
     */
    private static Icon[] icons;
    
    @Override
	public void func_94581_a(IconRegister iconRegister) {
		icons = new Icon[CogType.values().length];
		for (int i = 0; i < CogType.values().length; i++) {
	        icons[i] = iconRegister.func_94245_a("ngelectricity:cog_" + CogType.values()[i].getName());
		}
	}

    @Override
    public void func_77624_a(ItemStack par1ItemStack, EntityPlayer par2EntityPlayer, List par3List, boolean advanced) {
    	// Damage 6 (ADAMANTIUM) adds a line ending in 12 after section-sign formatting codes; a
    	// damage value out of range adds nothing.
    	if(CogType.values().length > par1ItemStack.func_77960_j())
	    	par3List.add("\u00a77" + I18n.func_135053_a("item.cog.lore.reparability") + ": \u00a7e" + CogType.values()[par1ItemStack.func_77960_j()].getReparability());
    }

    @Override
    public int func_77647_b(int damage)
    {
        return damage;
    }
}
