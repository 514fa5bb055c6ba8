/*
 * Launches the game in a fresh folder with the extra biomesoplenty argument, breaks five blocks of
 * that namespace and one oak log, and checks the Lumberjack gain printed for each and two lines of
 * the Lumberjack XP guide.
 */
package com.torvania.jobify;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvania.jobify.job.JobType;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** With Biomes O' Plenty beside it, the mod pays for its logs and lists them in the guide. */
class BopTest {
	@Test
	void biomesOPlentyLogsPayTheLumberjack(@TempDir Path dir) {
		String out = Launcher.play(List.of("--dir", dir.toString(), "biomesoplenty"), "break biomesoplenty:redwood_log",
				"break biomesoplenty:hellbark_log", "break biomesoplenty:stripped_magic_log", "break biomesoplenty:flower_stem",
				"break biomesoplenty:dead_branch", "break oak_log");
		assertTrue(out.contains("Biomes O' Plenty detected"));
		// The six lines follow the six breaks in order: redwood 10, hellbark 12, stripped magic 8,
		// flower stem 8, dead branch 10, then the oak log's 8.
		assertTrue(out.contains("""
				[actionbar] +10 XP | Lumberjack
				[actionbar] +12 XP | Lumberjack
				[actionbar] +8 XP | Lumberjack
				[actionbar] +8 XP | Lumberjack
				[actionbar] +10 XP | Lumberjack
				[actionbar] +8 XP | Lumberjack
				"""));
		List<String> guide = JobType.LUMBERJACK.getXpGuideLines().stream().map(Component::getString).toList();
		// Passing the last line as the message shows the actual text when the match fails.
		assertTrue(guide.getLast().equals("• Stripped Biomes O' Plenty logs — +6 XP | Min level 1 | Best up to level 4"), guide.getLast());
		assertTrue(guide.contains("• Premium Biomes O' Plenty logs — +12 XP | Min level 1 | Best up to level 12"));
	}
}
