// Stand-in for Minecraft's data component type (host API, not the mod's code).
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {
    @Override
    public String toString() {
        return "minecraft:" + name;
    }
}
