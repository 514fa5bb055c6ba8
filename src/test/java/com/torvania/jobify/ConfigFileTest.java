/*
 * Writes a config with four changed values before launching, then checks that the level cap, the
 * level curve and XP scaling follow it, and that the rewritten file holds the default in place of
 * the rejected cap.
 */
package com.torvania.jobify;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvania.jobify.job.JobProgress;
import com.torvania.jobify.job.JobXpScaling;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigFileTest {
	@Test
	void changedValuesAreReadAndOutOfRangeOnesGoBackToTheirDefault(@TempDir Path dir) throws IOException {
		Files.createDirectories(dir.resolve("config"));
		Files.writeString(dir.resolve("config/jobify-common.toml"),
				"maxJobLevel = 500\nbaseXpPerLevel = 50\nxpDecayPerLevelAbove = 10\nminXpMultiplier = 25\n");
		Launcher.play(dir);
		assertEquals(100, JobProgress.getMaxLevel());
		// Only the base changed, so level 2 costs 50 plus the default linear 35 and quadratic 8.
		assertEquals(50 + 35 + 8, JobProgress.xpRequiredForNextLevel(2));
		// 10% per level above: 3 above gives 70% of 15, and the 25% floor holds far above.
		assertEquals(10, JobXpScaling.scale(15, 1, 4));
		// 39 levels above leaves the 25% floor, 3.75 of 15, which rounds down to 3 just as the
		// 10.5 above rounds to 10.
		assertEquals(3, JobXpScaling.scale(15, 1, 40));
		assertTrue(Files.readString(dir.resolve("config/jobify-common.toml")).contains("maxJobLevel = 100"));
	}
}
