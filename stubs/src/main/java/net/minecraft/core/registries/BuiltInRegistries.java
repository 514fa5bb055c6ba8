// Stand-in for Minecraft's built-in registries (host API, not the mod's code).
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * These start empty; the game's come filled with vanilla entries.
 */
public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = Registry.byKey(Registries.BLOCK);
    public static final Registry<Item> ITEM = Registry.byKey(Registries.ITEM);
    public static final Registry<EntityType<?>> ENTITY_TYPE = Registry.byKey(Registries.ENTITY_TYPE);
    public static final Registry<MobEffect> MOB_EFFECT = Registry.byKey(Registries.MOB_EFFECT);

    private BuiltInRegistries() {
    }
}
