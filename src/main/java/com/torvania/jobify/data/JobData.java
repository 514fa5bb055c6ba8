package com.torvania.jobify.data;

import com.torvania.jobify.job.JobMilestones;
import com.torvania.jobify.job.JobProgress;
import com.torvania.jobify.job.JobType;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * Per-player job data: XP per job, milestone claim state, shared Job Points and the double XP timer.
 * The Job Point balance is stored separately from XP, so spending points does not change job levels.
 */
public final class JobData {

    /** A single unclaimed milestone reward. */
    public record UnclaimedReward(JobType job, int milestone) {}

    /**
     * Data is saved keyed by job id string. Only "xp" is required; missing milestone flags, points
     * or timer load as empty or 0.
     */
    public static final MapCodec<JobData> CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(
                    Codec.unboundedMap(Codec.STRING, Codec.INT).fieldOf("xp").forGetter(JobData::toXpMap),
                    Codec.unboundedMap(Codec.STRING, Codec.INT).optionalFieldOf("milestones", Map.of()).forGetter(JobData::toMilestoneMap),
                    Codec.INT.optionalFieldOf("jobPoints", 0).forGetter(JobData::getJobPoints),
                    Codec.LONG.optionalFieldOf("doubleXpUntil", 0L).forGetter(JobData::getDoubleXpUntil)
            ).apply(instance, JobData::fromMaps)
    );

    /**
     * Writes values in JobType.values() order with no ids, so both sides must share the same job
     * list and order.
     */
    public static final StreamCodec<ByteBuf, JobData> STREAM_CODEC = StreamCodec.of(JobData::encode, JobData::decode);

    /** Buff duration from a Double Experience potion (30 minutes at 20 TPS). */
    public static final int DOUBLE_XP_DURATION_TICKS = 20 * 60 * 30;

    /** Total XP per job. */
    private final EnumMap<JobType, Integer> experience = new EnumMap<>(JobType.class);
    /** Bitflags per job: bit N set when milestone N (in {@link JobMilestones#LEVELS}) has been claimed. */
    private final EnumMap<JobType, Integer> milestoneFlags = new EnumMap<>(JobType.class);
    /** Job Points gained when a job levels up. */
    private int jobPoints;
    /** {@link net.minecraft.world.level.Level#getGameTime} when double XP expires; 0 = inactive. */
    private long doubleXpUntil;

    /**
     * Every job starts at 0 XP with no milestones claimed, so map lookups here never return null.
     */
    public JobData() {
        for (JobType jobType : JobType.values()) {
            this.experience.put(jobType, 0);
            this.milestoneFlags.put(jobType, 0);
        }
    }

    /**
     * Runs this() first so jobs absent from the saved maps keep 0. Ids matching no JobType are
     * dropped. XP, points and the timer are clamped to at least 0; flags are stored as read.
     */
    private JobData(Map<String, Integer> xpMap, Map<String, Integer> milestoneMap, int jobPoints, long doubleXpUntil) {
        this();
        for (JobType jobType : JobType.values()) {
            Integer xp = xpMap.get(jobType.getId());
            if (xp != null) {
                this.experience.put(jobType, Math.max(0, xp));
            }
            Integer flags = milestoneMap.get(jobType.getId());
            if (flags != null) {
                this.milestoneFlags.put(jobType, flags);
            }
        }
        this.jobPoints = Math.max(0, jobPoints);
        this.doubleXpUntil = Math.max(0L, doubleXpUntil);
    }

    private static JobData fromMaps(Map<String, Integer> xpMap, Map<String, Integer> milestoneMap, int jobPoints, long doubleXpUntil) {
        return new JobData(xpMap, milestoneMap, jobPoints, doubleXpUntil);
    }

    private Map<String, Integer> toXpMap() {
        Map<String, Integer> map = new HashMap<>();
        for (JobType jobType : JobType.values()) {
            map.put(jobType.getId(), this.experience.get(jobType));
        }
        return map;
    }

    private Map<String, Integer> toMilestoneMap() {
        Map<String, Integer> map = new HashMap<>();
        for (JobType jobType : JobType.values()) {
            map.put(jobType.getId(), this.milestoneFlags.get(jobType));
        }
        return map;
    }

    /**
     * Field order here must match decode exactly.
     */
    private static void encode(ByteBuf buf, JobData data) {
        for (JobType jobType : JobType.values()) {
            ByteBufCodecs.VAR_INT.encode(buf, data.getXp(jobType));
        }
        for (JobType jobType : JobType.values()) {
            ByteBufCodecs.VAR_INT.encode(buf, data.milestoneFlags.get(jobType));
        }
        ByteBufCodecs.VAR_INT.encode(buf, data.jobPoints);
        ByteBufCodecs.VAR_LONG.encode(buf, data.doubleXpUntil);
    }

    /**
     * Reads in the same order encode writes. Negative XP, points and timer are clamped to 0 as
     * when loading from disk.
     */
    private static JobData decode(ByteBuf buf) {
        JobData data = new JobData();
        for (JobType jobType : JobType.values()) {
            data.experience.put(jobType, Math.max(0, ByteBufCodecs.VAR_INT.decode(buf)));
        }
        for (JobType jobType : JobType.values()) {
            data.milestoneFlags.put(jobType, ByteBufCodecs.VAR_INT.decode(buf));
        }
        data.jobPoints = Math.max(0, ByteBufCodecs.VAR_INT.decode(buf));
        data.doubleXpUntil = Math.max(0L, ByteBufCodecs.VAR_LONG.decode(buf));
        return data;
    }

    /** Returns total XP for the given job type (0 if never gained). */
    public int getXp(JobType jobType) {
        return experience.getOrDefault(jobType, 0);
    }

    /** Returns current level for the given job type. */
    public int getLevel(JobType jobType) {
        return JobProgress.getLevel(getXp(jobType));
    }

    /** Returns current Job Point balance. */
    public int getJobPoints() {
        return jobPoints;
    }

    /** Game time when double XP expires, or 0 if inactive. */
    public long getDoubleXpUntil() {
        return doubleXpUntil;
    }

    /** Returns whether double XP is active at the given level game time. */
    public boolean isDoubleXpActive(long gameTime) {
        return doubleXpUntil > gameTime;
    }

    /** Remaining double-XP ticks, or 0 if inactive. */
    public long remainingDoubleXpTicks(long gameTime) {
        return Math.max(0L, doubleXpUntil - gameTime);
    }

    /**
     * Extends or starts double XP for {@link #DOUBLE_XP_DURATION_TICKS} from the current time.
     * Stacking the potion adds time to any remaining buff.
     */
    public void activateDoubleXp(long gameTime) {
        // Time stacks on a running buff. With doubleXpUntil 1000 at gameTime 400, the new end is
        // 1000 + 36000 = 37000. If it already expired, counting starts from gameTime.
        long base = Math.max(gameTime, doubleXpUntil);
        doubleXpUntil = base + DOUBLE_XP_DURATION_TICKS;
    }

    /** Adds Job Points; non-positive amounts are ignored. */
    public void addJobPoints(int amount) {
        if (amount > 0) {
            jobPoints += amount;
        }
    }

    /**
     * Deducts Job Points for a shop purchase, or returns false if balance is too low.
     * Does not alter job levels or XP.
     */
    public boolean trySpendPoints(int cost) {
        // Zero or negative costs are rejected, so a purchase can never succeed for free or raise
        // the balance.
        if (cost <= 0 || jobPoints < cost) return false;
        jobPoints -= cost;
        return true;
    }

    /** Returns whether the milestone reward for this level was already claimed. */
    public boolean hasClaimedMilestone(JobType jobType, int milestoneLevel) {
        // Non-milestone levels report as claimed, so they never appear as unclaimed rewards.
        if (!JobMilestones.isMilestone(milestoneLevel)) return true;
        int index = JobMilestones.milestoneIndex(milestoneLevel);
        // The flags fit in one int, so an index outside 0..31 has no bit and counts as claimed.
        if (index < 0 || index >= 32) return true;
        int flags = milestoneFlags.getOrDefault(jobType, 0);
        return (flags & (1 << index)) != 0;
    }

    /** Marks the milestone reward as claimed. */
    public void claimMilestone(JobType jobType, int milestoneLevel) {
        int index = JobMilestones.milestoneIndex(milestoneLevel);
        // Indices with no bit are ignored without error.
        if (index < 0 || index >= 32) return;
        int flags = milestoneFlags.getOrDefault(jobType, 0);
        milestoneFlags.put(jobType, flags | (1 << index));
    }

    /**
     * Lowest milestone level above the player's current level, or -1 if none remain below max.
     */
    public int getNextMilestone(JobType jobType) {
        int level = getLevel(jobType);
        // Milestones above level 100 are never offered, even if the max level is higher.
        int max = Math.min(JobMilestones.MAX_LEVEL, JobProgress.getMaxLevel());
        for (int milestone : JobMilestones.LEVELS) {
            // Stopping early relies on LEVELS being in ascending order.
            if (milestone > max) break;
            if (level < milestone) return milestone;
        }
        return -1;
    }

    /**
     * All claimable milestone rewards at or below the player's current level, grouped by job.
     */
    public List<UnclaimedReward> listUnclaimed() {
        List<UnclaimedReward> list = new ArrayList<>();
        int max = Math.min(JobMilestones.MAX_LEVEL, JobProgress.getMaxLevel());
        for (JobType jobType : JobType.values()) {
            int level = getLevel(jobType);
            for (int milestone : JobMilestones.LEVELS) {
                if (milestone > max) break;
                if (milestone <= level && !hasClaimedMilestone(jobType, milestone)) {
                    list.add(new UnclaimedReward(jobType, milestone));
                }
            }
        }
        return list;
    }

    /** Number of unclaimed milestone rewards at or below current levels. */
    public int countUnclaimed() {
        return listUnclaimed().size();
    }

    /** Adds XP for the job and returns levels gained from the change (0 if none). */
    public int addXp(JobType jobType, int amount) {
        // Zero or negative amounts change nothing.
        if (amount <= 0) return 0;
        int before = getLevel(jobType);
        // At max level, XP stays fixed and no points are granted.
        if (JobProgress.isMaxLevel(getXp(jobType))) return 0;
        // XP is capped at the total needed for max level.
        int updated = Math.min(getXp(jobType) + amount, JobProgress.getTotalXpForMaxLevel());
        experience.put(jobType, updated);
        int gained = getLevel(jobType) - before;
        if (gained > 0) {
            // Each level gained gives one point. Going from level 4 to 7 adds 3.
            jobPoints += gained;
        }
        return gained;
    }

    /** Returns a deep copy of this JobData (for attachment clone on death). */
    public JobData copy() {
        // The copy gets its own maps, so later changes to either object do not affect the other.
        JobData copy = new JobData();
        for (JobType jobType : JobType.values()) {
            copy.experience.put(jobType, this.experience.get(jobType));
            copy.milestoneFlags.put(jobType, this.milestoneFlags.get(jobType));
        }
        copy.jobPoints = this.jobPoints;
        copy.doubleXpUntil = this.doubleXpUntil;
        return copy;
    }
}
