/*
 * Draws the jobs home menu as a chest panel centred on the screen, and opens the guide, gifts or
 * shop screen when one of those slots is left-clicked. Each frame, extractRenderState clears
 * usedSlots and marks the job and utility slots. It then draws glass fillers across the grid,
 * draws the icons after them, and finally picks a tooltip for the hovered slot. usedSlots is the
 * state shared between marking and tooltip lookup, so marking must finish before drawHoverTooltips
 * reads it. Job values come from the local player's JobData attachment, read again on every frame.
 */
package com.torvania.jobify.client.gui;

import com.torvania.jobify.client.gui.ui.JobChestUi;
import com.torvania.jobify.data.JobData;
import com.torvania.jobify.data.ModAttachments;
import com.torvania.jobify.job.JobGuiText;
import com.torvania.jobify.job.JobType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * Jobs home menu: jobs + guide + gifts + shop on a vanilla-style 54 chest.
 */
public class JobScreen extends Screen {

    /**
     * Top-left corner of the chest panel in screen pixels, set by layout and used by every draw
     * and hit test.
     */
    private int panelX;
    private int panelY;
    /**
     * One flag per chest slot, true when the slot holds content this frame; an unset slot gets the
     * filler tooltip.
     */
    private final boolean[] usedSlots = new boolean[JobChestUi.TOTAL_SLOTS];

    public JobScreen() {
        super(Component.translatable("screen.jobify.jobs"));
    }

    @Override
    protected void init() {
        super.init();
        // Centres the panel from the current screen size, so a resize that calls init again
        // re-centres it.
        layout();
    }

    private void layout() {
        // Centres with integer division; for example a 480×270 screen gives panelX (480-176)/2 =
        // 152 and panelY (270-222)/2 = 24, and a screen shorter than 222 gives a negative panelY.
        panelX = (width - JobChestUi.CHEST_W) / 2;
        panelY = (height - JobChestUi.CHEST_H) / 2;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(g, mouseX, mouseY, partialTick);
        // Dark translucent wash over the whole screen, alpha C0 at the top and D0 at the bottom.
        g.fillGradient(0, 0, width, height, 0xC0101010, 0xD0101010);
        // Fallback for a frame drawn before the panel was placed: a non-positive panelX with a
        // known width triggers layout again.
        if (panelX <= 0 && width > 0) {
            layout();
        }
        JobChestUi.drawChestPanel(g, font, panelX, panelY);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(g, mouseX, mouseY, partialTick);
        if (panelX <= 0 && width > 0) {
            layout();
        }
        Minecraft mc = Minecraft.getInstance();
        // Without a local player there is no JobData, so only the background is drawn.
        if (mc.player == null) {
            return;
        }
        JobData data = mc.player.getData(ModAttachments.JOB_DATA);

        // The array is reused across frames, so it is cleared before the marks for this frame are
        // set.
        Arrays.fill(usedSlots, false);
        markJobs();
        markUtilities();

        // HOME layout puts yellow panes in columns 2 to 6 on rows 1, 2 and 4.
        JobChestUi.drawGlassFillers(g, panelX, panelY, usedSlots, JobChestUi.Layout.HOME);

        placeJobs(g);
        placeUtilities(g, data);

        drawHoverTooltips(g, data, mouseX, mouseY);
    }

    private void markTexture(int slot) {
        usedSlots[slot] = true;
    }

    private void drawTexture(GuiGraphicsExtractor g, int slot, Identifier texture) {
        JobChestUi.drawTexture(g, panelX, panelY, slot, texture);
    }

    private void markJobs() {
        // Job i goes to HOME_JOB_SLOTS[i], slot 11 + i on row 1, so GUI_ORDER may hold at most
        // five jobs before the array index fails.
        for (int i = 0; i < JobType.GUI_ORDER.length; i++) {
            markTexture(JobChestUi.HOME_JOB_SLOTS[i]);
        }
    }

