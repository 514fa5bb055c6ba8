// Stand-in for Minecraft's enchantment keys and the world's enchantment registry: those the mod names (host API, not the mod's code).
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Enchantments {
    public static final ResourceKey<Enchantment> EFFICIENCY = register("efficiency", 5);
    public static final ResourceKey<Enchantment> FORTUNE = register("fortune", 3);
    public static final ResourceKey<Enchantment> MENDING = register("mending", 1);

    private Enchantments() {
    }

    private static ResourceKey<Enchantment> register(String name, int maxLevel) {
        ResourceKey<Enchantment> key = ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace(name));
        Registry.byKey(Registries.ENCHANTMENT).register(key.location(), new Enchantment(maxLevel));
        return key;
    }
}
