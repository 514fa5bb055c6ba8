/*
 * Chest-style screen that lists the player's unclaimed job milestone rewards as item icons,
 * fifteen per page, and sends claim requests over the connection. Every frame and every click
 * rebuild the entries from the client's JobData attachment, so only the page number and the last
 * frame's slot mask persist between them. Clicking a reward sends ClaimRewardPayload, the
 * claim-all slot sends ClaimAllRewardsPayload, slots 38 and 42 page, and back returns to
 * JobScreen. The list shrinks only once the attachment data itself changes.
 */
package com.torvania.jobify.client.gui;

import com.torvania.jobify.client.gui.ui.JobChestUi;
import com.torvania.jobify.data.JobData;
import com.torvania.jobify.data.ModAttachments;
import com.torvania.jobify.job.JobGuiText;
import com.torvania.jobify.job.JobMilestoneRewards;
import com.torvania.jobify.job.JobType;
import com.torvania.jobify.network.payload.ClaimAllRewardsPayload;
import com.torvania.jobify.network.payload.ClaimRewardPayload;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class JobGiftsScreen extends Screen {
	/**
	 * These are the fifteen slots that hold reward icons. An entry's position in this array, plus
	 * page times fifteen, gives its index in the entry list.
	 */
	private static final int[] CONTENT_SLOTS = {
			11, 12, 13, 14, 15,
			20, 21, 22, 23, 24,
			29, 30, 31, 32, 33
	};

	/**
	 * This placeholder also appears in CONTENT_SLOTS, which causes no clash because content is
	 * never drawn while the list is empty.
	 */
	private static final int SLOT_EMPTY = 22;

	/**
	 * There is one entry per non-empty reward stack, so a milestone with three item rewards yields
	 * three entries that share its job and milestone.
	 */
	private record GiftEntry(JobType job, int milestone, ItemStack stack) {
	}

	/**
	 * The mask is rebuilt on each render and marks the slots that hold something. It is passed to
	 * drawGlassFillers, and the tooltip code reads it so unmarked slots get the filler tooltip.
	 */
	private final boolean[] usedSlots = new boolean[JobChestUi.TOTAL_SLOTS];
	private int panelX;
	private int panelY;
	/**
	 * The page starts at 0, and each render lowers it to the last valid page, for instance after
	 * claims shrink the list.
	 */
	private int page;

	public JobGiftsScreen() {
		super(Component.translatable("screen.jobify.gifts"));
	}

	@Override
	protected void init() {
		super.init();
		layout();
	}

	private void layout() {
		this.panelX = (this.width - JobChestUi.CHEST_W) / 2;
		this.panelY = (this.height - JobChestUi.CHEST_H) / 2;
	}

	/**
	 * Flattens the unclaimed rewards, in list order, into icon entries. It skips empty stacks and
	 * copies each stack, so the screen never holds the stacks that getRewardItems returned.
	 */
	private static List<GiftEntry> buildEntries(List<JobData.UnclaimedReward> unclaimed) {
		List<GiftEntry> entries = new ArrayList<>();
		for (JobData.UnclaimedReward reward : unclaimed) {
			for (ItemStack stack : JobMilestoneRewards.getRewardItems(reward.job(), reward.milestone())) {
				if (!stack.isEmpty()) {
					entries.add(new GiftEntry(reward.job(), reward.milestone(), stack.copy()));
				}
			}
		}
		return entries;
	}

	@Override
	public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		super.extractBackground(g, mouseX, mouseY, partialTick);
		g.fillGradient(0, 0, this.width, this.height, 0xC0101010, 0xD0101010);
		// A panelX of 0 or less means layout has not yet produced a positive position, so it is
		// recomputed once the screen has a width. On a screen narrower than the panel, this just
		// repeats the same result each frame.
		if (this.panelX <= 0 && this.width > 0) {
			layout();
		}
		JobChestUi.drawChestPanel(g, this.font, this.panelX, this.panelY, Component.translatable("jobify.gui.gifts"));
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		super.extractRenderState(g, mouseX, mouseY, partialTick);
		if (this.panelX <= 0 && this.width > 0) {
			layout();
		}
		Minecraft mc = Minecraft.getInstance();
		if (mc.player == null) {
			return;
		}
		JobData data = mc.player.getData(ModAttachments.JOB_DATA);
		List<JobData.UnclaimedReward> unclaimed = data.listUnclaimed();
		List<GiftEntry> entries = buildEntries(unclaimed);
		// Integer division truncates toward zero, so 0 entries give (0 - 1) / 15 = 0 and 15
		// entries give 0. At 16 entries it gives 1, meaning a second page.
		int maxPage = Math.max(0, (entries.size() - 1) / CONTENT_SLOTS.length);
		this.page = Math.min(this.page, maxPage);

		// The mask must be complete before the fillers and the tooltips below, because both read
		// it.
		Arrays.fill(this.usedSlots, false);
		if (entries.isEmpty()) {
			// With no entries, neither the content slots nor the claim-all slot is marked, so only
			// the placeholder stands out.
			this.usedSlots[SLOT_EMPTY] = true;
		} else {
			int start = this.page * CONTENT_SLOTS.length;
			for (int i = 0; i < CONTENT_SLOTS.length && start + i < entries.size(); i++) {
				this.usedSlots[CONTENT_SLOTS[i]] = true;
			}
			this.usedSlots[JobChestUi.SLOT_CLAIM_ALL] = true;
		}
		// Bottom row: 38 previous page, 39 back, 40 claim all, 41 points, 42 next page
		this.usedSlots[JobChestUi.SLOT_BACK] = true;
		this.usedSlots[JobChestUi.SLOT_BALANCE] = true;
		// Page arrows are marked only when a page exists in that direction, so on the first or
		// last page those slots show as fillers.
		if (this.page > 0) {
			this.usedSlots[38] = true;
		}
		if (this.page < maxPage) {
			this.usedSlots[42] = true;
		}

		JobChestUi.drawGlassFillers(g, this.panelX, this.panelY, this.usedSlots, JobChestUi.Layout.CONTENT);

		if (!entries.isEmpty()) {
			int start = this.page * CONTENT_SLOTS.length;
			for (int i = 0; i < CONTENT_SLOTS.length; i++) {
				int entryIndex = start + i;
				if (entryIndex >= entries.size()) {
					break;
				}
				GiftEntry entry = entries.get(entryIndex);
				JobChestUi.drawItem(g, this.font, this.panelX, this.panelY, CONTENT_SLOTS[i], entry.stack());
			}
			JobChestUi.drawTexture(g, this.panelX, this.panelY, JobChestUi.SLOT_CLAIM_ALL, JobChestUi.ICON_GIFT);
			// The count is of unclaimed milestones, not stacks. For example, two milestones with
			// three and one items show 4 icons but a count of 2.
			JobChestUi.drawCount(g, this.font, this.panelX, this.panelY, JobChestUi.SLOT_CLAIM_ALL, unclaimed.size());
		} else {
			JobChestUi.drawTexture(g, this.panelX, this.panelY, SLOT_EMPTY, JobChestUi.ICON_GIFT);
		}

		JobChestUi.drawTexture(g, this.panelX, this.panelY, JobChestUi.SLOT_BACK, JobChestUi.ICON_BACK);
		JobChestUi.drawTexture(g, this.panelX, this.panelY, JobChestUi.SLOT_BALANCE, JobChestUi.ICON_COIN);
		JobChestUi.drawCount(g, this.font, this.panelX, this.panelY, JobChestUi.SLOT_BALANCE, data.getJobPoints());
		if (this.page > 0) {
			JobChestUi.drawTexture(g, this.panelX, this.panelY, 38, JobChestUi.ICON_BACK);
		}
		if (this.page < maxPage) {
			JobChestUi.drawTexture(g, this.panelX, this.panelY, 42, JobChestUi.ICON_PARCHMENT);
		}

		drawHoverTooltips(g, data, unclaimed, entries, maxPage, mouseX, mouseY);
	}

	private void drawHoverTooltips(GuiGraphicsExtractor g, JobData data, List<JobData.UnclaimedReward> unclaimed,
			List<GiftEntry> entries, int maxPage, int mx, int my) {
		// The checks run in a fixed order. The mask test comes first, so an unmarked arrow or
		// claim-all slot gets the filler tooltip, and content slots are resolved last.
		int hovered = JobChestUi.slotAt(this.panelX, this.panelY, mx, my);
		if (hovered < 0) {
			return;
		}
		if (!this.usedSlots[hovered]) {
			JobChestUi.drawTooltip(g, this.font, mx, my, JobGuiText.fillerTooltip());
			return;
		}
		if (hovered == JobChestUi.SLOT_BACK) {
			JobChestUi.drawTooltip(g, this.font, mx, my, List.of(
					Component.translatable("jobify.gui.back")
							.withStyle(ChatFormatting.YELLOW, ChatFormatting.BOLD)));
			return;
		}
		if (hovered == JobChestUi.SLOT_BALANCE) {
			JobChestUi.drawTooltip(g, this.font, mx, my, JobGuiText.pointsTooltip(data));
			return;
		}
		if (hovered == JobChestUi.SLOT_CLAIM_ALL && !unclaimed.isEmpty()) {
			JobChestUi.drawTooltip(g, this.font, mx, my, List.of(
					Component.translatable("jobify.gui.claim_all")
							.withStyle(ChatFormatting.LIGHT_PURPLE, ChatFormatting.BOLD),
					Component.translatable("jobify.gui.gifts_pending", unclaimed.size())
							.withStyle(ChatFormatting.GRAY)));
			return;
		}
		if (entries.isEmpty() && hovered == SLOT_EMPTY) {
			JobChestUi.drawTooltip(g, this.font, mx, my, List.of(
					Component.translatable("jobify.gui.gifts_empty").withStyle(ChatFormatting.GRAY)));
			return;
		}
		if (hovered == 38 && this.page > 0) {
			JobChestUi.drawTooltip(g, this.font, mx, my, List.of(
					Component.translatable("jobify.gui.page_prev").withStyle(ChatFormatting.YELLOW)));
			return;
		}
		if (hovered == 42 && this.page < maxPage) {
			JobChestUi.drawTooltip(g, this.font, mx, my, List.of(
					Component.translatable("jobify.gui.page_next").withStyle(ChatFormatting.YELLOW)));
			return;
		}
		// Maps the hovered slot back to its entry. On page 1, slot 20 is position 5 in
		// CONTENT_SLOTS, so it shows entry 15 + 5 = 20.
		int start = this.page * CONTENT_SLOTS.length;
		for (int i = 0; i < CONTENT_SLOTS.length; i++) {
			if (CONTENT_SLOTS[i] != hovered) {
				continue;
			}
			int entryIndex = start + i;
			if (entryIndex < entries.size()) {
				GiftEntry entry = entries.get(entryIndex);
				JobChestUi.drawTooltip(g, this.font, mx, my,
						JobGuiText.giftClaimTooltip(entry.job(), entry.milestone(), entry.stack()));
			}
			return;
		}
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		if (event.button() != 0) {
			return super.mouseClicked(event, doubleClick);
		}
		int slot = JobChestUi.slotAt(this.panelX, this.panelY, event.x(), event.y());
		if (slot < 0) {
			return super.mouseClicked(event, doubleClick);
		}
		// Back is handled before the player check, so it works even without a player.
		if (slot == JobChestUi.SLOT_BACK) {
			Minecraft.getInstance().setScreenAndShow(new JobScreen());
			return true;
		}
		Minecraft mc = Minecraft.getInstance();
		if (mc.player == null) {
			return super.mouseClicked(event, doubleClick);
		}
		// The entries are rebuilt here instead of being taken from the last frame, and the mask is
		// not consulted. Each branch below rechecks its own condition against the current data.
		JobData data = mc.player.getData(ModAttachments.JOB_DATA);
		List<JobData.UnclaimedReward> unclaimed = data.listUnclaimed();
		List<GiftEntry> entries = buildEntries(unclaimed);
		int maxPage = Math.max(0, (entries.size() - 1) / CONTENT_SLOTS.length);
		if (slot == JobChestUi.SLOT_CLAIM_ALL && !unclaimed.isEmpty()) {
			ClientPacketListener connection = mc.getConnection();
			if (connection != null) {
				connection.send(new ClaimAllRewardsPayload());
			}
			// The click is consumed even when there is no connection and nothing is sent.
			return true;
		}
		if (slot == 38 && this.page > 0) {
			this.page--;
			return true;
		}
		// maxPage comes from the same fresh entries, so paging cannot step past the last page.
		if (slot == 42 && this.page < maxPage) {
			this.page++;
			return true;
		}
		int start = this.page * CONTENT_SLOTS.length;
		for (int i = 0; i < CONTENT_SLOTS.length; i++) {
			if (CONTENT_SLOTS[i] != slot) {
				continue;
			}
			int entryIndex = start + i;
			if (entryIndex < entries.size()) {
				GiftEntry entry = entries.get(entryIndex);
				ClientPacketListener connection = mc.getConnection();
				if (connection != null) {
					// The payload carries only the job and milestone, not which stack was clicked,
					// so every stack of one milestone sends the same request.
					connection.send(new ClaimRewardPayload(entry.job(), entry.milestone()));
				}
				return true;
			}
			// A content slot past the end of the entries falls through to the default handling.
			break;
		}
		return super.mouseClicked(event, doubleClick);
	}

	@Override
	public boolean isPauseScreen() {
		return false;
	}
}
