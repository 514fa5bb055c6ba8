// Stand-in for Minecraft's cocoa, age 0 to 2 (host API, not the mod's code).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CocoaBlock extends Block {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 2);

    @Override
    public IntegerProperty ageProperty() {
        return AGE;
    }
}
