// Stand-in for LWJGL 2's org.lwjgl.input.Mouse (not the real class): there is no mouse device, so no button is down.
package org.lwjgl.input;

public final class Mouse {
    private Mouse() {}

    public static boolean isButtonDown(int button) {
        return false;
    }
}
