// Stand-in for Blaze3D's input constants (host API, not the mod's code).
package com.mojang.blaze3d.platform;

public final class InputConstants {
    /** GLFW key code; for letters it is the upper-case ASCII code. */
    public static final int KEY_J = 74;

    private InputConstants() {
    }

    public enum Type {
        KEYSYM
    }
}
