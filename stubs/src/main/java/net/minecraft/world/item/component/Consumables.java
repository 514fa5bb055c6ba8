// Stand-in for Minecraft's standard consumables (host API, not the mod's code).
package net.minecraft.world.item.component;

public final class Consumables {
    public static final Consumable DEFAULT_DRINK = new Consumable(1.6F, "drink");

    private Consumables() {
    }
}
