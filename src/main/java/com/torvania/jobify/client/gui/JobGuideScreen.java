/*
 * Static chest-style guide screen with an intro slot, one guide entry per job in
 * JobType.GUI_ORDER, and a back slot that returns to JobScreen. Job i of GUI_ORDER is drawn at
 * GUIDE_PAPER_SLOTS[i], and guidePaperIndexAtSlot maps a hovered slot back to that same i for its
 * tooltip. Both must therefore follow the same ordering.
 */
package com.torvania.jobify.client.gui;

import com.torvania.jobify.client.gui.ui.JobChestUi;
import com.torvania.jobify.job.JobGuiText;
import com.torvania.jobify.job.JobType;

import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class JobGuideScreen extends Screen {
	private static final int SLOT_INTRO = 13;
	/**
	 * This array needs at least as many slots as JobType.GUI_ORDER has jobs, because the render
	 * loop indexes it by job position.
	 */
	private static final int[] GUIDE_SLOTS = JobChestUi.GUIDE_PAPER_SLOTS;

	private int panelX;
	private int panelY;
	private final boolean[] usedSlots = new boolean[JobChestUi.TOTAL_SLOTS];

	public JobGuideScreen() {
		super(Component.translatable("screen.jobify.guide"));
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

	@Override
	public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		super.extractBackground(g, mouseX, mouseY, partialTick);
		g.fillGradient(0, 0, this.width, this.height, 0xC0101010, 0xD0101010);
		// As in the gifts screen, the position is recomputed while panelX is still non-positive,
		// once the screen has a width.
		if (this.panelX <= 0 && this.width > 0) {
			layout();
		}
		JobChestUi.drawChestPanel(g, this.font, this.panelX, this.panelY,
				Component.translatable("jobify.gui.tab.guide"));
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		super.extractRenderState(g, mouseX, mouseY, partialTick);
		if (this.panelX <= 0 && this.width > 0) {
			layout();
		}
		// The mask is rebuilt every frame before drawing. The tooltip code reads it, so unmarked
		// slots get the filler tooltip.
		Arrays.fill(this.usedSlots, false);
		this.usedSlots[SLOT_INTRO] = true;
		for (int slot : GUIDE_SLOTS) {
			this.usedSlots[slot] = true;
		}
		this.usedSlots[JobChestUi.SLOT_BACK] = true;
		JobChestUi.drawGlassFillers(g, this.panelX, this.panelY, this.usedSlots, JobChestUi.Layout.CONTENT);
		JobChestUi.drawGuideIntro(g, this.font, this.panelX, this.panelY, SLOT_INTRO);
		for (int i = 0; i < JobType.GUI_ORDER.length; i++) {
			JobChestUi.drawGuideEntry(g, this.font, this.panelX, this.panelY, GUIDE_SLOTS[i], JobType.GUI_ORDER[i]);
		}
		JobChestUi.drawTexture(g, this.panelX, this.panelY, JobChestUi.SLOT_BACK, JobChestUi.ICON_BACK);
		drawHoverTooltips(g, mouseX, mouseY);
	}

	private void drawHoverTooltips(GuiGraphicsExtractor g, int mx, int my) {
		int hovered = JobChestUi.slotAt(this.panelX, this.panelY, mx, my);
		if (hovered < 0) {
			return;
		}
		// The mask test comes first, so any slot not marked above shows the filler tooltip before
		// the specific checks run.
		if (!this.usedSlots[hovered]) {
			JobChestUi.drawTooltip(g, this.font, mx, my, JobGuiText.fillerTooltip());
			return;
		}
		if (hovered == SLOT_INTRO) {
			JobChestUi.drawTooltip(g, this.font, mx, my, JobGuiText.guideIntroTooltip());
			return;
		}
		// A non-negative result is a position in GUI_ORDER, which selects the hovered job's guide
		// tooltip.
		int paperIndex = JobChestUi.guidePaperIndexAtSlot(hovered);
		if (paperIndex >= 0) {
			JobChestUi.drawTooltip(g, this.font, mx, my, JobGuiText.jobGuideTooltip(JobType.GUI_ORDER[paperIndex]));
			return;
		}
		if (hovered == JobChestUi.SLOT_BACK) {
			JobChestUi.drawTooltip(g, this.font, mx, my, List.of(
					Component.translatable("jobify.gui.back")
							.withStyle(ChatFormatting.YELLOW, ChatFormatting.BOLD)));
		}
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		// Left clicks on the back slot are the only clicks this screen handles, and everything
		// else goes to the default handling. A miss from slotAt is negative, so it never matches
		// SLOT_BACK.
		if (event.button() != 0) {
			return super.mouseClicked(event, doubleClick);
		}
		int slot = JobChestUi.slotAt(this.panelX, this.panelY, event.x(), event.y());
		if (slot == JobChestUi.SLOT_BACK) {
			Minecraft.getInstance().setScreenAndShow(new JobScreen());
			return true;
		}
		return super.mouseClicked(event, doubleClick);
	}

	@Override
	public boolean isPauseScreen() {
		return false;
	}
}
