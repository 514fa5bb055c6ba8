/*
 * Checks the level curve, the XP and point rules of job data, XP decay, which job a broken block
 * pays, and the saved and synced encodings of job data and payloads, mostly by direct calls after
 * one launch loads the game with the default config.
 */
package com.torvania.jobify;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvania.jobify.data.JobData;
import com.torvania.jobify.job.JobProgress;
import com.torvania.jobify.job.JobType;
import com.torvania.jobify.job.JobXpHooks;
import com.torvania.jobify.job.JobXpScaling;
import com.torvania.jobify.job.XpReward;
import com.torvania.jobify.network.payload.ClaimRewardPayload;
import com.torvania.jobify.network.payload.JobXpGainPayload;

import io.netty.buffer.Unpooled;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules the jobs rest on, under the default config (120 XP, +35 and +8 squared per level). */
class RulesTest {
	@TempDir
	static Path root;

	@BeforeAll
	static void load() {
		Launcher.play(root);
	}

	@Test
	void levelCurveAndMaxLevelCap() {
		// Level n costs 120 + 35(n - 1) + 8(n - 1)²: 120, 163, 222.
		assertEquals(List.of(120, 163, 222), List.of(JobProgress.xpRequiredForNextLevel(1),
				JobProgress.xpRequiredForNextLevel(2), JobProgress.xpRequiredForNextLevel(3)));
		// Level 2 starts at 120 total XP and level 3 at 120 + 163 = 283.
		assertEquals(List.of(1, 2, 2, 3), List.of(JobProgress.getLevel(119), JobProgress.getLevel(120),
				JobProgress.getLevel(282), JobProgress.getLevel(283)));
		assertEquals(10, JobProgress.getXpInCurrentLevel(130));
		// Gives the full cost of the current level, 163, not the 153 still missing.
		assertEquals(163, JobProgress.getXpNeededForNextLevel(130));
		int max = JobProgress.getTotalXpForMaxLevel();
		// At the total for level 100 nothing more is counted or needed and progress reads full.
		assertEquals(List.of(99, 100), List.of(JobProgress.getLevel(max - 1), JobProgress.getLevel(max)));
		assertEquals(List.of(0, 0), List.of(JobProgress.getXpInCurrentLevel(max), JobProgress.getXpNeededForNextLevel(max)));
		assertEquals(1.0F, JobProgress.getProgress(max));
	}

	@Test
	void addXpGivesAPointPerLevelAndStopsAtMaxLevel() {
		JobData data = new JobData();
		assertEquals(0, data.addXp(JobType.MINER, -5));
		// 283 XP reaches level 3, two levels and two points.
		assertEquals(2, data.addXp(JobType.MINER, 283));
		assertEquals(2, data.getJobPoints());
		// Ten million XP clamps to the level 100 total, 97 more levels; later XP gives none and
		// points stay at 99, one per level past 1.
		assertEquals(97, data.addXp(JobType.MINER, 10_000_000));
		assertEquals(JobProgress.getTotalXpForMaxLevel(), data.getXp(JobType.MINER));
		assertEquals(0, data.addXp(JobType.MINER, 50));
		assertEquals(JobProgress.getTotalXpForMaxLevel(), data.getXp(JobType.MINER));
		assertEquals(99, data.getJobPoints());
	}

	@Test
	void xpDecaysAboveTheRecommendedLevelDownToTheFloor() {
		// Read from the results: 20 XP, nothing below level 5, full through level 10, then 5% less
		// per level above, so 95% at 11, 50% at 20, 5% at 29, and the 5% floor, 1 XP, at 60.
		XpReward reward = XpReward.of(20, 5, 10);
		assertEquals(List.of(0, 20, 20, 19, 10, 1, 1), List.of(JobXpScaling.scale(reward, 4), JobXpScaling.scale(reward, 5),
				JobXpScaling.scale(reward, 10), JobXpScaling.scale(reward, 11), JobXpScaling.scale(reward, 20),
				JobXpScaling.scale(reward, 29), JobXpScaling.scale(reward, 60)));
		// The floor takes 100 to 5, while 8 still gives 1 rather than 0.
		assertEquals(5, JobXpScaling.scale(100, 1, 80));
		assertEquals(1, JobXpScaling.scale(8, 1, 80));
		// A best level below the minimum leaves the full 5 at level 10.
		assertEquals(5, JobXpScaling.scale(XpReward.of(5, 10, 3), 10));
	}

	@Test
	void aBlockPaysFarmerThenLumberjackThenMiner(@TempDir Path dir) {
		Block coalOre = BuiltInRegistries.BLOCK.getOptional(Identifier.parse("coal_ore")).orElseThrow();
		Block wheat = BuiltInRegistries.BLOCK.getOptional(Identifier.parse("wheat")).orElseThrow();
		// Grown wheat still pays Farmer 12, so Farmer is asked first; coal ore pays the override's
		// 3 instead of Miner; stone still pays Miner 2; ungrown wheat falls through to the
		// override.
		JobXpHooks.registerLumberjackOverride((JobXpHooks.LumberjackOverride) state ->
				state.getBlock() == coalOre || state.getBlock() == wheat ? XpReward.of(3, 1, 1) : null);
		String out = Launcher.play(dir, "break wheat age 7", "break coal_ore", "break stone", "break wheat age 2");
		assertTrue(out.contains("""
				[actionbar] +12 XP | Farmer
				[actionbar] +3 XP | Lumberjack
				[actionbar] +2 XP | Miner
				[actionbar] +3 XP | Lumberjack
				"""), out);
	}

