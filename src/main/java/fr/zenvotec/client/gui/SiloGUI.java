/*
 * Draws and drives a client-side trading screen for a silo block entity. Setup asks the server for
 * the silo's data and lays out a buy row, a sell row, a cereal dropdown and a fill gauge around a
 * centered 212x238 panel. Each draw pass recomputes prices from the shared static price map,
 * re-validates both trade buttons and records which dropdown row is under the cursor. The click
 * handler then acts on that recorded state, sending buy, sell or cereal-retrieval packets. Prices,
 * farming-enterprise membership and the flag image arrive through public static fields that this
 * class only reads.
 */
package fr.zenvotec.client.gui;

import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.ngcontent.NGContent;
import fr.zenvotec.server.block.entity.GCSiloBlockEntity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import net.ilexiconn.nationsgui.forge.client.gui.GuiScrollBarFaction;
import net.ilexiconn.nationsgui.forge.client.gui.enterprise.EnterpriseGlobalMarketGui;
import net.ilexiconn.nationsgui.forge.client.gui.modern.ModernGui;
import net.ilexiconn.nationsgui.forge.client.util.GUIUtils;
import net.ilexiconn.nationsgui.forge.server.packet.PacketRegistry;
import net.ilexiconn.nationsgui.forge.server.packet.impl.SiloBuyPacket;
import net.ilexiconn.nationsgui.forge.server.packet.impl.SiloGetCerealsPacket;
import net.ilexiconn.nationsgui.forge.server.packet.impl.SiloInfosMachinePacket;
import net.ilexiconn.nationsgui.forge.server.packet.impl.SiloSellPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.resources.I18n;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

import java.util.Base64;

@SideOnly(Side.CLIENT)
public class SiloGUI extends GuiScreen {

	/**
	 * Shared with drawHoveringText, which raises its z level to 300 while a tooltip is drawn so
	 * item icons stay beneath the tooltip.
	 */
	private RenderItem itemRenderer = new RenderItem();
	private static final ResourceLocation GUI_RESSOURCE = new ResourceLocation("ngelectricity", "textures/gui/silo.png");

	/**
	 * Panel size in screen pixels; guiLeft and guiTop are derived from it so the panel is
	 * centered.
	 */
	private int xSize = 212;
	private int ySize = 238;

	private int guiLeft = 0;
	private int guiTop = 0;

	/**
	 * Public and static, so every instance shares it; setup resets it to false and nothing else in
	 * this class writes it. While it is false, the draw pass shows only the panel and title, and
	 * the retrieval icon ignores clicks.
	 */
	public static boolean loaded = false;

	private GuiScrollBarFaction scrollBar;
	private GuiTextField buyInput, sellInput;
	
	/**
	 * True while the cereal list is open; while it is open, the buy and sell click handling is
	 * skipped.
	 */
	private boolean cerealsExpanded = false;
	
	/**
	 * Cereal key chosen for buying; it starts from the silo's stored type when there is one.
	 * hoveredCereal is cleared at the start of every draw, set only for a row under the cursor
	 * while the silo is empty, and consumed by the next click.
	 */
	private String selectedCereal = "";
	private String hoveredCereal = "";
	
	/**
	 * Price per 1000 units, keyed by cereal; read but not written here. Its iteration order is the
	 * dropdown's row order.
	 */
	public static HashMap<String, Double> cerealsPrice = new HashMap<String, Double>();
	public static boolean isInFarmingEnterprise = false;
	
	/**
	 * Built lazily from farmingEnterpriseFlag on the first draw that can decode it; its GL texture
	 * is deleted in the teardown override.
	 */
	private DynamicTexture flagTexture;

	public static String farmingEnterpriseFlag ="";
	
	private GuiButton buttonBuy;
	private GuiButton buttonSell;

	private GCSiloBlockEntity blockEntity;

	public SiloGUI(GCSiloBlockEntity entity) {
		this.blockEntity = entity;
	}

