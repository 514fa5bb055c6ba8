/*
 * Shared geometry and drawing helpers for chest-styled job menus, holding no state. Slot indices
 * are row * 9 + col on a 9×6 grid, and slotX, slotY and slotAt convert between those indices and
 * screen pixels relative to a panel's top-left corner. Screens first draw the chest background,
 * then glass fillers, then items, 16×16 icons, count badges and milestone frames positioned by the
 * same slot maths, and finally queue a tooltip. Fixed slot numbers for the home and content pages
 * are kept here so that drawing and click handling agree.
 */
package com.torvania.jobify.client.gui.ui;

import com.torvania.jobify.job.JobMilestones;
import com.torvania.jobify.job.JobType;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Vanilla chest layout for all job menus (9×6 slots, 176×222 px).
 * Slots use stained glass fillers; content pages use shared geometry where applicable.
 */
public final class JobChestUi {
    /**
     * Size in pixels of the chest region drawn from the container texture.
     */
    public static final int CHEST_W = 176;
    public static final int CHEST_H = 222;
    /**
     * Pixel pitch between neighbouring slots, both horizontally and vertically.
     */
    public static final int SLOT = 18;
    public static final int SLOT_PAD = 18;
    public static final int COLS = 9;
    public static final int ROWS = 6;
    public static final int TOTAL_SLOTS = COLS * ROWS;

    /**
     * Offset of items and icons inside a slot.
     */
    private static final int ITEM_INSET = 0;

    /**
     * Vanilla 54-slot container texture; only its top-left 176×222 region of the 256×256 sheet is
     * drawn.
     */
    public static final Identifier CHEST_TEXTURE =
            Identifier.withDefaultNamespace("textures/gui/container/generic_54.png");

    /**
     * Each icon resolves to textures/gui/icons/<name>.png in the jobify namespace.
     */
    public static final Identifier ICON_GIFT = icon("gift");
    public static final Identifier ICON_COIN = icon("coin");
    public static final Identifier ICON_PARCHMENT = icon("parchment");
    public static final Identifier ICON_SHOP = icon("shop");
    public static final Identifier ICON_DOUBLE_XP = icon("double_xp");
    public static final Identifier ICON_BACK = icon("arrow");

    public static final ItemStack FILLER_GRAY = new ItemStack(Items.STAINED_GLASS_PANE.pick(DyeColor.GRAY));
    public static final ItemStack FILLER_YELLOW = new ItemStack(Items.STAINED_GLASS_PANE.pick(DyeColor.YELLOW));

    public static final ItemStack TAB_GUIDE = new ItemStack(Items.WRITABLE_BOOK);
    public static final ItemStack TAB_MILESTONES = new ItemStack(Items.CHEST);
    public static final ItemStack TAB_PROGRESS = new ItemStack(Items.EXPERIENCE_BOTTLE);

    public static final ItemStack DONE_ICON = new ItemStack(Items.NETHER_STAR);

    /**
     * Generic paper for user guide / jobs wiki pages.
     */
    public static final ItemStack GUIDE_SHEET = new ItemStack(Items.PAPER);

    /**
     * Jobify title blue (#3399FF).
     */
    public static final int TITLE_BLUE = 0x3399FF;

    /**
     * Home job slots are columns 2 to 6 of row 1, and guide papers are the same columns on row 2.
     */
    public static final int[] HOME_JOB_SLOTS = {11, 12, 13, 14, 15};
    public static final int[] GUIDE_PAPER_SLOTS = {20, 21, 22, 23, 24};

    /**
     * Row 4, columns 3 to 5; the secondary-page slots below reuse these three positions.
     */
    public static final int SLOT_GUIDE = 39;
    public static final int SLOT_GIFTS = 40;
    public static final int SLOT_SHOP = 41;

    /**
     * Navigation slots on secondary pages.
     */
    public static final int SLOT_BACK = 39;
    public static final int SLOT_BALANCE = 41;
    public static final int SLOT_CLAIM_ALL = 40;

