// Stand-in for Minecraft's nether wart, age 0 to 3 (host API, not the mod's code).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class NetherWartBlock extends Block {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 3);

    @Override
    public IntegerProperty ageProperty() {
        return AGE;
    }
}
