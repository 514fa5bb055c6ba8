// Stand-in for Minecraft's player (host API, not the mod's code).
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();

    public Player(Level level) {
        super(EntityTypes.PLAYER, level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Only prints the stack; Minecraft spawns an item entity.
     */
    public void drop(ItemStack stack, boolean includeThrowerName) {
        System.out.println("[drop] " + stack);
    }
}
