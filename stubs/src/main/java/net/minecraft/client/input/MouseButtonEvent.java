// Stand-in for Minecraft's mouse button event (host API, not the mod's code).
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) {
}
