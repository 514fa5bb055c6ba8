// Stand-in for Minecraft's mob effect category (host API, not the mod's code).
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL
}
