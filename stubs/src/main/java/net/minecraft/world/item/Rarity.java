// Stand-in for Minecraft's item rarity (host API, not the mod's code).
package net.minecraft.world.item;

public enum Rarity {
    COMMON,
    UNCOMMON,
    RARE
}
