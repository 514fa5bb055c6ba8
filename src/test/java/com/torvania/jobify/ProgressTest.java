/*
 * Runs the game under the quick-level config capped at level 6, so 50 XP fills a job, and checks
 * level-up messages and points, fireworks, the Double XP potion, the welcome, and how job data
 * survives death and restart by comparing the printed data lines.
 */
package com.torvania.jobify;

import static com.torvania.jobify.Launcher.count;
import static com.torvania.jobify.Launcher.repeat;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvania.jobify.effect.ModEffects;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Levels, points, fireworks, Double XP and the life of the job data; every level costs 10 XP, up to level 6. */
class ProgressTest {
	@TempDir
	static Path root;

	@BeforeAll
	static void load() throws IOException {
		Launcher.quickLevels(root);
		// Appended, so the quick-level lines stay and only the cap is added.
		Files.writeString(root.resolve("config/jobify-common.toml"), "maxJobLevel = 6\n", java.nio.file.StandardOpenOption.APPEND);
		Launcher.play(root);
	}

	/** The saved attachments of each [data] line, server and client sides in turn. */
	private static List<String> data(String out) {
		// Takes the third space-separated field of each data line, which works only while that
		// field holds no space.
		return out.lines().filter(l -> l.startsWith("[data]")).map(l -> l.split(" ")[2]).toList();
	}

	@Test
	void levelUpsPayPointsAndFireworksAndXpStopsAtMaxLevel(@TempDir Path dir) {
		// Eight coal ores make 64 XP, but the cap stops the Miner at 50, level 6, after five
		// level-ups at one point each.
		String out = Launcher.play(dir, Launcher.concat(repeat(8, "break coal_ore"), new String[] {"data"}));
		assertTrue(out.contains("[actionbar] +8 XP | Miner"));
		assertTrue(out.contains("[chat] ⬆ +1 level(s) | Miner | Level 2 | +1 Job Points"));
		assertTrue(out.contains("[chat] ⬆ +1 level(s) | Miner | Level 5 | +1 Job Points\n[chat] A milestone reward is ready! Open Gifts to claim it."));
		// Levels 2, 3, 4 and 6 launch 3 rockets each; the milestone at 5 launches 12 and the large blast.
		assertEquals(4 * 3 + 12, count(out, "[entity] minecraft:firework_rocket"));
		assertEquals(1, count(out, "[sound] minecraft:entity.firework_rocket.large_blast"));
		assertTrue(data(out).getFirst().contains("\"miner\":50}") && data(out).getFirst().contains("\"jobPoints\":5,"));
	}

	@Test
	void doubleXpDoublesEachGainWhileItLasts(@TempDir Path dir) {
		// 36000 ticks are the potion's 30 minutes; after waiting them out the second effects
		// command prints nothing and the cow pays its plain 5 XP.
		String out = Launcher.play(dir, "give jobify:double_xp_potion 2", "drink jobify:double_xp_potion", "effects",
				"break oak_log", "wait 36000", "effects", "kill cow", "inventory");
		assertTrue(out.contains("[chat] Double job XP is active!\n[effect] jobify:double_xp x1, 36000 ticks\n"));
		// One log of 8 XP, doubled, passes level 2 at 10 XP.
		assertTrue(out.contains("[chat] ⬆ +1 level(s) | Lumberjack | Level 2"));
		assertTrue(out.contains("[actionbar] +5 XP | Hunter"));
		assertEquals(1, count(out, "[effect]"));
		// One of the two potions is left after drinking.
		assertTrue(out.contains("[inventory] 0: jobify:double_xp_potion x1"));

		ServerPlayer player = new ServerPlayer(new ServerLevel());
		// Drinking while 40000 ticks remain keeps that longer duration rather than resetting it to
		// 36000.
		player.addEffect(new MobEffectInstance(ModEffects.doubleXp(), 40_000, 0, false, true, true));
		ModLoader.GAME_BUS.post(new LivingEntityUseItemEvent.Finish(player, new ItemStack(Jobify.DOUBLE_XP_POTION.get())));
		assertEquals(40_000, player.getEffect(ModEffects.doubleXp()).getDuration());
	}

	@Test
	void welcomeShowsOnTheFirstStartOfAWorldOnly(@TempDir Path dir) {
		// The first start of a world prints three welcome chat lines; the second start of the same
		// folder prints none.
		assertEquals(3, count(Launcher.play(dir), "[chat]"));
		assertEquals(0, count(Launcher.play(dir), "[chat]"));
	}

	@Test
	void jobDataKeepsThroughDeathAndRestartAndTheClientCopyFollows(@TempDir Path dir) {
		// In the grid from 133,27, 205,105 is slot (4, 4), Gifts, and 169,51 is slot (2, 1), the
		// Miner's first gift.
		String before = Launcher.play(dir, Launcher.concat(repeat(5, "break coal_ore"),
				new String[] {"key J", "click 205 105", "click 169 51", "break oak_log", "data", "die", "data"}));
		assertTrue(before.contains("[chat] ★ Milestone 5 | Miner reward claimed: +1 Job Points"));
		String saved = data(before).getFirst();
		// Four level-ups and the claimed milestone make 5 points.
		assertTrue(saved.contains("\"miner\":40}") && saved.contains("\"miner\":1}") && saved.contains("\"jobPoints\":5,"), saved);
		// Two data commands print a server and a client line each, all equal, so death keeps the
		// data and the client copy matches; a restart prints the same pair.
		assertEquals(Collections.nCopies(4, saved), data(before));
		assertEquals(Collections.nCopies(2, saved), data(Launcher.play(dir, "data")));
	}
}
