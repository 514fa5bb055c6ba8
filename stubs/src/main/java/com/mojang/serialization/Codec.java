// Stand-in for DataFixerUpper's Codec, on gson JSON (host API, not the mod's code).
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public interface Codec<A> {
    Codec<String> STRING = of(JsonPrimitive::new, json -> primitive(json).getAsString());
    Codec<Integer> INT = of(JsonPrimitive::new, json -> primitive(json).getAsInt());
    Codec<Long> LONG = of(JsonPrimitive::new, json -> primitive(json).getAsLong());

    /**
     * Values are encoded straight to gson JSON and bad input throws, where DataFixerUpper works
     * through DynamicOps and returns a DataResult.
     */
    JsonElement encode(A value);

    A decode(JsonElement json);

    /** Encoded as a JSON object; each key is the key codec's JSON string. */
    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return of(map -> {
            JsonObject object = new JsonObject();
            map.forEach((key, value) -> object.add(keyCodec.encode(key).getAsString(), valueCodec.encode(value)));
            return object;
        }, json -> {
            if (!json.isJsonObject()) {
                throw new IllegalArgumentException("Not a JSON object: " + json);
            }
            Map<K, V> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                map.put(keyCodec.decode(new JsonPrimitive(entry.getKey())), valueCodec.decode(entry.getValue()));
            }
            return map;
        });
    }

    default MapCodec<A> fieldOf(String name) {
        return field(name, () -> {
            // A missing field throws IllegalArgumentException here, where the library's decode
            // gives an error DataResult instead.
            throw new IllegalArgumentException("Missing field: " + name);
        });
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return field(name, () -> defaultValue);
    }

    /** A field of a JSON object; {@code missing} answers when it is absent or null. */
    private MapCodec<A> field(String name, Supplier<A> missing) {
        return new MapCodec<>() {
            @Override
            public void encode(A value, JsonObject into) {
                into.add(name, Codec.this.encode(value));
            }

            @Override
            public A decode(JsonObject from) {
                JsonElement json = from.get(name);
                return json == null || json.isJsonNull() ? missing.get() : Codec.this.decode(json);
            }
        };
    }

    private static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
        return new Codec<>() {
            @Override
            public JsonElement encode(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decode(JsonElement json) {
                return decoder.apply(json);
            }
        };
    }

    private static JsonPrimitive primitive(JsonElement json) {
        if (!json.isJsonPrimitive()) {
            throw new IllegalArgumentException("Not a JSON value: " + json);
        }
        return json.getAsJsonPrimitive();
    }
}
