/*
 * Shows a small screen for setting a percent from 0 to 100 on a random block entity. Setup centers
 * the panel, clears the shared loaded flag and sends an access check with the block entity's
 * enterpriseName. Once loaded is true, the screen draws the labels, bar and knob, and clicks on
 * the two arrow boxes step the local percent by one. On close, the percent is sent to the server
 * only if loaded was reached; otherwise edits are not possible and nothing is sent.
 */
package fr.zenvotec.client.gui;

import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.server.block.entity.GCRandomBlockEntity;

import net.ilexiconn.nationsgui.forge.server.packet.PacketRegistry;
import net.ilexiconn.nationsgui.forge.server.packet.impl.CheckAccessMachinePacket;
import net.ilexiconn.nationsgui.forge.server.packet.impl.UpdateRandomMachinePacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class RandomGUI extends GuiScreen {
    private static final ResourceLocation RANDOM_GUI = new ResourceLocation("ngelectricity", "textures/gui/random.png");
    private int xSize = 182;
    private int ySize = 97;
    private int guiLeft = 0, guiTop = 0;
    /**
     * The value starts as a copy of the block entity's percent and is edited only here until the
     * screen closes.
     */
    public int percent;
    
    /**
     * This flag is static and shared. This class only clears it, and both drawing and clicks wait
     * for it to be true.
     */
    public static boolean loaded = false;
    private GCRandomBlockEntity blockEntity;
    
    public RandomGUI(GCRandomBlockEntity blockEntity) {
        this.blockEntity = blockEntity;
        this.percent = blockEntity.percent;
    }
    
    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // The panel is centered. A 427x240 screen gives a left of 213-91 = 122 and a top of 120-48
        // = 72.
        this.guiLeft = this.field_73880_f / 2 - this.xSize / 2;
        this.guiTop = this.field_73881_g / 2 - this.ySize / 2;
        
        loaded = false;
        // A null enterpriseName is replaced with an empty string before the packet is built.
        PacketDispatcher.sendPacketToServer(PacketRegistry.INSTANCE.generatePacket(new CheckAccessMachinePacket(blockEntity.enterpriseName != null ? blockEntity.enterpriseName : "")));
    }
    
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // The position is recomputed every frame, so the panel stays centered after a resize
        // between setup and drawing.
        this.guiLeft = this.field_73880_f / 2 - this.xSize / 2;
        this.guiTop = this.field_73881_g / 2 - this.ySize / 2;
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        Minecraft.func_71410_x().func_110434_K().func_110577_a(RANDOM_GUI);
        this.func_73729_b(this.guiLeft, this.guiTop, 0, 0, this.xSize, this.ySize);
        
        if (loaded) {
            this.drawScaledString(I18n.func_135053_a("random.title"), guiLeft + 33, guiTop + 14, 0xFFFFFF, 1.3f, false, true);
            this.drawScaledString(I18n.func_135053_a("random.label"), guiLeft + 9, guiTop + 50, 0x000000, 1.0f, false, false);
            this.drawScaledString(this.percent + "%", guiLeft + 99, guiTop + 77, 0xFFFFFF, 1.0f, true, false);
            
            Minecraft.func_71410_x().func_110434_K().func_110577_a(RANDOM_GUI);
            // The fill is 141 px at 100%. At 40% it is (int) 56.4 = 56 px.
            this.func_73729_b(this.guiLeft + 20, this.guiTop + 64, 0, 101, (int) (141.0 * (this.percent / 100.0)), 5);
            // The knob's x follows the fill's end, using 140 instead of 141 and starting 1 px
            // left. At 40% it sits at left+19+56.
            this.func_73729_b((int) (this.guiLeft + 19 + (140 * this.percent / 100.0)), this.guiTop + 62, 184, 0, 5, 9);
        }
    }
    
    @Override
    public void func_73874_b() {
        // Sending only when loaded keeps a screen that never received access from writing its
        // unchanged percent back.
        if (loaded) {
            PacketDispatcher.sendPacketToServer(PacketRegistry.INSTANCE.generatePacket(new UpdateRandomMachinePacket(blockEntity.enterpriseName, blockEntity.field_70329_l, blockEntity.field_70330_m, blockEntity.field_70327_n, this.percent)));
        }
        super.func_73874_b();
    }
    
    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        if (mouseButton == 0 && loaded) {
            // The left arrow box covers x 9 to 18 and y 62 to 71, with inclusive bounds. Each
            // click lowers the percent by one, clamped at 0.
            if (mouseX >= this.guiLeft + 9 && mouseX <= this.guiLeft + 9 + 9 && mouseY >= this.guiTop + 62 && mouseY <= this.guiTop + 62 + 9) {
                percent--;
                percent = Math.max(percent, 0);
            }
            // The right arrow box covers x 163 to 172. Each click raises the percent by one,
            // clamped at 100.
            if (mouseX >= this.guiLeft + 163 && mouseX <= this.guiLeft + 163 + 9 && mouseY >= this.guiTop + 62 && mouseY <= this.guiTop + 62 + 9) {
                percent++;
                percent = Math.min(percent, 100);
            }
        }
        
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }
    
    @Override
    public boolean func_73868_f() {
        // Returning false keeps the game running while this screen is open.
        return false;
    }
    
    /**
     * Draw a scaled string, and rescale the result
     */
    public void drawScaledString(String text, int x, int y, int color, float scale, boolean centered, boolean shadow) {
        GL11.glPushMatrix();
        GL11.glScalef(scale, scale, scale);
        float newX = x;
        
        if (centered) {
            newX = x - this.field_73886_k.func_78256_a(text) * scale / 2.0F;
        }
        
        // When shadow is requested, a copy darkened to a quarter of each channel is drawn 1 px
        // lower.
        if (shadow) {
            this.field_73886_k.func_85187_a(text, (int) (newX / scale), (int) ((y + 1) / scale), (color & 16579836) >> 2 | color & -16777216, false);
        }
        
        this.field_73886_k.func_85187_a(text, (int) (newX / scale), (int) (y / scale), color, false);
        GL11.glPopMatrix();
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }
    
}