	@Override
	public void func_73866_w_() {
		super.func_73866_w_();

		// Centers the panel; for example, a screen 427 wide gives guiLeft = 213 - 106 = 107.
		this.guiLeft = (field_73880_f / 2) - (this.xSize / 2);
		this.guiTop = (field_73881_g / 2) - (this.ySize / 2);

		// Cleared before the request so the trading widgets stay hidden until it is set true
		// again.
		loaded = false;

		// Requests the silo's data, identified by the same three block-entity fields that every
		// packet in this screen carries.
		PacketDispatcher.sendPacketToServer(PacketRegistry.INSTANCE.generatePacket(new SiloInfosMachinePacket(blockEntity.field_70329_l, blockEntity.field_70330_m, blockEntity.field_70327_n)));
		
		this.buttonBuy = new GuiButton(0, this.guiLeft + 12, this.guiTop + 107, 158, 20, I18n.func_135053_a("electricgenerator.buy"));
		// Both button flags start false; the draw pass recomputes them every frame from the
		// inputs.
		this.buttonBuy.field_73742_g = false;
		this.buttonSell = new GuiButton(1, this.guiLeft + 34, this.guiTop + 194, 136, 20, I18n.func_135053_a("electricgenerator.sell"));
		this.buttonSell.field_73742_g = false;
		
        this.scrollBar = new GuiScrollBarFaction(this.guiLeft + 165, this.guiTop + 87, 73);
        
        // Max lengths 6 and 4 cap the entries at 999999 and 9999, so Integer.parseInt on a
        // digits-only value stays in int range.
        this.buyInput = new GuiTextField(this.field_73886_k, this.guiLeft + 34, this.guiTop + 92, 47, 10);
        this.buyInput.func_73786_a(false);
        this.buyInput.func_73804_f(6);
        this.buyInput.func_73782_a("0");
        
        this.sellInput = new GuiTextField(this.field_73886_k, this.guiLeft + 34, this.guiTop + 157, 53, 10);
        this.sellInput.func_73786_a(false);
        this.sellInput.func_73804_f(4);
        this.sellInput.func_73782_a("0");
        
        // Locks the selection to the cereal already stored, which matches the buy rule that only
        // the stored type or an empty silo may be bought into.
        if(!blockEntity.cerealType.isEmpty()){
        	this.selectedCereal = blockEntity.cerealType;
        }
	}

	@Override
	public void func_73874_b() {
		super.func_73874_b();
		// Releases the flag's GL texture and drops the reference; a fresh instance decodes the
		// flag again.
		if(this.flagTexture != null){
			GL11.glDeleteTextures(this.flagTexture.func_110552_b());
			this.flagTexture = null;
		}
	}

	@Override
	public void func_73876_c() {
		this.buyInput.func_73780_a();
		this.sellInput.func_73780_a();
	}

