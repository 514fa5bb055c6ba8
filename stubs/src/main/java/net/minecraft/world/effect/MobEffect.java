// Stand-in for Minecraft's mob effect (host API, not the mod's code).
package net.minecraft.world.effect;

public class MobEffect {
    /** The category and colour only matter to how the game draws the effect. */
    protected MobEffect(MobEffectCategory category, int color) {
    }
}
