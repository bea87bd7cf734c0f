/*
 * Client screen for a fluid tank block entity that lets the player buy fuel from an entry in a
 * list of enterprises, sell stored fuel, and switch the tank between fill and drain. Laying out
 * the screen resets the static loaded flag and sends a FluidTankInfosMachinePacket. The controls,
 * gauge and tooltips are drawn only while loaded is true, using the static enterprises list,
 * isInPetrolEnterprise and petrolEnterpriseFlag, none of which this class fills in. Each frame the
 * draw method decides whether Buy and Sell are enabled and which entry is hovered, and the click
 * handler acts on those results, so it relies on a draw having run first. Buy, sell and mode
 * changes leave as packets carrying the block coordinates, and the panel reflects them only once
 * the block entity's values change.
 */
package fr.zenvotec.client.gui;

import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.server.block.entity.GCFluidTankBlockEntity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;

import net.ilexiconn.nationsgui.forge.client.gui.GuiScrollBarFaction;
import net.ilexiconn.nationsgui.forge.client.gui.modern.ModernGui;
import net.ilexiconn.nationsgui.forge.client.util.GUIUtils;
import net.ilexiconn.nationsgui.forge.server.packet.PacketRegistry;
import net.ilexiconn.nationsgui.forge.server.packet.impl.FluidTankBuyPacket;
import net.ilexiconn.nationsgui.forge.server.packet.impl.FluidTankInfosMachinePacket;
import net.ilexiconn.nationsgui.forge.server.packet.impl.FluidTankModePacket;
import net.ilexiconn.nationsgui.forge.server.packet.impl.FluidTankSellPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

import java.util.Base64;

@SideOnly(Side.CLIENT)
public class FluidTankGUI extends GuiScreen
{
    /**
     * Used only so its z-level can be raised and reset together with the screen's while a tooltip
     * is drawn.
     */
    private RenderItem itemRenderer = new RenderItem();
    /**
     * Every region is cut from this sheet on the assumption that it is 512 by 512.
     */
    private static final ResourceLocation GUI_RESSOURCE = new ResourceLocation("ngelectricity", "textures/gui/fluid_tank.png");

    /**
     * Panel size in pixels; guiLeft and guiTop are derived from it so that the panel is centred.
     */
    private int xSize = 182;
    private int ySize = 199;
    private int guiLeft = 0;
    private int guiTop = 0;
    /**
     * Static and public; this class only ever sets it to false, and everything below the title
     * waits for it to be true.
     */
    public static boolean loaded = false;

    private GuiScrollBarFaction scrollBar;

    private GuiTextField buyInput;
    private GuiTextField sellInput;

    private boolean enterprisesExpanded = false;
    /**
     * Whole "name##price##available" entry picked from the list, or empty when none is picked;
     * index 1 is parsed as the price per 100 L.
     */
    private String selectedEnterprise = "";
    /**
     * Written during drawing and read by the click handler, so a click acts on the entry that was
     * under the mouse in the last frame.
     */
    private String hoveredEnterprise = "";
    /**
     * Each entry is in "name##price##available" form; this class reads the entries but never adds
     * or removes any.
     */
    public static ArrayList<String> enterprises = new ArrayList<String>();
    public static boolean isInPetrolEnterprise = false;
    public static String petrolEnterpriseFlag = "";
    /**
     * Built lazily from petrolEnterpriseFlag once that string is non-empty, and released in
     * func_73874_b.
     */
    private DynamicTexture flagTexture;

    private GuiButton buttonBuy, buttonSell;
    private GCFluidTankBlockEntity blockEntity;

    public FluidTankGUI(GCFluidTankBlockEntity blockEntity)
    {
        super();
        this.blockEntity = blockEntity;
    }