	@Override
	protected void func_73869_a(char typedChar, int keyCode)
	{		
		// Every key goes to both fields, and afterwards one leading 0 is stripped from each. The
		// initial "0" therefore vanishes once typing starts: "0" plus a typed 5 gives "05" and
		// then "5". A field holding only "0" also becomes empty on the next key.
		this.buyInput.func_73802_a(typedChar, keyCode);
		this.sellInput.func_73802_a(typedChar, keyCode);
		this.buyInput.func_73782_a(this.buyInput.func_73781_b().replaceAll("^0", ""));
		this.sellInput.func_73782_a(this.sellInput.func_73781_b().replaceAll("^0", ""));
		
		super.func_73869_a(typedChar, keyCode);
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float tick) {
		// When this check on the block entity returns true, the screen is set to null; the rest of
		// this frame still draws.
		if (blockEntity.func_70320_p()) {
			Minecraft.func_71410_x().func_71373_a(null);
		}

		// Reset every frame, so a row counts as hovered only if this frame's dropdown pass finds
		// it under the cursor.
		this.hoveredCereal = "";
		List<String> tooltipToDraw = new ArrayList<String>();
		
		this.func_73873_v_();
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(GUI_RESSOURCE);
		ModernGui.drawModalRectWithCustomSizedTexture(guiLeft, guiTop, 0, 0, xSize, ySize, 512, 512, false);

		this.drawScaledString(I18n.func_135053_a("silo.title"), guiLeft + 35, guiTop + 15, 0xFFFFFF, 1.3f, false, true);
		
		//info icon
		if (mouseX >= guiLeft + 157 && mouseX <= guiLeft + 157 + 12 && mouseY >= guiTop + 49
				&& mouseY <= guiTop + 49 + 12) {
			// Tooltip text is one translated string split on ## into lines. Later matches replace
			// earlier ones, while the gauge hover appends to them.
			tooltipToDraw = new ArrayList<String>(Arrays.asList(I18n.func_135053_a("tooltip.silo").split("##")));
		}

		GL11.glScaled(1, 1, 1);

		// Everything from here through the tooltip draw, including the gauge and footer, runs only
		// once loaded is true.
		if (loaded) {
			if (mouseX >= guiLeft + 155 && mouseX <= guiLeft + 155 + 17 && mouseY >= guiTop + 10
					&& mouseY <= guiTop + 10 + 18) {
				tooltipToDraw = new ArrayList<String>(Arrays.asList(I18n.func_135053_a("silo.info.get_cereal").split("##")));
			}
			//buy section
			drawScaledString(I18n.func_135053_a("silo.label.buy"), guiLeft + 28, guiTop + 51, 0x000000, 1f, false, false);
		    this.buttonBuy.func_73737_a(Minecraft.func_71410_x(), mouseX, mouseY);
			if(this.selectedCereal != null && !this.selectedCereal.isEmpty()){
				// Only the part of the key before any ## names the translation and the item; the
				// price is shown per T with no decimals.
				drawScaledString(I18n.func_135053_a("cereal." + this.selectedCereal.split("##")[0]) + " | \u00A7a" + String.format("%.0f", this.cerealsPrice.get(this.selectedCereal)) + "$/T", guiLeft + 35, guiTop + 70, 0xFFFFFF, 1f, false, false);
					
				GL11.glEnable(GL11.GL_LIGHTING);
				// Lighting is enabled only around the item icon and disabled again, so the flat
				// text that follows is unaffected.
				ItemStack cereal = new ItemStack(NGContent.getCerealIdFromName(this.selectedCereal.split("##")[0]), 1, 0);
				this.itemRenderer.func_82406_b(Minecraft.func_71410_x().field_71466_p, this.field_73882_e.func_110434_K(), cereal, guiLeft + 14, guiTop + 65);
				GL11.glDisable(GL11.GL_LIGHTING);
			}
			
			this.buyInput.func_73795_f();
			
			//price
			double price = 0;
			if(!this.selectedCereal.isEmpty() && !this.buyInput.func_73781_b().isEmpty() && isNumeric(this.buyInput.func_73781_b())){
				// Cost is unit price / 1000 × amount, rounded up to the cent. At 300 per T, 7
				// units give 0.3 × 7 = 2.0999…, which ceil(209.999…)/100 turns into 2.10.
				price = (this.cerealsPrice.get(this.selectedCereal) / 1000) * Integer.parseInt(this.buyInput.func_73781_b());
			}
			price = Math.ceil(price * 100.0) / 100.0;
			drawScaledString(String.format("%.2f", price) + "\u00A7a$", guiLeft + 135, guiTop + 92, 0xFFFFFF, 1f, true, false);
			
			//buy validation
			if(this.selectedCereal != null && !this.selectedCereal.isEmpty() && !this.buyInput.func_73781_b().isEmpty() && isNumeric(this.buyInput.func_73781_b()) &&
				Integer.parseInt(this.buyInput.func_73781_b()) + blockEntity.quantity <= blockEntity.MAX_QTE && 
				(this.blockEntity.cerealType.equals(this.selectedCereal) || this.blockEntity.cerealType.isEmpty())
			){
				// Reached only for a selected cereal and a digits-only amount that keeps the
				// stored quantity within MAX_QTE, in a silo that is empty or already holds that
				// cereal. With 4800 stored and a cap of 5000, an amount of 200 passes and 201
				// fails.
				this.buttonBuy.field_73742_g = true;
			}else{
				this.buttonBuy.field_73742_g = false;
				// Of the failing cases, only an over-capacity amount gets a hover message on the
				// buy button.
				if (mouseX >= guiLeft + 12 && mouseX <= guiLeft + 12 + 158 && mouseY >= guiTop + 107 && mouseY <= guiTop + 107 + 20) {
					if (!this.buyInput.func_73781_b().isEmpty() && isNumeric(this.buyInput.func_73781_b()) &&
						Integer.parseInt(this.buyInput.func_73781_b()) + blockEntity.quantity > blockEntity.MAX_QTE){
							tooltipToDraw = new ArrayList<String>(Arrays.asList(I18n.func_135053_a("silo.error.too_much_cereal").split("##")));
					}
				}
			}
			
        	//sell section
        	drawScaledString(I18n.func_135053_a("silo.label.sell"), guiLeft + 28, guiTop + 138, 0x000000, 1f, false, false);
        	
        	this.sellInput.func_73795_f();
        	
        	//price
			if(!this.blockEntity.cerealType.isEmpty()){
				// The sell price is the stored cereal's price less 50 per T; for example, 300
				// shows 250.00$/T.
				drawScaledString(String.format("%.2f", this.cerealsPrice.get(this.blockEntity.cerealType) - 50) + "\u00A7a$/T", guiLeft + 132, guiTop + 157, 0xFFFFFF, 1f, true, false);
			}
			
			price = 0;
			if(!this.blockEntity.cerealType.isEmpty() && !this.sellInput.func_73781_b().isEmpty() && isNumeric(this.sellInput.func_73781_b())){
				// Sale total is (price - 50) / 1000 × amount, rounded up to the cent; at 300 per
				// T, selling 200 gives 0.25 × 200 = 50.00.
				price = ((this.cerealsPrice.get(this.blockEntity.cerealType) - 50) / 1000) * Integer.parseInt(this.sellInput.func_73781_b());
			}
			price = Math.ceil(price * 100.0) / 100.0;
			drawScaledString(String.format("%.2f", price) + "\u00A7a$", guiLeft + 47, guiTop + 179, 0xFFFFFF, 1f, true, false);
			
			//tax
			price = price * 0.2;
			// The tax shown is 20% of the already rounded total, rounded up again, so 50.00 gives
			// 10.00.
			price = Math.ceil(price * 100.0) / 100.0;
			drawScaledString(String.format("%.2f", price) + "\u00A74$", guiLeft + 135, guiTop + 179, 0xFFFFFF, 1f, true, false);
			
			//sell validation
			if(isInFarmingEnterprise && !this.sellInput.func_73781_b().isEmpty() && isNumeric(this.sellInput.func_73781_b()) && Integer.parseInt(this.sellInput.func_73781_b()) <= blockEntity.quantity){
				// Selling needs farming-enterprise membership and a digits-only amount no larger
				// than the stored quantity; the click handler checks the quantity again before
				// sending.
				this.buttonSell.field_73742_g = true;
			}else{
				this.buttonSell.field_73742_g = false;
				// On the disabled sell button, the non-membership message takes priority over the
				// excess-amount message.
				if (mouseX >= guiLeft + 34 && mouseX <= guiLeft + 34 + 136 && mouseY >= guiTop + 194 && mouseY <= guiTop + 194 + 20) {
					if (!isInFarmingEnterprise){
						tooltipToDraw = new ArrayList<String>(Arrays.asList(I18n.func_135053_a("silo.error.not_farming_enterprise").split("##")));
					} else if (!this.sellInput.func_73781_b().isEmpty() && isNumeric(this.sellInput.func_73781_b()) && Integer.parseInt(this.sellInput.func_73781_b()) > blockEntity.quantity){
							tooltipToDraw = new ArrayList<String>(Arrays.asList(new String[]{I18n.func_135053_a("silo.error.insufisant_cereal")}));
					}
				}
			}
			
			//flag
			if(this.flagTexture == null && !this.farmingEnterpriseFlag.isEmpty()){
	            // When decoding succeeds it happens once per screen; a null image leaves
	            // flagTexture null, so the next frame tries again.
	            BufferedImage image = decodeToImage(this.farmingEnterpriseFlag);
	            if(image != null){
	            	this.flagTexture = new DynamicTexture(image);
	            }
			}
            if(this.flagTexture != null){
            	GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.flagTexture.func_110552_b());
            	// The whole 150x150 image is squeezed into a 16x16 square to the left of the sell
            	// button.
            	ModernGui.drawScaledCustomSizeModalRect(guiLeft + 14, guiTop + 196, 0.0F, 0.0F, 150, 150, 16, 16, 150, 150, false);
            }
            
            this.buttonSell.func_73737_a(Minecraft.func_71410_x(), mouseX, mouseY);
			
			//cereals dropdown
			if(this.cerealsExpanded){
				// The atlas is bound again because earlier draws in this frame, such as the flag,
				// bind other textures.
				Minecraft.func_71410_x().func_110434_K().func_110577_a(GUI_RESSOURCE);
				ModernGui.drawModalRectWithCustomSizedTexture(this.guiLeft + 12, this.guiTop + 82, 54, 250, 158, 82, 512, 512, false);
				// Scissoring clips the 20-px rows to the 80-px window, which fits four rows;
				// getSlide shifts the rows according to the scroll bar.
				GUIUtils.startGLScissor(this.guiLeft + 13, this.guiTop + 83, 152, 80);
				int i = 0;
	            Iterator it = this.cerealsPrice.entrySet().iterator();
	            while (it.hasNext()) {
	            	Map.Entry pair = (Map.Entry)it.next();
	            	
	            	int offsetX = this.guiLeft + 13;
	                // Row y is top + index × 20 + slide, so the fifth row (index 4) at slider 0
	                // sits at top + 80, just outside the clip.
	                Float offsetY = this.guiTop + 83 + i * 20 + this.getSlide();
	                
	                Minecraft.func_71410_x().func_110434_K().func_110577_a(GUI_RESSOURCE);
	                ModernGui.drawModalRectWithCustomSizedTexture(offsetX, offsetY.intValue(), 55, 251, 152, 20, 512, 512, false);
	                
	                String cereal = (String)pair.getKey();
	                drawScaledString(I18n.func_135053_a("cereal." + cereal) + " | \u00A7a" + ((Double)pair.getValue()).intValue() + "$/T", offsetX + 2 + 16 + 3, offsetY.intValue() + 5, 0xFFFFFF, 1f, false, false);
	                
	                GL11.glEnable(GL11.GL_LIGHTING);
	                ItemStack itemstack = new ItemStack(NGContent.getCerealIdFromName(cereal), 1, 0);
	                this.itemRenderer.func_82406_b(Minecraft.func_71410_x().field_71466_p, this.field_73882_e.func_110434_K(), itemstack, offsetX + 2, offsetY.intValue() + 2);
	                GL11.glDisable(GL11.GL_LIGHTING);
	                
	                i++;
	                
	            	// Rows are selectable only while the silo is empty. The extra y bounds stop
	            	// rows scrolled outside the clip window from being hovered.
	            	if(this.blockEntity.cerealType.isEmpty()){
		                if(mouseX >= offsetX && mouseX <= offsetX + 152 && mouseY >= offsetY.intValue() && mouseY <= offsetY.intValue() + 20 && mouseY >= this.guiTop + 83 && mouseY < this.guiTop + 83 + 80){
		                	this.hoveredCereal = (String)pair.getKey();
		                }
            		}
	            }
               	GUIUtils.endGLScissor();
                this.scrollBar.draw(mouseX, mouseY);
                
                // When the silo already holds a cereal, hovering anywhere over the open list shows
                // why no row can be picked.
                if (mouseX >= guiLeft + 12 && mouseX <= guiLeft + 12 + 158 && mouseY >= guiTop + 82 && mouseY <= guiTop + 82 + 82 && !this.blockEntity.cerealType.isEmpty()) {
					tooltipToDraw = new ArrayList<String>(Arrays.asList(I18n.func_135053_a("silo.error.cereal_already_in_silo").split("##")));
				}
			}
		
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		// Gauge fill: 2500 of a 5000 capacity gives progress 0.5, a 54-px bar out of 108 and
		// offsetHeight 54. The screen y and the texture v both start 54 px lower, so the bar grows
		// upward from the bottom.
		float progress = ((float)blockEntity.quantity / (float)blockEntity.MAX_QTE);
		float barHeight = progress * 108f;

		int barHeightInt = (int)barHeight;
		int offsetHeight = 108 - barHeightInt;
		this.field_73882_e.func_110434_K().func_110577_a(GUI_RESSOURCE);
		ModernGui.drawModalRectWithCustomSizedTexture(guiLeft + 184, guiTop + 70 + offsetHeight, 27, 306 + offsetHeight, 9, barHeightInt, 512, 512, false);
		
		// The percentage is truncated, so a progress of 0.999 shows 99%.
		this.drawScaledString((int)(progress * 100) + "%", guiLeft + 189, guiTop + 182, 0x000000, 1f, true, false);
		
		GL11.glPushMatrix();
		// Translating to the label's anchor, rotating -90° about z and translating back turns the
		// text vertical around that point; the push and pop keep the rotation off later draws.
		GL11.glTranslatef(this.guiLeft + 197, this.guiTop + 124, 0.0F);
		GL11.glRotatef(-90, 0.0F, 0.0F, 1.0F);
		GL11.glTranslatef(-(this.guiLeft + 197), -(this.guiTop + 124), 0.0F);
		this.drawScaledString("\u00A78Max. 5000 kg", guiLeft + 197, guiTop + 124, 0x000000, 1f, true, false);
		GL11.glPopMatrix();
		
		// Hovering the gauge appends the stored amount to whatever tooltip was already chosen.
		if (mouseX > guiLeft + 183 && mouseX < guiLeft + 183 + 11 && mouseY > guiTop + 69 && mouseY < guiTop + 69 + 110){
			tooltipToDraw.addAll(Arrays.asList(new String[]{"\u00A72" + blockEntity.quantity + " kg"}));
		}
		
		this.field_73882_e.func_110434_K().func_110577_a(GUI_RESSOURCE);
		// The icon sits 18 px left of where the centered label begins, that is, x 91 minus half
		// the label width.
		ModernGui.drawModalRectWithCustomSizedTexture(guiLeft + 91 - (this.field_73886_k.func_78256_a(I18n.func_135053_a("silo.btn.globalmarket")) / 2) - 18, guiTop + 223, 0, 248, 14, 9, 512, 512, false);
		
		this.drawScaledString(I18n.func_135053_a("silo.btn.globalmarket"), guiLeft + 91, guiTop + 224, 0x000000, 1f, true, false);
		
		if(!tooltipToDraw.isEmpty()){
			drawHoveringText(tooltipToDraw, mouseX, mouseY, this.field_73886_k);
		}
		}
		
