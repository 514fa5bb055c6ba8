/*
 * Defines the milestone schedule: every multiple of INTERVAL from 5 up to MAX_LEVEL. Each
 * milestone also has bonus points, a chest display item and a colored tier title. LEVELS is filled
 * once at class load and lines up with milestoneIndex, so index 0 holds 5 and index 19 holds 100.
 */
package com.torvania.jobify.job;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class JobMilestones {
    public static final int MAX_LEVEL = 100;
    public static final int INTERVAL = 5;
    /**
     * Its length of 20 equals MAX_LEVEL / INTERVAL, so the fill loop ends exactly at 100.
     */
    public static final int[] LEVELS = new int[20];
    static {
        for (int i = 0; i < LEVELS.length; i++) {
            LEVELS[i] = (i + 1) * INTERVAL;
        }
    }

    /**
     * Each tier spans five milestones with inclusive bounds. Colors are ARGB ints with full alpha,
     * and key is a translation key.
     */
    public enum Tier {
        BRONZE(5, 25, 0xFFCD7F32, "jobify.milestone.tier.bronze"),
        SILVER(30, 50, 0xFFB0BEC5, "jobify.milestone.tier.silver"),
        GOLD(55, 75, 0xFFFFD700, "jobify.milestone.tier.gold"),
        LEGEND(80, 100, 0xFFE040FB, "jobify.milestone.tier.legend");

        private final int minLevel;
        private final int maxLevel;
        private final int color;
        private final String key;

        Tier(int minLevel, int maxLevel, int color, String key) {
            this.minLevel = minLevel;
            this.maxLevel = maxLevel;
            this.color = color;
            this.key = key;
        }

        public Component title() {
            return Component.translatable(key).withStyle(style());
        }

        public Style style() {
            return Style.EMPTY.withColor(TextColor.fromRgb(color)).withBold(true);
        }

        public int getColor() {
            return color;
        }
    }

    private JobMilestones() {
    }

    public static boolean isMilestone(int level) {
        return level > 0 && level <= MAX_LEVEL && level % INTERVAL == 0;
    }

    /**
     * Returns the first tier whose range holds the level. Levels outside every range, such as 27
     * or 101, fall back to BRONZE.
     */
    public static Tier tierFor(int level) {
        for (Tier tier : Tier.values()) {
            if (level >= tier.minLevel && level <= tier.maxLevel) {
                return tier;
            }
        }
        return Tier.BRONZE;
    }

    /**
     * Gives one point per five levels, never less than one: milestone 5 gives 1, 50 gives 10, and
     * 3 still gives 1.
     */
    public static int getBonusPoints(int milestone) {
        return Math.max(1, milestone / 5);
    }

    public static ItemStack milestoneDisplayItem(int milestone) {
        // The chest's stack count equals the milestone number, so milestone 25 shows as 25 chests.
        return new ItemStack(Items.CHEST, milestone);
    }

    public static ItemStack getTierDisplayItem(int milestone) {
        return milestoneDisplayItem(milestone);
    }

    /**
     * Reverses the LEVELS fill: 5 maps to 0 and 100 maps to 19, while levels 0 to 4 give -1.
     */
    public static int milestoneIndex(int milestone) {
        return milestone / INTERVAL - 1;
    }
}
