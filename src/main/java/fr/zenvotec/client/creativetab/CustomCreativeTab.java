/*
 * Registers a creative tab named "ngelectricity" whose icon method returns the incinerator's
 * numeric id and whose label method returns a fixed "Machines".
 */
package fr.zenvotec.client.creativetab;

import fr.zenvotec.NGElectricity;

import net.minecraft.creativetab.CreativeTabs;

/**
 * Custom Creative Tab
 */
public class CustomCreativeTab extends CreativeTabs
{
	
	public CustomCreativeTab()
	{
		super("ngelectricity");
	}

    public int func_78012_e()
    {
        return NGElectricity.INCINERATOR.field_71990_ca;
    }

    public String func_78024_c()
    {
        return "Machines";
    }

}
