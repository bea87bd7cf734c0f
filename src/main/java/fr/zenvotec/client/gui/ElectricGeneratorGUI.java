/*
 * Client screen for buying energy from a list of enterprises for one generator block entity, with
 * an amount field, a live price and a stored-energy bar. Opening the screen clears the static
 * loaded flag and asks the server for machine info. Until that flag is true, the render pass skips
 * the button, field, dropdown, price and energy bar. While the dropdown is open, rendering sets
 * hoveredEnterprise; the next click copies it into selectedEnterprise. The buy button's enabled
 * state is recomputed every frame, and it gates the click that sends the purchase packet with the
 * block's coordinates.
 */
package fr.zenvotec.client.gui;

import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.server.block.entity.GCElectricGeneratorBlockEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.ilexiconn.nationsgui.forge.client.gui.GuiScrollBarFaction;
import net.ilexiconn.nationsgui.forge.client.gui.modern.ModernGui;
import net.ilexiconn.nationsgui.forge.client.util.GUIUtils;
import net.ilexiconn.nationsgui.forge.server.packet.PacketRegistry;
import net.ilexiconn.nationsgui.forge.server.packet.impl.ElectricGeneratorBuyPacket;
import net.ilexiconn.nationsgui.forge.server.packet.impl.ElectricGeneratorInfosMachinePacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

@SideOnly(Side.CLIENT)
public class ElectricGeneratorGUI extends GuiScreen {
    /**
     * Its z level is raised together with the screen's while a tooltip is drawn, then reset to
     * zero.
     */
    private RenderItem itemRenderer = new RenderItem();
    private static final ResourceLocation GUI_RESSOURCE = new ResourceLocation("ngelectricity", "textures/gui/electric_generator.png");
    /**
     * Panel size, used both to center the panel and as the texture region copied from the top-left
     * of the GUI texture.
     */
    private int xSize = 182;
    private int ySize = 120;
    private int guiLeft = 0;
    private int guiTop = 0;
    /**
     * Static, so it is shared by every open instance and read by the render pass to decide whether
     * to draw the widgets.
     */
    public static boolean loaded = false;
    private GuiScrollBarFaction scrollBar;
    private GuiTextField amountInput;
    private boolean enterprisesExpanded = false;
    /**
     * Holds a whole "name##price##available" entry; the empty string means nothing has been chosen
     * yet.
     */
    private String selectedEnterprise = "";
    /**
     * Rebuilt on every frame by the dropdown hit test, so it is only non-empty while the cursor
     * was over a row at the last draw.
     */
    private String hoveredEnterprise = "";
    // Entries are formatted as "name##price##available"
    public static ArrayList<String> enterprises = new ArrayList<>();
    private GuiButton buttonBuy;
    private GCElectricGeneratorBlockEntity blockEntity;

    public ElectricGeneratorGUI(GCElectricGeneratorBlockEntity blockEntity) {
        this.blockEntity = blockEntity;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // Centers the panel, e.g. a 400-wide screen gives 200 - 91 = 109.
        this.guiLeft = (field_73880_f / 2) - (xSize / 2);
        this.guiTop = (field_73881_g / 2) - (ySize / 2);
        loaded = false;
        PacketDispatcher.sendPacketToServer(PacketRegistry.INSTANCE.generatePacket(new ElectricGeneratorInfosMachinePacket()));
        this.buttonBuy = new GuiButton(0, this.guiLeft + 78, this.guiTop + 93, 50, 20, I18n.func_135053_a("electricgenerator.buy"));
        // Starts disabled; the render pass enables it once an enterprise and a numeric amount are
        // present.
        this.buttonBuy.field_73742_g = false;
        this.scrollBar = new GuiScrollBarFaction(guiLeft + 123, guiTop + 72, 90);
        this.amountInput = new GuiTextField(field_73886_k, guiLeft + 35, guiTop + 77, 91, 10);
        this.amountInput.func_73786_a(false);
        // Six characters cap the amount at 999999, so the later Integer.parseInt calls on this
        // text stay within int range.
        this.amountInput.func_73804_f(6);
        this.amountInput.func_73782_a("0");
    }

