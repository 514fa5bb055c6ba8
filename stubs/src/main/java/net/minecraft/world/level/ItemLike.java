// Stand-in for Minecraft's item-like (host API, not the mod's code).
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
