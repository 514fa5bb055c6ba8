// Stand-in for Minecraft's set of one item per dye colour (host API, not the mod's code).
package net.minecraft.world.item;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.world.level.ItemLike;

public final class ColoredItems<T extends ItemLike> {
    private final Map<DyeColor, T> byColor = new EnumMap<>(DyeColor.class);

    ColoredItems(Function<DyeColor, T> factory) {
        for (DyeColor color : DyeColor.values()) {
            byColor.put(color, factory.apply(color));
        }
    }

    public T pick(DyeColor color) {
        return byColor.get(color);
    }
}
