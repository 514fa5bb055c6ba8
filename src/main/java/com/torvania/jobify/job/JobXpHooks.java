package com.torvania.jobify.job;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * API d'extension : gains de base dans {@link JobXpRewards}, bonus optionnels via enregistrement.
 */
public final class JobXpHooks {

    /**
     * Returning null means the override does not apply to this block.
     */
    @FunctionalInterface
    public interface LumberjackOverride {
        @Nullable
        XpReward apply(BlockState state);
    }

    /**
     * Copy-on-write lets registration run while findLumberjackOverride iterates. Each loop sees a
     * fixed snapshot.
     */
    private static final List<LumberjackOverride> LUMBERJACK_OVERRIDES = new CopyOnWriteArrayList<>();
    /**
     * Per-type lists are also copy-on-write, so guide reads and registrations can overlap.
     */
    private static final Map<JobType, List<GuideEntry>> EXTRA_GUIDE = new ConcurrentHashMap<>();

    private JobXpHooks() {}

    /**
     * Enregistre un override pour le bûcheron. Le premier override retournant
     * un {@link XpReward} valide est utilisé ; sinon le gain de base s'applique.
     */
    public static void registerLumberjackOverride(LumberjackOverride override) {
        // Registration order is priority order. Registering the same override twice adds it twice.
        LUMBERJACK_OVERRIDES.add(override);
    }

    /** Variante pour lambda retournant null quand l'override ne s'applique pas. */
    public static void registerLumberjackOverride(Function<BlockState, XpReward> override) {
        // Adapts the Function into a LumberjackOverride by method reference.
        LUMBERJACK_OVERRIDES.add(override::apply);
    }

    /**
     * Ajoute une ligne au guide XP du métier (affichée après les sources de base).
     */
    public static void addGuideEntry(JobType type, String labelKey, int amount, int requiredLevel, int recommendedLevel) {
        // computeIfAbsent creates one list per type atomically. Entries keep call order.
        EXTRA_GUIDE.computeIfAbsent(type, ignored -> new CopyOnWriteArrayList<>())
                .add(new GuideEntry(labelKey, amount, requiredLevel, recommendedLevel));
    }

    @Nullable
    static XpReward findLumberjackOverride(BlockState state) {
        // The first override returning a non-null, valid reward wins. Null or invalid results move
        // on to the next override.
        for (LumberjackOverride override : LUMBERJACK_OVERRIDES) {
            XpReward reward = override.apply(state);
            if (reward != null && reward.isValid()) {
                return reward;
            }
        }
        return null;
    }

    static List<GuideEntry> extraGuideEntries(JobType type) {
        List<GuideEntry> entries = EXTRA_GUIDE.get(type);
        // Returns an immutable snapshot, so callers cannot change the registry. No entries gives
        // an empty list.
        return entries == null ? List.of() : List.copyOf(entries);
    }

    public record GuideEntry(String labelKey, int amount, int requiredLevel, int recommendedLevel) {}
}