    @Override
    public void func_73866_w_()
    {
        super.func_73866_w_();
        // Centres the panel: with field_73880_f at 400 and xSize at 182, guiLeft is 200 - 91 =
        // 109.
        this.guiLeft = this.field_73880_f / 2 - this.xSize / 2;
        this.guiTop = this.field_73881_g / 2 - this.ySize / 2;
        // Hides the controls before requesting the tank's data, so stale values from an earlier
        // opening are never shown as current.
        loaded = false;
        PacketDispatcher.sendPacketToServer(PacketRegistry.INSTANCE.generatePacket(new FluidTankInfosMachinePacket()));

        buttonBuy = new GuiButton(0, guiLeft + 78, guiTop + 108, 50, 20, I18n.func_135053_a("electricgenerator.buy"));
        // Both buttons start disabled, and the draw method works out their state again every
        // frame.
        buttonBuy.field_73742_g = false;
        buttonSell = new GuiButton(0, guiLeft + 78, guiTop + 173, 50, 20, I18n.func_135053_a("electricgenerator.sell"));
        buttonSell.field_73742_g = false;

        // Its slider value feeds getSlide, which shifts the enterprise rows.
        scrollBar = new GuiScrollBarFaction(guiLeft + 123, guiTop + 88, 90);

        buyInput = new GuiTextField(this.field_73886_k, guiLeft + 35, guiTop + 93, 91, 10);
        buyInput.func_73786_a(false);
        buyInput.func_73804_f(6);
        // Both fields start at "0", which passes isNumeric, so the price reads 0.00 until
        // something else is typed.
        buyInput.func_73782_a("0");
        sellInput = new GuiTextField(this.field_73886_k, guiLeft + 35, guiTop + 158, 91, 10);
        sellInput.func_73786_a(false);
        sellInput.func_73804_f(6);
        sellInput.func_73782_a("0");
    }

    @Override
    public void func_73876_c()
    {
        this.buyInput.func_73780_a();
        this.sellInput.func_73780_a();
    }

    @Override
    public void func_73874_b()
    {
        super.func_73874_b();
        // Deleting the GL texture and nulling the field makes a reopened screen decode the flag
        // again instead of binding an id that no longer exists.
        if (flagTexture != null)
        {
            GL11.glDeleteTextures(flagTexture.func_110552_b());
            flagTexture = null;
        }
    }

