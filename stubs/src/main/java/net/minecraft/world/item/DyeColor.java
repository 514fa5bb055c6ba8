// Stand-in for Minecraft's dye colours: those the mod names (host API, not the mod's code).
package net.minecraft.world.item;

public enum DyeColor {
    GRAY,
    YELLOW,
    PURPLE;

    public String getName() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
