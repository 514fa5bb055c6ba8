/*
 * Drives the jobs menu with hover and click commands at screen coordinates under the quick-level
 * config, reading the printed screens, textures, items, tooltips and chat, and calls the shop,
 * slot mapping, milestone state and server claim code directly. Slots form a 9 by 6 grid whose
 * slot 0 starts at 133,27 and which is numbered row by row to 53; in row 4, column 3 opens the
 * guide or leaves a page, column 4 opens Gifts and column 5 the shop.
 */
package com.torvania.jobify;

import static com.torvania.jobify.Launcher.concat;
import static com.torvania.jobify.Launcher.count;
import static com.torvania.jobify.Launcher.repeat;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvania.jobify.client.gui.ui.JobChestUi;
import com.torvania.jobify.data.JobData;
import com.torvania.jobify.data.ModAttachments;
import com.torvania.jobify.job.JobGuiText;
import com.torvania.jobify.job.JobGuiText.MilestoneState;
import com.torvania.jobify.job.JobRewards;
import com.torvania.jobify.job.JobShop;
import com.torvania.jobify.job.JobType;
import com.torvania.jobify.network.payload.ShopBuyPayload;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The jobs menu and its pages, used with the mouse; every level costs 10 XP. The panel sits at
 * 125,9, so slot (col, row) is centred at 142 + 18 col, 36 + 18 row.
 */
class MenusTest {
	/**
	 * Slot (4, 4): 142 + 4 × 18 = 214 and 36 + 4 × 18 = 108.
	 */
	static final String GIFTS = "click 214 108";
	@TempDir
	static Path root;

	@BeforeAll
	static void load() {
		// The first launch writes the quick-level config into the shared folder and loads the game
		// with it.
		Launcher.play(Launcher.quickLevels(root));
	}

	@Test
	void jobsMenuShowsTheJobsAndOpensItsPages(@TempDir Path dir) {
		// Five coal ores give 40 XP, four levels at 10 each, so the Miner reaches level 5 with 4
		// Job Points and its level 5 milestone waiting.
		String out = Launcher.play(dir, concat(repeat(5, "break coal_ore"), new String[] {"give jobify:double_xp_potion",
				"drink jobify:double_xp_potion", "give jobify:job_book", "use jobify:job_book", "hover 214 54", "hover 214 108",
				"hover 232 108", "hover 142 36", "hover 178 54", "click 196 108", "click 196 108", GIFTS, "click 196 108",
				"click 232 108"}));
		// The five job icons fill row 1, columns 2 to 6; the Miner sits at column 4, which the
		// hover at 214,54 picks, and the Lumberjack at column 2, picked by 178,54.
		assertTrue(out.contains("""
				[texture] 169,45 jobify:textures/gui/icons/lumberjack.png
				[texture] 187,45 jobify:textures/gui/icons/hunter.png
				[texture] 205,45 jobify:textures/gui/icons/miner.png
				[texture] 223,45 jobify:textures/gui/icons/alchemist.png
				[texture] 241,45 jobify:textures/gui/icons/farmer.png
				"""));
		assertFalse(out.contains("MISSING"));
		assertTrue(out.contains("[tooltip] Miner\n[tooltip] ──────────\n[tooltip] Level 5\n[tooltip] XP: 0 / 10\n"
				+ "[tooltip] Next milestone: level 10 (5 levels to go)\n"));
		assertTrue(out.contains("[tooltip] Double XP active: 30m 0s left"));
		// The count drawn over the Gifts slot is the one waiting milestone.
		assertTrue(out.contains("[text] 216,108 \"1\"\n"));
		assertTrue(out.contains("[tooltip] Gifts\n[tooltip] 1 reward(s) to claim"));
		assertTrue(out.contains("[tooltip] Job Shop\n[tooltip] Job Points: 4"));
		assertTrue(out.contains("[tooltip] Jobify\n"));
		assertTrue(out.contains("[tooltip] Lumberjack\n[tooltip] ──────────\n[tooltip] Level 1"));
		// The same slot opens the guide from Jobs and returns from every page, so the screens
		// alternate between Jobs and a page.
		assertEquals("[screen] Jobs [screen] Guide [screen] Jobs [screen] Gifts [screen] Jobs [screen] Job Shop",
				String.join(" ", out.lines().filter(l -> l.startsWith("[screen]")).toList()));
	}

