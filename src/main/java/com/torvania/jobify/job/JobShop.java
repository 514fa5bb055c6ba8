/*
 * Describes a ten-offer point shop shown in a container. SLOTS places offer indexes 0–9 in two
 * rows of five, and indexOfSlot maps a clicked slot back to its index. offer() gives the cost,
 * translation key and showcase stack used for display and by tooltip(), while create() builds the
 * stack actually handed out on the server. Both switches use the same index order, so adding,
 * moving or removing an offer means changing offer(), create(), SLOTS and size() together.
 */
package com.torvania.jobify.job;

import com.torvania.jobify.Jobify;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;

/**
 * Definition of the 10 job-shop offers: slot {@code SLOTS[i]} shows {@code offer(i)}.
 */
public final class JobShop {

    /** 10 content slots: two rows of five. */
    public static final int[] SLOTS = {20, 21, 22, 23, 24, 29, 30, 31, 32, 33};

    /** A single shop offer. {@code display} is the showcase stack. */
    public record Offer(int cost, String nameKey, ItemStack display) {}

    private JobShop() {}

    /**
     * Fixed at 10 rather than read from SLOTS.length, so it has to stay equal to the slot count
     * and to the number of switch cases.
     */
    public static int size() {
        return 10;
    }

    /**
     * No bounds check: an index outside 0–9 throws ArrayIndexOutOfBoundsException instead of
     * returning a sentinel.
     */
    public static int slotOf(int index) {
        return SLOTS[index];
    }

    /** @return the shop index matching {@code slot}, or -1 if it is not a content slot */
    public static int indexOfSlot(int slot) {
        // Linear scan of the ten slots. For example, slot 29 gives index 5, while slot 25, which
        // lies between the two rows, gives -1.
        for (int i = 0; i < SLOTS.length; i++) {
            if (SLOTS[i] == slot) {
                return i;
            }
        }
        return -1;
    }

    /** Cost and display name of the offer at {@code index}. */
    public static Offer offer(int index) {
        // The enchanted-book offers (5–7) show a plain book here, because their enchantments are
        // only added in create(), which has the player's registry access. Any index outside 0–9
        // yields a zero-cost placeholder with an empty stack.
        return switch (index) {
            case 0 -> new Offer(8, "jobify.shop.golden_apple", new ItemStack(Items.GOLDEN_APPLE));
            case 1 -> new Offer(4, "jobify.shop.golden_carrot", new ItemStack(Items.GOLDEN_CARROT, 16));
            case 2 -> new Offer(15, "jobify.shop.double_xp", new ItemStack(Jobify.DOUBLE_XP_POTION.get()));
            case 3 -> new Offer(2, "jobify.shop.arrows", new ItemStack(Items.ARROW, 16));
            case 4 -> new Offer(6, "jobify.shop.ender_pearl", new ItemStack(Items.ENDER_PEARL));
            case 5 -> new Offer(10, "jobify.shop.book_efficiency", new ItemStack(Items.ENCHANTED_BOOK));
            case 6 -> new Offer(12, "jobify.shop.book_fortune", new ItemStack(Items.ENCHANTED_BOOK));
            case 7 -> new Offer(15, "jobify.shop.book_mending", new ItemStack(Items.ENCHANTED_BOOK));
            case 8 -> new Offer(20, "jobify.shop.shulker", new ItemStack(Items.DYED_SHULKER_BOX.pick(DyeColor.PURPLE)));
            case 9 -> new Offer(25, "jobify.shop.totem", new ItemStack(Items.TOTEM_OF_UNDYING));
            default -> new Offer(0, "jobify.shop.unknown", ItemStack.EMPTY);
        };
    }

    /** Server-side: builds the delivered item for {@code index}. */
    public static ItemStack create(ServerPlayer player, int index) {
        // Case order mirrors offer(). An unknown index returns ItemStack.EMPTY, and the player
        // argument is only used for the enchanted books.
        return switch (index) {
            case 0 -> new ItemStack(Items.GOLDEN_APPLE);
            case 1 -> new ItemStack(Items.GOLDEN_CARROT, 16);
            case 2 -> new ItemStack(Jobify.DOUBLE_XP_POTION.get());
            case 3 -> new ItemStack(Items.ARROW, 16);
            case 4 -> new ItemStack(Items.ENDER_PEARL);
            case 5 -> enchantedBook(player, Enchantments.EFFICIENCY, 4);
            case 6 -> enchantedBook(player, Enchantments.FORTUNE, 3);
            case 7 -> enchantedBook(player, Enchantments.MENDING, 1);
            case 8 -> new ItemStack(Items.DYED_SHULKER_BOX.pick(DyeColor.PURPLE));
            case 9 -> new ItemStack(Items.TOTEM_OF_UNDYING);
            default -> ItemStack.EMPTY;
        };
    }

    /** Tooltip for {@code index}: name, cost and affordability. */
    public static List<Component> tooltip(int index, int playerPoints) {
        Offer offer = offer(index);
        List<Component> lines = new ArrayList<>();
        lines.add(Component.translatable(offer.nameKey()).withStyle(ChatFormatting.YELLOW, ChatFormatting.BOLD));
        lines.add(Component.translatable("jobify.shop.cost", offer.cost()).withStyle(ChatFormatting.GOLD));
        // Having exactly the cost counts as affordable. With a cost of 8, a player with 8 points
        // gets the buy hint, while a player with 5 points gets the not-enough line with 3 as its
        // argument.
        if (playerPoints >= offer.cost()) {
            lines.add(Component.translatable("jobify.shop.click_buy").withStyle(ChatFormatting.GREEN));
        } else {
            lines.add(Component.translatable("jobify.shop.not_enough", offer.cost() - playerPoints)
                    .withStyle(ChatFormatting.RED));
        }
        return lines;
    }

    private static ItemStack enchantedBook(ServerPlayer player, ResourceKey<Enchantment> key, int level) {
        ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
        // Enchantments are looked up through the player's registry access, and getOrThrow throws
        // if the key is not registered.
        Holder<Enchantment> holder = player.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(key);
        // Starting from an empty mutable set means the book carries only this one enchantment. It
        // is stored in STORED_ENCHANTMENTS, where enchanted books keep enchantments they can
        // transfer rather than ones active on the book itself.
        ItemEnchantments.Mutable mut = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        mut.set(holder, level);
        book.set(DataComponents.STORED_ENCHANTMENTS, mut.toImmutable());
        return book;
    }
}
