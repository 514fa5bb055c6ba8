// Stand-in for Minecraft's text colour (host API, not the mod's code).
package net.minecraft.network.chat;

public final class TextColor {
    private final int rgb;

    private TextColor(int rgb) {
        this.rgb = rgb;
    }

    public static TextColor fromRgb(int rgb) {
        return new TextColor(rgb & 0xFFFFFF);
    }
}
