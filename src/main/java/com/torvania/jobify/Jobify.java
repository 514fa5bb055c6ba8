/*
 * Main mod entry point. It declares the deferred item register and its two items. The constructor,
 * which the mod loader calls once with the mod bus and container, hooks the effect, item and
 * data-attachment registers onto that bus. It also adds both items to a creative tab, registers
 * the common config and starts the biomesoplenty integration.
 */
package com.torvania.jobify;

import com.torvania.jobify.data.ModAttachments;
import com.torvania.jobify.effect.ModEffects;
import com.torvania.jobify.item.DoubleXpPotionItem;
import com.torvania.jobify.item.JobBookItem;
import com.torvania.jobify.job.BopIntegration;
import com.mojang.logging.LogUtils;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.Consumables;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

@Mod(Jobify.MODID)
public class Jobify {
	public static final String MODID = "jobify";
	public static final Logger LOGGER = LogUtils.getLogger();

	public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);

	/**
	 * The properties supplier is evaluated when the deferred item is registered, not when this
	 * class loads.
	 */
	public static final DeferredItem<JobBookItem> JOB_BOOK = ITEMS.registerItem(
			"job_book",
			JobBookItem::new,
			() -> new Item.Properties()
					.stacksTo(1)
					.rarity(Rarity.UNCOMMON)
	);

	/**
	 * The potion is drinkable and stacks to 16. It carries a fixed custom colour and the single
	 * effect built by createEffect, and with no base potion set, that custom list is its only
	 * source of effects.
	 */
	public static final DeferredItem<DoubleXpPotionItem> DOUBLE_XP_POTION = ITEMS.registerItem(
			"double_xp_potion",
			DoubleXpPotionItem::new,
			() -> new Item.Properties()
					.stacksTo(16)
					.rarity(Rarity.RARE)
					.component(DataComponents.CONSUMABLE, Consumables.DEFAULT_DRINK)
					.component(DataComponents.POTION_CONTENTS, new PotionContents(
							Optional.empty(),
							Optional.of(0x55FF55),
							List.of(DoubleXpPotionItem.createEffect()),
							Optional.empty()
					))
	);

	public Jobify(IEventBus modEventBus, ModContainer modContainer) {
		ModEffects.EFFECTS.register(modEventBus);
		ITEMS.register(modEventBus);
		ModAttachments.ATTACHMENT_TYPES.register(modEventBus);
		modEventBus.addListener(this::addCreative);
		modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
		// The integration receives only whether a mod with id biomesoplenty is loaded, and it
		// decides its behaviour from that flag at startup.
		BopIntegration.bootstrap(ModList.get().isLoaded("biomesoplenty"));
		LOGGER.info("Jobify loaded \u2014 jobs: Miner, Farmer, Hunter, Alchemist, Lumberjack");
	}

	private void addCreative(BuildCreativeModeTabContentsEvent event) {
		// Both items go only into the Tools and Utilities tab, and every other tab is left
		// unchanged.
		if (event.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
			event.accept(JOB_BOOK);
			event.accept(DOUBLE_XP_POTION);
		}
	}
}