    private void placeJobs(GuiGraphicsExtractor g) {
        for (int i = 0; i < JobType.GUI_ORDER.length; i++) {
            // Uses the same index pairing as markJobs, so each icon lands on a slot marked as
            // used.
            drawTexture(g, JobChestUi.HOME_JOB_SLOTS[i], JobChestUi.jobIcon(JobType.GUI_ORDER[i]));
        }
    }

    private void markUtilities() {
        // Slots 39, 40 and 41 are columns 3 to 5 of row 4.
        markTexture(JobChestUi.SLOT_GUIDE);
        markTexture(JobChestUi.SLOT_GIFTS);
        markTexture(JobChestUi.SLOT_SHOP);
    }

    private void placeUtilities(GuiGraphicsExtractor g, JobData data) {
        drawTexture(g, JobChestUi.SLOT_GUIDE, JobChestUi.ICON_PARCHMENT);
        drawTexture(g, JobChestUi.SLOT_GIFTS, JobChestUi.ICON_GIFT);
        // Badge with the unclaimed gift count; drawCount shows nothing for zero and caps large
        // counts at 99+.
        JobChestUi.drawCount(g, font, panelX, panelY, JobChestUi.SLOT_GIFTS, data.countUnclaimed());
        drawTexture(g, JobChestUi.SLOT_SHOP, JobChestUi.ICON_SHOP);
    }

    /**
     * Checks run in order and stop at the first match: outside the grid, then an unused filler
     * slot, a job, guide, gifts and shop.
     */
    private void drawHoverTooltips(GuiGraphicsExtractor g, JobData data, int mx, int my) {
        int hovered = JobChestUi.slotAt(panelX, panelY, mx, my);
        if (hovered < 0) {
            return;
        }
        if (!usedSlots[hovered]) {
            JobChestUi.drawTooltip(g, font, mx, my, JobGuiText.fillerTooltip());
            return;
        }
        // Maps the slot back to its GUI_ORDER position, for example slot 13 gives index 2; any
        // other slot gives -1.
        int jobIndex = JobChestUi.jobIndexAtSlot(hovered);
        if (jobIndex >= 0) {
            // Copied into a new list so the double-XP lines can be appended after the job lines.
            List<Component> tip = new ArrayList<>(JobGuiText.jobTooltip(JobType.GUI_ORDER[jobIndex], data));
            LocalPlayer mcPlayer = Minecraft.getInstance().player;
            if (mcPlayer != null) {
                tip.addAll(JobGuiText.doubleXpTooltip(mcPlayer));
            }
            JobChestUi.drawTooltip(g, font, mx, my, tip);
            return;
        }
        if (hovered == JobChestUi.SLOT_GUIDE) {
            JobChestUi.drawTooltip(g, font, mx, my,
                    JobGuiText.tabTooltip(Component.translatable("jobify.gui.tab.guide"),
                            "jobify.gui.tooltip.tab_guide"));
            return;
        }
        if (hovered == JobChestUi.SLOT_GIFTS) {
            JobChestUi.drawTooltip(g, font, mx, my, JobGuiText.giftsTooltip(data));
            return;
        }
        if (hovered == JobChestUi.SLOT_SHOP) {
            JobChestUi.drawTooltip(g, font, mx, my, JobGuiText.pointsTooltip(data));
        }
    }

    /**
     * Only the left button (0) is handled here; other buttons, clicks outside the grid and clicks
     * on job slots fall through to the base screen.
     */
    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (event.button() != 0) {
            return super.mouseClicked(event, doubleClick);
        }
        int slot = JobChestUi.slotAt(panelX, panelY, event.x(), event.y());
        if (slot < 0) {
            return super.mouseClicked(event, doubleClick);
        }
        Minecraft mc = Minecraft.getInstance();

        if (slot == JobChestUi.SLOT_GUIDE) {
            // Replaces this screen; the new screen starts with its own fresh layout.
            mc.setScreenAndShow(new JobGuideScreen());
            return true;
        }
        if (slot == JobChestUi.SLOT_GIFTS) {
            mc.setScreenAndShow(new JobGiftsScreen());
            return true;
        }
        if (slot == JobChestUi.SLOT_SHOP) {
            mc.setScreenAndShow(new JobShopScreen());
            return true;
        }
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