    /**
     * Selects which rows get yellow panes in isYellowSlot.
     */
    public enum Layout {
        HOME,
        CONTENT
    }

    /**
     * Chooses the frame colour, thickness and overlay in drawMilestoneStatus.
     */
    public enum MilestoneStatus {
        LOCKED,
        FARMING,
        PARTIAL,
        CLAIMED
    }

    private JobChestUi() {
    }

    private static Identifier icon(String name) {
        return Identifier.fromNamespaceAndPath("jobify", "textures/gui/icons/" + name + ".png");
    }

    /**
     * The job id doubles as the icon file name.
     */
    public static Identifier jobIcon(JobType job) {
        return icon(job.getId());
    }

    public static void drawChestPanel(GuiGraphicsExtractor g, Font font, int x, int y) {
        drawChestPanel(g, font, x, y, Component.translatable("jobify.gui.brand"));
    }

    /**
     * Draws the chest, then the title, recoloured to bold TITLE_BLUE, at 8,6 inside the panel
     * without shadow; the alpha is forced opaque in the colour argument.
     */
    public static void drawChestPanel(GuiGraphicsExtractor g, Font font, int x, int y, Component title) {
        g.blit(RenderPipelines.GUI_TEXTURED, CHEST_TEXTURE, x, y, 0, 0, CHEST_W, CHEST_H, 256, 256);
        Component colored = title.copy()
                .withStyle(Style.EMPTY.withColor(TextColor.fromRgb(TITLE_BLUE)).withBold(true));
        g.text(font, colored, x + 8, y + 6, 0xFF000000 | TITLE_BLUE, false);
    }

    /**
     * Paper shown for a job's guide entry; every job shares the same sheet.
     */
    public static ItemStack guideSheet(JobType job) {
        return GUIDE_SHEET;
    }

    /**
     * Row 3 starting at column 2: index 0 gives 29 and index 4 gives 33, while index 7 gives 36,
     * which is column 0 of row 4.
     */
    public static int jobContentSlot(int jobIndex) {
        return 3 * COLS + 2 + jobIndex;
    }

    /**
     * Linear search over the first GUI_ORDER.length home job slots; -1 when the slot holds no job.
     */
    public static int jobIndexAtSlot(int slot) {
        for (int i = 0; i < JobType.GUI_ORDER.length; i++) {
            if (HOME_JOB_SLOTS[i] == slot) {
                return i;
            }
        }
        return -1;
    }

