// Stand-in for DataFixerUpper's MapCodec, on gson JSON (host API, not the mod's code).
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

/** Reads and writes its fields in a JSON object it shares with others. */
public interface MapCodec<A> {
    void encode(A value, JsonObject into);

    A decode(JsonObject from);

    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }
}
