// Stand-in for LWJGL 2's org.lwjgl.input.Mouse (not the real class): there is no mouse device; a test or
// a start holds or lets go of a button with setButtonDown, and isButtonDown answers it (false until set).
package org.lwjgl.input;

public final class Mouse {
    private static final boolean[] down = new boolean[16];

    private Mouse() {}

    public static void setButtonDown(int button, boolean isDown) {
        down[button] = isDown;
    }

    public static boolean isButtonDown(int button) {
        return down[button];
    }
}