	@Test
	void guideShowsAPaperPerJobWithItsSources(@TempDir Path dir) {
		String out = Launcher.play(dir, "key J", "click 196 108", "screen", "hover 214 54", "hover 178 72", "click 196 108");
		// The intro and five job papers, in each of the three renders.
		assertEquals(3 * 6, out.lines().filter(l -> l.endsWith("minecraft:paper x1")).count());
		assertTrue(out.contains("[tooltip] Guide\n[tooltip] How jobs work\n"));
		assertTrue(out.contains("[tooltip] Lumberjack\n[tooltip] Earns XP by chopping logs.\n"));
		assertTrue(out.contains("[tooltip] • Logs — +8 XP | Min level 1 | Best up to level 5\n"));
		// The final click returns to Jobs before the quit the launcher appends saves the world.
		assertTrue(out.endsWith("[screen] Jobs\n[world] saved and closed\n"));
	}

	@Test
	void giftsPageTheRewardsAndClaimsGiveExactlyTheMilestonesItems(@TempDir Path dir) {
		// The first launch only earns; each job's XP passes level 10 at 10 XP per level.
		Launcher.play(dir, concat(repeat(16, "break coal_ore"), repeat(9, "break wheat age 7"), repeat(14, "break oak_log")));
		// A second launch in the same folder keeps that progress; 250,108 is column 6 of row 4,
		// the page arrow drawn with the parchment at 241,99.
		String first = Launcher.play(dir, "key J", GIFTS, "hover 178 54", "click 250 108", "screen");
		// 19 items of six milestones: miner 5 and 10, farmer 5 and 10, lumberjack 5 and 10.
		assertTrue(first.contains("[item] 169,45 minecraft:coal x64"));
		assertTrue(first.contains("[texture] 241,99 jobify:textures/gui/icons/parchment.png"));
		assertTrue(first.contains("[tooltip] Claim reward\n[tooltip] Miner\n[tooltip] Milestone: level 5\n[tooltip] +1 Job Points"));
		// Reads from the last title draw, which is the second page printed by the screen command.
		String page2 = first.substring(first.lastIndexOf("[text] 133,15"));
		// Page two holds the last 4 of 19 items, so the first page shows 15.
		assertEquals(List.of("[item] 169,45 minecraft:apple x16", "[item] 187,45 minecraft:iron_axe x1",
				"[item] 205,45 minecraft:oak_log x64", "[item] 223,45 minecraft:charcoal x32"),
				page2.lines().filter(l -> l.startsWith("[item]") && !l.contains("glass_pane")).toList());
		assertTrue(page2.contains("[texture] 169,99 jobify:textures/gui/icons/arrow.png"));

		// 187,54 (column 3) picks the iron axe of Lumberjack level 10, then 169,54 (column 2) the
		// apple of level 5; each click hands over every item of its milestone, as the six
		// inventory lines show.
		String claims = Launcher.play(dir, "key J", GIFTS, "click 250 108", "click 187 54", "click 169 54", "screen", "inventory", "data");
		assertTrue(claims.contains("[chat] ★ Milestone 10 | Lumberjack reward claimed: +2 Job Points"));
		assertTrue(claims.contains("[chat] ★ Milestone 5 | Lumberjack reward claimed: +1 Job Points"));
		assertEquals(List.of("[inventory] 0: minecraft:iron_axe x1", "[inventory] 1: minecraft:oak_log x64",
				"[inventory] 2: minecraft:charcoal x32", "[inventory] 3: minecraft:oak_log x64",
				"[inventory] 4: minecraft:stick x64", "[inventory] 5: minecraft:apple x16"),
				claims.lines().filter(l -> l.startsWith("[inventory]")).toList());
		// 13 items left fit one page, so the screen went back to it.
		String last = claims.substring(claims.lastIndexOf("[text] 133,15"));
		assertEquals(13, last.lines().filter(l -> l.startsWith("[item]") && !l.contains("glass_pane")).count());
		assertFalse(last.contains("[texture] 241,99"));

		// 214,108 on the Gifts screen claims the four Miner and Farmer milestones left; the slot
		// at 205,63 then shows the gift icon with nothing to claim.
		String all = Launcher.play(dir, "key J", GIFTS, "click 214 108", "hover 214 72");
		assertEquals(4, count(all, "[chat] ★ Milestone"));
		assertTrue(all.contains("[chat] Claimed 4 milestone reward(s)."));
		assertTrue(all.contains("[texture] 205,63 jobify:textures/gui/icons/gift.png"));
		assertTrue(all.contains("[tooltip] No rewards to claim"));
	}

