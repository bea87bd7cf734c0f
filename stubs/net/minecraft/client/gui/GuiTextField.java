// Stand-in for Minecraft 1.6.4's net.minecraft.client.gui.GuiTextField (not the real class): a one-line text box
// that keeps its text, takes focus on click and edits at the end of the text on key presses; draws nothing.
package net.minecraft.client.gui;

public class GuiTextField {
    private final FontRenderer font;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private String text = "";
    private int maxLength = 32;
    private boolean focused;
    private boolean background = true;
    private int cursorCounter;

    public GuiTextField(FontRenderer font, int x, int y, int width, int height) {
        this.font = font;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void func_73780_a() {
        cursorCounter++;
    }

    public String func_73781_b() {
        return text;
    }

    public void func_73782_a(String value) {
        text = value.length() > maxLength ? value.substring(0, maxLength) : value;
    }

    public void func_73786_a(boolean enabled) {
        background = enabled;
    }

    public void func_73804_f(int length) {
        maxLength = length;
        if (text.length() > length) {
            text = text.substring(0, length);
        }
    }

    /** Focuses the box when the click is inside it, unfocuses it otherwise. */
    public void func_73793_a(int mouseX, int mouseY, int button) {
        focused = mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    public void func_73795_f() {}

    /** Backspace (14) deletes the last character, a printable character is appended; true when handled. */
    public boolean func_73802_a(char c, int keyCode) {
        if (!focused) {
            return false;
        }
        if (keyCode == 14) {
            if (text.length() > 0) {
                text = text.substring(0, text.length() - 1);
            }
            return true;
        }
        if (c >= ' ' && c != 127 && c != '\u00a7') {
            if (text.length() < maxLength) {
                text = text + c;
            }
            return true;
        }
        return false;
    }
}
