/*
 * Client screen for the cogs assembler. The background pass draws the 182x249 texture centred on
 * screen. The foreground pass draws the name, inventory label and consumption text, a vertical bar
 * for WATTS_CONSUMED against MAX_WATTS_BEFORE_EXPLODE, a horizontal progress bar and two hover
 * tooltips. All of these read the block entity taken from the container given to the constructor.
 */
package fr.zenvotec.client.gui;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCCogsAssemblerBlockEntity;
import fr.zenvotec.server.container.CogsAssemblerContainer;

import java.util.ArrayList;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * <p>GUI of the cogs assembler block</p>
 */

@SideOnly(Side.CLIENT)
public class CogsAssemblerGUI extends GuiContainer
{

	private static final ResourceLocation GUI_RESSOURCE = new ResourceLocation("ngelectricity", "textures/gui/cogs_assembler.png");
    private GCCogsAssemblerBlockEntity blockEntity;
    /**
     * These values are copied into the parent's size fields in the constructor and reused to
     * centre the background.
     */
    private int xSize = 182, ySize = 249;

	public CogsAssemblerGUI(CogsAssemblerContainer container)
	{
		super(container);
        this.field_74194_b = this.xSize;
        this.field_74195_c = this.ySize;
		this.blockEntity = container.getBlockEntity();
	}

    @Override
    protected void func_74189_g(int mouseX, int mouseY)
    {
        if(this.blockEntity.func_70320_p()){
        	Minecraft.func_71410_x().func_71373_a(null);
        }

        // When func_94042_c is true the name from func_70303_b is shown as is; otherwise it is
        // treated as a translation key.
        String name = this.blockEntity.func_94042_c() ? this.blockEntity.func_70303_b() : I18n.func_135053_a(this.blockEntity.func_70303_b());
        
        this.drawScaledString(name, 35, 15, 0xFFFFFF, 1.3F, false);
        this.drawScaledString(I18n.func_135053_a("container.inventory"), 35, 132, 0xFFFFFF, 1.3F, false);

        GL11.glScaled(1.0, 1.0, 1.0);
        // Consumption is a base of 10 times coeffConso, shown with two decimals; a coefficient of
        // 1.5 displays "15.00".
        float conso = 10;
        conso = conso * this.blockEntity.coeffConso;
        this.field_73886_k.func_78276_b("Conso: "+String.format("%.2f",conso)+" KW", 24, 107,
                0x404040);

        GL11.glColor4f(1.0f,1.0f,1.0f,1.0f);
        field_73882_e.func_110434_K().func_110577_a(GUI_RESSOURCE);
        
        if(this.blockEntity.WATTS_CONSUMED > 0)
        {
        	// A warning icon appears once consumption passes 70% of the maximum.
        	if(this.blockEntity.WATTS_CONSUMED > 0.7f*(GCCogsAssemblerBlockEntity.MAX_WATTS_BEFORE_EXPLODE))
        	{
        		this.func_73729_b(157, 74, 194, 0, 12, 12);
        	}
        	// The 54-pixel bar fills from the bottom; a ratio of 0.5 gives height 27 and offset
        	// 27, so it is drawn from y=74 upward with matching texture rows.
        	Float progress = this.blockEntity.WATTS_CONSUMED / GCCogsAssemblerBlockEntity.MAX_WATTS_BEFORE_EXPLODE ;
        	Float barHeight = progress * 54.0F;
        	int barHeightInt = barHeight.intValue();
        	int offsetHeight = 54-barHeightInt;
        	
        	this.func_73729_b(143, 47+offsetHeight, 201, 55+offsetHeight, 7, barHeightInt);
        }

        // Width is progress times 80 pixels; 0.25 gives a 20-pixel bar.
        if(this.blockEntity.progress > 0){
        	Float progress = this.blockEntity.progress ;
        	Float barWidth = progress * 80.0F;
        	
        	this.func_73729_b(22, 100, 0, 251, barWidth.intValue(), 5);
        }
        
        // Foreground coordinates are relative to the panel, so the hit box adds the panel offsets
        // and the tooltip position subtracts them.
        if(mouseX > this.field_74198_m+13 && mouseX < this.field_74198_m+13+12 && mouseY > this.field_74197_n+67 && mouseY < this.field_74197_n+67+12){
        	ArrayList<String> tooltipLines = new ArrayList<>();
        	tooltipLines.addAll(Arrays.asList(I18n.func_135053_a("tooltip.repair").split("##")));
        	this.drawHoveringText(tooltipLines, mouseX-this.field_74198_m, mouseY-this.field_74197_n, this.field_73886_k);
        }
        if(mouseX > this.field_74198_m+153 && mouseX < this.field_74198_m+153+18 && mouseY > this.field_74197_n+10 && mouseY < this.field_74197_n+10+17
        		&& this.blockEntity.func_70301_a(3) == null){
        	ArrayList<String> tooltipLines = new ArrayList<>();
        	tooltipLines.add(I18n.func_135053_a("tooltip.upgrade"));
        	tooltipLines.add(NGElectricity.CONFIG.upgradeDurabilityNumber);
        	tooltipLines.add(NGElectricity.CONFIG.upgradeHeatNumber);
        	tooltipLines.add(NGElectricity.CONFIG.upgradeConsumptionNumber);
        	tooltipLines.add(NGElectricity.CONFIG.upgradeProductionSpeedNumber);
        	tooltipLines.add(NGElectricity.CONFIG.upgradeHeatRedstoneNumber);
        	this.drawHoveringText(tooltipLines, mouseX-this.field_74198_m, mouseY-this.field_74197_n, this.field_73886_k);
        }
        
    }

    @Override
    protected void func_74185_a(float partialTicks, int mouseX, int mouseY)
    {
        GL11.glColor4f(1.0f,1.0f,1.0f,1.0f);
        this.field_73882_e.func_110434_K().func_110577_a(GUI_RESSOURCE);
        // Centring uses this class's own size fields, which match the parent's after construction.
        int x = (this.field_73880_f - this.xSize) / 2;
        int y = (this.field_73881_g - this.ySize) / 2;
        this.func_73729_b(x, y, 0, 0, this.xSize, this.ySize);

    }

    public void drawScaledString(String s, int x, int y, int color, float scale, boolean centered) {
        GL11.glPushMatrix();
        GL11.glScalef(scale, scale, scale);
        float newX = x;

        if (centered) {
            newX = x - (this.field_73886_k.func_78256_a(s) * scale) / 2;
        }

        // The shadow is drawn first, one pixel lower; the decimal masks equal 0xFCFCFC and
        // 0xFF000000, so each channel is quartered and alpha kept, as in the bread machine screen.
        this.field_73886_k.func_85187_a(s, (int) (newX / scale), (int) ((y + 1) / scale), (color & 16579836) >> 2 | (color & -16777216), false);
        this.field_73886_k.func_85187_a(s, (int) (newX / scale), (int) ((y) / scale), color, false);

        GL11.glPopMatrix();
    }

}
