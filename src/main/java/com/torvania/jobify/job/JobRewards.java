/*
 * Grants milestone rewards on the server. claim checks that the milestone exists, that the
 * player's level in that job has reached it, and that it was not claimed before. It then records
 * the claim, gives the items and bonus job points, stores the attachment and sends a chat message.
 * claimAll runs claim for each unclaimed entry and counts the successes.
 */
package com.torvania.jobify.job;

import com.torvania.jobify.data.JobData;
import com.torvania.jobify.data.ModAttachments;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class JobRewards {

    private JobRewards() {
    }

    public static boolean claim(ServerPlayer player, JobType job, int milestone) {
        JobData data = player.getData(ModAttachments.JOB_DATA);
        if (!JobMilestones.isMilestone(milestone)) {
            return false;
        }
        if (data.getLevel(job) < milestone || data.hasClaimedMilestone(job, milestone)) {
            return false;
        }
        // The claim is recorded before any items are given, and the updated data is written back
        // with setData afterwards.
        data.claimMilestone(job, milestone);
        for (ItemStack reward : JobMilestoneRewards.getRewardItems(job, milestone)) {
            give(player, reward);
        }
        int bonusPoints = JobMilestones.getBonusPoints(milestone);
        if (bonusPoints > 0) {
            data.addJobPoints(bonusPoints);
        }
        player.setData(ModAttachments.JOB_DATA, data);
        player.sendSystemMessage(JobChatMessages.milestone(job, milestone, bonusPoints), false);
        return true;
    }

    public static int claimAll(ServerPlayer player) {
        JobData data = player.getData(ModAttachments.JOB_DATA);
        // Walks a copy of the list, so changes that claim makes to the data do not alter the list
        // being iterated. Entries that claim rejects are skipped and not counted.
        List<JobData.UnclaimedReward> pending = new ArrayList<>(data.listUnclaimed());
        int claimed = 0;
        for (JobData.UnclaimedReward entry : pending) {
            if (claim(player, entry.job(), entry.milestone())) {
                claimed++;
            }
        }
        return claimed;
    }

    /**
     * Gives a separate copy; if the inventory does not accept it, the copy is dropped at the
     * player.
     */
    private static void give(ServerPlayer player, ItemStack stack) {
        ItemStack copy = stack.copy();
        if (!player.getInventory().add(copy)) {
            player.drop(copy, false);
        }
    }
}