	@Test
	void shopSellsForJobPointsAndRefusesWhenTooFew(@TempDir Path dir) {
		// Sixteen coal ores leave 11 Job Points, 4 short of the 15-point book at 214,90 and enough
		// for the 10-point one at 178,90.
		String out = Launcher.play(dir, concat(repeat(16, "break coal_ore"), new String[] {"key J", "click 232 108", "hover 214 90",
				"click 214 90", "hover 178 90", "click 178 90", "hover 232 108", "inventory", "click 196 108"}));
		assertTrue(out.contains("[item] 205,81 minecraft:enchanted_book x1\n[item] 223,81 minecraft:purple_shulker_box x1"));
		assertTrue(out.contains("[tooltip] Enchanted Book: Mending\n[tooltip] Cost: 15 Job Points\n[tooltip] Not enough Job Points: 4 more needed"));
		assertTrue(out.contains("[actionbar] Not enough Job Points: 4 more needed"));
		assertTrue(out.contains("[text] 133,15 \"Job Shop\"\n") && out.contains("[text] 228,108 \"11\"\n"));
		assertTrue(out.contains("[tooltip] Cost: 10 Job Points\n[tooltip] Click to buy"));
		assertTrue(out.contains("[actionbar] Bought item.minecraft.enchanted_book for 10 Job Points"));
		assertTrue(out.contains("[tooltip] Job Shop\n[tooltip] Job Points: 1"));
		// The bought book carries efficiency 4, and it is the only inventory line because the
		// refused purchase gave nothing.
		assertTrue(out.contains("[inventory] 0: minecraft:enchanted_book x1 {minecraft:stored_enchantments={minecraft:efficiency=4}}"));
		assertEquals(1, count(out, "[inventory]"));
		assertTrue(out.endsWith("[screen] Jobs\n[world] saved and closed\n"));
	}

	@Test
	void shopSlotsAndMouseMapToIndexesBothWays() {
		// slotOf and indexOfSlot invert each other over every offer, and the back slot maps to no
		// offer.
		for (int i = 0; i < JobShop.size(); i++) {
			assertEquals(i, JobShop.indexOfSlot(JobShop.slotOf(i)));
		}
		assertEquals(-1, JobShop.indexOfSlot(JobChestUi.SLOT_BACK));
		// slotAt takes the panel origin, then the mouse: 133,27 is slot 0, half a pixel left or up
		// misses, 294.9,134.9 is slot 53 in column 8 of row 5, and x 295 or y 135 fall outside the
		// grid.
		assertEquals(List.of(0, -1, -1, 53, -1, -1), List.of(JobChestUi.slotAt(125, 9, 133, 27), JobChestUi.slotAt(125, 9, 132.5, 27),
				JobChestUi.slotAt(125, 9, 133, 26.5), JobChestUi.slotAt(125, 9, 294.9, 134.9), JobChestUi.slotAt(125, 9, 295, 100),
				JobChestUi.slotAt(125, 9, 140, 135)));
	}

