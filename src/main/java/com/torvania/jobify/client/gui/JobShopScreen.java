/*
 * Draws the Job Points shop as a chest page listing a fixed catalogue of offers from JobShop, plus
 * a back slot and a balance slot. Rendering follows the same per-frame order as the home menu:
 * clear and mark usedSlots, draw fillers, draw offers and icons, then draw the tooltip for the
 * hovered slot. A left click on an offer only sends a ShopBuyPayload carrying the offer index to
 * the server. The balance shown here comes from the player's JobData, not from anything this
 * screen changes.
 */
package com.torvania.jobify.client.gui;

import com.torvania.jobify.client.gui.ui.JobChestUi;
import com.torvania.jobify.data.JobData;
import com.torvania.jobify.data.ModAttachments;
import com.torvania.jobify.job.JobGuiText;
import com.torvania.jobify.job.JobShop;
import com.torvania.jobify.network.payload.ShopBuyPayload;

import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;

/**
 * Single shop page — Job Points spend on a fixed goods catalog.
 */
public class JobShopScreen extends Screen {

    private int panelX;
    private int panelY;
    /**
     * Per-slot content flags, rebuilt every frame and read by drawHoverTooltips.
     */
    private final boolean[] usedSlots = new boolean[JobChestUi.TOTAL_SLOTS];

    public JobShopScreen() {
        super(Component.translatable("screen.jobify.shop"));
    }

    @Override
    protected void init() {
        super.init();
        // Places the panel once the screen size is known.
        layout();
    }

    private void layout() {
        // Integer centring; a 427-wide screen gives (427-176)/2 = 125.
        panelX = (width - JobChestUi.CHEST_W) / 2;
        panelY = (height - JobChestUi.CHEST_H) / 2;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(g, mouseX, mouseY, partialTick);
        g.fillGradient(0, 0, width, height, 0xC0101010, 0xD0101010);
        // Re-places the panel when a frame arrives before layout has run.
        if (panelX <= 0 && width > 0) {
            layout();
        }
        // Uses the shop title in place of the default brand title.
        JobChestUi.drawChestPanel(g, font, panelX, panelY,
                Component.translatable("jobify.gui.shop"));
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(g, mouseX, mouseY, partialTick);
        if (panelX <= 0 && width > 0) {
            layout();
        }
        Minecraft mc = Minecraft.getInstance();
        // No player means no JobData, so only the background is drawn.
        if (mc.player == null) {
            return;
        }
        JobData data = mc.player.getData(ModAttachments.JOB_DATA);

        Arrays.fill(usedSlots, false);
        // Marks the slot of each offer; every slotOf result must lie in 0 to 53.
        for (int i = 0; i < JobShop.size(); i++) {
            usedSlots[JobShop.slotOf(i)] = true;
        }
        // Slot 40, between back and balance, stays unmarked here, so it shows the filler tooltip.
        usedSlots[JobChestUi.SLOT_BACK] = true;
        usedSlots[JobChestUi.SLOT_BALANCE] = true;

        // CONTENT layout makes every slot in columns 2 to 6 of rows 1 to 4 yellow.
        JobChestUi.drawGlassFillers(g, panelX, panelY, usedSlots, JobChestUi.Layout.CONTENT);

        for (int i = 0; i < JobShop.size(); i++) {
            int slot = JobShop.slotOf(i);
            // Passing the font lets drawItem add the stack decorations to each offer item.
            JobChestUi.drawItem(g, font, panelX, panelY, slot, JobShop.offer(i).display());
        }

        JobChestUi.drawTexture(g, panelX, panelY, JobChestUi.SLOT_BACK, JobChestUi.ICON_BACK);
        JobChestUi.drawTexture(g, panelX, panelY, JobChestUi.SLOT_BALANCE, JobChestUi.ICON_COIN);
        // Balance badge; zero points shows no number and anything above 99 shows 99+.
        JobChestUi.drawCount(g, font, panelX, panelY, JobChestUi.SLOT_BALANCE, data.getJobPoints());

        drawHoverTooltips(g, data, mouseX, mouseY);
    }

    private void drawHoverTooltips(GuiGraphicsExtractor g, JobData data, int mx, int my) {
        int hovered = JobChestUi.slotAt(panelX, panelY, mx, my);
        if (hovered < 0) {
            return;
        }
        if (!usedSlots[hovered]) {
            JobChestUi.drawTooltip(g, font, mx, my, JobGuiText.fillerTooltip());
            return;
        }
        // Offer slots are checked first, and their tooltip is built with the current point
        // balance.
        int index = JobShop.indexOfSlot(hovered);
        if (index >= 0) {
            JobChestUi.drawTooltip(g, font, mx, my, JobShop.tooltip(index, data.getJobPoints()));
            return;
        }
        if (hovered == JobChestUi.SLOT_BACK) {
            JobChestUi.drawTooltip(g, font, mx, my, List.of(
                    Component.translatable("jobify.gui.back")
                            .withStyle(ChatFormatting.YELLOW, ChatFormatting.BOLD)));
            return;
        }
        if (hovered == JobChestUi.SLOT_BALANCE) {
            JobChestUi.drawTooltip(g, font, mx, my, JobGuiText.pointsTooltip(data));
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (event.button() != 0) {
            return super.mouseClicked(event, doubleClick);
        }
        int slot = JobChestUi.slotAt(panelX, panelY, event.x(), event.y());
        if (slot < 0) {
            return super.mouseClicked(event, doubleClick);
        }
        // Back opens a new home screen, which lays itself out again.
        if (slot == JobChestUi.SLOT_BACK) {
            Minecraft.getInstance().setScreenAndShow(new JobScreen());
            return true;
        }
        int index = JobShop.indexOfSlot(slot);
        if (index >= 0) {
            // With no server connection nothing is sent, but the click is still consumed.
            ClientPacketListener connection = Minecraft.getInstance().getConnection();
            if (connection != null) {
                connection.send(new ShopBuyPayload(index));
            }
            return true;
        }
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
