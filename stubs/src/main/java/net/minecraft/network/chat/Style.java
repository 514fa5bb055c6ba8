// Stand-in for Minecraft's text style (host API, not the mod's code).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/**
 * Only colour, bold and italic; the game's style also has underline, events and more.
 */
public final class Style {
    public static final Style EMPTY = new Style(null, null, null);

    private final TextColor color;
    private final Boolean bold;
    private final Boolean italic;

    private Style(TextColor color, Boolean bold, Boolean italic) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
    }

    public Style withColor(TextColor color) {
        return new Style(color, bold, italic);
    }

    public Style withBold(Boolean bold) {
        return new Style(color, bold, italic);
    }

    Style applyFormat(ChatFormatting format) {
        return switch (format) {
            case BOLD -> new Style(color, true, italic);
            case ITALIC -> new Style(color, bold, true);
            default -> withColor(TextColor.fromRgb(format.getColor()));
        };
    }
}
