/*
 * Turns server-side game events into job XP: block breaks, kills, breeding and crafting each look
 * up an XpReward through JobXpRewards and pass it to ModNetworking.awardXp with the matching job.
 * It also applies the Double Experience potion's effect when the item is used up, shows welcome
 * lines once on a player's first login, and carries job data and the welcome flag over when a
 * player is cloned after death. Handlers are static and registered by the EventBusSubscriber
 * annotation. They keep no state of their own beyond the player's attachment and persistent NBT.
 */
package com.torvania.jobify.event;

import com.torvania.jobify.Jobify;
import com.torvania.jobify.data.JobData;
import com.torvania.jobify.data.ModAttachments;
import com.torvania.jobify.effect.ModEffects;
import com.torvania.jobify.job.JobChatMessages;
import com.torvania.jobify.job.JobType;
import com.torvania.jobify.job.JobXpRewards;
import com.torvania.jobify.job.XpReward;
import com.torvania.jobify.network.ModNetworking;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.BabyEntitySpawnEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

/**
 * Job XP award handlers kept outside {@link com.torvania.jobify.Jobify} constructor.
 */

@EventBusSubscriber(modid = "jobify")
public final class JobEventHandler {

    /** One-time welcome message on first join (persisted NBT flag). */
    private static final String WELCOME_FLAG = "jobify_welcome_shown";

    private JobEventHandler() {
    }

    @SubscribeEvent
    public static void onBlockBreak(BreakBlockEvent event) {
        // Players that are not server players are ignored, so XP is only awarded on the server.
        if (!(event.getPlayer() instanceof ServerPlayer serverPlayer)) {
            return;
        }
        // A cancelled break never happened, so it earns nothing.
        if (event.isCanceled()) {
            return;
        }

        BlockState state = event.getState();

        // Farmer, lumberjack and miner rewards are tried in that order and the first valid one
        // wins, so one block awards at most one job.
        XpReward farmerReward = JobXpRewards.getFarmerReward(state);
        if (farmerReward.isValid()) {
            ModNetworking.awardXp(serverPlayer, JobType.FARMER, farmerReward);
            return;
        }

        XpReward lumberjackReward = JobXpRewards.getLumberjackReward(state);
        if (lumberjackReward.isValid()) {
            ModNetworking.awardXp(serverPlayer, JobType.LUMBERJACK, lumberjackReward);
            return;
        }

        XpReward minerReward = JobXpRewards.getMinerReward(state);
        if (minerReward.isValid()) {
            ModNetworking.awardXp(serverPlayer, JobType.MINER, minerReward);
        }
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity().level().isClientSide()) {
            return;
        }
        // Uses the damage source's causing entity, so the killer must be a server player; deaths
        // with no such player award nothing.
        if (!(event.getSource().getEntity() instanceof ServerPlayer serverPlayer)) return;
        XpReward reward = JobXpRewards.getHunterReward(event.getEntity().getType());
        if (reward.isValid()) {
            ModNetworking.awardXp(serverPlayer, JobType.HUNTER, reward);
        }
    }

    /** Farmer: breeding (baby spawn with player cause). */
    @SubscribeEvent
    public static void onBabySpawn(BabyEntitySpawnEvent event) {
        if (!(event.getCausedByPlayer() instanceof ServerPlayer serverPlayer)) {
            return;
        }
        // Every player-caused birth awards the same breeding reward to Farmer, whatever animal was
        // bred.
        ModNetworking.awardXp(serverPlayer, JobType.FARMER, JobXpRewards.getBreedingReward());
    }

    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer serverPlayer)) {
            return;
        }
        // Crafted items are checked only against the alchemist rewards.
        XpReward reward = JobXpRewards.getAlchemistReward(event.getCrafting());
        if (reward.isValid()) {
            ModNetworking.awardXp(serverPlayer, JobType.ALCHEMIST, reward);
        }
    }

    /** Double Experience potion — grants {@link ModEffects#DOUBLE_XP} for 30 minutes. */
    @SubscribeEvent
    public static void onUseItemFinish(LivingEntityUseItemEvent.Finish event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!event.getItem().is(Jobify.DOUBLE_XP_POTION.get())) return;
        var existing = player.getEffect(ModEffects.doubleXp());
        // The timer is refreshed, not added to: 12000 ticks left becomes 36000, while 48000 ticks
        // left stays 48000.
        int duration = JobData.DOUBLE_XP_DURATION_TICKS;
        if (existing != null) {
            duration = Math.max(duration, existing.getDuration());
        }
        // Amplifier 0 and not ambient, with particles and the icon shown.
        player.addEffect(new MobEffectInstance(
                ModEffects.doubleXp(), duration, 0, false, true, true));
        player.sendSystemMessage(Component.translatable("jobify.chat.double_xp_active")
                .withStyle(ChatFormatting.GREEN, ChatFormatting.BOLD), false);
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        CompoundTag persistent = player.getPersistentData();
        // A missing flag reads as false, so a first login shows the welcome; the flag is stored
        // before the lines are sent.
        if (persistent.getBoolean(WELCOME_FLAG).orElse(false)) return;
        persistent.putBoolean(WELCOME_FLAG, true);
        for (Component line : JobChatMessages.welcomeLines()) {
            player.sendSystemMessage(line);
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        if (event.isWasDeath()) {
            // Only death clones are handled here. copy() gives the respawned player its own XP,
            // milestones, points and timer. Persistent data is not kept on death, so the welcome
            // flag is carried over.
            event.getEntity().setData(ModAttachments.JOB_DATA, event.getOriginal().getData(ModAttachments.JOB_DATA).copy());
            event.getEntity().getPersistentData().putBoolean(WELCOME_FLAG,
                    event.getOriginal().getPersistentData().getBoolean(WELCOME_FLAG).orElse(false));
        }
    }

}
