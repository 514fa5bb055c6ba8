// Stand-in for Minecraft's registry (host API, not the mod's code).
package net.minecraft.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class Registry<T> {
    private static final Map<Identifier, Registry<?>> ROOT = new HashMap<>();
    /** Tag id (with its registry) to members: the stand-in's own tag data. */
    private static final Map<TagKey<?>, Set<Object>> TAGS = new HashMap<>();

    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
        ROOT.put(key.location(), this);
    }

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        Registry<T> registry = (Registry<T>) ROOT.get(key.location());
        // An unknown key gets a new, empty registry, where the game's lookupOrThrow throws for a
        // missing registry.
        return registry != null ? registry : new Registry<>(key);
    }

    public static boolean isInTag(TagKey<?> tag, Object value) {
        return TAGS.getOrDefault(tag, Set.of()).contains(value);
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public Holder.Reference<T> register(Identifier id, T value) {
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
        }
        Holder.Reference<T> holder = new Holder.Reference<>(id, value);
        byId.put(id, holder);
        byValue.put(value, holder);
        return holder;
    }

    public Identifier getKey(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder == null ? null : holder.getId();
    }

    public Holder.Reference<T> wrapAsHolder(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        // Throws for an unregistered value, where the game's registry wraps it in a direct holder.
        if (holder == null) {
            throw new IllegalStateException("Unregistered entry in " + key.location() + ": " + value);
        }
        return holder;
    }

    public Optional<T> getOptional(Identifier id) {
        return Optional.ofNullable(byId.get(id)).map(Holder.Reference::value);
    }

    public Holder.Reference<T> getOrThrow(ResourceKey<T> entry) {
        Holder.Reference<T> holder = byId.get(entry.location());
        if (holder == null) {
            throw new IllegalStateException("Missing key in " + key.location() + ": " + entry.location());
        }
        return holder;
    }

    @SafeVarargs
    public final void bindTag(TagKey<T> tag, T... values) {
        // Tag members come only from these calls, never from data packs.
        TAGS.computeIfAbsent(tag, t -> new HashSet<>()).addAll(List.of(values));
    }
}
