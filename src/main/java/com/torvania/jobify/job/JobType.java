/*
 * Defines the five jobs, each with a translation id, an ARGB colour and an icon item. GUI_ORDER
 * lists them in a different order from their declaration.
 */
package com.torvania.jobify.job;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public enum JobType {
    MINER("miner", 0xFFE8A317, Items.IRON_PICKAXE),
    FARMER("farmer", 0xFF43A047, Items.IRON_HOE),
    HUNTER("hunter", 0xFFE53935, Items.BOW),
    ALCHEMIST("alchemist", 0xFF8E24AA, Items.BREWING_STAND),
    LUMBERJACK("lumberjack", 0xFF8D6E63, Items.IRON_AXE);

    /** Display order used by the job GUI. */
    public static final JobType[] GUI_ORDER = {LUMBERJACK, HUNTER, MINER, ALCHEMIST, FARMER};

    private final String id;
    private final int color;
    private final Item iconItem;

    JobType(String id, int color, Item iconItem) {
        this.id = id;
        this.color = color;
        this.iconItem = iconItem;
    }

    public String getId() { return id; }

    public int getColor() { return color; }

    /**
     * Forces the alpha byte to FF and keeps the RGB.
     */
    public int getAccentColor() { return color | 0xFF000000; }

    /**
     * Keeps the RGB and sets alpha to 0x60, so 0xFFE53935 becomes 0x60E53935.
     */
    public int getDimColor() { return (color & 0x00FFFFFF) | 0x60000000; }

    public ItemStack getIcon() { return new ItemStack(iconItem); }

    public Component getDisplayName() {
        return Component.translatable("job.jobify." + id);
    }

    public Component getColoredName() {
        // The alpha byte is masked off because TextColor takes a plain RGB value.
        return getDisplayName().copy().withStyle(s -> s
                .withColor(TextColor.fromRgb(color & 0x00FFFFFF))
                .withBold(true));
    }

    public Component getDescription() {
        return Component.translatable("job.jobify." + id + ".desc");
    }

    /** Lignes localisées pour le guide XP. */
    public List<Component> getXpGuideLines() {
        return JobXpGuide.getGuideLines(this);
    }

    public static JobType fromOrdinal(int ordinal) {
        JobType[] values = values();
        // An out-of-range ordinal, such as -1 or 5, falls back to MINER instead of throwing.
        // Reordering the constants changes what each number decodes to.
        if (ordinal < 0 || ordinal >= values.length) {
            return MINER;
        }
        return values[ordinal];
    }
}