	@Test
	void milestoneStateTakesClaimedThenNextThenLevel() {
		// At 10 XP per level, 60 XP is level 7; level 20 gets marked claimed though far above it.
		JobData data = new JobData();
		data.addXp(JobType.HUNTER, 60);
		data.claimMilestone(JobType.HUNTER, 5);
		data.claimMilestone(JobType.HUNTER, 20);
		// With level 7 passed in, claimed wins at 5 and 20 even though 20 is out of reach, 10 is
		// the next milestone and 15 is locked.
		assertEquals(List.of(MilestoneState.CLAIMED, MilestoneState.FARMING, MilestoneState.LOCKED, MilestoneState.CLAIMED),
				List.of(JobGuiText.milestoneState(data, JobType.HUNTER, 5, 7), JobGuiText.milestoneState(data, JobType.HUNTER, 10, 7),
						JobGuiText.milestoneState(data, JobType.HUNTER, 15, 7), JobGuiText.milestoneState(data, JobType.HUNTER, 20, 7)));
		data.addXp(JobType.HUNTER, 50);
		// At 110 XP, level 12, the reached but unclaimed level 10 reads PARTIAL.
		assertEquals(MilestoneState.PARTIAL, JobGuiText.milestoneState(data, JobType.HUNTER, 10, 12));
	}

	@Test
	void serverChecksShopIndexCostAndClaims() {
		ServerPlayer player = new ServerPlayer(new ServerLevel());
		JobData data = player.getData(ModAttachments.JOB_DATA);
		data.addJobPoints(7);
		ClientPacketListener connection = new ClientPacketListener(player);
		// Both out-of-range indexes and offer 0 are refused, so the points stay 7 and the
		// inventory stays empty.
		for (int index : new int[] {-1, JobShop.size(), 0}) {
			connection.send(new ShopBuyPayload(index));
		}
		assertEquals(7, data.getJobPoints());
		assertTrue(player.getInventory().getItem(0).isEmpty());
		assertEquals("{minecraft:fortune=3}", JobShop.create(player, 6).get(DataComponents.STORED_ENCHANTMENTS).toString());
		assertEquals("{minecraft:mending=1}", JobShop.create(player, 7).get(DataComponents.STORED_ENCHANTMENTS).toString());

		data.addXp(JobType.MINER, 60);
		// At level 7, 10 is not reached, 7 is not a milestone, 5 pays once and a repeat is
		// refused.
		assertFalse(JobRewards.claim(player, JobType.MINER, 10));
		assertFalse(JobRewards.claim(player, JobType.MINER, 7));
		assertTrue(JobRewards.claim(player, JobType.MINER, 5));
		assertFalse(JobRewards.claim(player, JobType.MINER, 5));
		assertEquals(List.of("minecraft:coal x64", "minecraft:iron_ingot x16", "minecraft:torch x64", "empty"),
				List.of(player.getInventory().getItem(0).toString(), player.getInventory().getItem(1).toString(),
						player.getInventory().getItem(2).toString(), player.getInventory().getItem(3).toString()));
		// The seven given points, one per level from 2 to 7, and the milestone's one point.
		assertEquals(7 + 6 + 1, data.getJobPoints());

		data.addXp(JobType.MINER, 60);
		data.addXp(JobType.FARMER, 100);
		// Miner at 120 XP unlocks 10 and Farmer at 100 XP unlocks 5 and 10, three claims; a second
		// call finds none.
		assertEquals(3, JobRewards.claimAll(player));
		assertEquals(0, JobRewards.claimAll(player));
	}
}
