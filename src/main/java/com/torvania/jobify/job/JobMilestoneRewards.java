/*
 * Builds the item rewards for each job at each milestone level from fixed tables. getRewardItems
 * switches on the job to one per-job table. That table lists milestones 5 through 50 directly and
 * passes every other level to highTier. highTier adds shared items to the job's two signature
 * stacks for levels 55 through 100, and returns an empty list for any other level. Every returned
 * list is a fresh collection of newly built stacks, so callers may change or hand out the stacks
 * without touching shared state. getDisplayItem reads the same tables and shows a copy of the last
 * reward.
 */
package com.torvania.jobify.job;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class JobMilestoneRewards {

    /**
     * Holds only static lookups, so it is never instantiated.
     */
    private JobMilestoneRewards() {
    }

    /**
     * Returns a copy of the last entry in the reward list. For example, miner milestone 5 shows 64
     * torches, and a high-tier milestone shows its final shared stack, such as 16 golden apples at
     * 55 or a beacon at 100. Levels with no rewards, such as 3 or 105, give ItemStack.EMPTY, so
     * getLast is never called on an empty list.
     */
    public static ItemStack getDisplayItem(JobType job, int milestone) {
        List<ItemStack> rewards = getRewardItems(job, milestone);
        if (rewards.isEmpty()) {
            return ItemStack.EMPTY;
        }
        return rewards.getLast().copy();
    }

    /**
     * The switch expression has no default, so it must name every JobType constant to compile, and
     * a null job throws NullPointerException. The milestone is passed through unchecked, and each
     * per-job table decides what an unknown level yields.
     */
    public static List<ItemStack> getRewardItems(JobType job, int milestone) {
        return switch (job) {
            case MINER -> minerRewards(milestone);
            case FARMER -> farmerRewards(milestone);
            case HUNTER -> hunterRewards(milestone);
            case ALCHEMIST -> alchemistRewards(milestone);
            case LUMBERJACK -> lumberjackRewards(milestone);
        };
    }

    /**
     * Miner table, with stacks listed in the order they are granted. Levels 5 to 50 return their
     * own list. Any other level falls to highTier, with the netherite pickaxe and four diamond
     * blocks as the pair repeated at every level from 55 to 100.
     */
    private static List<ItemStack> minerRewards(int milestone) {
        return switch (milestone) {
            case 5 -> stacks(stack(Items.COAL, 64), stack(Items.IRON_INGOT, 16), stack(Items.TORCH, 64));
            case 10 -> stacks(stack(Items.IRON_PICKAXE), stack(Items.IRON_INGOT, 8), stack(Items.COOKED_BEEF, 16));
            case 15 -> stacks(stack(Items.GOLD_INGOT, 12), stack(Items.REDSTONE, 32), stack(Items.LAPIS_LAZULI, 16));
            case 20 -> stacks(stack(Items.DIAMOND_PICKAXE), stack(Items.DIAMOND, 4), stack(Items.IRON_INGOT, 16));
            case 25 -> stacks(stack(Items.DIAMOND, 8), stack(Items.EMERALD, 8), stack(Items.GOLD_INGOT, 16));
            case 30 -> stacks(stack(Items.NETHERITE_SCRAP, 4), stack(Items.ANCIENT_DEBRIS, 2), stack(Items.DIAMOND, 6));
            case 35 -> stacks(stack(Items.ENCHANTED_GOLDEN_APPLE, 2), stack(Items.EXPERIENCE_BOTTLE, 32), stack(Items.DIAMOND_BLOCK));
            case 40 -> stacks(stack(Items.EMERALD_BLOCK, 2), stack(Items.TOTEM_OF_UNDYING), stack(Items.DIAMOND_BLOCK, 2));
            case 45 -> stacks(stack(Items.NETHERITE_INGOT, 3), stack(Items.DIAMOND_BLOCK, 4), stack(Items.EMERALD, 32));
            case 50 -> stacks(stack(Items.NETHERITE_PICKAXE), stack(Items.NETHERITE_INGOT, 2), stack(Items.DIAMOND_BLOCK, 3));
            // Both stacks are built before highTier runs, even when it returns an empty list, for
            // example at level 7.
            default -> highTier(milestone, stack(Items.NETHERITE_PICKAXE), stack(Items.DIAMOND_BLOCK, 4));
        };
    }

    /**
     * Farmer table; some early milestones give four stacks instead of three. Above 50, the
     * netherite hoe and 16 golden apples become the repeated pair.
     */
    private static List<ItemStack> farmerRewards(int milestone) {
        return switch (milestone) {
            case 5 -> stacks(stack(Items.WHEAT, 64), stack(Items.BONE_MEAL, 32), stack(Items.CARROT, 32), stack(Items.POTATO, 32));
            case 10 -> stacks(stack(Items.IRON_HOE), stack(Items.GOLDEN_CARROT, 16), stack(Items.BREAD, 32));
            case 15 -> stacks(stack(Items.GOLDEN_CARROT, 32), stack(Items.PUMPKIN, 16), stack(Items.MELON, 16), stack(Items.HONEY_BOTTLE, 8));
            case 20 -> stacks(stack(Items.DIAMOND_HOE), stack(Items.GOLDEN_APPLE, 8), stack(Items.CAKE, 2));
            case 25 -> stacks(stack(Items.GOLDEN_APPLE, 12), stack(Items.SWEET_BERRIES, 64), stack(Items.GLOW_BERRIES, 32));
            case 30 -> stacks(stack(Items.NETHER_WART, 64), stack(Items.CHORUS_FRUIT, 32), stack(Items.BONE_MEAL, 64));
            case 35 -> stacks(stack(Items.CAKE, 5), stack(Items.RABBIT_STEW, 8), stack(Items.HONEY_BOTTLE, 16));
            case 40 -> stacks(stack(Items.ENCHANTED_GOLDEN_APPLE, 2), stack(Items.GOLDEN_CARROT, 64), stack(Items.TURTLE_EGG, 2));
            case 45 -> stacks(stack(Items.ELYTRA), stack(Items.SHULKER_BOX), stack(Items.GOLDEN_APPLE, 16));
            case 50 -> stacks(stack(Items.NETHERITE_HOE), stack(Items.BEACON), stack(Items.GOLDEN_CARROT, 64));
            default -> highTier(milestone, stack(Items.NETHERITE_HOE), stack(Items.GOLDEN_APPLE, 16));
        };
    }

    /**
     * Hunter table. The same item can appear in several cases, for example a bow at both 5 and 10,
     * because each milestone is granted on its own. Above 50, the netherite sword and one totem
     * become the repeated pair.
     */
    private static List<ItemStack> hunterRewards(int milestone) {
        return switch (milestone) {
            case 5 -> stacks(stack(Items.ARROW, 128), stack(Items.BOW), stack(Items.LEATHER, 32), stack(Items.COOKED_BEEF, 16));
            case 10 -> stacks(stack(Items.BOW), stack(Items.CROSSBOW), stack(Items.ARROW, 64), stack(Items.SPECTRAL_ARROW, 16));
            case 15 -> stacks(stack(Items.CROSSBOW), stack(Items.IRON_INGOT, 16), stack(Items.GOLDEN_APPLE, 4), stack(Items.ARROW, 64));
            case 20 -> stacks(stack(Items.DIAMOND_SWORD), stack(Items.SHIELD), stack(Items.GOLDEN_APPLE, 8));
            case 25 -> stacks(stack(Items.GOLDEN_APPLE, 12), stack(Items.TOTEM_OF_UNDYING), stack(Items.ARROW, 128));
            case 30 -> stacks(stack(Items.TOTEM_OF_UNDYING), stack(Items.ENCHANTED_GOLDEN_APPLE, 2), stack(Items.ENDER_PEARL, 16));
            case 35 -> stacks(stack(Items.TRIDENT), stack(Items.HEART_OF_THE_SEA), stack(Items.NAUTILUS_SHELL, 4));
            case 40 -> stacks(stack(Items.NETHERITE_INGOT, 2), stack(Items.ECHO_SHARD, 8), stack(Items.GOLDEN_APPLE, 16));
            case 45 -> stacks(stack(Items.NETHERITE_INGOT, 4), stack(Items.TOTEM_OF_UNDYING), stack(Items.ENCHANTED_GOLDEN_APPLE, 3));
            case 50 -> stacks(stack(Items.NETHERITE_SWORD), stack(Items.NETHERITE_CHESTPLATE), stack(Items.NETHERITE_HELMET));
            default -> highTier(milestone, stack(Items.NETHERITE_SWORD), stack(Items.TOTEM_OF_UNDYING));
        };
    }

    /**
     * Alchemist table, with one nether star and 64 experience bottles as the repeated pair above
     * 50. At 70 the shared items add another nether star, so that list holds two separate nether
     * star stacks.
     */
    private static List<ItemStack> alchemistRewards(int milestone) {
        return switch (milestone) {
            case 5 -> stacks(stack(Items.BLAZE_POWDER, 16), stack(Items.NETHER_WART, 32), stack(Items.GLASS_BOTTLE, 32), stack(Items.GUNPOWDER, 16));
            case 10 -> stacks(stack(Items.BREWING_STAND), stack(Items.CAULDRON), stack(Items.BLAZE_ROD, 4), stack(Items.MAGMA_CREAM, 16));
            case 15 -> stacks(stack(Items.GHAST_TEAR, 8), stack(Items.SLIME_BALL, 16), stack(Items.SPIDER_EYE, 16), stack(Items.FERMENTED_SPIDER_EYE, 8));
            case 20 -> stacks(stack(Items.DRAGON_BREATH, 8), stack(Items.GLOWSTONE, 32), stack(Items.REDSTONE, 32), stack(Items.GLOWSTONE_DUST, 64));
            case 25 -> stacks(stack(Items.EXPERIENCE_BOTTLE, 32), stack(Items.GOLDEN_CARROT, 32), stack(Items.GLOWSTONE_DUST, 64));
            case 30 -> stacks(stack(Items.TURTLE_HELMET), stack(Items.PUFFERFISH, 8), stack(Items.GOLDEN_CARROT, 32), stack(Items.FERMENTED_SPIDER_EYE, 16));
            case 35 -> stacks(stack(Items.ENCHANTED_GOLDEN_APPLE, 3), stack(Items.TOTEM_OF_UNDYING), stack(Items.EXPERIENCE_BOTTLE, 64));
            case 40 -> stacks(stack(Items.TOTEM_OF_UNDYING), stack(Items.NETHER_STAR), stack(Items.DRAGON_BREATH, 16));
            case 45 -> stacks(stack(Items.NETHER_STAR, 2), stack(Items.OBSIDIAN, 64), stack(Items.GLASS, 64));
            case 50 -> stacks(stack(Items.BEACON), stack(Items.NETHER_STAR), stack(Items.ENCHANTED_GOLDEN_APPLE, 2));
            default -> highTier(milestone, stack(Items.NETHER_STAR), stack(Items.EXPERIENCE_BOTTLE, 64));
        };
    }

    /**
     * Lumberjack table; above 50, the netherite axe and 64 oak logs become the repeated pair.
     */
    private static List<ItemStack> lumberjackRewards(int milestone) {
        return switch (milestone) {
            case 5 -> stacks(stack(Items.OAK_LOG, 64), stack(Items.STICK, 64), stack(Items.APPLE, 16));
            case 10 -> stacks(stack(Items.IRON_AXE), stack(Items.OAK_LOG, 64), stack(Items.CHARCOAL, 32));
            case 15 -> stacks(stack(Items.SPRUCE_LOG, 64), stack(Items.CAMPFIRE, 4), stack(Items.COAL, 32));
            case 20 -> stacks(stack(Items.DIAMOND_AXE), stack(Items.DARK_OAK_LOG, 32), stack(Items.GOLDEN_APPLE, 4));
            case 25 -> stacks(stack(Items.JUNGLE_LOG, 64), stack(Items.HONEY_BOTTLE, 8), stack(Items.BONE_MEAL, 32));
            case 30 -> stacks(stack(Items.CRIMSON_STEM, 32), stack(Items.WARPED_STEM, 32), stack(Items.NETHERITE_SCRAP, 2));
            case 35 -> stacks(stack(Items.ENCHANTED_GOLDEN_APPLE), stack(Items.EXPERIENCE_BOTTLE, 32), stack(Items.DIAMOND, 8));
            case 40 -> stacks(stack(Items.TOTEM_OF_UNDYING), stack(Items.EMERALD_BLOCK, 2), stack(Items.DIAMOND_AXE));
            case 45 -> stacks(stack(Items.NETHERITE_INGOT, 3), stack(Items.DIAMOND_BLOCK, 2), stack(Items.OAK_LOG, 64));
            case 50 -> stacks(stack(Items.NETHERITE_AXE), stack(Items.NETHERITE_INGOT, 2), stack(Items.DIAMOND_BLOCK, 3));
            default -> highTier(milestone, stack(Items.NETHERITE_AXE), stack(Items.OAK_LOG, 64));
        };
    }

    /**
     * Shared table for levels 55 to 100. Every list starts with the job's signature and extra
     * stacks, followed by two or three fixed stacks, so milestone 100 yields five entries. Any
     * other level, such as 0, 52 or 105, gives an immutable empty List.of(), unlike the new
     * ArrayList that every listed case returns.
     */
    private static List<ItemStack> highTier(int milestone, ItemStack signature, ItemStack extra) {
        return switch (milestone) {
            case 55 -> stacks(signature, extra, stack(Items.DIAMOND_BLOCK, 4), stack(Items.GOLDEN_APPLE, 16));
            case 60 -> stacks(signature, extra, stack(Items.NETHERITE_INGOT, 2), stack(Items.EXPERIENCE_BOTTLE, 32));
            case 65 -> stacks(signature, extra, stack(Items.BEACON), stack(Items.EMERALD_BLOCK, 4));
            case 70 -> stacks(signature, extra, stack(Items.NETHER_STAR), stack(Items.DIAMOND_BLOCK, 6));
            case 75 -> stacks(signature, extra, stack(Items.SHULKER_BOX, 2), stack(Items.ENCHANTED_GOLDEN_APPLE, 2));
            case 80 -> stacks(signature, extra, stack(Items.NETHERITE_INGOT, 4), stack(Items.TOTEM_OF_UNDYING, 2));
            case 85 -> stacks(signature, extra, stack(Items.ENCHANTED_GOLDEN_APPLE, 4), stack(Items.EXPERIENCE_BOTTLE, 64));
            case 90 -> stacks(signature, extra, stack(Items.NETHERITE_BLOCK), stack(Items.TOTEM_OF_UNDYING, 2));
            case 95 -> stacks(signature, extra, stack(Items.NETHERITE_BLOCK, 2), stack(Items.NETHER_STAR, 2));
            case 100 -> stacks(signature, extra, stack(Items.NETHERITE_BLOCK, 3), stack(Items.ENCHANTED_GOLDEN_APPLE, 8), stack(Items.BEACON));
            default -> List.of();
        };
    }

    /**
     * Builds a single-item stack; ItemStack's one-argument constructor gives it count 1.
     */
    private static ItemStack stack(Item item) {
        return new ItemStack(item);
    }

    private static ItemStack stack(Item item, int count) {
        return new ItemStack(item, count);
    }

    /**
     * Copies each argument into a new ArrayList. The signature and extra stacks passed to
     * highTier, and any stack given twice, therefore end up as distinct objects in the result.
     */
    private static List<ItemStack> stacks(ItemStack... stacks) {
        List<ItemStack> list = new ArrayList<>();
        for (ItemStack stack : stacks) {
            list.add(stack.copy());
        }
        return list;
    }
}
