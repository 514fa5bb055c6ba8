// Stand-in for Minecraft's access to the world's registries (host API, not the mod's code).
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public final class RegistryAccess {
    public static final RegistryAccess INSTANCE = new RegistryAccess();

    private RegistryAccess() {
    }

    public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<T>> key) {
        return Registry.byKey(key);
    }
}
