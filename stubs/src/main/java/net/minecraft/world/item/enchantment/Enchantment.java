// Stand-in for Minecraft's enchantment, a data-driven registry entry (host API, not the mod's code).
package net.minecraft.world.item.enchantment;

public record Enchantment(int maxLevel) {
}