    public static int guidePaperIndexAtSlot(int slot) {
        for (int i = 0; i < GUIDE_PAPER_SLOTS.length; i++) {
            if (GUIDE_PAPER_SLOTS[i] == slot) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Five milestones per row from row 3, column 2: index 0 gives 29, index 7 gives row 4, column
     * 4, which is 40, and index 12 gives 49.
     */
    public static int milestoneSlot(int index) {
        int row = 3 + index / 5;
        int col = 2 + index % 5;
        return row * COLS + col;
    }

    /**
     * Searches every milestone level's slot; -1 when none matches.
     */
    public static int milestoneIndexAtSlot(int slot) {
        for (int i = 0; i < JobMilestones.LEVELS.length; i++) {
            if (milestoneSlot(i) == slot) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Only columns 2 to 6 can be yellow; for example slot 31 (row 3, column 4) is gray on HOME and
     * yellow on CONTENT.
     */
    public static boolean isYellowSlot(int slot, Layout layout) {
        int col = slot % COLS;
        int row = slot / COLS;
        if (col < 2 || col > 6) {
            return false;
        }
        return switch (layout) {
            case HOME -> row == 1 || row == 2 || row == 4;
            case CONTENT -> row >= 1 && row <= 4;
        };
    }

    /**
     * Anything outside the yellow content block counts as border.
     */
    public static boolean isBorderSlot(int slot) {
        return !isYellowSlot(slot, Layout.CONTENT);
    }

    /**
     * Draws a pane into each of the 54 slots with no decorations; callers draw their content
     * afterwards.
     */
    public static void drawGlassFillers(GuiGraphicsExtractor g, int panelX, int panelY, boolean[] used, Layout layout) {
        for (int slot = 0; slot < TOTAL_SLOTS; slot++) {
            ItemStack pane = isYellowSlot(slot, layout) ? FILLER_YELLOW : FILLER_GRAY;
            drawItem(g, null, panelX, panelY, slot, pane);
        }
    }

    public static void drawFiller(GuiGraphicsExtractor g, int panelX, int panelY, int slotIndex) {
        drawItem(g, null, panelX, panelY, slotIndex,
                isYellowSlot(slotIndex, Layout.CONTENT) ? FILLER_YELLOW : FILLER_GRAY);
    }

    /**
     * A null font skips the stack decorations and draws only the item.
     */
    public static void drawItem(GuiGraphicsExtractor g, Font font, int panelX, int panelY, int slotIndex, ItemStack stack) {
        int sx = slotX(panelX, slotIndex % COLS);
        int sy = slotY(panelY, slotIndex / COLS);
        int ix = sx + ITEM_INSET;
        int iy = sy + ITEM_INSET;
        g.item(stack, ix, iy);
        if (font != null) {
            g.itemDecorations(font, stack, ix, iy);
        }
    }

    /**
     * Blits the whole 16×16 texture into the slot's corner.
     */
    public static void drawTexture(GuiGraphicsExtractor g, int panelX, int panelY, int slotIndex, Identifier texture) {
        int sx = slotX(panelX, slotIndex % COLS);
        int sy = slotY(panelY, slotIndex / COLS);
        int tx = sx + ITEM_INSET;
        int ty = sy + ITEM_INSET;
        g.blit(RenderPipelines.GUI_TEXTURED, texture, tx, ty, 0, 0, 16, 16, 16, 16);
    }

    /**
     * Paper with a blue bar along the slot bottom, 14 px wide and 2 px tall (sy+15 to sy+17).
     */
    public static void drawGuideIntro(GuiGraphicsExtractor g, Font font, int panelX, int panelY, int slotIndex) {
        drawItem(g, font, panelX, panelY, slotIndex, GUIDE_SHEET);
        int sx = slotX(panelX, slotIndex % COLS);
        int sy = slotY(panelY, slotIndex / COLS);
        g.fill(sx + 2, sy + SLOT - 3, sx + SLOT - 2, sy + SLOT - 1, 0xFF3399FF);
    }

    /**
     * Same bar, using the job's accent colour directly as the ARGB fill.
     */
    public static void drawGuideEntry(GuiGraphicsExtractor g, Font font, int panelX, int panelY, int slotIndex, JobType job) {
        drawItem(g, font, panelX, panelY, slotIndex, GUIDE_SHEET);
        int sx = slotX(panelX, slotIndex % COLS);
        int sy = slotY(panelY, slotIndex / COLS);
        g.fill(sx + 2, sy + SLOT - 3, sx + SLOT - 2, sy + SLOT - 1, job.getAccentColor());
    }

    /**
     * Right-aligns the text so it ends at sx+17, with white shadowed text at sy+9; counts of zero
     * or less draw nothing.
     */
    public static void drawCount(GuiGraphicsExtractor g, Font font, int panelX, int panelY, int slotIndex, int count) {
        if (count <= 0) {
            return;
        }
        int sx = slotX(panelX, slotIndex % COLS);
        int sy = slotY(panelY, slotIndex / COLS);
        String text = count > 99 ? "99+" : String.valueOf(count);
        g.text(font, text, sx + SLOT - 1 - font.width(text), sy + 9, 0xFFFFFFFF, true);
    }

    /**
     * Draws the level's display item, then frames it in the status colour, with PARTIAL using the
     * tier colour.
     */
    public static void drawMilestoneSlot(
            GuiGraphicsExtractor g,
            Font font,
            int panelX,
            int panelY,
            int slotIndex,
            int level,
            MilestoneStatus status) {
        drawItem(g, font, panelX, panelY, slotIndex, JobMilestones.milestoneDisplayItem(level));
        drawMilestoneStatus(g, panelX, panelY, slotIndex, status,
                JobMilestones.tierFor(level).getColor());
    }

    public static void drawMilestoneStatus(
            GuiGraphicsExtractor g,
            int panelX,
            int panelY,
            int slotIndex,
            MilestoneStatus status,
            int tierColor) {
        int sx = slotX(panelX, slotIndex % COLS);
        int sy = slotY(panelY, slotIndex / COLS);
        // LOCKED is gray, FARMING orange, PARTIAL the tier colour made opaque, and CLAIMED green.
        int border = switch (status) {
            case LOCKED -> 0xFF6B6B6B;
            case FARMING -> 0xFFFF9800;
            case PARTIAL -> 0xFF000000 | tierColor;
            case CLAIMED -> 0xFF2E7D32;
        };
        // Locked slots are dimmed and claimed slots get a faint green tint, both inset 1 px from
        // the slot edge.
        if (status == MilestoneStatus.LOCKED) {
            g.fill(sx + 1, sy + 1, sx + SLOT - 1, sy + SLOT - 1, 0xB0101010);
        } else if (status == MilestoneStatus.CLAIMED) {
            g.fill(sx + 1, sy + 1, sx + SLOT - 1, sy + SLOT - 1, 0x302E7D32);
        }
        // Farming gets a 2 px frame so the level currently being worked on stands out.
        int thickness = status == MilestoneStatus.FARMING ? 2 : 1;
        drawBorder(g, sx, sy, SLOT, SLOT, border, thickness);
    }

    /**
     * An empty list queues nothing; otherwise the tooltip is queued for the next frame.
     */
    public static void drawTooltip(GuiGraphicsExtractor g, Font font, int mx, int my, List<Component> lines) {
        if (!lines.isEmpty()) {
            g.setComponentTooltipForNextFrame(font, lines, mx, my);
        }
    }

    /**
     * The grid starts 8 px right of the panel and 18 px below it.
     */
    public static int slotX(int panelX, int col) {
        return panelX + 8 + col * SLOT;
    }

    public static int slotY(int panelY, int row) {
        return panelY + 18 + row * SLOT;
    }

    /**
     * Inverse of slotX and slotY: with panelX 152 and mx 200, (200-152-8)/18 = 2.2, which floors
     * to column 2; any row or column out of range gives -1.
     */
    public static int slotAt(int panelX, int panelY, double mx, double my) {
        // floor so positions just left of or above the grid don't truncate to column/row 0
        int col = (int) Math.floor((mx - panelX - 8) / SLOT);
        int row = (int) Math.floor((my - panelY - 18) / SLOT);
        if (col < 0 || col >= COLS || row < 0 || row >= ROWS) {
            return -1;
        }
        return row * COLS + col;
    }

    /**
     * Milestone 7 sits at slot 40, the centre column of row 4.
     */
    public static int contentCenterSlot() {
        return milestoneSlot(7);
    }

    /**
     * Precedence is all-claimed, then any-next, then all-locked, then partial, so all-locked with
     * anyNext true resolves to FARMING.
     */
    public static MilestoneStatus resolveMilestoneStatus(
            boolean allClaimed,
            boolean allLocked,
            boolean anyNext
    ) {
        if (allClaimed) {
            return MilestoneStatus.CLAIMED;
        }
        if (anyNext) {
            return MilestoneStatus.FARMING;
        }
        if (allLocked) {
            return MilestoneStatus.LOCKED;
        }
        return MilestoneStatus.PARTIAL;
    }

    /**
     * Four strips drawn inside the w×h box, overlapping at the corners, so the outer size never
     * grows with thickness.
     */
    private static void drawBorder(GuiGraphicsExtractor g, int x, int y, int w, int h, int color, int thickness) {
        g.fill(x, y, x + w, y + thickness, color);
        g.fill(x, y + h - thickness, x + w, y + h, color);
        g.fill(x, y, x + thickness, y + h, color);
        g.fill(x + w - thickness, y, x + w, y + h, color);
    }
}
