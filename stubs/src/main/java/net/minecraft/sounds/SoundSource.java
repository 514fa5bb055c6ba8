// Stand-in for Minecraft's sound source (host API, not the mod's code).
package net.minecraft.sounds;

public enum SoundSource {
    PLAYERS
}
