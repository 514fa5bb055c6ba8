// Stand-in for Minecraft's crop block, age 0 to 7 (host API, not the mod's code).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CropBlock extends Block {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 7);

    @Override
    public IntegerProperty ageProperty() {
        return AGE;
    }

    public boolean isMaxAge(BlockState state) {
        return state.getValue(AGE) >= AGE.max();
    }
}
