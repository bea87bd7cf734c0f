/*
 * Client screen for the bread machine. It lists every key of BreadRecipes.RECIPES in a scrollable
 * column and lets the player pick one. It shows the selected recipe's materials, shaded by whether
 * the player's inventory holds enough. Clicking the cook button sends a BreadMachineCraftPacket to
 * the server. The constructor fills the bread list through loadRecipes before init picks the first
 * entry as the selection. The background draw records which bread row is under the cursor each
 * frame, and the click handler reads that value, so selection depends on a frame having been
 * drawn. Both methods test the same hard-coded rectangles, measured from the centred panel's left
 * and top offsets, and two scroll bars shift the rows through getSlideBreads and getSlideRecipe.
 */
package fr.zenvotec.client.gui;

import com.google.common.collect.ImmutableList;

import cpw.mods.fml.common.network.PacketDispatcher;

import fr.zenvotec.common.recipes.BreadRecipes;
import fr.zenvotec.ngcontent.server.item.ItemCustomBread;
import fr.zenvotec.server.block.entity.GCBreadMachineBlockEntity;
import fr.zenvotec.server.container.BreadMachineContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.ilexiconn.nationsgui.forge.client.gui.GuiScrollBarFaction;
import net.ilexiconn.nationsgui.forge.client.util.GUIUtils;
import net.ilexiconn.nationsgui.forge.server.packet.PacketRegistry;
import net.ilexiconn.nationsgui.forge.server.packet.impl.BreadMachineCraftPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class BreadMachineGUI extends GuiContainer {

	/**
	 * Every draw call in this class samples this sheet as a 512x512 texture.
	 */
	private static final ResourceLocation TEXTURE = new ResourceLocation("ngelectricity", "textures/gui/bread_machine.png");

	private GCBreadMachineBlockEntity tile;
	private InventoryPlayer inventory;
	private GuiScrollBarFaction scrollBarRecipes, scrollBarBreads;

	/**
	 * hoveredBread is reset to "" at the start of each frame, and "" means no row is hovered;
	 * selectedBread always holds an entry of breads.
	 */
	private String hoveredBread, selectedBread;

	private RenderItem itemRender = new RenderItem();

	/**
	 * Order follows the key iteration order of BreadRecipes.RECIPES, copied once at construction.
	 */
	private List<String> breads = new ArrayList<>();

	public BreadMachineGUI(GCBreadMachineBlockEntity tile, InventoryPlayer inventory) {
		super(new BreadMachineContainer(tile, inventory));
		this.tile = tile;
		this.inventory = inventory;
		loadRecipes();
	}

	@Override
	public void func_73866_w_() {
		super.func_73866_w_();
		// Fixes the panel at 291x184 and centres it; for example a 427-wide screen gives a left
		// offset of (427 - 291) / 2 = 68.
		this.field_74194_b = 291;
		this.field_74195_c = 184;
		this.field_74198_m = (this.field_73880_f - this.field_74194_b) / 2;
		this.field_74197_n = (this.field_73881_g - this.field_74195_c) / 2;
		// The track heights, 122 and 56, match the material and bread list areas they scroll.
		this.scrollBarRecipes = new GuiScrollBarFaction(this.field_74198_m + 276, this.field_74197_n + 26, 122);
		this.scrollBarBreads = new GuiScrollBarFaction(this.field_74198_m + 204, this.field_74197_n + 26, 56);
		// With an empty recipe map, get(0) throws IndexOutOfBoundsException, so at least one
		// recipe must exist before the screen opens.
		this.selectedBread = this.breads.get(0);
	}

	@Override
	protected void func_74185_a(float partialTicks, int mouseX, int mouseY) {
		// When the tile's func_70320_p check is true, the screen is closed, though this frame
		// still finishes drawing.
		if (this.tile.func_70320_p()) {
			Minecraft.func_71410_x().func_71373_a(null);
		}

		this.hoveredBread = "";
		List<String> tooltipToDraw = new ArrayList<>();

		this.field_73882_e.func_110434_K().func_110577_a(this.TEXTURE);
		this.drawModalRectWithCustomSizedTexture(this.field_74198_m, this.field_74197_n, 0, 0, this.field_74194_b, this.field_74195_c, 512, 512, false);

		// The close button is a 9x10 box 13 pixels in from the right edge and 7 pixels above the
		// top; the sprite at v=196 is shown on hover, v=206 otherwise.
		if (mouseX >= this.field_74198_m + this.field_74194_b - 13 && mouseX <= this.field_74198_m + this.field_74194_b - 13 + 9 && mouseY >= this.field_74197_n - 7 && mouseY <= this.field_74197_n - 7 + 10) {
			this.drawModalRectWithCustomSizedTexture(this.field_74198_m + this.field_74194_b - 13, this.field_74197_n - 7, 83, 196, 9, 10, 512, 512, false);
		} else {
			this.drawModalRectWithCustomSizedTexture(this.field_74198_m + this.field_74194_b - 13, this.field_74197_n - 7, 83, 206, 9, 10, 512, 512, false);
		}

		// Translating to the anchor, rotating -90 degrees and translating back turns the title
		// about its own start point so it reads upward along the left edge.
		GL11.glPushMatrix();
		GL11.glTranslatef(this.field_74198_m + 14, this.field_74197_n + 155, 0f);
		GL11.glRotatef(-90f, 0f, 0f, 1f);
		GL11.glTranslatef(-(this.field_74198_m + 14), -(this.field_74197_n + 155), 0f);
		this.drawScaledString(I18n.func_135053_a("tile.bread_machine.name"), this.field_74198_m + 14, this.field_74197_n + 155, 0xFFFFFF, 1.5f, false, false);
		GL11.glPopMatrix();

		// The scissor clips rows to the 156x60 list window, so three 20-pixel rows are visible at
		// once and scrolled rows outside it are hidden.
		GUIUtils.startGLScissor(this.field_74198_m + 48, this.field_74197_n + 24, 156, 60);
		for (int i = 0; i < this.breads.size(); i++) {
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			int offsetX = this.field_74198_m + 48;
			// Row top is panel top + 24 + i * 20 plus the negative scroll offset, so row 0 sits at
			// the window top when the slider is at zero.
			Float offsetY = this.field_74197_n + 24 + i * 20 + this.getSlideBreads();

			this.field_73882_e.func_110434_K().func_110577_a(this.TEXTURE);
			// The selected row uses the highlight sprite; the comparison ignores case.
			if (this.selectedBread.equalsIgnoreCase(this.breads.get(i))) {
				this.drawModalRectWithCustomSizedTexture(offsetX, offsetY.intValue(), 100, 196, 156, 20, 512, 512, false);
			} else {
				this.drawModalRectWithCustomSizedTexture(offsetX, offsetY.intValue(), 48, 24, 156, 20, 512, 512, false);
			}
			this.drawModalRectWithCustomSizedTexture(offsetX + 3, offsetY.intValue() + 1, 0, 301, 16, 16, 512, 512, false);
			this.drawModalRectWithCustomSizedTexture(offsetX + 142, offsetY.intValue() + 5, 70, 221, 11, 10, 512, 512, false);

			// The lore tooltip needs the cursor both inside the visible list window and on the
			// row's 11x10 info icon, so clipped rows cannot trigger it; "##" in the translation
			// splits it into lines.
			if (mouseX >= this.field_74198_m + 48 && mouseX <= this.field_74198_m + 48 + 156 && mouseY >= this.field_74197_n + 24 && mouseY <= this.field_74197_n + 24 + 60 && mouseX >= offsetX + 142 && mouseX <= offsetX + 142 + 11 && mouseY >= offsetY.intValue() + 5 && mouseY <= offsetY.intValue() + 5 + 10) {
				tooltipToDraw = Arrays.asList(I18n.func_135053_a("lore.custom_bread." + this.breads.get(i)).split("##"));
			}

			GL11.glPushMatrix();
			GL11.glScalef(0.8f, 0.8f, 0.8f);
			GL11.glEnable(GL11.GL_LIGHTING);
			ItemStack breadItem = ItemCustomBread.getBreadItemFromName(this.breads.get(i));
			// Coordinates are divided by the 0.8 scale so the item lands at the intended screen
			// spot; for offsetX 116, (118) / 0.8 = 147.5, truncated to 147, plus 4 gives 151 in
			// scaled space.
			this.field_74196_a.func_77015_a(Minecraft.func_71410_x().field_71466_p, this.field_73882_e.func_110434_K(), breadItem, (int) ((offsetX + 2) * 1 / 0.8f) + 4, (int) ((offsetY.intValue() + 1) * 1 / 0.8f) + 2);
			GL11.glDisable(GL11.GL_LIGHTING);
			GL11.glPopMatrix();
			this.func_73731_b(this.field_73886_k, breadItem.func_82833_r(), offsetX + 23, offsetY.intValue() + 6, 0xFFFFFF);

			// Rows never overlap, so at most one row matches, and the window check prevents a
			// clipped row from being selected.
			if (mouseY >= this.field_74197_n + 24 && mouseY <= this.field_74197_n + 24 + 60 && mouseX >= offsetX && mouseX <= offsetX + 156 && mouseY >= offsetY.intValue() && mouseY <= offsetY.intValue() + 20) {
				this.hoveredBread = this.breads.get(i);
			}
		}
		GUIUtils.endGLScissor();

		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		// The bread scroll bar is drawn only while the cursor is over the list window.
		if (mouseX >= this.field_74198_m + 48 && mouseX <= this.field_74198_m + 48 + 156 && mouseY >= this.field_74197_n + 24 && mouseY <= this.field_74197_n + 24 + 60) {
			this.scrollBarBreads.draw(mouseX, mouseY);
		}

		// Cleared if any material fails hasItemStack; it only decides the cook button sprite.
		boolean hasAllItems = true;

		// The lookup relies on selectedBread being a key of RECIPES, which holds because it is
		// only ever taken from breads.
		ImmutableList<ItemStack> mats = BreadRecipes.RECIPES.get(this.selectedBread).getMaterials();
		GUIUtils.startGLScissor(this.field_74198_m + 217, this.field_74197_n + 26, 57, 122);
		for (int i = 0; i < mats.size(); i++) {
			ItemStack stack = mats.get(i);
			int offsetX = this.field_74198_m + 217;
			Float offsetY = this.field_74197_n + 26 + i * 20 + this.getSlideRecipe();

			this.field_73882_e.func_110434_K().func_110577_a(this.TEXTURE);
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			// Material rows use the sprite at v=251 when the player has enough, v=233 otherwise.
			this.drawModalRectWithCustomSizedTexture(offsetX, offsetY.intValue(), 0, 233 + (this.hasItemStack(stack) ? 18 : 0), 57, 18, 512, 512, false);

			if (mouseX >= this.field_74198_m + 217 && mouseX <= this.field_74198_m + 217 + 57 && mouseY >= this.field_74197_n + 26 && mouseY <= this.field_74197_n + 26 + 122 && mouseX >= offsetX && mouseX <= offsetX + 57 && mouseY >= offsetY.intValue() && mouseY <= offsetY.intValue() + 18) {
				tooltipToDraw = Arrays.asList(stack.func_82833_r());
			}

			if (!this.hasItemStack(stack)) {
				hasAllItems = false;
			}

			// A copy with size 1 keeps the item renderer's overlay from showing a count; the
			// required amount is written as "x N" beside it instead.
			ItemStack renderStack = stack.func_77946_l();
			renderStack.field_77994_a = 1;

			RenderHelper.func_74518_a();
			RenderHelper.func_74520_c();
			GL11.glEnable(GL11.GL_LIGHTING);

			// Raising z to 200 draws the item above the panel background; both values are reset to
			// 0 right after so later drawing is unaffected.
			this.field_73735_i = 200.0F;
			this.itemRender.field_77023_b = 200.0F;

			this.itemRender.func_77015_a(this.field_73886_k, this.field_73882_e.field_71446_o, renderStack, offsetX + 1, offsetY.intValue() + 1);
			this.itemRender.func_94148_a(this.field_73886_k, this.field_73882_e.field_71446_o, renderStack, offsetX + 1, offsetY.intValue() + 1, "");

			this.itemRender.field_77023_b = 0.0F;
			this.field_73735_i = 0.0F;

			GL11.glDisable(GL11.GL_LIGHTING);
			this.func_73731_b(this.field_73886_k, "x " + stack.field_77994_a, offsetX + 20, offsetY.intValue() + 6, 0xFFFFFF);
		}
		GUIUtils.endGLScissor();

		this.field_73882_e.func_110434_K().func_110577_a(this.TEXTURE);
		// The active sprite (v=211) appears only when every material is present, the tile holds at
		// least 5 energy and the cursor is not on the button; in every other case the v=196 sprite
		// is drawn.
		if (hasAllItems && !(mouseX >= this.field_74198_m + 215 && mouseX <= this.field_74198_m + 215 + 65 && mouseY >= this.field_74197_n + 152 && mouseY <= this.field_74197_n + 152 + 15) && this.tile.energyStored >= 5) {
			this.drawModalRectWithCustomSizedTexture(this.field_74198_m + 215, this.field_74197_n + 152, 0, 211, 65, 15, 512, 512, false);
		} else {
			this.drawModalRectWithCustomSizedTexture(this.field_74198_m + 215, this.field_74197_n + 152, 0, 196, 65, 15, 512, 512, false);
		}
		this.drawScaledString(I18n.func_135053_a("bread_machine.cook"), this.field_74198_m + 247, this.field_74197_n + 156, 0xFFFFFF, 1f, true, false);

		if (mouseX >= this.field_74198_m + 217 && mouseX <= this.field_74198_m + 217 + 57 && mouseY >= this.field_74197_n + 26 && mouseY <= this.field_74197_n + 26 + 122) {
			this.scrollBarRecipes.draw(mouseX, mouseY);
		}

		// Only one tooltip is drawn per frame; a material tooltip assigned later in the frame
		// replaces a lore tooltip.
		if (!tooltipToDraw.isEmpty()) {
			this.drawHoveringText(tooltipToDraw, mouseX, mouseY, this.field_73886_k);
		}
	}
	
	@Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
		// Only the left button acts here; other buttons go straight to the superclass.
		if (mouseButton == 0) {
			if (mouseX >= this.field_74198_m + this.field_74194_b - 13 && mouseX <= this.field_74198_m + this.field_74194_b - 13 + 9 && mouseY >= this.field_74197_n - 7 && mouseY <= this.field_74197_n - 7 + 10) {
				this.field_73882_e.field_71416_A.func_77366_a("random.click", 1.0F, 1.0F);
				Minecraft.func_71410_x().func_71373_a(null);
			}

			// Uses the row recorded by the last background draw, then clears it so the same hover
			// is not applied twice.
			if (!this.hoveredBread.isEmpty()) {
				this.field_73882_e.field_71416_A.func_77366_a("random.click", 1.0F, 1.0F);
				this.selectedBread = this.hoveredBread;
				this.hoveredBread = "";
			}

			// Materials are rechecked at click time; returning early when one is missing also
			// skips the superclass click handling below.
			if (mouseX >= this.field_74198_m + 215 && mouseX <= this.field_74198_m + 215 + 65 && mouseY >= this.field_74197_n + 152 && mouseY <= this.field_74197_n + 152 + 15) {
				ImmutableList<ItemStack> mats = BreadRecipes.RECIPES.get(this.selectedBread).getMaterials();
				for (int i = 0; i < mats.size(); i++) {
					ItemStack item = mats.get(i);
					if (!this.hasItemStack(item)) {
						return;
					}
				}
				// The packet carries the selected bread name and the tile's field_70329_l,
				// field_70330_m and field_70327_n values; crafting itself happens on the receiving
				// side.
				PacketDispatcher.sendPacketToServer(PacketRegistry.INSTANCE.generatePacket(new BreadMachineCraftPacket(this.selectedBread, this.tile.field_70329_l, this.tile.field_70330_m, this.tile.field_70327_n)));
			}
		}

		super.func_73864_a(mouseX, mouseY, mouseButton);
	}

    /**
     * Sums stack sizes over the main inventory slots whose id and damage both match, then compares
     * with the required size; needing 5 with slots of 3 and 4 gives 7 >= 5, so true. NBT is not
     * compared.
     */
    public boolean hasItemStack(ItemStack itemStack) {
        int slotCount = 0;
        for (ItemStack stack : Arrays.asList(this.inventory.field_70462_a)) {
            if (stack != null && stack.field_77993_c == itemStack.field_77993_c && stack.func_77960_j() == itemStack.func_77960_j()) {
                slotCount += stack.field_77994_a;
            }
        }
        return itemStack.field_77994_a <= slotCount;
    }

	/**
	 * Beyond six materials, the list shifts up by 18 pixels per extra row times the slider value;
	 * 8 materials at slider 0.5 give -(8 - 6) * 18 * 0.5 = -18.
	 */
	private float getSlideRecipe() {
		int counter = BreadRecipes.RECIPES.get(this.selectedBread).getMaterials().size();
		return counter > 6 ? -(counter - 6) * 18 * this.scrollBarRecipes.getSliderValue() : 0;
	}

	/**
	 * Beyond three breads, the list shifts up by 20 pixels per extra row times the slider value; 5
	 * breads at slider 1 give -40, placing row 4 at 24 + 80 - 40 = 64, exactly filling the
	 * 60-pixel window.
	 */
	private float getSlideBreads() {
		return this.breads.size() > 3 ? -(this.breads.size() - 3) * 20 * this.scrollBarBreads.getSliderValue() : 0;
	}

	/**
	 * Called from the constructor so the list is filled before init reads its first entry.
	 */
	private void loadRecipes() {
		this.breads.addAll(BreadRecipes.RECIPES.keySet());
	}

	/**
	 * Draws one textured quad, dividing texel coordinates by the sheet size; u=83 with width 9 on
	 * a 512 sheet maps to 83/512 through 92/512. Filtering is always set back to nearest
	 * afterward, even when bilinear is false.
	 */
	public static void drawModalRectWithCustomSizedTexture(float x, float y, int u, int v, int width, int height, float textureWidth, float textureHeight, boolean bilinear) {
		if (bilinear) {
			GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
			GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
		}
		GL11.glShadeModel(GL11.GL_FLAT);
		textureWidth = 1.0f / textureWidth;
		textureHeight = 1.0f / textureHeight;
		Tessellator tessellator = Tessellator.field_78398_a;
		tessellator.func_78382_b();
		tessellator.func_78374_a(x, y + height, 0.0D, u * textureWidth, (v + height) * textureHeight);
		tessellator.func_78374_a(x + width, y + height, 0.0D, (u + width) * textureWidth, (v + height) * textureHeight);
		tessellator.func_78374_a(x + width, y, 0.0D, (u + width) * textureWidth, v * textureHeight);
		tessellator.func_78374_a(x, y, 0.0D, u * textureWidth, v * textureHeight);
		tessellator.func_78381_a();
		GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
		GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
	}

	/**
	 * Scales the matrix, then divides x and y by the scale so the caller's positions stay in
	 * unscaled pixels; centring subtracts half the scaled text width. The shadow masks each
	 * channel to a multiple of 4 and shifts right by 2, keeping alpha, so 0xFFFFFF gives 0x3F3F3F.
	 * Color is reset to white afterward for the next textured draw.
	 */
	public void drawScaledString(String s, int x, int y, int color, float scale, boolean centered, boolean shadow) {
		GL11.glPushMatrix();
        GL11.glScalef(scale, scale, scale);
        float newX = x;
        if (centered) {
            newX = x - (field_73886_k.func_78256_a(s) * scale) / 2;
        }
        if (shadow) {
            this.field_73886_k.func_85187_a(s, (int) (newX / scale), (int) ((y + 1) / scale), (color & 0xfcfcfc) >> 2 | (color & 0xff000000), false);
        }
        this.field_73886_k.func_85187_a(s, (int) (newX / scale), (int) (y / scale), color, false);
        GL11.glPopMatrix();
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	}

}
