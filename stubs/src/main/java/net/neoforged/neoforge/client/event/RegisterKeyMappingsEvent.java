// Stand-in for NeoForge's key mapping registration event (host API, not the mod's code).
package net.neoforged.neoforge.client.event;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterKeyMappingsEvent extends Event implements IModBusEvent {
    private final List<KeyMapping> mappings;
    private final List<KeyMapping.Category> categories;

    public RegisterKeyMappingsEvent(List<KeyMapping> mappings, List<KeyMapping.Category> categories) {
        this.mappings = mappings;
        this.categories = categories;
    }

    public void registerCategory(KeyMapping.Category category) {
        if (categories.contains(category)) {
            throw new IllegalArgumentException("Key category registered twice: " + category.id());
        }
        categories.add(category);
    }

    public void register(KeyMapping mapping) {
        if (!categories.contains(mapping.getCategory())) {
            throw new IllegalArgumentException("Unregistered key category for " + mapping.getName());
        }
        mappings.add(mapping);
    }
}
