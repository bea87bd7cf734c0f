/*
 * Drives the screen of the OGM machine: the player picks one of three cereals, kamut, sorgho or
 * fonio, by clicking its icon, then presses a craft button. That button sends the choice together
 * with the block entity's field_70329_l, field_70330_m and field_70327_n to the server. Opening
 * the screen asks the server for record data, which is read from the static ogmRecords map for the
 * cereal tooltips. This class draws everything in the background pass, in screen coordinates, and
 * sets hoveredOGM each frame for the click handler to read, so a click acts on the hover state of
 * the last drawn frame. A static error string, timed and parsed here, shows either a success
 * checkmark or a failure alert with a detail tooltip.
 */
package fr.zenvotec.client.gui;

import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.ngcontent.NGContent;
import fr.zenvotec.server.block.entity.GCOGMMachineBlockEntity;
import fr.zenvotec.server.container.OGMMachineContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;

import net.ilexiconn.nationsgui.forge.server.packet.PacketRegistry;
import net.ilexiconn.nationsgui.forge.server.packet.impl.OGMMachineCraftPacket;
import net.ilexiconn.nationsgui.forge.server.packet.impl.OGMRecordsInfosPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.resources.I18n;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class OGMMachineGUI extends GuiContainer {

    /**
     * Record percentages keyed by cereal name; being static, values set outside the screen survive
     * reopening, and each tooltip reads its own key.
     */
    public static HashMap<String, Integer> ogmRecords = new HashMap<String, Integer>();


    private RenderItem itemRenderer = new RenderItem();

    /**
     * Error state is shared across screen instances: an empty string means nothing to show, 0
     * means the ten-second timer has not started, and -1 means no message variant has been picked
     * yet.
     */
    public static String errorToDisplay = "";
    public static Long lastErrorDisplay = 0L;
    public static int errorToDisplayOffset = -1;

    private static final ResourceLocation GUI_RESSOURCE = new ResourceLocation("ngelectricity",  "textures/gui/ogm.png");
    private GCOGMMachineBlockEntity blockEntity;
    private int xSize = 182;
    private int ySize = 256;
    /**
     * Set to kamut in the constructor and changed only when a hovered icon is clicked.
     */
    private String selectedOGM    = "";
    /**
     * Cleared at the start of every draw and set by whichever icon the pointer is over.
     */
    private String hoveredOGM           = "";

    public OGMMachineGUI(OGMMachineContainer container) {
        super(container);
        super.field_74194_b = 182;
        super.field_74195_c = 256;

        // func_73866_w_ repeats this centering, so the value set here is replaced once it runs.
        this.field_74198_m = (this.field_73880_f - xSize) / 2;
        this.field_74197_n = (this.field_73881_g - ySize) / 2;

        this.blockEntity = container.getBlockEntity();
        this.selectedOGM = "kamut";


        // Requests the record data as soon as the screen is built, so the tooltips can show it.
        PacketDispatcher.sendPacketToServer(PacketRegistry.INSTANCE.generatePacket(new OGMRecordsInfosPacket()));
    }

    public void func_73866_w_() {
        super.func_73866_w_();
        this.xSize = 182;
        this.ySize = 256;
        this.field_74198_m = (this.field_73880_f - xSize) / 2;
        this.field_74197_n = (this.field_73881_g - ySize) / 2;
    }


    @Override
    protected void func_74185_a(float partialTicks, int mouseX, int mouseY) {

        // Closes the screen when func_70320_p is true; the same check repeats a few lines below.
        if (this.blockEntity.func_70320_p())
            Minecraft.func_71410_x().func_71373_a(null);

        // Later hover checks replace this list, so the last matching region wins; error details
        // are appended instead, adding to whatever is already there.
        ArrayList<String> tooltipToDraw = new ArrayList<String>();

        this.hoveredOGM = "";

        if (blockEntity.func_70320_p())
            Minecraft.func_71410_x().func_71373_a(null);

        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_73882_e.func_110434_K().func_110577_a(GUI_RESSOURCE);
        int x = (this.field_73880_f - this.xSize) / 2;
        int y = (this.field_73881_g - this.ySize) / 2;
        func_73729_b(x, y, 0, 0, this.xSize, this.ySize);

        // Close button
        if (mouseX >= this.field_74198_m + xSize - 13 && mouseX <= this.field_74198_m + xSize - 13 + 9 && mouseY >= this.field_74197_n - 12 && mouseY <= this.field_74197_n - 12 + 10) {
            // The close area is 9x10 just above the top-right corner, from left + 169 to left +
            // 178 with xSize 182; the hovered state takes v 0 of the sprite column at u 214,
            // otherwise v 10.
            func_73729_b(this.field_74198_m + xSize - 13, this.field_74197_n - 12, 214, 0, 9, 10);
        } else {
            func_73729_b(this.field_74198_m + xSize - 13, this.field_74197_n - 12, 214, 10, 9, 10);
        }

        // A 12x12 info icon at 156,13; its translated text is split on ## into tooltip lines.
        if (mouseX >= this.field_74198_m + 156 && mouseX <= this.field_74198_m + 156 + 12 && mouseY >= this.field_74197_n + 13 && mouseY <= this.field_74197_n + 13 + 12) {
            tooltipToDraw = new ArrayList<String>(Arrays.asList(I18n.func_135053_a("tooltip.ogm_machine").split("##")));
        }
        String name = this.blockEntity.func_94042_c() ? this.blockEntity.func_70303_b() : I18n.func_135053_a(this.blockEntity.func_70303_b());
        // The name is shown as-is when func_94042_c is true, otherwise translated, then drawn
        // white with a shadow.
        this.drawScaledString(name, this.field_74198_m + 35, this.field_74197_n + 15, 16777215, 1.3f, false, true);


        this.drawScaledString(I18n.func_135053_a("container.inventory"), this.field_74198_m + 35, this.field_74197_n + 141, 16777215, 1.3f, false, true);


        // KAMUT
        GL11.glEnable(GL11.GL_LIGHTING);
        // Each icon is drawn at 0.8 scale, so positions are divided by 0.8 to land on the unscaled
        // slot: with the origin at 100, x = 124 / 0.8 = 155 in scaled space. Lighting is enabled
        // only for the item render.
        ItemStack cereal = new ItemStack(NGContent.getCerealIdFromName("kamut"), 1, 0);
        GL11.glScalef(0.8f, 0.8f, 0.8f);
        this.itemRenderer.func_82406_b(Minecraft.func_71410_x().field_71466_p, this.field_73882_e.func_110434_K(), cereal, (int) ((this.field_74198_m + 24) / 0.8f), (int) ((this.field_74197_n + 61) / 0.8f));

        GL11.glDisable(GL11.GL_LIGHTING);
        // Scaling by 5/4 undoes the 0.8, since 0.8 x 1.25 = 1, restoring the matrix without a push
        // and pop.
        GL11.glScalef(5f / 4f, 5f / 4f, 5f / 4f);

        if (this.selectedOGM.equals("kamut")) {
            // Rebinding is needed because the item render leaves another texture bound; the 15x15
            // frame from 186,0 marks the selected cereal.
            this.field_73882_e.func_110434_K().func_110577_a(GUI_RESSOURCE);
            func_73729_b(this.field_74198_m + 23, this.field_74197_n + 60, 186, 0, 15, 15);
        }

        // The 15x15 slot box sets the hover name that a click will select, and replaces the
        // tooltip with the name, the record percentage and an explanation.
        if (mouseX >= this.field_74198_m + 23 && mouseX <= this.field_74198_m + 23 + 15 && mouseY >= this.field_74197_n + 60 && mouseY <= this.field_74197_n + 60 + 15) {
            this.hoveredOGM = "kamut";
            tooltipToDraw = new ArrayList<String>(Arrays.asList("\u00A77Kamut"));

            tooltipToDraw.add(I18n.func_135053_a("ogm.topResult") + ogmRecords.get("kamut") + "%");
            tooltipToDraw.add("");
            tooltipToDraw.add(I18n.func_135053_a("ogm.topResult.explanation"));
        }


        // SORGHO
        GL11.glEnable(GL11.GL_LIGHTING);
        // Same steps as for kamut, one slot lower at y 76.
        cereal = new ItemStack(NGContent.getCerealIdFromName("sorgho"), 1, 0);
        GL11.glScalef(0.8f, 0.8f, 0.8f);
        this.itemRenderer.func_82406_b(Minecraft.func_71410_x().field_71466_p, this.field_73882_e.func_110434_K(), cereal, (int) ((this.field_74198_m + 24) / 0.8f), (int) ((this.field_74197_n + 77) / 0.8f));

        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glScalef(5f / 4f, 5f / 4f, 5f / 4f);

        if (this.selectedOGM.equals("sorgho")) {
            this.field_73882_e.func_110434_K().func_110577_a(GUI_RESSOURCE);
            func_73729_b(this.field_74198_m + 23, this.field_74197_n + 76, 186, 0, 15, 15);
        }

        if (mouseX >= this.field_74198_m + 23 && mouseX <= this.field_74198_m + 23 + 15 && mouseY >= this.field_74197_n + 76 && mouseY <= this.field_74197_n + 76 + 15) {
            this.hoveredOGM = "sorgho";

            tooltipToDraw = new ArrayList<String>(Arrays.asList("\u00A77Sorgho"));
            tooltipToDraw.add(I18n.func_135053_a("ogm.topResult") + ogmRecords.get("sorgho") + "%");
            tooltipToDraw.add("");
            tooltipToDraw.add(I18n.func_135053_a("ogm.topResult.explanation"));

        }

        // FONIO
        GL11.glEnable(GL11.GL_LIGHTING);
        // Same steps again for the third slot, at y 93.
        cereal = new ItemStack(NGContent.getCerealIdFromName("fonio"), 1, 0);
        GL11.glScalef(0.8f, 0.8f, 0.8f);
        this.itemRenderer.func_82406_b(Minecraft.func_71410_x().field_71466_p, this.field_73882_e.func_110434_K(), cereal, (int) ((this.field_74198_m + 24) / 0.8f), (int) ((this.field_74197_n + 93) / 0.8f));

        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glScalef(5f / 4f, 5f / 4f, 5f / 4f);

        if (this.selectedOGM.equals("fonio")) {
            this.field_73882_e.func_110434_K().func_110577_a(GUI_RESSOURCE);
            func_73729_b(this.field_74198_m + 23, this.field_74197_n + 93, 186, 0, 15, 15);
        }
        if (mouseX >= this.field_74198_m + 23 && mouseX <= this.field_74198_m + 23 + 15 && mouseY >= this.field_74197_n + 93 && mouseY <= this.field_74197_n + 93 + 15) {
            this.hoveredOGM = "fonio";

            tooltipToDraw = new ArrayList<String>(Arrays.asList("\u00A77Fonio"));
            tooltipToDraw.add(I18n.func_135053_a("ogm.topResult") + ogmRecords.get("fonio") + "%");
            tooltipToDraw.add("");
            tooltipToDraw.add(I18n.func_135053_a("ogm.topResult.explanation"));
        }


        // ERROR
        this.field_73882_e.func_110434_K().func_110577_a(GUI_RESSOURCE);

        // The display timer starts on the first frame a non-empty error appears; a string
        // containing success shows the checkmark, anything else shows the alert and cross.
        if (!errorToDisplay.isEmpty()) {
            if (lastErrorDisplay == 0L) {
                lastErrorDisplay = System.currentTimeMillis();
            }

            // OVERLAY ALERT
            if (!errorToDisplay.contains("success")) {

                // CROSS
                func_73729_b(field_74198_m + 144, field_74197_n + 95, 221, 84, 10, 11);

                // ALERT
                func_73729_b(field_74198_m + 138, field_74197_n + 66, 191, 77, 22, 22);

                // Hovering the 10x11 cross reveals details. The string must read
                // prefix#min#max###variants###result, with the last part optional and the variants
                // separated by ##. For example, q#2#5###A##B###37 gives min 2, max 5, one of A or
                // B, and a result of 37%. parseInt throws if min or max is not an integer.
                if (mouseX >= this.field_74198_m + 144 && mouseX <= this.field_74198_m + 144 + 10 && mouseY >= this.field_74197_n + 95 && mouseY <= this.field_74197_n + 95 + 11) {

                    int errorQteMin = Integer.parseInt(errorToDisplay.split("###")[0].split("#")[1]);
                    int errorQteMax = Integer.parseInt(errorToDisplay.split("###")[0].split("#")[2]);

                    tooltipToDraw.add(I18n.func_135053_a("ogm.error.title"));
                    // Fills the <min> and <max> placeholders of the translated quantity text.
                    tooltipToDraw.add(I18n.func_135053_a("ogm.error.quantity").replaceAll("<min>", errorQteMin + "").replaceAll("<max>", errorQteMax + ""));


                    String errorTranslation = errorToDisplay.split("###")[1];

                    // A variant is drawn once per error and kept, so the tooltip does not change
                    // from frame to frame.
                    if (errorToDisplayOffset == -1) {
                        Random rand = new Random();
                        errorToDisplayOffset = rand.nextInt(errorTranslation.split("##").length);
                    }

                    tooltipToDraw.add("\u00A77> " + errorTranslation.split("##")[errorToDisplayOffset]);


                    if (errorToDisplay.split("###").length == 3) {
                        tooltipToDraw.add(I18n.func_135053_a("ogm.error.result") + " " + errorToDisplay.split("###")[2] + "%");
                    }
                }
            }
            // OVERLAY CHECKMARK
            else {
                // The checkmark sprite at 191,100 takes the alert's place.
                func_73729_b(field_74198_m + 138, field_74197_n + 66, 191, 100, 22, 22);
            }

            // Hide after 10s
            if (System.currentTimeMillis() - lastErrorDisplay > 10000) {
                lastErrorDisplay = 0L;
                errorToDisplay = "";
                errorToDisplayOffset = -1;
            }
        }

        // Rebinds before the button. The button is drawn bright (v 54) only when slot 9 is empty,
        // at least 50 energy is stored, slots 0 to 8 are filled and the pointer is outside the
        // 50x15 hit box; otherwise the v 39 variant is drawn.
        this.field_73882_e.func_110434_K().func_110577_a(GUI_RESSOURCE);

        // CRAFT BUTTON
        if (blockEntity.func_70301_a(9) == null && !(blockEntity.energyStored < 50) && isAllIngredientsPlaced() && !(mouseX >= this.field_74198_m + 60 && mouseX <= this.field_74198_m + 60 + 50 && mouseY >= this.field_74197_n + 106 && mouseY <= this.field_74197_n + 106 + 15)
                ) {
            // Craftable and not hovered
            this.func_73729_b(this.field_74198_m + 60, this.field_74197_n + 106, 202, 54, 54, 15);
        } else {
            // Explains only the first failing condition, in the order result present, ingredients
            // missing, energy low; when all of them pass, the hovered button shows no reason.
            if (mouseX >= this.field_74198_m + 60 && mouseX <= this.field_74198_m + 60 + 50 && mouseY >= this.field_74197_n + 106 && mouseY <= this.field_74197_n + 106 + 15) {
                if (blockEntity.func_70301_a(9) != null)
                    tooltipToDraw = new ArrayList<String>(Arrays.asList(I18n.func_135053_a("ogm.cannot_craft.already_result")));
                else if (!isAllIngredientsPlaced())
                    tooltipToDraw = new ArrayList<String>(Arrays.asList(I18n.func_135053_a("ogm.cannot_craft.all_ingredients")));
                else if (blockEntity.energyStored < 50)
                    tooltipToDraw = new ArrayList<String>(Arrays.asList(I18n.func_135053_a("ogm.cannot_craft.energy")));
            }

            // Hovered or not craftable
            this.func_73729_b(this.field_74198_m + 60, this.field_74197_n + 106, 202, 39, 54, 15);
        }

        // The label is centered on x 92 without a shadow, over either button state.
        this.drawScaledString(I18n.func_135053_a("ogm_machine.craft"), this.field_74198_m + 92, this.field_74197_n + 110, 16777215, 1.0f, true, false);


        // Drawn last so it sits above everything; the coordinates stay in screen space like the
        // rest of this pass.
        if (!tooltipToDraw.isEmpty())
            this.drawHoveringText(tooltipToDraw, mouseX, mouseY, this.field_73886_k);
    }

    /**
     * Returns false at the first empty slot among 0 to 8, and true only when all nine hold a
     * stack.
     */
    private boolean isAllIngredientsPlaced() {
        boolean allIngredientsPlaced = true;
        for (int i = 0; i <= 8; i++) {
            if (blockEntity.func_70301_a(i) == null) {
                allIngredientsPlaced = false;
                break;
            }
        }
        return allIngredientsPlaced;
    }


    @Override
    protected void func_73864_a(int x, int y, int button) {
        // Only button 0 is handled here.
        if (button == 0) {

            // Close button
            if (x >= this.field_74198_m + xSize - 13 && x <= this.field_74198_m + xSize - 13 + 9 && y >= this.field_74197_n - 12 && y <= this.field_74197_n - 12 + 10) {
                // Same 9x10 area as the drawn close button; clicking it plays a click and closes
                // the screen.
                this.field_73882_e.field_71416_A.func_77366_a("random.click", 1.0F, 1.0F);
                Minecraft.func_71410_x().func_71373_a(null);
            }

            // Selects whatever the last frame left in hoveredOGM; clearing it keeps a repeated
            // click before the next frame from replaying the sound.
            if (!hoveredOGM.isEmpty()) {
                this.field_73882_e.field_71416_A.func_77366_a("random.click", 1.0F, 1.0F);
                this.selectedOGM = hoveredOGM;
                hoveredOGM = "";
            }


            // Repeats the conditions of the bright button, so a craft is sent only when the button
            // is drawn as available. Clearing the three static error fields first hides the
            // previous outcome and readies the timer for the next one; the packet carries the
            // selected name and the block entity's field_70329_l, field_70330_m and field_70327_n.
            if (isAllIngredientsPlaced() && blockEntity.energyStored >= 50 && blockEntity.func_70301_a(9) == null && x >= this.field_74198_m + 60 && x <= this.field_74198_m + 60 + 50 && y >= this.field_74197_n + 106 && y <= this.field_74197_n + 106 + 15) {
                this.field_73882_e.field_71416_A.func_77366_a("random.click", 1.0F, 1.0F);

                OGMMachineGUI.errorToDisplay = "";
                OGMMachineGUI.lastErrorDisplay = 0L;
                OGMMachineGUI.errorToDisplayOffset = -1;

                // SEND PACKET
                PacketDispatcher.sendPacketToServer(PacketRegistry.INSTANCE.generatePacket(new OGMMachineCraftPacket(this.selectedOGM, blockEntity.field_70329_l, blockEntity.field_70330_m, blockEntity.field_70327_n)));

            }
        }

        // Every click still reaches the superclass, including ones handled above.
        super.func_73864_a(x, y, button);
    }

    /**
     * Scaled text drawing with an optional shadow one pixel lower, whose color has each channel
     * quartered. The GL color is reset to white after the pop so later sprite draws are not tinted
     * by the text color.
     */
    public void drawScaledString(String text, int x, int y, int color, float scale, boolean centered, boolean shadow) {
        GL11.glPushMatrix();
        GL11.glScalef(scale, scale, scale);
        float newX = x;
        if (centered)
            newX = x - field_73886_k.func_78256_a(text) * scale / 2f;

        if (shadow)
            this.field_73886_k.func_85187_a(text, (int) (newX / scale), (int) ((y + 1) / scale), (color & 16579836) >> 2 | color & -16777216, false);
        this.field_73886_k.func_85187_a(text, (int) (newX / scale), (int) (y / scale), color, false);
        GL11.glPopMatrix();

        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }
}
