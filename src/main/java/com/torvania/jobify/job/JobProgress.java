/*
 * Converts a player's total XP into a level and the progress within that level. The cost curve is
 * read from Config on every call. xpRequiredForNextLevel gives each level's cost. getLevel and
 * getXpInCurrentLevel both walk the same curve from level 1, subtracting costs until the remainder
 * cannot pay the next one.
 */
package com.torvania.jobify.job;

import com.torvania.jobify.Config;

public final class JobProgress {

    private JobProgress() {
    }

    public static int getMaxLevel() {
        return Config.MAX_JOB_LEVEL.get();
    }

    /**
     * Example: with costs of 100 and then 120, a total of 150 pays for level 1 and leaves 50,
     * which is below the next cost, so it returns 2. Totals that reach the curve's sum stop at the
     * max level.
     */
    public static int getLevel(int totalXp) {
        int level = 1;
        int remaining = totalXp;
        for (; level < getMaxLevel(); level++) {
            int needed = xpRequiredForNextLevel(level);
            if (remaining < needed) {
                break;
            }
            remaining -= needed;
        }
        return level;
    }

    /**
     * Cost of going from currentLevel to the next; at level 1 only the base applies. With base
     * 100, scaling 10 and quadratic 2, level 3 costs 100 + 2*10 + 4*2 = 128.
     */
    public static int xpRequiredForNextLevel(int currentLevel) {
        int base = Config.BASE_XP_PER_LEVEL.get();
        int scaling = Config.XP_SCALING.get();
        int quadratic = Config.XP_QUADRATIC.get();
        return base + (currentLevel - 1) * scaling + (currentLevel - 1) * (currentLevel - 1) * quadratic;
    }

    public static int getXpInCurrentLevel(int totalXp) {
        int remaining = totalXp;
        for (int currentLevel = 1; currentLevel < getMaxLevel(); currentLevel++) {
            int needed = xpRequiredForNextLevel(currentLevel);
            if (remaining < needed) {
                return remaining;
            }
            remaining -= needed;
        }
        // Reached only once every level up to the max has been paid, so leftover XP past the max
        // is reported as 0.
        return 0;
    }

    public static int getXpNeededForNextLevel(int totalXp) {
        int level = getLevel(totalXp);
        if (level >= getMaxLevel()) {
            return 0;
        }
        return xpRequiredForNextLevel(level);
    }

    public static float getProgress(int totalXp) {
        int needed = getXpNeededForNextLevel(totalXp);
        // At max level the needed XP is 0, so this check reports full progress instead of dividing
        // by zero.
        if (needed <= 0) {
            return 1.0F;
        }
        return getXpInCurrentLevel(totalXp) / (float) needed;
    }

    public static boolean isMaxLevel(int totalXp) {
        return getLevel(totalXp) >= getMaxLevel();
    }

    public static int getTotalXpForMaxLevel() {
        int total = 0;
        for (int level = 1; level < getMaxLevel(); level++) {
            total += xpRequiredForNextLevel(level);
        }
        return total;
    }
}
