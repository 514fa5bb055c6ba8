/*
 * Registers the four job payloads and handles them: XP-gain notices go from server to client,
 * while reward claims and shop purchases come from the client and run on the main thread through
 * enqueueWork. awardXp is the server-side path that scales XP, stores the job data attachment and
 * then notifies the player.
 */
package com.torvania.jobify.network;

import com.torvania.jobify.data.JobData;
import com.torvania.jobify.data.ModAttachments;
import com.torvania.jobify.effect.ModEffects;
import com.torvania.jobify.job.JobChatMessages;
import com.torvania.jobify.job.JobFireworks;
import com.torvania.jobify.job.JobMilestones;
import com.torvania.jobify.job.JobRewards;
import com.torvania.jobify.job.JobShop;
import com.torvania.jobify.job.JobType;
import com.torvania.jobify.job.JobXpScaling;
import com.torvania.jobify.job.XpReward;
import com.torvania.jobify.network.payload.ClaimAllRewardsPayload;
import com.torvania.jobify.network.payload.ClaimRewardPayload;
import com.torvania.jobify.network.payload.JobXpGainPayload;
import com.torvania.jobify.network.payload.ShopBuyPayload;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ModNetworking {
	/**
	 * Stops the handlers from being registered a second time if the registration event fires more
	 * than once.
	 */
	private static boolean registered;

	private ModNetworking() {}

	@EventBusSubscriber(modid = "jobify")
	public static class Common {
		@SubscribeEvent
		public static void register(RegisterPayloadHandlersEvent event) {
			if (registered) {
				return;
			}
			registered = true;
			PayloadRegistrar registrar = event.registrar("1.0");

			registrar.playToClient(
					JobXpGainPayload.TYPE,
					JobXpGainPayload.STREAM_CODEC,
					ModNetworking::handleXpGainClient);

			registrar.playToServer(
					ClaimRewardPayload.TYPE,
					ClaimRewardPayload.STREAM_CODEC,
					ModNetworking::handleClaim);

			registrar.playToServer(
					ClaimAllRewardsPayload.TYPE,
					ClaimAllRewardsPayload.STREAM_CODEC,
					ModNetworking::handleClaimAll);

			registrar.playToServer(
					ShopBuyPayload.TYPE,
					ShopBuyPayload.STREAM_CODEC,
					ModNetworking::handleShopBuy);
		}
	}

	private static void handleXpGainClient(JobXpGainPayload payload, IPayloadContext context) {
		context.enqueueWork(() -> NetworkHooks.handleClientPayload(payload));
	}

	private static void handleClaim(ClaimRewardPayload payload, IPayloadContext context) {
		context.enqueueWork(() -> {
			if (context.player() instanceof ServerPlayer player) {
				JobRewards.claim(player, payload.job(), payload.milestone());
			}
		});
	}

	private static void handleClaimAll(ClaimAllRewardsPayload payload, IPayloadContext context) {
		context.enqueueWork(() -> {
			if (context.player() instanceof ServerPlayer player) {
				int claimed = JobRewards.claimAll(player);
				if (claimed > 0) {
					player.sendSystemMessage(
							Component.translatable("jobify.chat.claimed_all", claimed)
									.withStyle(ChatFormatting.LIGHT_PURPLE, ChatFormatting.BOLD),
							false);
				}
			}
		});
	}

	private static void handleShopBuy(ShopBuyPayload payload, IPayloadContext context) {
		context.enqueueWork(() -> {
			if (!(context.player() instanceof ServerPlayer player)) {
				return;
			}
			int index = payload.index();
			// The index comes from the client, so it is checked against the shop size before any
			// points are spent.
			if (index < 0 || index >= JobShop.size()) {
				return;
			}
			JobData data = player.getData(ModAttachments.JOB_DATA);
			int cost = JobShop.offer(index).cost();
			// trySpendPoints deducts on success and returns false when the player cannot afford
			// the offer; the message then shows the shortfall, so a cost of 50 with 30 points
			// reports 20.
			if (!data.trySpendPoints(cost)) {
				player.sendSystemMessage(
						Component.translatable("jobify.shop.not_enough", cost - data.getJobPoints()).withStyle(ChatFormatting.RED),
						true);
				return;
			}
			ItemStack result = JobShop.create(player, index);
			// If the offer yields no item, the spent cost is added back so the player keeps their
			// points.
			if (result.isEmpty()) {
				data.addJobPoints(cost);
				return;
			}
			// add returns false when the stack does not fit, so a copy is dropped at the player
			// instead.
			if (!player.getInventory().add(result.copy())) {
				player.drop(result.copy(), false);
			}
			player.setData(ModAttachments.JOB_DATA, data);
			player.sendSystemMessage(
					Component.translatable("jobify.shop.bought", result.getHoverName(), cost)
							.withStyle(ChatFormatting.GREEN),
					true);
		});
	}

	/**
	 * Grants job XP: scales the reward for the job's current level, doubles it under the double-XP
	 * effect, then reports a level-up in chat or a plain gain in the action bar.
	 */
	public static void awardXp(ServerPlayer player, JobType job, XpReward reward) {
		if (!reward.isValid()) {
			return;
		}
		JobData data = player.getData(ModAttachments.JOB_DATA);
		int level = data.getLevel(job);
		int amount = JobXpScaling.scale(reward, level);
		if (amount <= 0) {
			return;
		}
		// Doubling comes after scaling, so a scaled 14 becomes 28.
		if (player.hasEffect(ModEffects.doubleXp())) {
			amount *= 2;
		}

		// addXp returns how many levels the gain added; level was read before this call so the
		// milestone check can compare old and new levels.
		int levelsGained = data.addXp(job, amount);
		player.setData(ModAttachments.JOB_DATA, data);

		int newLevel = data.getLevel(job);
		boolean levelUp = levelsGained > 0;

		PacketDistributor.sendToPlayer(player, new JobXpGainPayload(job, amount, levelUp));

		if (levelUp) {
			boolean milestone = crossedMilestone(level, newLevel);
			JobFireworks.spawn(player, milestone);
			player.sendSystemMessage(JobChatMessages.levelUp(job, newLevel, levelsGained), false);
			if (milestone) {
				player.sendSystemMessage(JobChatMessages.rewardReady(), false);
			}
		} else {
			// Passing true shows the gain as an action-bar overlay rather than a chat line.
			player.sendSystemMessage(JobChatMessages.xpGain(job, amount), true);
		}
	}

	/**
	 * Tests each level in (oldLevel, newLevel]; going from 9 to 11 checks 10 and 11, and equal
	 * levels check nothing and return false.
	 */
	private static boolean crossedMilestone(int oldLevel, int newLevel) {
		for (int level = oldLevel + 1; level <= newLevel; level++) {
			if (JobMilestones.isMilestone(level)) {
				return true;
			}
		}
		return false;
	}
}
