// Stand-in for Minecraft's entity types: those the mod names and a few ordinary ones for the launcher (host API, not the mod's code).
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class EntityTypes {
    public static final EntityType<Entity> BLAZE = register("blaze", MobCategory.MONSTER);
    public static final EntityType<Entity> ELDER_GUARDIAN = register("elder_guardian", MobCategory.MONSTER);
    public static final EntityType<Entity> ENDER_DRAGON = register("ender_dragon", MobCategory.MONSTER);
    public static final EntityType<Entity> WARDEN = register("warden", MobCategory.MONSTER);
    public static final EntityType<Entity> WITHER = register("wither", MobCategory.MONSTER);
    public static final EntityType<Entity> WITHER_SKELETON = register("wither_skeleton", MobCategory.MONSTER);
    public static final EntityType<Entity> PLAYER = register("player", MobCategory.MISC);
    public static final EntityType<Entity> FIREWORK_ROCKET = register("firework_rocket", MobCategory.MISC);

    static {
        register("zombie", MobCategory.MONSTER);
        register("skeleton", MobCategory.MONSTER);
        register("cow", MobCategory.CREATURE);
        register("pig", MobCategory.CREATURE);
        register("squid", MobCategory.WATER_CREATURE);
        register("bat", MobCategory.AMBIENT);
        register("cod", MobCategory.WATER_AMBIENT);
        register("armor_stand", MobCategory.MISC);
    }

    private EntityTypes() {
    }

    private static EntityType<Entity> register(String name, MobCategory category) {
        // Each type here carries only its category; Minecraft's types also carry dimensions,
        // tracking range and the other builder settings.
        EntityType<Entity> type = new EntityType<>(category);
        BuiltInRegistries.ENTITY_TYPE.register(Identifier.withDefaultNamespace(name), type);
        return type;
    }
}
