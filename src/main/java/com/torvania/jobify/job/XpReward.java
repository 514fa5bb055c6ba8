/*
 * Holds an XP amount with its unlock level and full-pay level; of() keeps the recommended level no
 * lower than the required one, and only positive amounts count as valid.
 */
package com.torvania.jobify.job;

public record XpReward(int amount, int requiredLevel, int recommendedLevel) {
	public static final XpReward NONE = new XpReward(0, 1, 1);

	public boolean isValid() {
		return amount > 0;
	}

	public static XpReward of(int amount, int requiredLevel, int recommendedLevel) {
		return new XpReward(amount, requiredLevel, Math.max(requiredLevel, recommendedLevel));
	}
}
