// Stand-in for FML's list of loaded mods (host API, not the mod's code).
package net.neoforged.fml;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Set<String> loaded = new LinkedHashSet<>();

    private ModList() {
    }

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }

    /** The launcher adds each mod it finds and each companion mod id it is given. */
    public void add(String modId) {
        loaded.add(modId);
    }
}
