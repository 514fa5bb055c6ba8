/*
 * Registers a J-key mapping under its own category. On every client tick it opens JobScreen once
 * for each press the mapping has queued.
 */
package com.torvania.jobify.client;

import com.torvania.jobify.Jobify;
import com.torvania.jobify.client.gui.JobScreen;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

@EventBusSubscriber(modid = Jobify.MODID, value = Dist.CLIENT)
public final class KeyBindings {
	public static KeyMapping OPEN_JOBS;

	@SubscribeEvent
	public static void register(RegisterKeyMappingsEvent event) {
		KeyMapping.Category category = KeyMapping.Category.register(
				Identifier.fromNamespaceAndPath(Jobify.MODID, "keys"));
		event.registerCategory(category);
		OPEN_JOBS = new KeyMapping(
				"key.jobify.open_jobs",
				InputConstants.Type.KEYSYM,
				InputConstants.KEY_J,
				category);
		event.register(OPEN_JOBS);
	}

	@SubscribeEvent
	public static void onClientTick(ClientTickEvent.Post event) {
		// OPEN_JOBS stays null until the registration event has run, so any tick before that is
		// skipped.
		if (OPEN_JOBS == null) {
			return;
		}
		// consumeClick returns true once per buffered press, so several presses in one tick each
		// replace the screen with a new JobScreen.
		while (OPEN_JOBS.consumeClick()) {
			Minecraft.getInstance().setScreenAndShow(new JobScreen());
		}
	}

	private KeyBindings() {
	}
}
