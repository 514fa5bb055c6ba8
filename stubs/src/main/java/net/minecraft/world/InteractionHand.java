// Stand-in for Minecraft's interaction hand (host API, not the mod's code).
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND
}