    @Override
    protected void func_73869_a(char key, int keyCode)
    {
        // Each key is passed to both text fields before the base class handles it.
        buyInput.func_73802_a(key, keyCode);
        sellInput.func_73802_a(key, keyCode);
        super.func_73869_a(key, keyCode);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks)
    {

        // When func_70320_p is true for the block entity, null is passed to func_71373_a; the rest
        // of this frame is still drawn.
        if (blockEntity.func_70320_p())
            Minecraft.func_71410_x().func_71373_a(null);
        this.func_73873_v_();

        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        Minecraft.func_71410_x().func_110434_K().func_110577_a(GUI_RESSOURCE);

        ModernGui.drawModalRectWithCustomSizedTexture(guiLeft, guiTop, 0, 0, xSize, ySize, 512f, 512f, false);

        String subtitle = "";
        // Petrol takes precedence, so when both amounts are positive the subtitle names petrol.
        if (blockEntity.storedPetrol > 0)
            subtitle = "(" + I18n.func_135053_a("fluid_tank.subtitle.petrol") + ")";
        else if (blockEntity.storedFuel > 0)
            subtitle = "(" + I18n.func_135053_a("fluid_tank.subtitle.fuel") + ")";

        drawScaledString(I18n.func_135053_a("fluid_tank.title") + " " + subtitle, guiLeft + 35, guiTop + 15, 0xffffff, 1.3f, false, true);
        GL11.glScaled(1, 1, 1);
        ArrayList<String> tooltipToDraw = new ArrayList<String>();


        // Everything from here to the tooltip draw, the mode icon included, runs only while loaded
        // is true; before that only the background and title appear.
        if (loaded)
        {
            drawScaledString(I18n.func_135053_a("fluid_tank.label.buy"), guiLeft + 28, guiTop + 53, 0, 1.f, false, false);
            buttonBuy.func_73737_a(Minecraft.func_71410_x(), mouseX, mouseY);

            if (selectedEnterprise != null && !selectedEnterprise.isEmpty())
            {
                // Index 0 is the name; longer than 12 characters keeps 11, so "ABCDEFGHIJKLM" is
                // shown as "ABCDEFGHIJK..".
                String enterpriseName = selectedEnterprise.split("##")[0];
                if (enterpriseName.length() > 12)
                    enterpriseName = enterpriseName.substring(0, 11) + "..";
                drawScaledString(enterpriseName, guiLeft + 34, guiTop + 70, 0xffffff, 1.f, false, false);
            }

            // Buy needs a selected entry, a digits-only amount, room for it and no petrol in the
            // tank; with a maximum of 1000 and 900 stored, typing 150 gives 1050 and leaves Buy
            // disabled.
            if (selectedEnterprise != null && !selectedEnterprise.isEmpty() && !buyInput.func_73781_b().isEmpty() && isNumeric(buyInput.func_73781_b()) && Integer.parseInt(buyInput.func_73781_b()) + blockEntity.getFuelStored() <= blockEntity.getMaxFuelStored() && blockEntity.getPetrolStored() == 0)
                    buttonBuy.field_73742_g = true;
            else
            {
                buttonBuy.field_73742_g = false;
                // The hover box is the button's own rectangle, so the explanation only appears
                // while the disabled button is under the mouse.
                if (mouseX >= guiLeft + 78 && mouseX <= guiLeft + 78 + 50 && mouseY >= guiTop + 108 && mouseY <= guiTop + 108 + 20)
                {
                    if (!buyInput.func_73781_b().isEmpty() && isNumeric(buyInput.func_73781_b()) && Integer.parseInt(buyInput.func_73781_b()) + blockEntity.getFuelStored() > blockEntity.getMaxFuelStored())
                        tooltipToDraw = new ArrayList<String>(Arrays.asList(I18n.func_135053_a("fluid_tank.error.too_much_fuel").split("##")));
                    else if (blockEntity.getPetrolStored() > 0)
                        tooltipToDraw = new ArrayList<String>(Arrays.asList(I18n.func_135053_a("fluid_tank.error.too_much_fuel").split("##")));
                }
            }

            buyInput.func_73795_f();

            ModernGui.drawNGBlackSquare(guiLeft + 12, guiTop + 108, 67, 20);

            double price = 0;
            // The entry's price is per 100 L, so a price field of 250 and an amount of 40 give 2.5
            // * 40 = 100.00.
            if (!selectedEnterprise.isEmpty() && !buyInput.func_73781_b().isEmpty() && isNumeric(buyInput.func_73781_b()))
                price = (Integer.parseInt(selectedEnterprise.split("##")[1]) / 100.) * (Integer.parseInt(buyInput.func_73781_b()));

            // Rounds up to whole cents, so any fraction past two decimals raises the shown price
            // instead of being dropped.
            price = Math.ceil(((double) price * 100.0)) / 100.0;

            drawScaledString(String.format("%.2f",price) + "§a$", guiLeft + 45, guiTop + 115, 0xffffff, 1.f, true, false);

            drawScaledString(I18n.func_135053_a("fluid_tank.label.sell"), guiLeft + 28, guiTop + 140, 0, 1.f, false, false);
            sellInput.func_73795_f();

            // An amount of 0 passes this test, so Sell is enabled with the default "0" whenever
            // isInPetrolEnterprise is true.
            if (isInPetrolEnterprise && !sellInput.func_73781_b().isEmpty() && isNumeric(sellInput.func_73781_b()) && Integer.parseInt(sellInput.func_73781_b()) <= blockEntity.getFuelStored())
                buttonSell.field_73742_g = true;
            else
            {
                buttonSell.field_73742_g = false;
                if (mouseX >= guiLeft + 78 && mouseX <= guiLeft + 78 + 50 && mouseY >= guiTop + 173 && mouseY <= guiTop + 173 + 20)
                {
                    if (!isInPetrolEnterprise)
                        tooltipToDraw = new ArrayList<String>(Arrays.asList(I18n.func_135053_a("fluid_tank.error.not_petrol_enterprise").split("##")));
                    else if (!sellInput.func_73781_b().isEmpty() && isNumeric(sellInput.func_73781_b()) && Integer.parseInt(sellInput.func_73781_b()) > blockEntity.getFuelStored())
                        tooltipToDraw = new ArrayList<String>(Arrays.asList(I18n.func_135053_a("fluid_tank.error.insufisant_fuel")));
                }
            }

            // Decoded once per texture lifetime; if decoding gives null, the attempt is repeated
            // every frame.
            if (flagTexture == null && !petrolEnterpriseFlag.isEmpty())
            {
                BufferedImage image = decodeToImage(petrolEnterpriseFlag);
                if (image != null)
                    flagTexture = new DynamicTexture(image);
            }

            if (flagTexture != null)
            {
                GL11.glBindTexture(GL11.GL_TEXTURE_2D, flagTexture.func_110552_b());
                // Draws the 150 by 150 source image shrunk to 32 by 32.
                ModernGui.drawScaledCustomSizeModalRect(guiLeft + 136, guiTop + 153, 0, 0, 150, 150, 32, 32, 150, 150, false);
            }

            buttonSell.func_73737_a(Minecraft.func_71410_x(), mouseX, mouseY);

            hoveredEnterprise = "";
            if (enterprisesExpanded)
            {
                Minecraft.func_71410_x().func_110434_K().func_110577_a(GUI_RESSOURCE);
                ModernGui.drawModalRectWithCustomSizedTexture(guiLeft + 12, guiTop + 82, 245, 0, 116, 99, 512f, 512f, false);

                // Clips the rows to the inner box of the list, so rows scrolled beyond it do not
                // paint over the panel.
                GUIUtils.startGLScissor(guiLeft + 13, guiTop + 83, 110, 97);
                for (int i = 0; i < enterprises.size(); i++)
                {
                    int offsetX = guiLeft + 13;
                    // Rows sit 20 px apart and are shifted by getSlide; with a slide of -30, row 1
                    // starts at 83 + 20 - 30 = 73, which is 10 px above the box, and the scissor
                    // hides that part.
                    Float offsetY = guiTop + 83 + i * 20 + getSlide();

                    Minecraft.func_71410_x().func_110434_K().func_110577_a(GUI_RESSOURCE);
                    ModernGui.drawModalRectWithCustomSizedTexture(offsetX, offsetY.intValue(), 246, 1, 110, 20, 512f, 512f, false);

                    String enterpriseName = enterprises.get(i).split("##")[0];
                    if (enterpriseName.length() > 10)
                        enterpriseName = enterpriseName.substring(0, 9) + "..";
                    // Shows the raw price field with "$/100L", the same number the buy price
                    // divides by 100.
                    drawScaledString(enterpriseName + " | §a" + enterprises.get(i).split("##")[1] + "$/100L", offsetX + 2, offsetY.intValue() + 5, 0xffffff, 1.f, false, false);

                    // hoveredEnterprise is cleared each frame and set here while the mouse is over a
                    // visible row.
                    if (mouseX > offsetX && mouseX < offsetX + 110 && mouseY > offsetY && mouseY < offsetY + 20f && mouseY > guiTop + 83 && mouseY < guiTop + 83 + 97)
                    {
                        hoveredEnterprise = enterprises.get(i);
                        String available = enterprises.get(i).split("##")[2];
                        // An available value of exactly "10000" is shown as "10000+".
                        if (available.equalsIgnoreCase("10000"))
                            available = available + "+";
                        tooltipToDraw.addAll(Arrays.asList("§6" + I18n.func_135053_a("electricgenerator.available") + " §e" + available + " L"));
                    }
                }
                GUIUtils.endGLScissor();

                scrollBar.draw(mouseX, mouseY);
            }

            // If getPercent returns 0.5, barHeight is 27 and offsetHeight is 27; both the screen y
            // and the texture y move down by 27, so the bar fills from the bottom of its 54 px
            // slot.
            float progress = (float) blockEntity.getPercent();
            float barHeight = progress * 54f;
            int barHeightInt = (int) barHeight;
            int offsetHeight = 54 - barHeightInt;

            this.field_73882_e.func_110434_K().func_110577_a(GUI_RESSOURCE);
            ModernGui.drawModalRectWithCustomSizedTexture(guiLeft + 143, guiTop + 69 + offsetHeight, 220, 55 + offsetHeight, 7, barHeightInt, 512f, 512f, false);
            if (mouseX > guiLeft + 142 && mouseX < guiLeft + 142 + 9 && mouseY > guiTop + 68 && mouseY < guiTop + 68 + 56)
                tooltipToDraw.addAll(Arrays.asList("§2" + String.format("%.2f", blockEntity.storedFuel > 0 ? blockEntity.getFuelStored() : blockEntity.getPetrolStored()) + " L"));


        Minecraft.func_71410_x().func_110434_K().func_110577_a(GUI_RESSOURCE);
        // Any mode other than "fill" draws the drain icon.
        if (blockEntity.mode.equals("fill"))
        {
            ModernGui.drawModalRectWithCustomSizedTexture(guiLeft + 156, guiTop + 10, 208, 0, 17, 18, 512f, 512f, false);
            // Replaces every line collected so far, so over the mode icon only the mode is shown.
            if (mouseX >= guiLeft + 156 && mouseX <= guiLeft + 156 + 17 && mouseY >= guiTop + 10 && mouseY <= guiTop + 10 + 18)
                tooltipToDraw = new ArrayList<String>(Arrays.asList("§7Mode", "§a" + I18n.func_135053_a("fluid_tank.label.fill")));
        }
        else
        {
            ModernGui.drawModalRectWithCustomSizedTexture(guiLeft + 156, guiTop + 10, 226, 0, 17, 18, 512f, 512f, false);
            if (mouseX >= guiLeft + 156 && mouseX <= guiLeft + 156 + 17 && mouseY >= guiTop + 10 && mouseY <= guiTop + 10 + 18)
                tooltipToDraw = new ArrayList<String>(Arrays.asList("§7Mode", "§c" + I18n.func_135053_a("fluid_tank.label.drain")));
        }

        if (mouseX > guiLeft + 157 && mouseX < guiLeft + 157 + 12 && mouseY > guiTop + 87 && mouseY < guiTop + 87 + 12)
            tooltipToDraw.addAll(Arrays.asList(I18n.func_135053_a("tooltip.fluid_tank").split("##")));

            // Assignments of a new list replace earlier lines, while addAll appends to them, so
            // the order of the checks above decides which messages survive.
            if (!tooltipToDraw.isEmpty())
                drawHoveringText(tooltipToDraw, mouseX, mouseY, this.field_73886_k);
        }

        super.func_73863_a(mouseX, mouseY, partialTicks);

        GL11.glEnable(GL11.GL_LIGHTING);

        RenderHelper.func_74519_b();
    }

