// Stand-in for Minecraft's player inventory of 36 slots (host API, not the mod's code).
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int SIZE = 36;

    private final ItemStack[] slots = new ItemStack[SIZE];

    public Inventory() {
        Arrays.fill(slots, ItemStack.EMPTY);
    }

    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    /**
     * Merges into like stacks, then fills free slots. Returns false when something is left over; the
     * rest stays in the given stack.
     */
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }
        for (ItemStack slot : slots) {
            if (!slot.isEmpty() && ItemStack.isSameItemSameComponents(slot, stack)) {
                int moved = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
                if (moved > 0) {
                    slot.grow(moved);
                    stack.shrink(moved);
                }
            }
        }
        for (int i = 0; i < SIZE && !stack.isEmpty(); i++) {
            if (slots[i].isEmpty()) {
                int moved = Math.min(stack.getCount(), stack.getMaxStackSize());
                ItemStack placed = stack.copy();
                placed.setCount(moved);
                slots[i] = placed;
                stack.shrink(moved);
            }
        }
        return stack.isEmpty();
    }
}
