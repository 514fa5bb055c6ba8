// Stand-in for Minecraft's firework explosion component (host API, not the mod's code).
package net.minecraft.world.item.component;

import it.unimi.dsi.fastutil.ints.IntList;

public record FireworkExplosion(Shape shape, IntList colors, IntList fadeColors, boolean hasTrail, boolean hasTwinkle) {
    public enum Shape {
        SMALL_BALL,
        LARGE_BALL,
        STAR,
        BURST
    }
}
