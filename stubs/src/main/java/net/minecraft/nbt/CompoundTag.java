// Stand-in for the game's CompoundTag, holding booleans (host API, not the mod's code).
package net.minecraft.nbt;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class CompoundTag {
    private final Map<String, Boolean> values = new LinkedHashMap<>();

    public Optional<Boolean> getBoolean(String key) {
        return Optional.ofNullable(values.get(key));
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        values.forEach(json::addProperty);
        return json;
    }

    /** Throws IllegalArgumentException for a value that is not a JSON boolean. */
    public static CompoundTag fromJson(JsonObject json) {
        CompoundTag tag = new CompoundTag();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            JsonElement value = entry.getValue();
            if (!value.isJsonPrimitive() || !value.getAsJsonPrimitive().isBoolean()) {
                throw new IllegalArgumentException("Not a boolean: " + entry.getKey());
            }
            tag.values.put(entry.getKey(), value.getAsBoolean());
        }
        return tag;
    }
}