    @Override
    public void func_73876_c() {
        this.amountInput.func_73780_a();
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        // Keys go to the amount field before the base screen handles them.
        this.amountInput.func_73802_a(typedChar, keyCode);
        super.func_73869_a(typedChar, keyCode);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_73873_v_();
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        Minecraft.func_71410_x().func_110434_K().func_110577_a(GUI_RESSOURCE);
        this.func_73729_b(guiLeft, guiTop, 0, 0, xSize, ySize);
        drawScaledString(I18n.func_135053_a("electric_generator.title"), guiLeft + 35, guiTop + 15, 0xffffff, 1.3f, false, true);
        GL11.glScaled(1.0, 1.0, 1.0);
        ArrayList<String> tooltipToDraw = new ArrayList<>();
        if (loaded) {
            this.buttonBuy.func_73737_a(Minecraft.func_71410_x(), mouseX, mouseY);
            if (selectedEnterprise != null && !selectedEnterprise.isEmpty()) {
                String enterpriseName = selectedEnterprise.split("##")[0];
                // Names longer than 12 characters keep their first 11 plus "..", e.g. a
                // 15-character name is shown as 13 characters.
                if (enterpriseName.length() > 12) {
                    enterpriseName = enterpriseName.substring(0, 11) + "..";
                }
                drawScaledString(enterpriseName, guiLeft + 34, guiTop + 55, 0xffffff, 1.0f, false, false);
            }
            // Re-evaluated every frame, so clearing the field or typing a letter disables buying
            // right away.
            this.buttonBuy.field_73742_g = (selectedEnterprise != null && !selectedEnterprise.isEmpty()) && (!this.amountInput.func_73781_b().isEmpty()) && isNumeric(this.amountInput.func_73781_b());

            this.amountInput.func_73795_f();
            ModernGui.drawNGBlackSquare(guiLeft + 12, guiTop + 93, 67, 20);
            double price = 0;
            if (!selectedEnterprise.isEmpty() && !this.amountInput.func_73781_b().isEmpty() && isNumeric(this.amountInput.func_73781_b())) {
                // Price per unit is the entry's price divided by 1000, times the amount, e.g.
                // price 250 and amount 3 give 0.75.
                price = Integer.parseInt(selectedEnterprise.split("##")[1])/1000.0 * Integer.parseInt(this.amountInput.func_73781_b());
            }
            // Rounds up to whole cents, e.g. 0.333 becomes ceil(33.3) / 100 = 0.34.
            price = (double) Math.ceil(price * 100) / 100;
            drawScaledString(String.format("%.2f", price) + "§a$", guiLeft + 45, guiTop + 100, 0xffffff, 1.0f, true, false);
            // Cleared before the row hit test so a click after the cursor leaves the list selects
            // nothing.
            hoveredEnterprise = "";
            if (this.enterprisesExpanded) {
                Minecraft.func_71410_x().func_110434_K().func_110577_a(GUI_RESSOURCE);
                ModernGui.drawModalRectWithCustomSizedTexture(guiLeft + 12, guiTop + 67, 0, 121, 116, 99, 256.0F, 256.0F, false);
                // Clips the rows to the 97-pixel-high list window, which shows just under five
                // 20-pixel rows.
                GUIUtils.startGLScissor(guiLeft + 13, guiTop + 68, 110, 97);
                for (int i = 0; i < enterprises.size(); i++) {
                    int offsetX = guiLeft + 13;
                    // Rows are 20 pixels apart and shifted up by getSlide, e.g. row 2 with a slide
                    // of -30 starts 10 pixels above the window top.
                    Float offsetY = guiTop + 68 + (i * 20) + getSlide();
                    Minecraft.func_71410_x().func_110434_K().func_110577_a(GUI_RESSOURCE);
                    ModernGui.drawModalRectWithCustomSizedTexture(offsetX, offsetY.intValue(), 1, 122, 110, 20, 256.0F, 256.0F, false);
                    String enterpriseName = enterprises.get(i).split("##")[0];
                    if (enterpriseName.length() > 10) {
                        enterpriseName = enterpriseName.substring(0, 9) + "..";
                    }
                    drawScaledString(enterpriseName + " | §a" + enterprises.get(i).split("##")[1] + "$/GW", offsetX + 2, offsetY.intValue() + 5, 0xffffff, 1.0f, false, false);
                    // The extra window bounds stop rows scrolled out of the clipped area from
                    // being hovered.
                    if (mouseX > offsetX && mouseX < offsetX + 110 && mouseY > offsetY && mouseY < offsetY + 20 && mouseY >= guiTop + 68 && mouseY < guiTop + 68 + 97) {
                        hoveredEnterprise = enterprises.get(i);
                        String available = enterprises.get(i).split("##")[2];
                        // An availability of exactly "1000" is shown as "1000+".
                        if(available.equalsIgnoreCase("1000")) {
                            available += "+";
                        }
                        tooltipToDraw.addAll(Arrays.asList("§6"+I18n.func_135053_a("electricgenerator.available")+" §e"+available+" MW"));
                    }
                }
                GUIUtils.endGLScissor();
                scrollBar.draw(mouseX, mouseY);
            }
            // Fill fraction against a full scale of 1000000, capped at 1, e.g. 250000 stored gives
            // 0.25 and a 13-pixel bar.
            float progress = Math.min(1f, (float) blockEntity.getEnergyStored() / 1000000);
            float barHeight = progress * 54;
            int barHeightInt = (int) barHeight;
            // The bar grows upward: both the screen and texture y are pushed down by the empty
            // part, e.g. 54 - 13 = 41.
            int offsetHeight = 54 - barHeightInt;
            field_73882_e.func_110434_K().func_110577_a(GUI_RESSOURCE);
            this.func_73729_b(guiLeft + 143, guiTop + 51 + offsetHeight, 220, 55 + offsetHeight, 7, barHeightInt);
            if (mouseX > guiLeft + 142 && mouseX < guiLeft + 142 + 9 && mouseY > guiTop + 50 && mouseY < guiTop + 50 + 56) {
                // Shows the stored amount divided by 1000, e.g. 250000 becomes "250.00 MW".
                tooltipToDraw.addAll(Arrays.asList("§2" + String.format("%.2f", (float) blockEntity.getEnergyStored() / 1000) + " MW"));
            }
            if(mouseX > guiLeft+157 && mouseX < guiLeft+157+12 && mouseY > guiTop+68 && mouseY < guiTop+68+12) {
                // The help text is one translated string split into lines at "##".
                tooltipToDraw.addAll(Arrays.asList(I18n.func_135053_a("tooltip.electric_generator").split("##")));
            }
            // Tooltips are collected during the pass and drawn last, so they sit above the
            // dropdown and the bar.
            if (!tooltipToDraw.isEmpty()) {
                drawHoveringText(tooltipToDraw, mouseX, mouseY, field_73886_k);
            }
        }
        super.func_73863_a(mouseX, mouseY, partialTicks);
        GL11.glEnable(GL11.GL_LIGHTING);
        RenderHelper.func_74519_b();
    }

