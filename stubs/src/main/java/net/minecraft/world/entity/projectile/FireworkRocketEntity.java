// Stand-in for Minecraft's firework rocket entity (host API, not the mod's code).
package net.minecraft.world.entity.projectile;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class FireworkRocketEntity extends Entity {
    private final ItemStack stack;

    public FireworkRocketEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(EntityTypes.FIREWORK_ROCKET, level);
        setPos(x, y, z);
        // Keeps the stack as given; Minecraft stores a copy.
        this.stack = stack;
    }

    @Override
    public String toString() {
        return super.toString() + " " + stack.get(DataComponents.FIREWORKS);
    }
}
