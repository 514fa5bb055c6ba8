/*
 * Builds the localized XP guide for a job. getGuideLines emits the description, a block of system
 * rules and then one formatted line per XP source, and entriesFor returns the same sources as
 * plain EntryView records. Both read entriesForInternal, which holds a fixed table per job and
 * appends any extra lines registered through JobXpHooks.addGuideEntry. The amounts and levels in
 * the table are literals that repeat the values JobXpRewards returns instead of reading them, so
 * changing a reward means editing both classes.
 */
package com.torvania.jobify.job;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * Guide joueur des sources d'XP par métier.
 */
public final class JobXpGuide {
    /**
     * Public, flattened form of an entry: the XpReward is unpacked into its amount and its two
     * levels.
     */
    public record EntryView(String labelKey, int amount, int requiredLevel, int recommendedLevel) {}

    private record Entry(String labelKey, XpReward reward) {}

    private JobXpGuide() {}

    public static List<Component> getGuideLines(JobType type) {
        List<Component> lines = new ArrayList<>();
        lines.add(type.getDescription().copy().withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC));
        // Component.empty() renders as a blank line that separates the description from the system
        // section, and later the system section from the sources.
        lines.add(Component.empty());
        lines.add(Component.translatable("jobify.guide.system.title")
                .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
        // The last milestone level is passed as the translation argument of the milestones text.
        lines.add(Component.translatable("jobify.guide.system.milestones", JobMilestones.MAX_LEVEL)
                .withStyle(ChatFormatting.AQUA));
        lines.add(Component.translatable("jobify.guide.system.decay")
                .withStyle(ChatFormatting.YELLOW));
        lines.add(Component.translatable("jobify.guide.system.min_level")
                .withStyle(ChatFormatting.GREEN));
        lines.add(Component.empty());
        lines.add(Component.translatable("jobify.guide.sources.title")
                .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
        // Base sources come first in table order, followed by extra entries in the order they were
        // registered.
        for (Entry entry : entriesForInternal(type)) {
            lines.add(formatEntry(entry));
        }
        return lines;
    }

    /**
     * Renders one source as a bullet, the label, the XP amount, the minimum level and the
     * recommended level, separated by gray dividers. The coal entry, for example, gives "• label —
     * +8 XP | min | opt", where the level texts come from translations with 1 and 5 as arguments.
     */
    private static Component formatEntry(Entry entry) {
        XpReward reward = entry.reward();
        MutableComponent label = Component.translatable(entry.labelKey()).withStyle(ChatFormatting.WHITE);
        MutableComponent xp = Component.literal("+" + reward.amount() + " XP")
                .withStyle(ChatFormatting.GREEN, ChatFormatting.BOLD);
        MutableComponent min = Component.translatable("jobify.guide.level_min", reward.requiredLevel())
                .withStyle(ChatFormatting.RED);
        MutableComponent opt = Component.translatable("jobify.guide.level_opt", reward.recommendedLevel())
                .withStyle(ChatFormatting.YELLOW);
        // The root is an unstyled empty component, so each appended part keeps only its own colour
        // and the separators do not inherit the label's style.
        return Component.empty()
                .append(Component.literal("• ").withStyle(ChatFormatting.DARK_GRAY))
                .append(label)
                .append(Component.literal(" — ").withStyle(ChatFormatting.DARK_GRAY))
                .append(xp)
                .append(Component.literal(" | ").withStyle(ChatFormatting.DARK_GRAY))
                .append(min)
                .append(Component.literal(" | ").withStyle(ChatFormatting.DARK_GRAY))
                .append(opt);
    }

    /**
     * Stream.toList() returns an unmodifiable list.
     */
    public static List<EntryView> entriesFor(JobType type) {
        return entriesForInternal(type).stream()
                .map(e -> new EntryView(e.labelKey(), e.reward().amount(),
                        e.reward().requiredLevel(), e.reward().recommendedLevel()))
                .toList();
    }

    private static List<Entry> entriesForInternal(JobType type) {
        // A switch expression over the enum with no default must cover every constant, so adding a
        // JobType fails to compile until a table is added here.
        List<Entry> base = switch (type) {
            case MINER -> List.of(
                    entry("jobify.guide.miner.coal", 8, 1, 5),
                    entry("jobify.guide.miner.copper", 10, 1, 6),
                    entry("jobify.guide.miner.iron", 15, 5, 12),
                    entry("jobify.guide.miner.gold", 20, 8, 15),
                    entry("jobify.guide.miner.redstone", 18, 8, 14),
                    entry("jobify.guide.miner.lapis", 18, 8, 14),
                    entry("jobify.guide.miner.diamond", 40, 15, 28),
                    entry("jobify.guide.miner.emerald", 50, 18, 30),
                    entry("jobify.guide.miner.nether_gold", 15, 10, 16),
                    entry("jobify.guide.miner.quartz", 12, 8, 14),
                    entry("jobify.guide.miner.deepslate_ore", 12, 5, 10),
                    entry("jobify.guide.miner.other_ore", 10, 3, 8),
                    entry("jobify.guide.miner.stone", 2, 1, 1),
                    entry("jobify.guide.miner.netherrack", 2, 1, 1),
                    entry("jobify.guide.miner.obsidian", 8, 12, 18),
                    entry("jobify.guide.miner.ancient_debris", 60, 30, 38));
            case FARMER -> List.of(
                    entry("jobify.guide.farmer.crops", 12, 1, 3),
                    entry("jobify.guide.farmer.berries", 8, 2, 5),
                    entry("jobify.guide.farmer.cocoa", 10, 3, 8),
                    entry("jobify.guide.farmer.pumpkin_melon", 10, 3, 8),
                    entry("jobify.guide.farmer.stalks", 4, 1, 1),
                    entry("jobify.guide.farmer.nether_wart", 14, 15, 20),
                    entry("jobify.guide.farmer.chorus", 16, 25, 32),
                    entry("jobify.guide.farmer.breeding", 25, 5, 10));
            case HUNTER -> List.of(
                    entry("jobify.guide.hunter.passive", 5, 1, 1),
                    entry("jobify.guide.hunter.monster", 15, 3, 8),
                    entry("jobify.guide.hunter.blaze_wither_skeleton", 25, 18, 22),
                    entry("jobify.guide.hunter.elder_guardian", 80, 22, 30),
                    entry("jobify.guide.hunter.warden", 200, 35, 40),
                    entry("jobify.guide.hunter.wither", 300, 40, 45),
                    entry("jobify.guide.hunter.dragon", 500, 45, 48));
            case ALCHEMIST -> List.of(
                    entry("jobify.guide.alchemist.modifiers", 5, 1, 6),
                    entry("jobify.guide.alchemist.rare_ingredients", 6, 8, 12),
                    entry("jobify.guide.alchemist.potions", 20, 10, 18),
                    entry("jobify.guide.alchemist.tipped_arrows", 8, 12, 15),
                    entry("jobify.guide.alchemist.dragon_breath", 5, 20, 25));
            case LUMBERJACK -> List.of(
                    entry("jobify.guide.lumberjack.logs", 8, 1, 5),
                    entry("jobify.guide.lumberjack.stripped", 6, 1, 4),
                    entry("jobify.guide.lumberjack.nether", 12, 8, 15));
        };
        // With no extras, the immutable List.of table is returned as it is; otherwise it is copied
        // into an ArrayList, because List.of cannot be added to. extraGuideEntries returns a fresh
        // copy on each call, so it is called once for the check and again for the loop.
        if (JobXpHooks.extraGuideEntries(type).isEmpty()) {
            return base;
        }
        List<Entry> merged = new ArrayList<>(base);
        for (JobXpHooks.GuideEntry extra : JobXpHooks.extraGuideEntries(type)) {
            merged.add(entry(extra.labelKey(), extra.amount(),
                    extra.requiredLevel(), extra.recommendedLevel()));
        }
        return merged;
    }

    /**
     * Builds the reward through XpReward.of, the same factory JobXpRewards uses, so guide entries
     * carry the same three fields as real rewards.
     */
    private static Entry entry(String labelKey, int amount, int requiredLevel, int recommendedLevel) {
        return new Entry(labelKey, XpReward.of(amount, requiredLevel, recommendedLevel));
    }
}
