/*
 * Declares the mod's common-config integer settings for job levels and XP, each with a default, an
 * allowed range and a translation key, and builds them all into one ModConfigSpec that Jobify
 * registers as the COMMON config. Static initialisation runs in textual order: BUILDER is created
 * first, the static block defines every value on it, and only then is SPEC built.
 */
package com.torvania.jobify;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
	public static final ModConfigSpec.IntValue MAX_JOB_LEVEL;
	public static final ModConfigSpec.IntValue BASE_XP_PER_LEVEL;
	public static final ModConfigSpec.IntValue XP_SCALING;
	public static final ModConfigSpec.IntValue XP_QUADRATIC;
	public static final ModConfigSpec.IntValue XP_DECAY_PER_LEVEL_ABOVE;
	public static final ModConfigSpec.IntValue MIN_XP_MULTIPLIER;

	private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

	static {
		// The default of 100 is also the upper bound, so the level cap can only be lowered.
		MAX_JOB_LEVEL = BUILDER
				.comment("Maximum level for each job")
				.translation("jobify.configuration.maxJobLevel")
				.defineInRange("maxJobLevel", 100, 1, 100);

		BASE_XP_PER_LEVEL = BUILDER
				.comment("Base XP required to reach the next level")
				.translation("jobify.configuration.baseXpPerLevel")
				.defineInRange("baseXpPerLevel", 120, 10, 10_000);

		XP_SCALING = BUILDER
				.comment("Linear XP increase per current level")
				.translation("jobify.configuration.xpScaling")
				.defineInRange("xpScaling", 35, 0, 1_000);

		XP_QUADRATIC = BUILDER
				.comment("Quadratic XP increase per level (makes high levels much harder)")
				.translation("jobify.configuration.xpQuadratic")
				.defineInRange("xpQuadratic", 8, 0, 100);

		XP_DECAY_PER_LEVEL_ABOVE = BUILDER
				.comment("XP loss percent per level above the recommended level for an action (e.g. 5 = -5% per level)")
				.translation("jobify.configuration.xpDecayPerLevelAbove")
				.defineInRange("xpDecayPerLevelAbove", 5, 1, 25);

		MIN_XP_MULTIPLIER = BUILDER
				.comment("Minimum XP percent for outdated activities (e.g. 5 = never below 5% of base XP)")
				.translation("jobify.configuration.minXpMultiplier")
				.defineInRange("minXpMultiplier", 5, 1, 50);
	}

	/**
	 * This must stay below the static block, because building any earlier would produce a spec
	 * without the six values defined above.
	 */
	static final ModConfigSpec SPEC = BUILDER.build();
}