		super.func_73863_a(mouseX, mouseY, tick);

		GL11.glEnable(GL11.GL_LIGHTING);
		RenderHelper.func_74519_b();
	}

	/**
	 * Scroll offset in pixels for the dropdown. It is zero for four or fewer cereals, otherwise
	 * -(n - 4) × 20 × slider; with 7 cereals and the slider at 1 it is -60, which lifts the last
	 * row into the window.
	 */
	private float getSlide() {
		return this.cerealsPrice.size() > 4 ? -(this.cerealsPrice.size() - 4) * 20 * this.scrollBar.getSliderValue() : 0f;
	}

	/**
	 * Click order matters. The selector row toggles the list; if the list is then open and the
	 * last draw recorded a hovered row, that row is chosen and the list closes. The early return
	 * then skips every other handler, including the text fields.
	 */
	protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
		if (mouseX >= guiLeft + 12 && mouseX <= guiLeft + 12 + 158 && mouseY >= guiTop + 63
				&& mouseY <= guiTop + 63 + 20) {
			this.field_73882_e.field_71416_A.func_77366_a("random.click", 1.0F, 1.0F);
			this.cerealsExpanded = !this.cerealsExpanded;
		}
		if(this.cerealsExpanded && this.hoveredCereal != null && !this.hoveredCereal.isEmpty()){
			this.selectedCereal = this.hoveredCereal;
			this.hoveredCereal = "";
			this.cerealsExpanded = false;
			return;
		}
		
		if(!this.cerealsExpanded){
			// Relies on the flag computed during the last draw and adds a hit-box test. The unit
			// price sent is truncated to an int, and the input resets to 0 afterwards.
			if(this.buttonBuy.field_73742_g && !this.selectedCereal.isEmpty() && isNumeric(this.buyInput.func_73781_b()) && mouseX >= guiLeft + 12 && mouseX <= guiLeft + 12 + 158 && mouseY >= guiTop + 107 && mouseY <= guiTop + 107 + 20){
				this.field_73882_e.field_71416_A.func_77366_a("random.click", 1.0F, 1.0F);
	            PacketDispatcher.sendPacketToServer(PacketRegistry.INSTANCE.generatePacket(new SiloBuyPacket(this.selectedCereal, Integer.parseInt(buyInput.func_73781_b()), this.cerealsPrice.get(this.selectedCereal).intValue(), blockEntity.field_70329_l, blockEntity.field_70330_m, blockEntity.field_70327_n, false)));
	            this.buyInput.func_73782_a("0");
			}
			
			if(this.buttonSell.field_73742_g && !this.sellInput.func_73781_b().isEmpty() && mouseX >= guiLeft + 34 && mouseX <= guiLeft + 34 + 136 && mouseY >= guiTop + 194 && mouseY <= guiTop + 194 + 20){
				this.field_73882_e.field_71416_A.func_77366_a("random.click", 1.0F, 1.0F);
				// The quantity is checked again against the block entity; after sending, the
				// screen is set to null.
				if(!blockEntity.cerealType.isEmpty() && blockEntity.quantity >= Integer.parseInt(this.sellInput.func_73781_b())){
					PacketDispatcher.sendPacketToServer(PacketRegistry.INSTANCE.generatePacket(new SiloSellPacket(blockEntity.cerealType, Integer.parseInt(this.sellInput.func_73781_b()), this.cerealsPrice.get(blockEntity.cerealType).intValue(), blockEntity.field_70329_l, blockEntity.field_70330_m, blockEntity.field_70327_n, false)));
		            this.sellInput.func_73782_a("0");
		            Minecraft.func_71410_x().func_71373_a(null);
				}
			}
		}
			
		// The retrieval icon responds only once loaded is true, whether or not the list is open.
		if(loaded && mouseX >= guiLeft + 155 && mouseX <= guiLeft + 155 + 17 && mouseY >= guiTop + 10
				&& mouseY <= guiTop + 10 + 18) {
			PacketDispatcher.sendPacketToServer(PacketRegistry.INSTANCE.generatePacket(new SiloGetCerealsPacket(blockEntity.field_70329_l, blockEntity.field_70330_m, blockEntity.field_70327_n)));
		}

		// The footer strip opens the global market screen in place of this one.
		if(mouseX >= guiLeft + 16 && mouseX <= guiLeft + 16 + 151 && mouseY >= guiTop + 220 && mouseY <= guiTop + 220 + 18){
			Minecraft.func_71410_x().func_71373_a(new EnterpriseGlobalMarketGui());
		}

		// The text fields get the click last, after any early return above.
		this.buyInput.func_73793_a(mouseX, mouseY, mouseButton);
		this.sellInput.func_73793_a(mouseX, mouseY, mouseButton);

		super.func_73864_a(mouseX, mouseY, mouseButton);
	}
	
	//convert base64 string into image
	public static BufferedImage decodeToImage(String imageString) {
        BufferedImage image = null;
        byte[] imageByte;
        try {
            Base64.Decoder decoder = Base64.getMimeDecoder();
            imageByte = decoder.decode(imageString);
            ByteArrayInputStream bis = new ByteArrayInputStream(imageByte);
            image = ImageIO.read(bis);
            bis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return image;
    }


	/**
	 * The matrix is scaled, so coordinates are divided by scale to land at the given unscaled x
	 * and y. At scale 1.3, x = 35 is drawn at 26 in scaled space, which maps back to 33.8.
	 * Centering subtracts half the scaled text width. With shadow on, a darker copy derived from
	 * color is drawn one pixel lower first. The color is reset to white after the pop.
	 */
	public void drawScaledString(String text, int x, int y, int color, float scale, boolean center, boolean shadow) {
		GL11.glPushMatrix();
		GL11.glScalef(scale, scale, scale);
		float drawX = x;
		if (center) {
			drawX -= (this.field_73886_k.func_78256_a(text) * scale) / 2;
		}
		if (shadow) {
			this.field_73886_k.func_85187_a(text, (int) (drawX / scale), (int) ((y + 1) / scale),
					(color & 16579836) >> 2 | color & -16777216, false);
		}
		this.field_73886_k.func_85187_a(text, (int) (drawX / scale), (int) (y / scale), color, false);
		GL11.glPopMatrix();
		GL11.glColor4f(1, 1, 1, 1);
	}
	
	/**
	 * True only for a non-empty string made entirely of characters that Character.isDigit accepts;
	 * null and empty strings give false.
	 */
	public boolean isNumeric(String string) 
	{
	    if(string != null && string.length() != 0){
	        char[] charArray = string.toCharArray();
	        for(char c : charArray){
	            if(!Character.isDigit(c)){
	                return false;
	            }
	        }
	        if(Integer.parseInt(string) < 0){
                return false;
            }
	        return true;
	    } 
	    return false;
	}
	
    /**
     * Measures the widest line as k and sets the height k1 to 8, plus 2 + 10 for each extra line,
     * so three lines give 30. The box starts 12 px right of and 12 px above the cursor. It flips
     * to the cursor's left when it would pass the screen's right edge and is pulled up to fit the
     * bottom edge.
     */
    protected void drawHoveringText(List p_73886_1_, int p_73886_2_, int p_73886_3_, FontRenderer font)
    {
        if (!p_73886_1_.isEmpty())
        {
            GL11.glDisable(GL12.GL_RESCALE_NORMAL);
            RenderHelper.func_74518_a();
            GL11.glDisable(GL11.GL_LIGHTING);
            GL11.glDisable(GL11.GL_DEPTH_TEST);
            int k = 0;
            Iterator iterator = p_73886_1_.iterator();

            while (iterator.hasNext())
            {
                String s = (String)iterator.next();
                int l = font.func_78256_a(s);

                if (l > k)
                {
                    k = l;
                }
            }

            int i1 = p_73886_2_ + 12;
            int j1 = p_73886_3_ - 12;
            int k1 = 8;

            if (p_73886_1_.size() > 1)
            {
                k1 += 2 + (p_73886_1_.size() - 1) * 10;
            }

            if (i1 + k > this.field_73880_f)
            {
                i1 -= 28 + k;
            }

            if (j1 + k1 + 6 > this.field_73881_g)
            {
                j1 = this.field_73881_g - k1 - 6;
            }

            // Raising both z levels to 300 draws the box above items; both return to 0 after the
            // text.
            this.field_73735_i = 300.0F;
            itemRenderer.field_77023_b = 300.0F;
            int l1 = -267386864;
            // The background is filled as five rectangles, then a gradient border as four, using
            // one color and a darker variant of it.
            this.func_73733_a(i1 - 3, j1 - 4, i1 + k + 3, j1 - 3, l1, l1);
            this.func_73733_a(i1 - 3, j1 + k1 + 3, i1 + k + 3, j1 + k1 + 4, l1, l1);
            this.func_73733_a(i1 - 3, j1 - 3, i1 + k + 3, j1 + k1 + 3, l1, l1);
            this.func_73733_a(i1 - 4, j1 - 3, i1 - 3, j1 + k1 + 3, l1, l1);
            this.func_73733_a(i1 + k + 3, j1 - 3, i1 + k + 4, j1 + k1 + 3, l1, l1);
            int i2 = 1347420415;
            int j2 = (i2 & 16711422) >> 1 | i2 & -16777216;
            this.func_73733_a(i1 - 3, j1 - 3 + 1, i1 - 3 + 1, j1 + k1 + 3 - 1, i2, j2);
            this.func_73733_a(i1 + k + 2, j1 - 3 + 1, i1 + k + 3, j1 + k1 + 3 - 1, i2, j2);
            this.func_73733_a(i1 - 3, j1 - 3, i1 + k + 3, j1 - 3 + 1, i2, i2);
            this.func_73733_a(i1 - 3, j1 + k1 + 2, i1 + k + 3, j1 + k1 + 3, j2, j2);

            for (int k2 = 0; k2 < p_73886_1_.size(); ++k2)
            {
                String s1 = (String)p_73886_1_.get(k2);
                font.func_78261_a(s1, i1, j1, -1);

                // The first line is followed by an extra 2-px gap, which is why the height adds 2
                // for multi-line tooltips.
                if (k2 == 0)
                {
                    j1 += 2;
                }

                j1 += 10;
            }

            this.field_73735_i = 0.0F;
            itemRenderer.field_77023_b = 0.0F;
            // Restores the GL state that was disabled at the start.
            GL11.glEnable(GL11.GL_LIGHTING);
            GL11.glEnable(GL11.GL_DEPTH_TEST);
            RenderHelper.func_74519_b();
            GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        }
    }
}
