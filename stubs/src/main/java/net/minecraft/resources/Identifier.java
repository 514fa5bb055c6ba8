// Stand-in for Minecraft's namespaced identifier (host API, not the mod's code).
package net.minecraft.resources;

public record Identifier(String namespace, String path) implements Comparable<Identifier> {
    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    public static Identifier withDefaultNamespace(String path) {
        return new Identifier("minecraft", path);
    }

    /** "coal_ore" is minecraft:coal_ore. */
    public static Identifier parse(String id) {
        int colon = id.indexOf(':');
        // Unlike the game, ids are not validated.
        return colon < 0 ? withDefaultNamespace(id) : new Identifier(id.substring(0, colon), id.substring(colon + 1));
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public int compareTo(Identifier other) {
        // The game compares paths first, then namespaces.
        return toString().compareTo(other.toString());
    }
}
