// Stand-in for Minecraft's sound event (host API, not the mod's code).
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public record SoundEvent(Identifier location) {
}
