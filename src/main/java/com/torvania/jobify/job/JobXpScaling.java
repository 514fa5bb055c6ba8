/*
 * Turns an XP reward into the amount earned: zero below the required level, full up to the
 * recommended level, then a per-level percentage cut clamped to a configured floor, never below 1
 * XP for a positive base.
 */
package com.torvania.jobify.job;

import com.torvania.jobify.Config;

import net.minecraft.util.Mth;

/**
 * Diminishing-level scaling: full base XP up to recommendedLevel, reduced per level above it.
 */
public final class JobXpScaling {
	private JobXpScaling() {}

	public static int scale(XpReward reward, int playerLevel) {
		if (playerLevel < reward.requiredLevel()) {
			return 0;
		}
		return scale(reward.amount(), reward.recommendedLevel(), playerLevel);
	}

	public static int scale(int baseXp, int recommendedLevel, int playerLevel) {
		if (baseXp <= 0) {
			return 0;
		}
		if (playerLevel <= recommendedLevel) {
			return baseXp;
		}
		int levelsAbove = playerLevel - recommendedLevel;
		float decay = Config.XP_DECAY_PER_LEVEL_ABOVE.get() / 100f;
		float minMultiplier = Config.MIN_XP_MULTIPLIER.get() / 100f;
		// With decay 10 and minimum 25, base 20 at recommended level 5 for a level 8 player gives
		// 1 - 3 × 0.10 = 0.7, so 14 XP.
		float multiplier = 1f - levelsAbove * decay;
		multiplier = Mth.clamp(multiplier, minMultiplier, 1f);
		return Math.max(1, Mth.floor(baseXp * multiplier));
	}

	public static boolean isUnlocked(XpReward reward, int playerLevel) {
		return playerLevel >= reward.requiredLevel();
	}
}
