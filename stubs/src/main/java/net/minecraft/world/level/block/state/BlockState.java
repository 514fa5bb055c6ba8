// Stand-in for Minecraft's block state: a block and its age, the one property the mod reads (host API, not the mod's code).
package net.minecraft.world.level.block.state;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public record BlockState(Block getBlock, int age) {
    public boolean is(TagKey<Block> tag) {
        return getBlock.builtInRegistryHolder().is(tag);
    }

    public Integer getValue(IntegerProperty property) {
        if (getBlock.ageProperty() != property) {
            throw new IllegalArgumentException("Cannot get property " + property.name() + " of " + getBlock);
        }
        return age;
    }

    public BlockState setValue(IntegerProperty property, int value) {
        if (getBlock.ageProperty() != property || value < property.min() || value > property.max()) {
            throw new IllegalArgumentException("Invalid " + property.name() + "=" + value + " for " + getBlock);
        }
        return new BlockState(getBlock, value);
    }
}
