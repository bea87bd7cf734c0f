/*
 * A trader machine screen where the player sets a four-digit machine value with up and down
 * arrows. The value is held in machineValue, which starts from the block entity, is clamped to
 * 0–9999 after each click and is sent to the server in an UpdateTraderMachinePacket when the
 * screen closes. On init the static loaded flag is reset and a CheckAccessMachinePacket is sent.
 * The bars, digits, arrows, tooltips and clicks all wait for loaded to be true. Each frame the
 * foreground pass stores the hovered arrow in hoveredAction, and the click handler acts on that
 * stored value.
 */
package fr.zenvotec.client.gui;

import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCTraderBlockEntity;
import fr.zenvotec.server.container.TraderContainer;

import java.util.ArrayList;
import java.util.Arrays;

import net.ilexiconn.nationsgui.forge.server.packet.PacketRegistry;
import net.ilexiconn.nationsgui.forge.server.packet.impl.CheckAccessMachinePacket;
import net.ilexiconn.nationsgui.forge.server.packet.impl.UpdateTraderMachinePacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class TraderGUI extends GuiContainer
{
    private final static ResourceLocation TEXTURE = new ResourceLocation("ngelectricity", "textures/gui/trader.png");
    private GCTraderBlockEntity blockEntity;
    /**
     * This is a local copy that clicks change. The block entity is only updated through the packet
     * sent on close.
     */
    private int machineValue = 0;
    private int xSize = 182, ySize = 249;
    /**
     * Empty when no arrow is under the cursor. Otherwise it holds "up" or "down" followed by the
     * digit index 0–3, where 0 is the thousands digit.
     */
    private String hoveredAction = "";
    /**
     * Static, so it is shared by every TraderGUI. This class only ever sets it to false.
     */
    public static boolean loaded = false;

    public TraderGUI(TraderContainer container)
    {
        super(container);
        super.field_74194_b = xSize;
        super.field_74195_c = ySize;
        // The origin is worked out again in func_73866_w_ after the superclass has run.
        this.field_74198_m = (this.field_73880_f - this.xSize) / 2;
        this.field_74197_n = (this.field_73881_g - this.ySize) / 2;
        this.blockEntity = container.getBlockEntity();
        this.machineValue = blockEntity.machineValue;
    }

    @Override
    public void func_73866_w_()
    {
        super.func_73866_w_();
        this.field_74198_m = this.field_73880_f / 2 - this.xSize / 2;
        this.field_74197_n = this.field_73881_g / 2 - this.ySize / 2;
        loaded = false;
        // A null enterprise name is sent as an empty string.
        PacketDispatcher.sendPacketToServer(PacketRegistry.INSTANCE.generatePacket(new CheckAccessMachinePacket(blockEntity.enterpriseName != null ? blockEntity.enterpriseName : "")));

    }

    @Override
    protected void func_74189_g(int mouseX, int mouseY)
    {
        if (this.blockEntity.func_70320_p())
            Minecraft.func_71410_x().func_71373_a(null);

        // Cleared every frame, so a click after the cursor leaves an arrow does nothing.
        this.hoveredAction = "";

        // func_94042_c picks the raw name; otherwise func_70303_b is used as a translation key.
        String name = this.blockEntity.func_94042_c() ? this.blockEntity.func_70303_b() : I18n.func_135053_a(this.blockEntity.func_70303_b());

        this.drawScaledString(name, 35, 15, 0xFFFFFF, 1.3F, false, true);
        this.drawScaledString(I18n.func_135053_a("container.inventory"), 35, 132, 0xFFFFFF, 1.3F, false, true);

        GL11.glScaled(1, 1, 1);
        // Power use is 40 scaled by coeffConso, centred on x 65; for example, coeffConso 1.5 shows
        // "Conso: 60.00 KW".
        float conso = 40;
        conso *= blockEntity.coeffConso;
        this.drawScaledString("Conso: " + String.format("%.2f", conso) + " KW", 65, 106, 0x404040, 1f, true, false);

        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        field_73882_e.func_110434_K().func_110577_a(TEXTURE);

        if (loaded)
        {
            // FUMBLE BAR
            if (blockEntity.WATTS_CONSUMED > 0)
            {
                // This screen uses a fixed limit of 45000 watts, so the warning shows above 31500.
                // For example, 22500 watts fills 27 of the 54 px.
                if (blockEntity.WATTS_CONSUMED > 0.7f * 45000.0F)
                    drawModalRectWithCustomSizedTexture(143, 67, 209, 55, 9, 13, 256, 256, false);
                Float barHeight = blockEntity.WATTS_CONSUMED / 45000.0F * 54;
                int barHeightInt = barHeight.intValue();
                int offsetHeight = 54 - barHeightInt;
                drawModalRectWithCustomSizedTexture(131, 47 + offsetHeight, 201, 55 + offsetHeight, 7, barHeightInt, 256, 256, false);
            }

            // MACHINE POINT BAR
            if (blockEntity.active)
            {
                // Points come from how far the dialled value is from serverValue: a gap of 0 gives
                // 10, 1–2 gives 7, 3–7 gives 5, 8–15 gives 3, 16–27 gives 1 and anything larger
                // gives 0. For example, serverValue 1200 and machineValue 1205 give 5 points,
                // which is a 27 px bar.
                int points = 0;
                int diff = Math.abs(GCTraderBlockEntity.serverValue - machineValue);

                if (diff == 0)
                    points = 10;
                else if (diff <= 2)
                    points = 7;
                else if (diff <= 7)
                    points = 5;
                else if (diff <= 15)
                    points = 3;
                else if (diff <= 27)
                    points = 1;

                Float progress = (float) points / 10;
                Float barHeight = progress * 54;
                int barHeightInt = barHeight.intValue();
                int offsetHeight = 54 - barHeightInt;
                drawModalRectWithCustomSizedTexture(154, 47 + offsetHeight, 222, 55 + offsetHeight, 7, barHeightInt, 256, 256, false);
            }

            // The "§a" prefix is a formatting code that colours the server value green.
            this.drawScaledString("§a" + GCTraderBlockEntity.serverValue, 40, 49, 0xFFFFFF, 1f, false, false);

            // Pads the value to four characters, so 42 becomes "0042" and each digit has its own
            // column 24 px apart.
            String machineValueStr = machineValue + "";
            for (int i = machineValueStr.length(); i < 4; i++)
                machineValueStr = "0" + machineValueStr;

            for (int j = 0; j < 4; j++)
            {
                this.drawScaledString(machineValueStr.charAt(j) + "", 25 + (24 * j), 79, 0xFFFFFF, 1f, true, false);
                // The texture is bound again because drawing the digit can leave the font texture
                // bound before the arrow highlight is drawn.
                field_73882_e.func_110434_K().func_110577_a(TEXTURE);
                // Draw [/]
                if (mouseX > field_74198_m + 17 + (24 * j) && mouseX < field_74198_m + 32 + (24 * j) && mouseY > field_74197_n + 64 && mouseY < field_74197_n + 64 + 9)
                {
                    func_73729_b(17 + (24 * j), 64, 186, 0, 15, 9);
                    this.hoveredAction = "up" + j;
                }
                // Draw [\]
                else if (mouseX > field_74198_m + 17 + (24 * j) && mouseX < field_74198_m + 32 + (24 * j) && mouseY > field_74197_n + 92 && mouseY < field_74197_n + 92 + 9)
                {
                    func_73729_b(17 + (24 * j), 92, 201, 0, 15, 9);
                    this.hoveredAction = "down" + j;
                }
            }

            // HEADER TOOLTIP
            if (mouseX > field_74198_m + 133 && mouseX < field_74198_m + 133 + 12 && mouseY > field_74197_n + 12 && mouseY < field_74197_n + 12 + 12)
            {
                ArrayList<String> tooltipLines = new ArrayList<String>();
                // The translated help text is split into lines at "##".
                tooltipLines.addAll(Arrays.asList(I18n.func_135053_a("tooltip.trader").split("##")));
                tooltipLines.add("§7");
                tooltipLines.add("§4Entreprise: §c" + this.blockEntity.enterpriseName);

                drawHoveringText(tooltipLines, mouseX - field_74198_m, mouseY - field_74197_n, field_73886_k);
            }

            // UPGRADE TOOLTIP
            if (mouseX > field_74198_m + 153 && mouseX < field_74198_m + 153 + 18 && mouseY > field_74197_n + 10 && mouseY < field_74197_n + 10 + 17)
            {
                // The upgrade tooltip appears only while slot 0 is empty.
                if (blockEntity.func_70301_a(0) == null)
                {
                    ArrayList<String> tooltipLines = new ArrayList<String>();
                    tooltipLines.add(I18n.func_135053_a("tooltip.upgrade"));
                    tooltipLines.add(NGElectricity.CONFIG.upgradeDurabilityNumber);
                    tooltipLines.add(NGElectricity.CONFIG.upgradeHeatNumber);
                    tooltipLines.add(NGElectricity.CONFIG.upgradeConsumptionNumber);
                    tooltipLines.add(NGElectricity.CONFIG.upgradeHeatRedstoneNumber);

                    drawHoveringText(tooltipLines, mouseX - field_74198_m, mouseY - field_74197_n, field_73886_k);
                }
            }
        }
    }

    @Override
    public void func_73874_b()
    {
        // Sends the block entity's field_70329_l, field_70330_m and field_70327_n with the dialled
        // value, so the server gets the value whenever the screen closes.
        PacketDispatcher.sendPacketToServer(PacketRegistry.INSTANCE.generatePacket(new UpdateTraderMachinePacket(blockEntity.field_70329_l, blockEntity.field_70330_m, blockEntity.field_70327_n, machineValue)));

        super.func_73874_b();
    }

    @Override
    protected void func_73864_a(int x, int y, int i)
    {

        // Acts only for button 0, once loaded is true, and only if the last drawn frame left an
        // arrow hovered.
        if (i == 0 && loaded && !hoveredAction.isEmpty())
        {
            switch (hoveredAction)
            {
                case "up0":
                    this.machineValue += 1000;
                    break;
                case "up1":
                    this.machineValue += 100;
                    break;
                case "up2":
                    this.machineValue += 10;
                    break;
                case "up3":
                    this.machineValue += 1;
                    break;
                case "down0":
                    this.machineValue -= 1000;
                    break;
                case "down1":
                    this.machineValue -= 100;
                    break;
                case "down2":
                    this.machineValue -= 10;
                    break;
                case "down3":
                    this.machineValue -= 1;
                    break;
            }

            // Clamps after every step; for example, 9500 plus 1000 becomes 9999, and 50 minus 100
            // becomes 0.
            this.machineValue = Math.max(0, this.machineValue);
            this.machineValue = Math.min(9999, this.machineValue);
        }

        super.func_73864_a(x, y, i);
    }

    @Override
    protected void func_74185_a(float partialTicks, int mouseX, int mouseY)
    {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        field_73882_e.func_110434_K().func_110577_a(TEXTURE);
        int x = (field_73880_f - xSize) / 2;
        int y = (field_73881_g - ySize) / 2;
        func_73729_b(x, y, 0, 0, xSize, ySize);
    }

    /**
     * Works like the other screens' scaled text, but the shadow pass is optional. Afterwards the
     * GL colour is set back to white, so later texture draws are not tinted.
     */
    public void drawScaledString(String s, int posX, int posY, int color, float ratio, boolean centered, boolean shadow)
    {
        GL11.glPushMatrix();
        GL11.glScalef(ratio, ratio, ratio);
        float newX = posX;
        if (centered)
            newX = posX - field_73886_k.func_78256_a(s) * ratio / 2;

        if (shadow)
            field_73886_k.func_85187_a(s, (int) (newX / ratio), (int) ((posY + 1) / ratio), (color & 16579836) >> 2 | color & -16777216, false);
        field_73886_k.func_85187_a(s, (int) (newX / ratio), (int) (posY / ratio), color, false);
        GL11.glPopMatrix();
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Draws a textured quad whose UVs are pixel coordinates divided by the given texture size; for
     * example, u 201 on a 256-wide texture gives about 0.785.
     */
    public void drawModalRectWithCustomSizedTexture(float x, float y, int u, int v, int width, int height, float textureWidth, float textureHeight, boolean filtering)
    {
        if (filtering)
        {
            // Linear filtering is used only for this quad, because the filters are set back to
            // nearest at the end either way.
            GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
            GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        }
        GL11.glShadeModel(GL11.GL_FLAT);
        float uScale = 1.0F / textureWidth;
        float vScale = 1.0F / textureHeight;
        // Adds the four corners in the order bottom-left, bottom-right, top-right, top-left,
        // between func_78382_b and func_78381_a.
        Tessellator tessellator = Tessellator.field_78398_a;
        tessellator.func_78382_b();
        tessellator.func_78374_a(x, y + height, 0, u * uScale, (v + height) * vScale);
        tessellator.func_78374_a(x + width, y + height, 0, (u + width) * uScale, (v + height) * vScale);
        tessellator.func_78374_a(x + width, y, 0, (u + width) * uScale, v * vScale);
        tessellator.func_78374_a(x, y, 0, u * uScale, v * vScale);
        tessellator.func_78381_a();

        GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
    }
}
