// Stand-in for Minecraft's font: every character is 6 px wide (host API, not the mod's code).
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return text.codePointCount(0, text.length()) * 6;
    }
}
