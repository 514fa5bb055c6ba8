// Stand-in for Minecraft's creative tab (host API, not the mod's code).
package net.minecraft.world.item;

public final class CreativeModeTab {
}
