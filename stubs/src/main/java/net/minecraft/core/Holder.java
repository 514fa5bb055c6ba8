// Stand-in for Minecraft's registry holder (host API, not the mod's code).
package net.minecraft.core;

import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();

    Identifier getId();

    default boolean is(TagKey<T> tag) {
        return Registry.isInTag(tag, value());
    }

    /** A holder of an entry of a registry. */
    record Reference<T>(Identifier getId, T value) implements Holder<T> {
        @Override
        public String toString() {
            return getId.toString();
        }
    }
}
