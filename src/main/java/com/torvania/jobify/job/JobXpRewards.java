/*
 * Maps a game event to an XpReward for each job: a broken block for miner, lumberjack and farmer,
 * a killed entity type for hunter, an item stack for alchemist, and a fixed value for breeding.
 * Each method is an ordered chain of checks where the first match wins and XpReward.NONE is
 * returned when nothing matches, so more specific cases must stay above broader ones.
 * getLumberjackReward first asks JobXpHooks for a registered override; the other methods have no
 * extension point.
 */
package com.torvania.jobify.job;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CocoaBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Table de gains XP de base par métier et type de source.
 * Étendre via {@link JobXpHooks} (bûcheron) ou modifier ici pour les cas génériques.
 *
 * <p>Niveaux indicatifs :
 * <ul>
 *   <li>Min : bloquant avant cette zone / ces outils</li>
 *   <li>Optimal : zone où ces sources sont le plus efficaces</li>
 * </ul>
 */
public final class JobXpRewards {

    private JobXpRewards() {}

    // --- Mineur ---

    public static XpReward getMinerReward(BlockState state) {
        Block block = state.getBlock();
        // The registry id is only needed for the name-based fallbacks further down, which compare
        // its path without the namespace.
        Identifier id = BuiltInRegistries.BLOCK.getKey(block);

        // Minerais
        if (isOreTag(block, "coal_ores")) return of(8, 1, 5);
        if (isOreTag(block, "copper_ores")) return of(10, 1, 6);
        if (isOreTag(block, "iron_ores")) return of(15, 5, 12);
        // Nether gold ore is also in the gold ore tag, so it is matched first.
        if (block == Blocks.NETHER_GOLD_ORE) return of(15, 10, 16);
        if (isOreTag(block, "gold_ores")) return of(20, 8, 15);
        if (isOreTag(block, "redstone_ores")) return of(18, 8, 14);
        if (isOreTag(block, "lapis_ores")) return of(18, 8, 14);
        if (isOreTag(block, "diamond_ores")) return of(40, 15, 28);
        if (isOreTag(block, "emerald_ores")) return of(50, 18, 30);
        if (block == Blocks.NETHER_QUARTZ_ORE) return of(12, 8, 14);
        if (block == Blocks.ANCIENT_DEBRIS) return of(60, 30, 38);
        // Fallback for blocks outside the tags above: any path containing both "deepslate" and
        // "ore", in any namespace, gets 12. Vanilla deepslate ores are in the ore tags and have
        // already matched by this point.
        if (id.getPath().contains("deepslate") && id.getPath().contains("ore")) return of(12, 5, 10);
        // Any remaining block whose path ends in "_ore" gets the generic 10/3/8.
        if (id.getPath().endsWith("_ore")) return of(10, 3, 8);

        // Checked after all ore rules, so a block that matched a rule above keeps that higher
        // value.
        if (state.is(BlockTags.BASE_STONE_OVERWORLD) || state.is(BlockTags.STONE_ORE_REPLACEABLES)) {
            return of(2, 1, 1);
        }
        // End stone shares netherrack's value, although the guide lists only netherrack.
        if (block == Blocks.NETHERRACK || block == Blocks.END_STONE) {
            return of(2, 1, 1);
        }
        if (block == Blocks.OBSIDIAN || block == Blocks.CRYING_OBSIDIAN) {
            return of(8, 12, 18);
        }
        return XpReward.NONE;
    }

    // --- Bûcheron ---

    public static XpReward getLumberjackReward(BlockState state) {
        // Overrides are consulted before the log check, so a registered override can reward blocks
        // outside BlockTags.LOGS. The first valid, non-null result wins.
        XpReward override = JobXpHooks.findLumberjackOverride(state);
        if (override != null) {
            return override;
        }
        if (!state.is(BlockTags.LOGS)) {
            return XpReward.NONE;
        }
        Identifier id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        String path = id.getPath();
        // Tested before "stripped", so a stripped nether stem such as stripped_crimson_stem gets
        // 12/8/15 rather than 6/1/4.
        if (path.contains("crimson") || path.contains("warped")) {
            return of(12, 8, 15);
        }
        if (path.contains("stripped")) {
            return of(6, 1, 4);
        }
        // Any other log, such as oak_log, gets the base 8/1/5.
        return of(8, 1, 5);
    }

    // --- Fermier ---

