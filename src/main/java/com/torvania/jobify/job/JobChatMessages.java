/*
 * Builds the mod's styled chat messages as Components. Each public builder joins translation-key
 * pieces from small private helpers that fix colour and weight, so the text itself lives in the
 * language files and only layout and styling are set here.
 */
package com.torvania.jobify.job;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;

public final class JobChatMessages {

    private JobChatMessages() {
    }

    public static List<Component> welcomeLines() {
        // The bold aqua "J" is passed as a translation argument, so it appears inside the
        // localized "open" sentence wherever the language file places its placeholder.
        MutableComponent key = Component.literal("J").withStyle(ChatFormatting.AQUA, ChatFormatting.BOLD);
        return List.of(
            Component.translatable("jobify.chat.welcome.title").withStyle(ChatFormatting.AQUA, ChatFormatting.BOLD),
            Component.translatable("jobify.chat.welcome.open", key).withStyle(ChatFormatting.GRAY),
            Component.translatable("jobify.chat.welcome.hint").withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC)
        );
    }

    /**
     * The order is fixed: the bold green amount, then a separator, then the job's own coloured
     * name.
     */
    public static Component xpGain(JobType job, int amount) {
        return Component.empty()
                .append(xpValue(amount))
                .append(separator())
                .append(job.getColoredName());
    }

    /**
     * The order is fixed: the icon in the job's colour, the number of levels gained, the job name,
     * the new level, then the coins. The coin figure shown is levelsGained, the same number as the
     * level gain.
     */
    public static Component levelUp(JobType job, int newLevel, int levelsGained) {
        return Component.empty()
            .append(levelUpIcon(job))
            .append(levelGainValue(levelsGained))
            .append(separator())
            .append(job.getColoredName())
            .append(separator())
            .append(Component.translatable("jobify.gui.level", newLevel).withStyle(ChatFormatting.WHITE, ChatFormatting.BOLD))
            .append(separator())
            .append(coinValue(levelsGained));
    }

    public static Component rewardReady() {
        return Component.translatable("jobify.chat.reward_ready").withStyle(ChatFormatting.LIGHT_PURPLE, ChatFormatting.BOLD);
    }

    /**
     * The milestone number is styled by the tier that JobMilestones.tierFor picks for it. The
     * suffix and coin amount follow the job name directly, with no separator between them.
     */
    public static Component milestone(JobType job, int milestone, int bonusPoints) {
        JobMilestones.Tier tier = JobMilestones.tierFor(milestone);
        return Component.empty()
                .append(milestoneIcon())
                .append(Component.translatable("jobify.chat.milestone", milestone).withStyle(tier.style()))
                .append(separator())
                .append(job.getColoredName())
            .append(Component.translatable("jobify.chat.milestone_suffix").withStyle(ChatFormatting.GRAY))
            .append(coinValue(bonusPoints));
    }

    private static MutableComponent levelGainValue(int levels) {
        return Component.translatable("jobify.chat.level_gain", levels).withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD);
    }

    private static MutableComponent xpValue(int amount) {
        return Component.translatable("jobify.chat.xp_amount", amount).withStyle(ChatFormatting.GREEN, ChatFormatting.BOLD);
    }

    private static MutableComponent coinValue(int amount) {
        return Component.translatable("jobify.chat.bonus_coins", amount).withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD);
    }

    /**
     * Each call builds a fresh component because a message appends the separator several times.
     * Reusing a single MutableComponent instance would mean sharing mutable state.
     */
    private static MutableComponent separator() {
        return Component.translatable("jobify.chat.separator").withStyle(ChatFormatting.DARK_GRAY);
    }

    private static MutableComponent levelUpIcon(JobType job) {
        return Component.translatable("jobify.chat.level_up_icon").withStyle(jobStyle(job).withBold(true));
    }

    private static MutableComponent milestoneIcon() {
        return Component.translatable("jobify.chat.milestone_icon").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD);
    }

    private static Style jobStyle(JobType job) {
        // The mask keeps only the low 24 RGB bits and drops any alpha byte. For example,
        // 0xFF55FF55 becomes 0x55FF55 before it goes to TextColor.fromRgb.
        return Style.EMPTY.withColor(TextColor.fromRgb(job.getColor() & 0xFFFFFF));
    }
}
