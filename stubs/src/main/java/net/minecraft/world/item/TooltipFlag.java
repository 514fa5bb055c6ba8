// Stand-in for Minecraft's tooltip flag (host API, not the mod's code).
package net.minecraft.world.item;

public enum TooltipFlag {
    NORMAL
}
