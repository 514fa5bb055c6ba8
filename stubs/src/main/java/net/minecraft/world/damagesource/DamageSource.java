// Stand-in for Minecraft's damage source (host API, not the mod's code).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

/** The entity responsible, or null for damage from the world. */
public record DamageSource(Entity getEntity) {
}
