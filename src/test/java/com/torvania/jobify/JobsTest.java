/*
 * Checks each job's XP sources under the default config by launching a fresh folder per test with
 * break, kill, breed and craft commands, then reading the gains printed on the action bar. The
 * shared launch in @BeforeAll keeps its output for the detection message.
 */
package com.torvania.jobify;

import static com.torvania.jobify.Launcher.concat;
import static com.torvania.jobify.Launcher.repeat;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvania.jobify.job.JobXpRewards;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.NetherWartBlock;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job earns the XP of its sources, as the game fires its events, under the default config. */
class JobsTest {
	@TempDir
	static Path root;
	static String loading;

	@BeforeAll
	static void load() {
		loading = Launcher.play(root);
	}

	/**
	 * Keeps only action-bar lines without their prefix, one per paying command in order; commands
	 * that pay nothing add none, and the counts below take one entry off for each level crossed.
	 */
	private static List<String> gains(Path dir, String... commands) {
		return Launcher.play(dir, commands).lines().filter(l -> l.startsWith("[actionbar]"))
				.map(l -> l.substring("[actionbar] ".length())).toList();
	}

	@Test
	void minerEarnsByOreAndStoneFromTheRequiredLevelOnAndDecaysAboveTheRecommendedOne(@TempDir Path dir) {
		// Three of the six blocks after the first coal ore pay 2 each and the rest pay nothing at
		// level 1; 8 + 3 × 2 + 14 × 8 makes the 126 XP.
		List<String> gains = gains(dir, concat(new String[] {"break coal_ore", "break deepslate_iron_ore", "break stone",
				"break obsidian", "break granite", "break netherrack", "break dirt"}, repeat(14, "break coal_ore"), new String[] {"break stone"}));
		assertEquals(List.of("+8 XP | Miner", "+2 XP | Miner", "+2 XP | Miner", "+2 XP | Miner"), gains.subList(0, 4));
		// 126 XP reach level 2, where stone (best up to level 1) gives 95% of 2.
		assertEquals("+1 XP | Miner", gains.getLast());
		// Nineteen breaks pay, but the coal ore that crosses 120 XP (118 before it) prints no
		// action-bar line, hence the minus one.
		assertEquals(4 + 14 - 1 + 1, gains.size());
	}

	@Test
	void lumberjackEarnsByLogsAndStemsWithoutBiomesOPlenty(@TempDir Path dir) {
		// The last block's namespace is not registered when the game starts without the
		// biomesoplenty argument, so breaking it is an error rather than a gain.
		String out = Launcher.play(dir, "break oak_log", "break stripped_oak_log", "break crimson_stem", "break birch_log",
				"break biomesoplenty:redwood_log");
		assertTrue(out.contains("[actionbar] +8 XP | Lumberjack\n[actionbar] +6 XP | Lumberjack\n[actionbar] +8 XP | Lumberjack\n"));
		assertTrue(out.contains("[error] unknown block: biomesoplenty:redwood_log"));
		assertTrue(loading.contains("Biomes O' Plenty not detected"));
	}

	@Test
	void farmerEarnsByGrownCropsAndBreeding(@TempDir Path dir) {
		// Eighty grown wheat at 12 XP each carry the Farmer past the 802 XP of level 5 and short
		// of the 1190 of level 6 before the last nine commands.
		List<String> gains = gains(dir, concat(new String[] {"break wheat age 3", "break sweet_berry_bush age 3", "breed",
				"break sugar_cane"}, repeat(80, "break wheat age 7"), new String[] {"break sweet_berry_bush age 1",
				"break sweet_berry_bush age 2", "break cocoa age 0", "break cocoa age 2", "break melon", "break nether_wart",
				"break chorus_flower", "breed"}));
		assertEquals("+4 XP | Farmer", gains.getFirst());
		assertEquals("+12 XP | Farmer", gains.get(1));
		// Level 5 after the wheat: berries, grown cocoa, melon and breeding pay; young cocoa does not; nether
		// wart and chorus need more, and nether wart pays only when grown.
		assertEquals(List.of("+8 XP | Farmer", "+10 XP | Farmer", "+10 XP | Farmer", "+25 XP | Farmer"), gains.subList(gains.size() - 4, gains.size()));
		// Checked on the block state itself: age 0 has no valid reward and age 3 has one, whatever
		// the level.
		assertFalse(JobXpRewards.getFarmerReward(Blocks.NETHER_WART.defaultBlockState()).isValid());
		assertTrue(JobXpRewards.getFarmerReward(Blocks.NETHER_WART.defaultBlockState().setValue(NetherWartBlock.AGE, 3)).isValid());
	}

	@Test
	void hunterEarnsByCategoryFromPlayerKillsOnly(@TempDir Path dir) {
		// Only cow, squid and bat pay at first, 5 each; the other kills, both marked env and the
		// wither pay nothing.
		List<String> gains = gains(dir, concat(new String[] {"kill cow", "kill squid", "kill bat", "kill cod", "kill armor_stand",
				"kill zombie", "kill cow env"}, repeat(70, "kill pig"), new String[] {"kill zombie env", "kill wither", "kill zombie"}));
		assertEquals(List.of("+5 XP | Hunter", "+5 XP | Hunter", "+5 XP | Hunter"), gains.subList(0, 3));
		assertEquals("+15 XP | Hunter", gains.getLast());
		// 3 × 5 + 70 × 5 = 365 XP crosses 120 and 283, two levels, each taking one line off; the
		// last zombie, paid at level 3, adds one.
		assertEquals(3 + 70 - 2 + 1, gains.size());
	}

	@Test
	void alchemistEarnsByBrewingCrafts(@TempDir Path dir) {
		// Only two of the five crafts pay, 5 XP each.
		List<String> gains = gains(dir, "craft redstone 4", "craft potion", "craft blaze_powder", "craft stick", "craft glowstone_dust");
		assertEquals(List.of("+5 XP | Alchemist", "+5 XP | Alchemist"), gains);
	}
}
