// Stand-in for Minecraft's entity type (host API, not the mod's code).
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;

public final class EntityType<T extends Entity> {
    private final MobCategory category;

    EntityType(MobCategory category) {
        this.category = category;
    }

    public MobCategory getCategory() {
        return category;
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(this));
    }
}
