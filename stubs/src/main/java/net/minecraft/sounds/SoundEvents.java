// Stand-in for Minecraft's sound events: those the mod names (host API, not the mod's code).
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent FIREWORK_ROCKET_LAUNCH = new SoundEvent(Identifier.withDefaultNamespace("entity.firework_rocket.launch"));
    public static final SoundEvent FIREWORK_ROCKET_LARGE_BLAST = new SoundEvent(Identifier.withDefaultNamespace("entity.firework_rocket.large_blast"));

    private SoundEvents() {
    }
}