    private float getSlide()
    {
        // Five entries or fewer never scroll; with 8 entries and a slider at 0.5 the rows move by
        // -(3 * 20 * 0.5) = -30, and at 1.0 by -60, which brings the last row into the 97 px
        // window.
        return enterprises.size() > 5 ? -((enterprises.size() - 5) * 20 * scrollBar.getSliderValue()) : 0;
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton)
    {
        // This 20 by 20 square toggles the list; a click that opens it finds hoveredEnterprise
        // empty, so it cannot also select an entry.
        if (mouseX >= guiLeft + 108 && mouseX <= guiLeft + 108 + 20 && mouseY >= guiTop + 64 && mouseY <= guiTop + 64 + 20)
        {
            this.field_73882_e.field_71416_A.func_77366_a("random.click", 1.0F, 1.0F);
            enterprisesExpanded = !enterprisesExpanded;
        }
        // While the list is open, a click on a row picks it and closes the list, and goes no further,
        // so it cannot also press the Buy or Sell button under that row.
        if (enterprisesExpanded && hoveredEnterprise != null && !hoveredEnterprise.isEmpty())
        {
            selectedEnterprise = hoveredEnterprise;
            hoveredEnterprise = "";
            enterprisesExpanded = false;
            return;
        }
        // Buy, sell and mode clicks are only handled while func_70092_e for the block's centre,
        // its coordinates plus 0.5, is at most 64.
        if (Minecraft.func_71410_x().field_71439_g.func_70092_e(blockEntity.field_70329_l + 0.5D, blockEntity.field_70330_m + 0.5D, blockEntity.field_70327_n + 0.5D) <= 64)
        {
            // Relies on the enabled flag set by the last draw, and checks that the entry has a
            // price part before the amount and price are parsed again for the packet.
            if (!enterprisesExpanded && buttonBuy.field_73742_g && selectedEnterprise.split("##")
                    .length >= 2 && mouseX >= guiLeft + 78 && mouseX <= guiLeft + 78 + 50 && mouseY >= guiTop + 108 && mouseY <= guiTop + 108 + 20)
            {
                this.field_73882_e.field_71416_A.func_77366_a("random.click", 1.0F, 1.0F);
                PacketDispatcher.sendPacketToServer(PacketRegistry.INSTANCE.generatePacket(new FluidTankBuyPacket(selectedEnterprise.split("##")[0], Integer
                        .parseInt(buyInput.func_73781_b()), Integer.parseInt(selectedEnterprise.split("##")[1]), blockEntity.field_70329_l, blockEntity.field_70330_m, blockEntity.field_70327_n, false)));
                // Resetting to "0" keeps the field numeric, so the next draw can parse it.
                buyInput.func_73782_a("0");
            }

            if (!enterprisesExpanded && buttonSell.field_73742_g && mouseX >= guiLeft + 78 && mouseX <= guiLeft + 78 + 50 && mouseY >= guiTop + 173 && mouseY <= guiTop + 173 + 20)
            {
                this.field_73882_e.field_71416_A.func_77366_a("random.click", 1.0F, 1.0F);
                PacketDispatcher.sendPacketToServer(PacketRegistry.INSTANCE.generatePacket(new FluidTankSellPacket(Integer.parseInt(sellInput.func_73781_b()), blockEntity.field_70329_l, blockEntity.field_70330_m, blockEntity.field_70327_n, false)));
                sellInput.func_73782_a("0");
            }

            // Sends the opposite of the current mode; this class never changes blockEntity.mode,
            // so the icon flips only after the block entity is updated.
            if (mouseX >= guiLeft + 156 && mouseX <= guiLeft + 156 + 17 && mouseY >= guiTop + 10 && mouseY <= guiTop + 10 + 18)
                PacketDispatcher.sendPacketToServer(PacketRegistry.INSTANCE.generatePacket(new FluidTankModePacket(blockEntity.field_70329_l, blockEntity.field_70330_m, blockEntity.field_70327_n, blockEntity.mode
                        .equals("fill") ? "drain" : "fill")));
        }
        // The text fields get the click after the actions, so clicking a field still reaches it
        // when no button matched.
        buyInput.func_73793_a(mouseX, mouseY, mouseButton);
        sellInput.func_73793_a(mouseX, mouseY, mouseButton);
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    /**
     * The MIME decoder accepts line breaks inside the Base64 text; any exception is printed and
     * null is returned, and ImageIO.read also returns null for data it cannot recognise.
     */
    public static BufferedImage decodeToImage(String imageString)
    {

        BufferedImage image = null;
        byte[] imageByte;
        try
        {
            Base64.Decoder decoder = Base64.getMimeDecoder();
            imageByte = decoder.decode(imageString);
            ByteArrayInputStream bis = new ByteArrayInputStream(imageByte);
            image = ImageIO.read(bis);
            bis.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * x and y are in unscaled pixels: they are divided by scale inside the scaled matrix, so with
     * scale 1.3 an x of 130 is drawn at 100 and lands back at 130 on screen.
     */
    public void drawScaledString(String text, int x, int y, int color, float scale, boolean centered, boolean shadow)
    {
        GL11.glPushMatrix();
        GL11.glScalef(scale, scale, scale);
        float newX = x;
        if (centered)
            newX = x - ((this.field_73886_k.func_78256_a(text) * scale) / 2);

        if (shadow)
            this.field_73886_k.func_85187_a(text, (int) (newX / scale), (int) ((y + 1) / scale), (color & 16579836) >> 2 | color & -16777216, false);

        this.field_73886_k.func_85187_a(text, (int) (newX / scale), (int) (y / scale), color, false);

        GL11.glPopMatrix();
        // Resetting the colour keeps later textured draws from being tinted by the text colour.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Only strings made entirely of digits pass, so signs, spaces, decimals and the empty string
     * all return false.
     */
    public boolean isNumeric(String str)
    {
        if (str == null || str.length() == 0)
            return false;

        char[] chars = str.toCharArray();

        for (char c : chars)
            if (!Character.isDigit(c))
                return false;

        if (Integer.parseInt(str) < 0)
            return false;

        return true;
    }

    /**
     * Measures the widest line, places the box to the right of and above the cursor, keeps it on
     * screen, paints the background and border, then writes the lines.
     */
    protected void drawHoveringText(List lines, int mouseX, int mouseY, FontRenderer font)
    {
        if (!lines.isEmpty())
        {
            GL11.glDisable(GL12.GL_RESCALE_NORMAL);
            RenderHelper.func_74518_a();
            GL11.glDisable(GL11.GL_LIGHTING);
            GL11.glDisable(GL11.GL_DEPTH_TEST);
            // maxWidth is the widest line in pixels and sets the width of both the background and
            // the border.
            int maxWidth = 0;
            Iterator iterator = lines.iterator();

            while (iterator.hasNext())
            {
                String line = (String) iterator.next();
                int width = font.func_78256_a(line);

                if (width > maxWidth)
                {
                    maxWidth = width;
                }
            }

            int tooltipX = mouseX + 12;
            int tooltipY = mouseY - 12;
            int tooltipHeight = 8;

            // One line is 8 px high; every further line adds 10, plus 2 once, so 3 lines give 8 +
            // 2 + 20 = 30.
            if (lines.size() > 1)
            {
                tooltipHeight += 2 + (lines.size() - 1) * 10;
            }

            // Flipping by 28 + maxWidth makes the box end 16 px left of the cursor, since mouseX +
            // 12 - 28 - maxWidth + maxWidth = mouseX - 16.
            if (tooltipX + maxWidth > this.field_73880_f)
            {
                tooltipX -= 28 + maxWidth;
            }

            // Pulls the box up so that its bottom edge, plus 6 px, stays within field_73881_g.
            if (tooltipY + tooltipHeight + 6 > this.field_73881_g)
            {
                tooltipY = this.field_73881_g - tooltipHeight - 6;
            }

            // Raising both z-levels to 300 draws the tooltip over everything else on the screen;
            // both are set back to 0 afterwards.
            this.field_73735_i = 300.0F;
            itemRenderer.field_77023_b = 300.0F;
            int backgroundColor = -267386864;
            this.func_73733_a(tooltipX - 3, tooltipY - 4, tooltipX + maxWidth + 3, tooltipY - 3, backgroundColor, backgroundColor);
            this.func_73733_a(tooltipX - 3, tooltipY + tooltipHeight + 3, tooltipX + maxWidth + 3, tooltipY + tooltipHeight + 4, backgroundColor, backgroundColor);
            this.func_73733_a(tooltipX - 3, tooltipY - 3, tooltipX + maxWidth + 3, tooltipY + tooltipHeight + 3, backgroundColor, backgroundColor);
            this.func_73733_a(tooltipX - 4, tooltipY - 3, tooltipX - 3, tooltipY + tooltipHeight + 3, backgroundColor, backgroundColor);
            this.func_73733_a(tooltipX + maxWidth + 3, tooltipY - 3, tooltipX + maxWidth + 4, tooltipY + tooltipHeight + 3, backgroundColor, backgroundColor);
            int borderColorStart = 1347420415;
            int borderColorEnd = (borderColorStart & 16711422) >> 1 | borderColorStart & -16777216;
            this.func_73733_a(tooltipX - 3, tooltipY - 3 + 1, tooltipX - 3 + 1, tooltipY + tooltipHeight + 3 - 1, borderColorStart, borderColorEnd);
            this.func_73733_a(tooltipX + maxWidth + 2, tooltipY - 3 + 1, tooltipX + maxWidth + 3, tooltipY + tooltipHeight + 3 - 1, borderColorStart, borderColorEnd);
            this.func_73733_a(tooltipX - 3, tooltipY - 3, tooltipX + maxWidth + 3, tooltipY - 3 + 1, borderColorStart, borderColorStart);
            this.func_73733_a(tooltipX - 3, tooltipY + tooltipHeight + 2, tooltipX + maxWidth + 3, tooltipY + tooltipHeight + 3, borderColorEnd, borderColorEnd);

            for (int index = 0; index < lines.size(); ++index)
            {
                String line = (String) lines.get(index);
                font.func_78261_a(line, tooltipX, tooltipY, -1);

                // Adds an extra 2 px gap after the first line only, separating it from the rest.
                if (index == 0)
                {
                    tooltipY += 2;
                }

                tooltipY += 10;
            }

            // Restores the z-levels and the GL state disabled at the top, so drawing after the
            // tooltip is unaffected.
            this.field_73735_i = 0.0F;
            itemRenderer.field_77023_b = 0.0F;
            GL11.glEnable(GL11.GL_LIGHTING);
            GL11.glEnable(GL11.GL_DEPTH_TEST);
            RenderHelper.func_74519_b();
            GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        }
    }

}
