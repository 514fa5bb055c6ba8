/*
 * Starts the game once in @BeforeAll and checks the registered entries, creative tabs, config
 * screen and file, and item tooltips against that one output. The last test builds the mod's chat
 * and tooltip lines directly, over empty and progressed job data, and checks that none still shows
 * a translation key.
 */
package com.torvania.jobify;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvania.jobify.data.JobData;
import com.torvania.jobify.effect.ModEffects;
import com.torvania.jobify.item.DoubleXpPotionItem;
import com.torvania.jobify.job.JobChatMessages;
import com.torvania.jobify.job.JobGuiText;
import com.torvania.jobify.job.JobMilestones;
import com.torvania.jobify.job.JobShop;
import com.torvania.jobify.job.JobType;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod loads as the game loads it: registries, client start, config, tooltips and its texts. */
class StartTest {
	@TempDir
	static Path dir;
	static String out;

	@BeforeAll
	static void start() {
		// Every test in the class reads this single captured output, so a command added here can
		// change what they see.
		out = Launcher.play(dir, "creative", "give jobify:job_book", "inventory", "key J", "config", "screen",
				"tooltip jobify:job_book", "tooltip jobify:double_xp_potion");
	}

	@Test
	void modLoadCreatesItsEntriesAndFillsOnlyTheToolsTab() {
		assertTrue(out.contains("Jobify loaded"));
		// Only the tools tab lists the two items; the combat and food tabs print empty.
		assertTrue(out.contains("[creative] minecraft:tools_and_utilities: [jobify:job_book, jobify:double_xp_potion]"));
		assertTrue(out.contains("[creative] minecraft:combat: []\n[creative] minecraft:food_and_drinks: []"));
		assertTrue(out.contains("[inventory] 0: jobify:job_book x1"));
		assertEquals("jobify:double_xp", ModEffects.DOUBLE_XP.getId().toString());
	}

	@Test
	void clientStartOpensTheJobsMenuOnJAndTheConfigScreen() {
		assertTrue(out.contains("[screen] Jobs"));
		assertTrue(out.contains("[screen] jobify configuration"));
		// Each value on the config screen is the default, as written to the fresh file.
		for (String value : List.of("Max job level: 100", "Base XP per level: 120", "Linear XP increase per level: 35",
				"Quadratic XP increase per level: 8", "XP loss percent per level above recommended: 5",
				"Minimum XP percent: 5")) {
			assertTrue(out.contains(value), value);
		}
	}

	@Test
	void firstStartWritesTheConfigWithCommentsAndDefaults() throws IOException {
		// The file exists only because the first start wrote it, with a comment above the cap and
		// every default.
		String toml = Files.readString(dir.resolve("config/jobify-common.toml"));
		for (String line : List.of("# Maximum level for each job", "maxJobLevel = 100", "baseXpPerLevel = 120",
				"xpScaling = 35", "xpQuadratic = 8", "xpDecayPerLevelAbove = 5", "minXpMultiplier = 5")) {
			assertTrue(toml.contains(line), line);
		}
	}

	@Test
	void itemTooltipsShowTheirHoverText() {
		assertTrue(out.contains("[tooltip] Job Book\n[tooltip] Your guide to jobs\n[tooltip] \n[tooltip] Use it to open the Jobs menu"));
		assertTrue(out.contains("[tooltip] Double XP Potion\n[tooltip] Doubles all job XP for 30 minutes\n[tooltip] Drink to activate"));
	}

	/** Every line the mod's chat and tooltip builders produce is translated, in every state. */
	@Test
	void builtLinesShowNoRawKey() {
		JobData data = new JobData();
		// Integer.MAX_VALUE XP clamps to the max level, so Miner shows its top-level texts; Farmer
		// at 2000 XP has claimed level 5.
		data.addXp(JobType.MINER, Integer.MAX_VALUE);
		data.addXp(JobType.FARMER, 2_000);
		data.claimMilestone(JobType.FARMER, 5);
		// A client player holding the potion's effect, for the Double XP tooltip.
		LocalPlayer player = new LocalPlayer(new Level(true));
		player.addEffect(DoubleXpPotionItem.createEffect());
		List<Component> lines = new ArrayList<>(JobChatMessages.welcomeLines());
		lines.add(JobChatMessages.rewardReady());
		// Each builder runs over a fresh JobData and the progressed one.
		for (JobData state : List.of(new JobData(), data)) {
			lines.addAll(JobGuiText.pointsTooltip(state));
			lines.addAll(JobGuiText.giftsTooltip(state));
			lines.addAll(JobGuiText.allJobsProgressTooltip(state));
			lines.addAll(JobGuiText.allJobsMilestoneTooltip(state, 50));
			for (JobType job : JobType.values()) {
				lines.addAll(JobGuiText.jobTooltip(job, state));
				lines.addAll(JobGuiText.progressTooltip(job, state));
				for (int level : JobMilestones.LEVELS) {
					// Every milestone level is passed with the job's current level, covering
					// levels below, at and above it.
					lines.addAll(JobGuiText.milestoneTooltip(job, state, level, state.getLevel(job)));
				}
			}
		}
		for (JobType job : JobType.values()) {
			lines.add(JobChatMessages.xpGain(job, 5));
			lines.add(JobChatMessages.levelUp(job, 7, 2));
			lines.add(JobChatMessages.milestone(job, 55, 11));
			lines.addAll(JobGuiText.guideIntroTooltip(job));
			lines.addAll(JobGuiText.giftClaimTooltip(job, 5, new ItemStack(Items.COAL, 64)));
		}
		lines.addAll(JobGuiText.doubleXpTooltip(player));
		lines.addAll(JobGuiText.allJobsGuideTooltip());
		lines.addAll(JobGuiText.guideIntroTooltip());
		lines.addAll(JobGuiText.titleTooltip());
		lines.addAll(JobGuiText.fillerTooltip());
		lines.addAll(JobGuiText.tabTooltip(Component.translatable("jobify.gui.tab.guide"), "jobify.gui.tooltip.tab_guide"));
		for (int i = 0; i < JobShop.size(); i++) {
			// Each offer's tooltip with 0 and with 100 as its second argument.
			lines.addAll(JobShop.tooltip(i, 0));
			lines.addAll(JobShop.tooltip(i, 100));
		}
		for (Item item : List.of(Jobify.JOB_BOOK.get(), Jobify.DOUBLE_XP_POTION.get())) {
			lines.add(item.getName(new ItemStack(item)));
			item.appendHoverText(new ItemStack(item), Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, lines::add, TooltipFlag.NORMAL);
		}
		// More than 500 lines shows the loops produced their output before the check below.
		assertTrue(lines.size() > 500);
		for (Component line : lines) {
			// The pattern, with (?s) so that . spans line breaks, flags any text still holding a
			// key that starts with jobify. or jobify_bop. and goes on in lowercase letters or
			// underscores.
			assertFalse(line.getString().matches("(?s).*(jobify|jobify_bop)\\.[a-z_]+.*"), line.getString());
		}
	}
}