    public static XpReward getFarmerReward(BlockState state) {
        Block block = state.getBlock();
        // Only crops, cocoa and nether wart at maximum age reward. Breaking a growing one gives
        // nothing.
        if (block instanceof CropBlock crop && crop.isMaxAge(state)) {
            return of(12, 1, 3);
        }
        // The bush only rewards from age 2 up; younger bushes fall through to NONE.
        if (block == Blocks.SWEET_BERRY_BUSH
                && state.getValue(SweetBerryBushBlock.AGE) >= 2) {
            return of(8, 2, 5);
        }
        if (block == Blocks.COCOA && state.getValue(CocoaBlock.AGE) >= 2) {
            return of(10, 3, 8);
        }
        // Pumpkins and melons have no age check, so every break of one gives a reward.
        if (block == Blocks.PUMPKIN || block == Blocks.MELON) {
            return of(10, 3, 8);
        }
        // Each broken block of these stalk plants rewards separately, whatever its age.
        if (block == Blocks.SUGAR_CANE || block == Blocks.BAMBOO || block == Blocks.CACTUS) {
            return of(4, 1, 1);
        }
        if (block == Blocks.NETHER_WART && state.getValue(NetherWartBlock.AGE) >= 3) {
            return of(14, 15, 20);
        }
        // Chorus flowers reward in any state. Chorus plant stems are not listed and give NONE.
        if (block == Blocks.CHORUS_FLOWER) {
            return of(16, 25, 32);
        }
        return XpReward.NONE;
    }

    // --- Chasseur ---

    public static XpReward getHunterReward(EntityType<?> type) {
        // The named bosses and elites are only recognized inside the MONSTER branch; any other
        // monster gets 15/3/8.
        if (type.getCategory() == MobCategory.MONSTER) {
            if (type == EntityTypes.ENDER_DRAGON) return of(500, 45, 48);
            if (type == EntityTypes.WITHER) return of(300, 40, 45);
            if (type == EntityTypes.WARDEN) return of(200, 35, 40);
            if (type == EntityTypes.ELDER_GUARDIAN) return of(80, 22, 30);
            if (type == EntityTypes.BLAZE || type == EntityTypes.WITHER_SKELETON) return of(25, 18, 22);
            return of(15, 3, 8);
        }
        // Creature, water-creature and ambient mobs share 5/1/1. Every other category, such as
        // MISC, gives NONE.
        if (type.getCategory() == MobCategory.CREATURE
                || type.getCategory() == MobCategory.WATER_CREATURE
                || type.getCategory() == MobCategory.AMBIENT) {
            return of(5, 1, 1);
        }
        return XpReward.NONE;
    }

    // --- Alchimiste ---

    public static XpReward getAlchemistReward(ItemStack stack) {
        Item item = stack.getItem();
        // Only the item type is compared, so every stack of these three items earns 20 whatever
        // potion contents it carries.
        if (item == Items.POTION
                || item == Items.SPLASH_POTION
                || item == Items.LINGERING_POTION) {
            return of(20, 10, 18);
        }
        if (item == Items.TIPPED_ARROW) {
            return of(8, 12, 15);
        }
        if (item == Items.NETHER_WART
                || item == Items.BLAZE_POWDER
                || item == Items.MAGMA_CREAM
                || item == Items.GHAST_TEAR
                || item == Items.RABBIT_FOOT
                || item == Items.GOLDEN_CARROT
                || item == Items.PUFFERFISH
                || item == Items.TURTLE_HELMET
                || item == Items.PHANTOM_MEMBRANE) {
            return of(6, 8, 12);
        }
        if (item == Items.FERMENTED_SPIDER_EYE
                || item == Items.GLOWSTONE_DUST
                || item == Items.REDSTONE
                || item == Items.GUNPOWDER) {
            return of(5, 1, 6);
        }
        if (item == Items.DRAGON_BREATH) {
            return of(5, 20, 25);
        }
        return XpReward.NONE;
    }

    // --- Reproduction ---

    public static XpReward getBreedingReward() {
        // Takes no input, so every call returns 25/5/10.
        return of(25, 5, 10);
    }

    private static XpReward of(int amount, int requiredLevel, int recommendedLevel) {
        return XpReward.of(amount, requiredLevel, recommendedLevel);
    }

    private static boolean isOreTag(Block block, String tagPath) {
        // Builds a minecraft-namespaced block tag from the path on each call, so "coal_ores"
        // becomes minecraft:coal_ores. Membership is tested through the block's built-in registry
        // holder.
        TagKey<Block> tag =
                TagKey.create(BuiltInRegistries.BLOCK.key(), Identifier.withDefaultNamespace(tagPath));
        return block.builtInRegistryHolder().is(tag);
    }
}
