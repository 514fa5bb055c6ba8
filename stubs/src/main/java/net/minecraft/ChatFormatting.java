// Stand-in for Minecraft's chat formatting codes (host API, not the mod's code).
package net.minecraft;

public enum ChatFormatting {
    DARK_AQUA(0x00AAAA),
    GRAY(0xAAAAAA),
    DARK_GRAY(0x555555),
    GREEN(0x55FF55),
    AQUA(0x55FFFF),
    RED(0xFF5555),
    LIGHT_PURPLE(0xFF55FF),
    YELLOW(0xFFFF55),
    GOLD(0xFFAA00),
    WHITE(0xFFFFFF),
    BOLD(null),
    ITALIC(null);

    private final Integer color;

    ChatFormatting(Integer color) {
        this.color = color;
    }

    /** The RGB colour, or null for BOLD and ITALIC. */
    public Integer getColor() {
        return color;
    }
}
