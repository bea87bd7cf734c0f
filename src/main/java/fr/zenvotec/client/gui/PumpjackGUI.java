/*
 * Shows a pumpjack's inventory screen. On setup it clears the shared loaded flag, asks the server
 * for the machine's infos and adds one toggle button. The foreground draws the title and inventory
 * labels every frame, but draws state, flow, zone, the resource bar, the stock bar and the
 * tooltips only while loaded is true. The static loaded, zoneName and petrolPercent fields are
 * shared by every instance, and this class never sets loaded to true or fills the other two.
 * Clicking the button in the overworld sends the inverted active state to the server, flips it
 * locally and rebuilds the button so its label follows.
 */
package fr.zenvotec.client.gui;

import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCPetrolPumpJackBlockEntity;
import fr.zenvotec.server.container.PumpjackContainer;

import java.util.ArrayList;
import java.util.Arrays;

import net.ilexiconn.nationsgui.forge.server.packet.PacketRegistry;
import net.ilexiconn.nationsgui.forge.server.packet.impl.PumpjackActiveMachinePacket;
import net.ilexiconn.nationsgui.forge.server.packet.impl.PumpjackInfosMachinePacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class PumpjackGUI extends GuiContainer {
    /**
     * One texture holds the 182x249 background at its origin and the sprites cut from beside it:
     * the zone icon at 182,0, the status lights at 192,1 and 228,57, the stock fill at 220,55 and
     * the horizontal bar at row 251.
     */
    private static final ResourceLocation GUI_RESSOURCE = new ResourceLocation("ngelectricity", "textures/gui/pumpjack.png");
    private GCPetrolPumpJackBlockEntity blockEntity;
    /**
     * These sizes are copied into the container's size fields in the constructor, and the
     * background layer centers itself with them.
     */
    private int xSize = 182;
    private int ySize = 249;

    /**
     * This flag is static, so every pumpjack screen shares it, and the foreground hides all status
     * drawing until it is true.
     */
    public static boolean loaded = false;
    public static String zoneName = "";
    /**
     * This is treated as a fraction from 0 to 1: it is multiplied by 77 for the bar width and by
     * 100 for the percent label.
     */
    public static double petrolPercent = 0;

    private GuiButton buttonEnable;

    public PumpjackGUI(PumpjackContainer container) {
        super(container);
        super.field_74194_b = xSize;
        super.field_74195_c = ySize;

        blockEntity = container.getBlockEntity();
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();

        // The flag is cleared before the info request so that the shared static values from an
        // earlier screen stay hidden until loaded is set again.
        loaded = false;

        PacketDispatcher.sendPacketToServer(PacketRegistry.INSTANCE.generatePacket(new PumpjackInfosMachinePacket(this.blockEntity.field_70329_l, this.blockEntity.field_70327_n)));

        // The button's x is the GUI left plus 12, plus the pixel width of the translated state
        // label, plus 5, so it sits just after that label, which is drawn at 12,55.
        field_73887_h.add(this.buttonEnable =
                new GuiButton(
                        0,
                        (this.field_74198_m + 12) + this.field_73886_k.func_78256_a(I18n.func_135053_a("pumpjack.status.state")) + 5,
                        this.field_74197_n + 49,
                        50, 20,
                        this.blockEntity.active ? I18n.func_135053_a("pumpjack.status.active") : I18n.func_135053_a("pumpjack.status.not_active")
                )
        );
    }

    @Override
    protected void func_74189_g(int mouseX, int mouseY) {
        // When this block entity check returns true, the screen is closed by displaying no screen.
        if (blockEntity.func_70320_p()) {
            Minecraft.func_71410_x().func_71373_a(null);
        }

        // A name the block entity flags as custom is shown as it is; otherwise it is used as a
        // translation key.
        String name = blockEntity.func_94042_c() ? blockEntity.func_70303_b() : I18n.func_135053_a(blockEntity.func_70303_b());
        this.drawScaledString(name, 35,15, 0xFFFFFF, 1.3f, false, true);
        this.drawScaledString(I18n.func_135053_a("container.inventory"), 35, 182 - 50, 0xFFFFFF, 1.3f, false, true);

        GL11.glScaled(1, 1, 1);

        if (PumpjackGUI.loaded) {

            this.drawScaledString(I18n.func_135053_a("pumpjack.status.state"), 12,55, 0x000000, 1f, false, false);

            // Débit en litre actuel
            final double flow = blockEntity.active ? ((0.00167F * 20.0F * 60F) * blockEntity.coeffArea) * blockEntity.coeffProd * Math.max(0.2f, blockEntity.durability / 100.0f) : 0;
            // The flow is 0.00167*20*60 = 2.004, times coeffArea and coeffProd, times
            // durability/100 floored at 0.2. With both coefficients at 1 and durability 50 this
            // gives 1.002, printed as "1.0 l/min"; durability 10 still counts as 0.2, giving 0.4.
            this.drawScaledString(I18n.func_135053_a("pumpjack.status.flow") + " " + String.format("%.1f", flow) + " l/min", 12,74, 0x000000, 1f, false, false);

            // Zone actuelle
            this.field_73882_e.func_110434_K().func_110577_a(PumpjackGUI.GUI_RESSOURCE);
            // This draws a 10x13 zone icon to the left of the area label, whose translation key is
            // built by appending zoneName.
            this.func_73729_b(9, 87, 182, 0, 10, 13);

            this.drawScaledString(I18n.func_135053_a("pumpjack.status.area") + " " + I18n.func_135053_a("global.area." + zoneName), 22,90, 0x000000, 1f, false, false);

            // Pourcentage de la ressource
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

            this.field_73882_e.func_110434_K().func_110577_a(PumpjackGUI.GUI_RESSOURCE);

            // The bar is skipped at zero or below. At 0.5 it is 38 px of its 77 px, and the label
            // below reads "50%".
            if (petrolPercent > 0) {
                double progress = petrolPercent;
                double barWidth = progress * 77;

                this.func_73729_b(22, 100, 0, 251, (int) barWidth, 5);
            }

            // Passing true for centered places the middle of the percent text at x 63.
            this.drawScaledString(String.format("%.0f", petrolPercent * 100.0f)+"%", 63,107, 0x000000, 1f, true, false);

            // État de la pompe
            this.field_73882_e.func_110434_K().func_110577_a(PumpjackGUI.GUI_RESSOURCE);

            // The running light needs both active and a positive coeffArea; any other case shows
            // the idle sprite.
            if (blockEntity.active && blockEntity.coeffArea > 0) {
                this.func_73729_b(152, 51, 192, 1, 11, 10);
            } else {
                this.func_73729_b(152, 51, 228, 57, 11, 10);
            }

            // The stock bar is 54 px tall at most and stays empty while inactive. A fill of 0.25
            // gives 13.5, truncated to 13 px, which leaves an offset of 41.
            float progress = blockEntity.active ? (blockEntity.storedPetrol / blockEntity.maxPetrol) : 0.0F;
            float barHeight = (progress * 54);
            int barHeightInt = (int) barHeight;
            int offsetHeight = 54 - barHeightInt;

            this.field_73882_e.func_110434_K().func_110577_a(PumpjackGUI.GUI_RESSOURCE);
            // The offset shifts both the screen y and the texture y, so the fill stays anchored at
            // the bottom (y 104) and grows upward.
            this.func_73729_b(143, 50 + offsetHeight, 220, 55 + offsetHeight, 7, barHeightInt);

            // Tooltip NG Stock pétrole
            if (blockEntity.active && mouseX > this.field_74198_m + 142 && mouseX < this.field_74198_m + 142 + 9 && mouseY > this.field_74197_n + 50 && mouseY < this.field_74197_n + 50 + 56) {
                // The hover box covers x 142 to 151 and y 50 to 106 relative to the GUI, with
                // exclusive bounds, over the stock bar. The tooltip shows only while active.
                ArrayList<String> tooltipLines = new ArrayList<String>(); // The lines of the tooltip
                // Seconds left before the next refill
                float delay = Math.max(0, 60000.0F - (60000.0F * (blockEntity.coeffProd - 1)) - (System.currentTimeMillis() - blockEntity.lastPetrolWithdraw)) / 1000F;
                // The delay is 60 s minus 60 s for each unit of coeffProd above 1, minus the time
                // since lastPetrolWithdraw, clamped at 0. With coeffProd 1.5 and 10 s elapsed it
                // is 20 s.
                tooltipLines.addAll(Arrays.asList(
                        "§6"+I18n.func_135053_a("pumpjack.stock")+" §e" + String.format("%.1f", blockEntity.storedPetrol) + "L",
                        "§7"+I18n.func_135053_a("pumpjack.reload")+" §8" + String.format("%.0f", delay) + "s"
                ));
                this.drawHoveringText(tooltipLines, mouseX - this.field_74198_m, mouseY - this.field_74197_n, this.field_73886_k);
            }

            //Tooltip NG PumpJack
            if (mouseX > this.field_74198_m + 123 && mouseX < (this.field_74198_m + 123) + 12 && mouseY > (this.field_74197_n + 68) && mouseY < (this.field_74197_n + 68) + 12) {
                ArrayList<String> tooltipLines = new ArrayList<String>(); // The lines of the tooltip
                // The translated tooltip is split on "##", and each piece becomes its own line.
                tooltipLines.addAll(Arrays.asList(I18n.func_135053_a("tooltip.pumpjack").split("##")));
                this.drawHoveringText(tooltipLines, mouseX - this.field_74198_m, mouseY - this.field_74197_n, this.field_73886_k);
            }

            //Tooltip NG Upgrade
            if (mouseX > this.field_74198_m + 153 && mouseX < this.field_74198_m + 153 + 18 && mouseY > this.field_74197_n + 10 && mouseY < this.field_74197_n + 10 + 17 && blockEntity.func_70301_a(0) == null) {
                ArrayList<String> tooltipLines = new ArrayList<String>(); // The lines of the tooltip
                // The upgrade hint appears only while slot 0 of the block entity is empty; its
                // lines come from the config.
                tooltipLines.add(I18n.func_135053_a("tooltip.upgrade"));
                tooltipLines.add(NGElectricity.CONFIG.upgradeDurabilityNumber);
                tooltipLines.add(NGElectricity.CONFIG.upgradeProductionNumber);
                this.drawHoveringText(tooltipLines, mouseX - this.field_74198_m, mouseY - this.field_74197_n, this.field_73886_k);
            }
        }
    }

    @Override
    protected void func_73875_a(GuiButton button) {
        switch (button.field_73741_f) {
            case 0:
                // Outside the dimension named "overworld" the click does nothing: no packet is
                // sent and the state is unchanged.
                if (this.blockEntity.field_70331_k.field_73011_w.func_80007_l().equalsIgnoreCase("overworld")) {
                    PacketDispatcher.sendPacketToServer(PacketRegistry.INSTANCE.generatePacket(
                            new PumpjackActiveMachinePacket(this.blockEntity.field_70329_l, this.blockEntity.field_70330_m, this.blockEntity.field_70327_n, !this.blockEntity.active)));
                    // The local state is flipped as soon as the packet is sent, so the label
                    // changes without waiting for a server reply.
                    this.blockEntity.active = !this.blockEntity.active;

                    // On met à jour le GUI (changement de texte)
                    this.field_73887_h.clear();
                    // The button list is cleared and the one button is re-added, with the same
                    // position formula as in setup, so its text matches the new state.
                    field_73887_h.add(this.buttonEnable = new GuiButton(0, (this.field_74198_m + 12) + this.field_73886_k.func_78256_a(I18n.func_135053_a("pumpjack.status.state")) + 5, this.field_74197_n + 49, 50, 20, this.blockEntity.active ? I18n.func_135053_a("pumpjack.status.active") : I18n.func_135053_a("pumpjack.status.not_active")));
                }
                break;
        }
    }

    @Override
    protected void func_74185_a(float ticks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_73882_e.func_110434_K().func_110577_a(PumpjackGUI.GUI_RESSOURCE);
        // The background is centered on the screen. On a 427-pixel-wide screen, x is (427-182)/2 =
        // 122.
        int x = (this.field_73880_f - xSize) / 2;
        int y = (this.field_73881_g - ySize) / 2;
        this.func_73729_b(x, y, 0, 0, xSize, ySize);
    }

    /**
     * Draw a scaled string, and rescale the result
     */
    public void drawScaledString(String text, int x, int y, int color, float scale, boolean centered, boolean shadow) {
        // Positions are divided by scale after scaling, so the text starts near its given screen
        // point. At scale 1.3, x 35 becomes 26, which lands at about 33.8 on screen.
        GL11.glPushMatrix();
        GL11.glScalef(scale, scale, scale);
        float newX = x;

        if (centered) {
            // When centered, half the scaled text width is subtracted from x, so x marks the
            // middle of the text.
            newX = x - this.field_73886_k.func_78256_a(text) * scale / 2.0F;
        }

        if (shadow) {
            // The shadow is drawn 1 px lower. The mask keeps the top six bits of each channel
            // before the shift by 2, so no bits bleed between channels: white 0xFFFFFF gives
            // 0x3F3F3F, and the alpha byte is kept.
            this.field_73886_k.func_85187_a(text, (int) (newX / scale), (int) ((y + 1) / scale), (color & 16579836) >> 2 | color & -16777216, false);
        }

        this.field_73886_k.func_85187_a(text, (int) (newX / scale), (int) (y / scale), color, false);
        GL11.glPopMatrix();
        // The matrix pop undoes the scale, and the color reset keeps later sprites from being
        // tinted.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }
}
