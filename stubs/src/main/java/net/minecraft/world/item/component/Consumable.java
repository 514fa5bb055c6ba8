// Stand-in for Minecraft's consumable component (host API, not the mod's code).
package net.minecraft.world.item.component;

public record Consumable(float consumeSeconds, String animation) {
}