	@Test
	void savedDataRoundTripsAndClampsWhatItReads() {
		JobData data = new JobData();
		data.addXp(JobType.FARMER, 500);
		data.claimMilestone(JobType.FARMER, 5);
		data.addJobPoints(3);
		{
			JsonObject json = new JsonObject();
			// Encodes into a JSON object and decodes it back; XP, the claimed milestone and points
			// survive.
			JobData.CODEC.encode(data, json);
			JobData read = JobData.CODEC.decode(json);
			assertEquals(500, read.getXp(JobType.FARMER));
			assertTrue(read.hasClaimedMilestone(JobType.FARMER, 5));
			assertFalse(read.hasClaimedMilestone(JobType.FARMER, 10));
			assertEquals(data.getJobPoints(), read.getJobPoints());
		}
		// Negative values read as 0, the unknown job key is skipped and the missing milestones
		// leave none claimed; an empty object is rejected.
		JobData read = JobData.CODEC.decode(JsonParser.parseString(
				"{\"xp\":{\"miner\":-5,\"pilot\":40,\"hunter\":30},\"jobPoints\":-2,\"doubleXpUntil\":-9}").getAsJsonObject());
		assertEquals(List.of(0, 30, 0), List.of(read.getXp(JobType.MINER), read.getXp(JobType.HUNTER), read.getJobPoints()));
		assertEquals(0L, read.getDoubleXpUntil());
		assertFalse(read.hasClaimedMilestone(JobType.HUNTER, 5));
		assertThrows(IllegalArgumentException.class, () -> JobData.CODEC.decode(new JsonObject()));
	}

	@Test
	void syncedDataAndPayloadsRoundTripAndClampWhatTheyRead() {
		JobData data = new JobData();
		data.addXp(JobType.ALCHEMIST, 300);
		data.claimMilestone(JobType.HUNTER, 20);
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
		JobData.STREAM_CODEC.encode(buf, data);
		JobData read = JobData.STREAM_CODEC.decode(buf);
		// Alchemist at 300 XP is level 3, so the round trip carries 2 points, and untouched Miner
		// reads level 1.
		assertEquals(List.of(300, 2, 1), List.of(read.getXp(JobType.ALCHEMIST), read.getJobPoints(), read.getLevel(JobType.MINER)));
		assertTrue(read.hasClaimedMilestone(JobType.HUNTER, 20));

		// Writes -7 for each varint one record reads, then for its long; every field decodes as 0.
		for (int i = 0; i < 2 * JobType.values().length + 1; i++) {
			ByteBufCodecs.VAR_INT.encode(buf, -7);
		}
		ByteBufCodecs.VAR_LONG.encode(buf, -7L);
		read = JobData.STREAM_CODEC.decode(buf);
		assertEquals(List.of(0, 0), List.of(read.getXp(JobType.LUMBERJACK), read.getJobPoints()));
		assertEquals(0L, read.getDoubleXpUntil());

		// The same buffer carries on, and each payload reads back equal to what was written.
		ClaimRewardPayload.STREAM_CODEC.encode(buf, new ClaimRewardPayload(JobType.HUNTER, 15));
		assertEquals(new ClaimRewardPayload(JobType.HUNTER, 15), ClaimRewardPayload.STREAM_CODEC.decode(buf));
		JobXpGainPayload.STREAM_CODEC.encode(buf, new JobXpGainPayload(JobType.FARMER, 24, true));
		assertEquals(new JobXpGainPayload(JobType.FARMER, 24, true), JobXpGainPayload.STREAM_CODEC.decode(buf));
		// Job index 9 lies past the job list and decodes as MINER, while level 5 reads as written.
		ByteBufCodecs.VAR_INT.encode(buf, 9);
		ByteBufCodecs.VAR_INT.encode(buf, 5);
		assertEquals(new ClaimRewardPayload(JobType.MINER, 5), ClaimRewardPayload.STREAM_CODEC.decode(buf));
	}

	@Test
	void milestoneFlagsAreKeptPerJobAndLevel() {
		JobData data = new JobData();
		// 4100 XP is level 10: levels 1 to 9 cost 3972 in total and level 11 starts at 5055.
		data.addXp(JobType.MINER, 4_100);
		assertEquals(10, data.getLevel(JobType.MINER));
		data.claimMilestone(JobType.MINER, 5);
		assertTrue(data.hasClaimedMilestone(JobType.MINER, 5));
		assertFalse(data.hasClaimedMilestone(JobType.MINER, 10));
		assertFalse(data.hasClaimedMilestone(JobType.FARMER, 5));
		// Level 7 holds no milestone and counts as claimed.
		assertTrue(data.hasClaimedMilestone(JobType.MINER, 7));
		// Only Miner 10 is reached and unclaimed; Miner's next milestone is 15, and Farmer without
		// XP starts at 5.
		assertEquals(List.of(new JobData.UnclaimedReward(JobType.MINER, 10)), data.listUnclaimed());
		assertEquals(15, data.getNextMilestone(JobType.MINER));
		assertEquals(5, data.getNextMilestone(JobType.FARMER));
	}
}
