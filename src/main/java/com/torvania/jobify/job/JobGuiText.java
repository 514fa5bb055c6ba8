/*
 * Builds the styled, translatable line lists that the jobs screen shows as tooltips, reading
 * per-player progress from JobData and milestone tiers, bonus points and reward items from
 * JobMilestones and JobMilestoneRewards. milestoneState classifies one milestone of one job, and
 * milestoneStateLabel turns that state into a coloured label; both single-job and all-jobs
 * milestone tooltips reuse them so the two views agree. The private sectionDivider and rewardLine
 * helpers keep dividers and reward rows formatted the same in every tooltip. No state is kept
 * between calls: most methods return a new mutable ArrayList, while titleTooltip, fillerTooltip
 * and tabTooltip return immutable List.of lists.
 */
package com.torvania.jobify.job;

import com.torvania.jobify.data.JobData;
import com.torvania.jobify.effect.ModEffects;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Centralized tooltip copy for the Jobs UI. */
public final class JobGuiText {

    /**
     * Display state of one milestone for one job; PARTIAL is shown with the "unlocked" translation
     * key, covering a milestone that is reached but is neither claimed nor the job's next
     * milestone.
     */
    public enum MilestoneState {
        LOCKED,
        FARMING,
        PARTIAL,
        CLAIMED
    }

    private JobGuiText() {}

    /**
     * Check order decides the result: claimed wins, then being the job's next milestone gives
     * FARMING even when playerLevel is still below it, and only after that does a level below the
     * milestone give LOCKED. Example with milestone 10 claimed, next milestone 20 and playerLevel
     * 15: milestone 10 is CLAIMED, 20 is FARMING, 30 is LOCKED, and an unclaimed 5 is PARTIAL. The
     * caller supplies playerLevel, so it need not come from data.
     */
    public static MilestoneState milestoneState(JobData data, JobType job, int milestoneLevel, int playerLevel) {
        if (data.hasClaimedMilestone(job, milestoneLevel)) {
            return MilestoneState.CLAIMED;
        }
        if (data.getNextMilestone(job) == milestoneLevel) {
            return MilestoneState.FARMING;
        }
        if (playerLevel < milestoneLevel) {
            return MilestoneState.LOCKED;
        }
        return MilestoneState.PARTIAL;
    }

