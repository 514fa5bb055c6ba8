// Stand-in for Minecraft's interaction result (host API, not the mod's code).
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    PASS
}
