// Stand-in for NeoForge's deferred registry holder (host API, not the mod's code).
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final Identifier id;
    private T value;

    protected DeferredHolder(Identifier id) {
        this.id = id;
    }

    void bind(T value) {
        this.value = value;
    }

    /** Fails before the registry event has created the entry. */
    @Override
    public T get() {
        if (value == null) {
            throw new IllegalStateException("Registry object not present: " + id);
        }
        return value;
    }

    @Override
    public R value() {
        return get();
    }

    @Override
    public Identifier getId() {
        return id;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
