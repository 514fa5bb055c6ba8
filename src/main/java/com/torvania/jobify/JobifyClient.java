/*
 * Client-only entry point that exposes the NeoForge configuration screen for this mod. During
 * client setup it also installs the callback that JobBookOpener uses to open JobScreen.
 */
package com.torvania.jobify;

import com.torvania.jobify.client.gui.JobScreen;
import com.torvania.jobify.item.JobBookOpener;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = Jobify.MODID, dist = Dist.CLIENT)
@EventBusSubscriber(modid = Jobify.MODID, value = Dist.CLIENT)
public class JobifyClient {
	public JobifyClient(ModContainer container) {
		container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
	}

	@SubscribeEvent
	static void onClientSetup(FMLClientSetupEvent event) {
		// enqueueWork runs the install on the main client thread after parallel setup. The lambda
		// looks up Minecraft only when it is called, so each open creates a fresh JobScreen.
		event.enqueueWork(() -> JobBookOpener.setOpener(
				() -> Minecraft.getInstance().setScreenAndShow(new JobScreen())));
		Jobify.LOGGER.info("Jobify client initialized");
	}
}