    /**
     * Scroll offset in pixels: zero for five entries or fewer, otherwise up to 20 per extra entry,
     * e.g. 8 entries at slider 0.5 give -3 * 20 * 0.5 = -30.
     */
    private float getSlide() {
        return enterprises.size() > 5 ? -(enterprises.size() - 5) * 20 * this.scrollBar.getSliderValue() : 0;
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        // Hit box of the dropdown toggle, a 20 by 20 square.
        if (mouseX >= guiLeft + 108 && mouseX <= guiLeft + 108 + 20 && mouseY >= guiTop + 48 && mouseY <= guiTop + 48 + 20) {
            this.field_73882_e.field_71416_A.func_77366_a("random.click", 1.0F, 1.0F);
            this.enterprisesExpanded = !this.enterprisesExpanded;
        }
        if (this.enterprisesExpanded) {
            // Uses the hover recorded by the last frame, since the click handler does no row hit
            // test of its own.
            if (hoveredEnterprise != null && !hoveredEnterprise.isEmpty()) {
                this.selectedEnterprise = hoveredEnterprise;
                hoveredEnterprise = "";
                this.enterprisesExpanded = false;
                // Returning keeps the selecting click from also reaching the amount field and the
                // base screen.
                return;
            }
        }
        // Buying is refused while the dropdown is open, so a click on the list area over the
        // button cannot buy.
        if (!this.enterprisesExpanded && this.buttonBuy.field_73742_g && isNumeric(this.amountInput.func_73781_b())) {
            if (mouseX >= guiLeft + 78 && mouseX <= guiLeft + 78 + 50 && mouseY >= guiTop + 93 && mouseY <= guiTop + 93 + 20) {
                this.field_73882_e.field_71416_A.func_77366_a("random.click", 1.0F, 1.0F);
                // Sends the enterprise name, the amount, the entry's unit price and the block's
                // three coordinates.
                PacketDispatcher.sendPacketToServer(PacketRegistry.INSTANCE.generatePacket(new ElectricGeneratorBuyPacket(selectedEnterprise.split("##")[0], Integer.parseInt(this.amountInput.func_73781_b()), Integer.parseInt(selectedEnterprise.split("##")[1]), blockEntity.field_70329_l, blockEntity.field_70330_m, blockEntity.field_70327_n, false)));
            }
        }
        // Lets the field take or drop focus depending on whether the click landed inside it.
        this.amountInput.func_73793_a(mouseX, mouseY, mouseButton);
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    /**
     * Draws text at a scale while x and y stay in unscaled screen space, because both are divided
     * by the scale inside the scaled matrix.
     */
    public void drawScaledString(String text, int x, int y, int color, float scale, boolean centered, boolean shadow) {
        GL11.glPushMatrix();
        GL11.glScalef(scale, scale, scale);
        float newX = x;
        if (centered) {
            // Centering moves x left by half the scaled text width, e.g. 60 pixels at scale 1.3
            // moves it by 39.
            newX = x - (this.field_73886_k.func_78256_a(text) * scale) / 2f;
        }
        if (shadow) {
            // The shadow copy, with its color derived from the given color, is drawn one pixel
            // lower first, so the main text covers it.
            this.field_73886_k.func_85187_a(text, (int) (newX / scale), (int) ((y + 1) / scale), (color & 16579836) >> 2 | color & -16777216, false);
        }
        this.field_73886_k.func_85187_a(text, (int) (newX / scale), (int) (y / scale), color, false);
        GL11.glPopMatrix();
        // Resets the color so later texture draws are not tinted by the text color.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * True only for a non-empty string made entirely of digit characters.
     */
    public boolean isNumeric(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        for (char c : str.toCharArray()) {
            if (!Character.isDigit(c)) {
                return false;
            }
        }
        if (Integer.parseInt(str) < 0) {
            return false;
        }

        return true;
    }

    /**
     * Draws a boxed, multi-line tooltip next to the cursor with lighting and depth testing off,
     * then turns them back on.
     */
    protected void drawHoveringText(List lines, int mouseX, int mouseY, FontRenderer font) {
        if (!lines.isEmpty()) {
            GL11.glDisable(GL12.GL_RESCALE_NORMAL);
            RenderHelper.func_74518_a();
            GL11.glDisable(GL11.GL_LIGHTING);
            GL11.glDisable(GL11.GL_DEPTH_TEST);
            int k = 0;
            Iterator iterator = lines.iterator();
            while (iterator.hasNext()) {
                String s = (String) iterator.next();
                // The box width k is the width of the widest line.
                int l = font.func_78256_a(s);
                if (l > k) {
                    k = l;
                }
            }
            int textX = mouseX + 12;
            int textY = mouseY - 12;
            int h = 8;
            // Height is 8 for one line plus 2 and then 10 per extra line, e.g. three lines give 8
            // + 2 + 20 = 30.
            if (lines.size() > 1) {
                h += 2 + (lines.size() - 1) * 10;
            }
            // Flips the box to the left of the cursor when it would run past the right edge of the
            // screen.
            if (textX + k > this.field_73880_f) {
                textX -= 28 + k;
            }
            // Pulls the box up so its bottom, plus a 6-pixel margin, stays on screen.
            if (textY + h + 6 > this.field_73881_g) {
                textY = this.field_73881_g - h - 6;
            }
            // A raised z level makes the box draw over items and widgets; it is set back to zero
            // after the lines are drawn.
            this.field_73735_i = 300.0F;
            itemRenderer.field_77023_b = 300.0F;
            int i1 = -267386864;
            this.func_73733_a(textX - 3, textY - 4, textX + k + 3, textY - 3, i1, i1);
            this.func_73733_a(textX - 3, textY + h + 3, textX + k + 3, textY + h + 4, i1, i1);
            this.func_73733_a(textX - 3, textY - 3, textX + k + 3, textY + h + 3, i1, i1);
            this.func_73733_a(textX - 4, textY - 3, textX - 3, textY + h + 3, i1, i1);
            this.func_73733_a(textX + k + 3, textY - 3, textX + k + 4, textY + h + 3, i1, i1);
            int j1 = 1347420415;
            int k1 = (j1 & 16711422) >> 1 | j1 & -16777216;
            // Inner border lines fade from j1 to k1, where k1 is derived from j1 by masking and
            // shifting.
            this.func_73733_a(textX - 3, textY - 3 + 1, textX - 3 + 1, textY + h + 3 - 1, j1, k1);
            this.func_73733_a(textX + k + 2, textY - 3 + 1, textX + k + 3, textY + h + 3 - 1, j1, k1);
            this.func_73733_a(textX - 3, textY - 3, textX + k + 3, textY - 3 + 1, j1, j1);
            this.func_73733_a(textX - 3, textY + h + 2, textX + k + 3, textY + h + 3, k1, k1);
            for (int l1 = 0; l1 < lines.size(); ++l1) {
                String s1 = (String) lines.get(l1);
                font.func_78261_a(s1, textX, textY, -1);
                // The first line gets 2 extra pixels, which matches the extra 2 in the height.
                if (l1 == 0) {
                    textY += 2;
                }
                textY += 10;
            }
            this.field_73735_i = 0.0F;
            itemRenderer.field_77023_b = 0.0F;
            GL11.glEnable(GL11.GL_LIGHTING);
            GL11.glEnable(GL11.GL_DEPTH_TEST);
            RenderHelper.func_74519_b();
            GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        }
    }
}
