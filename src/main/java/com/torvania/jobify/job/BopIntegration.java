/*
 * Adds lumberjack XP for Biomes O' Plenty blocks when the loaded flag is true. In that case it
 * registers rewardOrNull as the lumberjack override and adds four matching guide entries;
 * otherwise it only logs.
 */
package com.torvania.jobify.job;

import com.torvania.jobify.Jobify;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;

public final class BopIntegration {
    public static final String BOP_MOD_ID = "biomesoplenty";

    private BopIntegration() {
    }

    public static void bootstrap(boolean biomesOPlentyLoaded) {
        if (!biomesOPlentyLoaded) {
            Jobify.LOGGER.info("Biomes O' Plenty not detected — BoP lumberjack XP disabled.");
            return;
        }
        JobXpHooks.registerLumberjackOverride((JobXpHooks.LumberjackOverride) BopIntegration::rewardOrNull);
        // The guide numbers mirror the rewards returned below: common 8,1,5, rare 10,1,8, premium
        // 12,1,12 and stripped 6,1,4. Stripped premium wood (8,1,10) has no guide entry.
        JobXpHooks.addGuideEntry(JobType.LUMBERJACK, "jobify_bop.guide.common", 8, 1, 5);
        JobXpHooks.addGuideEntry(JobType.LUMBERJACK, "jobify_bop.guide.rare", 10, 1, 8);
        JobXpHooks.addGuideEntry(JobType.LUMBERJACK, "jobify_bop.guide.premium", 12, 1, 12);
        JobXpHooks.addGuideEntry(JobType.LUMBERJACK, "jobify_bop.guide.stripped", 6, 1, 4);
        Jobify.LOGGER.info("Biomes O' Plenty detected — BoP lumberjack XP enabled.");
    }

    /**
     * Returns null for any block outside the biomesoplenty namespace and for any block that is not
     * lumber. Otherwise it picks one of five rewards.
     */
    public static XpReward rewardOrNull(BlockState state) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        if (!BOP_MOD_ID.equals(id.getNamespace())) {
            return null;
        }
        String path = id.getPath();
        // A block counts as lumber if it is in the vanilla LOGS tag, if its path merely contains
        // "log" or "wood", or if its path is exactly one of the two names given.
        boolean lumber = state.is(BlockTags.LOGS)
            || path.contains("log")
            || path.contains("wood")
            || path.equals("flower_stem")
            || path.equals("dead_branch");
        if (!lumber) {
            return null;
        }

        boolean premium = pathContains(path, "hellbark", "empyreal", "umbran", "magic");
        boolean rare = pathContains(path, "mahogany", "redwood", "jacaranda", "palm",
            "willow", "maple", "fir", "pine", "dead", "origin_oak");
        // The order of checks decides ties. Premium wins first, then stripped, then rare. For
        // example, "stripped_redwood_log" is not premium but contains "stripped", so it gets 6,1,4
        // rather than the rare 10,1,8. "stripped_hellbark_log" gets 8,1,10.
        if (premium) {
            return path.contains("stripped") ? XpReward.of(8, 1, 10) : XpReward.of(12, 1, 12);
        }
        if (path.contains("stripped")) {
            return XpReward.of(6, 1, 4);
        }
        if (rare) {
            return XpReward.of(10, 1, 8);
        }
        return XpReward.of(8, 1, 5);
    }

    private static boolean pathContains(String path, String... needles) {
        for (String n : needles) {
            if (path.contains(n)) {
                return true;
            }
        }
        return false;
    }
}