    /**
     * Exhaustive switch expression over the enum, so adding a MilestoneState constant will not
     * compile until it gets a label here.
     */
    public static Component milestoneStateLabel(MilestoneState state) {
        return switch (state) {
            case LOCKED -> Component.translatable("jobify.gui.milestone_status.locked")
                    .withStyle(ChatFormatting.DARK_GRAY);
            case FARMING -> Component.translatable("jobify.gui.milestone_status.farming")
                    .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD);
            case PARTIAL -> Component.translatable("jobify.gui.milestone_status.unlocked")
                    .withStyle(ChatFormatting.YELLOW);
            case CLAIMED -> Component.translatable("jobify.gui.milestone_status.claimed")
                    .withStyle(ChatFormatting.GREEN, ChatFormatting.BOLD);
        };
    }

    /**
     * Shows the job's level, then either a max-level line or XP progress inside the current level
     * plus a summary of the next milestone. The summary passes the milestone and the levels still
     * needed: at level 7 with next milestone 10 it receives 10 and 3.
     */
    public static List<Component> jobTooltip(JobType job, JobData data) {
        int xp = data.getXp(job);
        int level = data.getLevel(job);
        List<Component> lines = new ArrayList<>();
        lines.add(job.getColoredName());
        lines.add(sectionDivider());
        lines.add(Component.translatable("jobify.gui.level", level).withStyle(ChatFormatting.WHITE, ChatFormatting.BOLD));
        // Max level is decided from raw XP through JobProgress, not from the level value; when
        // true, the milestone summary is skipped entirely.
        if (JobProgress.isMaxLevel(xp)) {
            lines.add(Component.translatable("jobify.gui.max_level").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
        } else {
            lines.add(Component.translatable("jobify.gui.xp_progress",
                    JobProgress.getXpInCurrentLevel(xp),
                    JobProgress.getXpNeededForNextLevel(xp)).withStyle(ChatFormatting.GREEN));
            int next = data.getNextMilestone(job);
            // Only a positive milestone is summarised, so both 0 and the negative "none left"
            // value that other methods test with next < 0 add no line.
            if (next > 0) {
                lines.add(Component.translatable("jobify.gui.progress_summary", next, next - level)
                        .withStyle(ChatFormatting.AQUA));
            }
        }
        lines.add(Component.empty());
        // Copying first keeps the gray style off the description component the job hands out,
        // since withStyle changes the component it is called on.
        lines.add(job.getDescription().copy().withStyle(ChatFormatting.GRAY));
        lines.add(Component.empty());
        lines.add(Component.translatable("jobify.gui.tooltip.job_active")
                .withStyle(ChatFormatting.GREEN, ChatFormatting.ITALIC));
        return lines;
    }

    public static List<Component> pointsTooltip(JobData data) {
        List<Component> lines = new ArrayList<>();
        lines.add(Component.translatable("jobify.gui.shop").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
        lines.add(Component.translatable("jobify.gui.points", data.getJobPoints()).withStyle(ChatFormatting.YELLOW));
        lines.add(Component.translatable("jobify.gui.tooltip.open_shop").withStyle(ChatFormatting.GRAY));
        return lines;
    }

    public static List<Component> giftsTooltip(JobData data) {
        List<Component> lines = new ArrayList<>();
        lines.add(Component.translatable("jobify.gui.gifts").withStyle(ChatFormatting.LIGHT_PURPLE, ChatFormatting.BOLD));
        // The unclaimed count chooses between the pending line, which shows the number, and the
        // empty-state line.
        int pending = data.countUnclaimed();
        if (pending > 0) {
            lines.add(Component.translatable("jobify.gui.gifts_pending", pending)
                    .withStyle(ChatFormatting.GREEN, ChatFormatting.BOLD));
        } else {
            lines.add(Component.translatable("jobify.gui.gifts_empty").withStyle(ChatFormatting.GRAY));
        }
        lines.add(Component.translatable("jobify.gui.tooltip.open_gifts").withStyle(ChatFormatting.GRAY));
        return lines;
    }

    /**
     * Returns an empty list when the player lacks the effect, so callers must handle zero lines.
     * The duration in ticks becomes minutes and seconds at 20 ticks per second with integer
     * division: 2500 ticks gives 125 seconds, shown as 2 and 5, and any partial second is dropped.
     */
    public static List<Component> doubleXpTooltip(Player player) {
        List<Component> lines = new ArrayList<>();
        MobEffectInstance effect = player.getEffect(ModEffects.doubleXp());
        if (effect != null) {
            int ticks = effect.getDuration();
            long seconds = ticks / 20L;
            long mins = seconds / 60L;
            seconds %= 60L;
            lines.add(Component.translatable("jobify.gui.double_xp_active", mins, seconds)
                    .withStyle(ChatFormatting.GREEN, ChatFormatting.BOLD));
        }
        return lines;
    }

    /**
     * Summarises one milestone level across every job: how many jobs have claimed it out of
     * JobType.values().length, the shared bonus points, then each job's name, its state label and
     * its reward lines.
     */
    public static List<Component> allJobsMilestoneTooltip(JobData data, int level) {
        JobMilestones.Tier tier = JobMilestones.tierFor(level);
        List<Component> lines = new ArrayList<>();
        int jobsDone = 0;
        for (JobType job : JobType.values()) {
            if (data.hasClaimedMilestone(job, level)) {
                jobsDone++;
            }
        }
        lines.add(Component.translatable("jobify.gui.milestone_header", level).withStyle(tier.style()));
        lines.add(tier.title());
        lines.add(Component.translatable("jobify.gui.milestone_jobs_done", jobsDone, JobType.values().length)
                .withStyle(ChatFormatting.GRAY));
        lines.add(sectionDivider());
        lines.add(Component.translatable("jobify.gui.milestone_bonus_coins", JobMilestones.getBonusPoints(level))
                .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
        lines.add(Component.empty());
        for (JobType job : JobType.values()) {
            lines.add(job.getColoredName());
            // Each job's own level is passed as playerLevel, so the same milestone can be CLAIMED
            // for one job and LOCKED or FARMING for another.
            lines.add(milestoneStateLabel(milestoneState(data, job, level, data.getLevel(job))));
            for (ItemStack stack : JobMilestoneRewards.getRewardItems(job, level)) {
                lines.add(rewardLine(stack));
            }
            lines.add(Component.empty());
        }
        return lines;
    }

    /**
     * Lists the next milestone of every job, with its header, levels remaining and rewards; a job
     * whose next milestone is negative gets only a completion line.
     */
    public static List<Component> allJobsProgressTooltip(JobData data) {
        List<Component> lines = new ArrayList<>();
        lines.add(Component.translatable("jobify.gui.next_reward").withStyle(ChatFormatting.YELLOW, ChatFormatting.BOLD));
        lines.add(sectionDivider());
        // Remains false only when every job took the next < 0 branch, and then one closing
        // all-maxed line is added after the per-job entries.
        boolean anyPending = false;
        for (JobType job : JobType.values()) {
            int next = data.getNextMilestone(job);
            // Only negative values count as done here, so a next milestone of 0 is listed as
            // pending, unlike in jobTooltip.
            if (next < 0) {
                lines.add(job.getColoredName());
                lines.add(Component.translatable("jobify.gui.all_milestones_done").withStyle(ChatFormatting.GOLD));
                lines.add(Component.empty());
                continue;
            }
            anyPending = true;
            int level = data.getLevel(job);
            lines.add(job.getColoredName());
            lines.add(Component.translatable("jobify.gui.milestone_header", next)
                    .withStyle(JobMilestones.tierFor(next).style()));
            lines.add(Component.translatable("jobify.gui.levels_remaining", next - level)
                    .withStyle(ChatFormatting.AQUA));
            for (ItemStack stack : JobMilestoneRewards.getRewardItems(job, next)) {
                lines.add(rewardLine(stack));
            }
            lines.add(Component.empty());
        }
        if (!anyPending) {
            lines.add(Component.translatable("jobify.gui.all_jobs_maxed")
                    .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
        }
        return lines;
    }

    /**
     * Fixed guide text that needs no player data: a header and milestone info, then each job's
     * name followed by its own XP guide lines.
     */
    public static List<Component> allJobsGuideTooltip() {
        List<Component> lines = new ArrayList<>();
        lines.add(Component.translatable("jobify.gui.tooltip.tab_guide")
                .withStyle(ChatFormatting.YELLOW, ChatFormatting.BOLD));
        lines.add(Component.translatable("jobify.gui.tooltip.all_jobs_active")
                .withStyle(ChatFormatting.GREEN, ChatFormatting.ITALIC));
        lines.add(sectionDivider());
        lines.add(Component.translatable("jobify.gui.milestone_info").withStyle(ChatFormatting.AQUA));
        lines.add(Component.empty());
        for (JobType job : JobType.values()) {
            lines.add(job.getColoredName());
            lines.addAll(job.getXpGuideLines());
            lines.add(Component.empty());
        }
        return lines;
    }

    /**
     * Detail view of one milestone of one job; the state comes from milestoneState with the
     * caller's playerLevel, and an empty reward list shows a no-reward line instead of nothing.
     */
    public static List<Component> milestoneTooltip(JobType job, JobData data, int level, int playerLevel) {
        JobMilestones.Tier tier = JobMilestones.tierFor(level);
        MilestoneState state = milestoneState(data, job, level, playerLevel);
        List<Component> lines = new ArrayList<>();
        lines.add(job.getColoredName());
        lines.add(Component.translatable("jobify.gui.milestone_header", level).withStyle(tier.style()));
        lines.add(tier.title());
        lines.add(milestoneStateLabel(state));
        lines.add(sectionDivider());
        lines.add(Component.translatable("jobify.gui.milestone_bonus_coins", JobMilestones.getBonusPoints(level))
                .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
        lines.add(Component.empty());
        lines.add(Component.translatable("jobify.gui.milestone_rewards_title")
                .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
        List<ItemStack> rewards = JobMilestoneRewards.getRewardItems(job, level);
        if (rewards.isEmpty()) {
            lines.add(Component.translatable("jobify.book.no_reward").withStyle(ChatFormatting.DARK_GRAY));
        } else {
            for (ItemStack stack : rewards) {
                lines.add(rewardLine(stack));
            }
        }
        // Only LOCKED adds the remaining-levels line, and there level - playerLevel is always
        // positive: milestone 20 at level 15 shows 5. A next milestone above the player's level is
        // FARMING, so it never reaches this line.
        if (state == MilestoneState.LOCKED) {
            lines.add(Component.empty());
            lines.add(Component.translatable("jobify.gui.levels_remaining", level - playerLevel)
                    .withStyle(ChatFormatting.RED));
        }
        return lines;
    }

    /**
     * Describes only the job's next milestone: level distance, bonus points for that milestone and
     * its rewards, styled by the tier of that milestone. When nothing is left it returns early
     * with just the name, divider and completion line.
     */
    public static List<Component> progressTooltip(JobType job, JobData data) {
        List<Component> lines = new ArrayList<>();
        lines.add(job.getColoredName());
        lines.add(sectionDivider());
        int next = data.getNextMilestone(job);
        if (next < 0) {
            lines.add(Component.translatable("jobify.gui.all_milestones_done")
                    .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
            return lines;
        }
        int level = data.getLevel(job);
        JobMilestones.Tier tier = JobMilestones.tierFor(next);
        lines.add(Component.translatable("jobify.gui.next_reward")
                .withStyle(ChatFormatting.YELLOW, ChatFormatting.BOLD));
        lines.add(Component.translatable("jobify.gui.milestone_header", next).withStyle(tier.style()));
        lines.add(Component.translatable("jobify.gui.levels_remaining", next - level).withStyle(ChatFormatting.AQUA));
        lines.add(Component.translatable("jobify.gui.milestone_bonus_coins", JobMilestones.getBonusPoints(next))
                .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
        lines.add(Component.empty());
        lines.add(Component.translatable("jobify.gui.milestone_rewards_title")
                .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
        // Unlike milestoneTooltip, an empty reward list adds no placeholder, so the list ends at
        // the rewards title.
        for (ItemStack stack : JobMilestoneRewards.getRewardItems(job, next)) {
            lines.add(rewardLine(stack));
        }
        return lines;
    }

    /**
     * Per-job guide: name, gray description, then the job's own XP source lines under a sources
     * heading.
     */
    public static List<Component> jobGuideTooltip(JobType job) {
        List<Component> lines = new ArrayList<>();
        lines.add(job.getColoredName());
        lines.add(job.getDescription().copy().withStyle(ChatFormatting.GRAY));
        lines.add(sectionDivider());
        lines.add(Component.translatable("jobify.guide.sources.title")
                .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
        lines.addAll(job.getXpGuideLines());
        return lines;
    }

    /**
     * General guide text with no job chosen; JobMilestones.MAX_LEVEL is the only value passed in,
     * filling the milestones line.
     */
    public static List<Component> guideIntroTooltip() {
        List<Component> lines = new ArrayList<>();
        lines.add(Component.translatable("jobify.gui.tab.guide")
                .withStyle(ChatFormatting.AQUA, ChatFormatting.BOLD));
        lines.add(Component.translatable("jobify.gui.guide_intro").withStyle(ChatFormatting.GRAY));
        lines.add(sectionDivider());
        lines.add(Component.translatable("jobify.guide.system.title")
                .withStyle(ChatFormatting.YELLOW, ChatFormatting.BOLD));
        lines.add(Component.translatable("jobify.guide.system.milestones", JobMilestones.MAX_LEVEL)
                .withStyle(ChatFormatting.GRAY));
        lines.add(Component.translatable("jobify.guide.system.decay").withStyle(ChatFormatting.GRAY));
        lines.add(Component.translatable("jobify.guide.system.min_level").withStyle(ChatFormatting.GRAY));
        lines.add(Component.empty());
        lines.add(Component.translatable("jobify.gui.guide_pick_job")
                .withStyle(ChatFormatting.DARK_AQUA, ChatFormatting.ITALIC));
        return lines;
    }

    /**
     * Overload that returns exactly the per-job guide, so the guide intro and the job guide show
     * the same lines once a job is picked.
     */
    public static List<Component> guideIntroTooltip(JobType job) {
        return jobGuideTooltip(job);
    }

    /**
     * Single-line immutable list; callers cannot append to it.
     */
    public static List<Component> titleTooltip() {
        return List.of(Component.translatable("jobify.gui.help_hint")
                .withStyle(ChatFormatting.DARK_AQUA, ChatFormatting.ITALIC));
    }

    /**
     * Tooltip for claiming a gift: the job, the milestone header and bonus points, then every
     * reward of that milestone, with any reward that matches the hovered stack highlighted.
     */
    public static List<Component> giftClaimTooltip(JobType job, int milestone, ItemStack hovered) {
        List<Component> lines = new ArrayList<>();
        lines.add(Component.translatable("jobify.gui.claim_reward").withStyle(ChatFormatting.GREEN, ChatFormatting.BOLD));
        lines.add(job.getColoredName());
        lines.add(Component.translatable("jobify.gui.milestone_header", milestone)
                .withStyle(JobMilestones.tierFor(milestone).style()));
        lines.add(Component.translatable("jobify.gui.milestone_bonus_coins", JobMilestones.getBonusPoints(milestone))
                .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
        lines.add(sectionDivider());
        lines.add(Component.translatable("jobify.gui.gift_package_title")
                .withStyle(ChatFormatting.YELLOW, ChatFormatting.BOLD));
        for (ItemStack stack : JobMilestoneRewards.getRewardItems(job, milestone)) {
            // rewardLine returns a Component, so a mutable copy is needed before the highlight
            // style can be applied.
            MutableComponent line = rewardLine(stack).copy();
            // Item and components are compared but count is not, so every reward row of the same
            // item and components is highlighted, whatever its stack size.
            if (ItemStack.isSameItemSameComponents(stack, hovered)) {
                line.withStyle(ChatFormatting.AQUA, ChatFormatting.BOLD);
            }
            lines.add(line);
        }
        lines.add(Component.empty());
        lines.add(Component.translatable("jobify.gui.gift_claim_hint")
                .withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC));
        return lines;
    }

    public static List<Component> fillerTooltip() {
        return List.of(Component.translatable("jobify.gui.tooltip.filler").withStyle(ChatFormatting.WHITE, ChatFormatting.BOLD));
    }

    /**
     * The title is copied so restyling it does not change the caller's component; descriptionKey
     * is used directly as a translation key.
     */
    public static List<Component> tabTooltip(Component title, String descriptionKey) {
        return List.of(
                title.copy().withStyle(ChatFormatting.YELLOW, ChatFormatting.BOLD),
                Component.translatable(descriptionKey).withStyle(ChatFormatting.GRAY)
        );
    }

    /**
     * Builds a new divider component on every call, so no component instance is shared between the
     * lists.
     */
    private static MutableComponent sectionDivider() {
        return Component.translatable("jobify.gui.section_divider").withStyle(ChatFormatting.DARK_GRAY);
    }

    /**
     * Formats a reward as a gold arrow, the item's hover name in white and, only for counts above
     * 1, a gray count suffix: a stack of 16 ends in " x16", while a single item shows no count.
     */
    private static Component rewardLine(ItemStack stack) {
        MutableComponent line = Component.literal("▸ ").withStyle(ChatFormatting.GOLD);
        // The hover name is copied before styling so the white colour is never applied to the
        // component that the stack returns.
        line.append(stack.getHoverName().copy().withStyle(ChatFormatting.WHITE));
        if (stack.getCount() > 1) {
            line.append(Component.literal(" x" + stack.getCount()).withStyle(ChatFormatting.GRAY));
        }
        return line;
    }
}
