/*
 * Defines the job book item, which shows a sectioned, colour-coded tooltip. When used, it hands
 * the opening of its screen to JobBookOpener on the client side.
 */
package com.torvania.jobify.item;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

public class JobBookItem extends Item {

    public JobBookItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay tooltipDisplay, Consumer<Component> tooltip, TooltipFlag flag) {
        tooltip.accept(Component.translatable("item.jobify.job_book.desc").withStyle(ChatFormatting.GOLD));
        // Empty components act as blank spacer lines that split the tooltip into three blocks: the
        // gold description, the three instruction lines, and the italic help hint.
        tooltip.accept(Component.empty());
        tooltip.accept(Component.translatable("item.jobify.job_book.tooltip.1").withStyle(ChatFormatting.AQUA));
        tooltip.accept(Component.translatable("item.jobify.job_book.tooltip.2").withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.translatable("item.jobify.job_book.tooltip.3").withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.empty());
        tooltip.accept(Component.translatable("jobify.gui.help_hint").withStyle(ChatFormatting.DARK_AQUA, ChatFormatting.ITALIC));
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Only the client runs the opener, and the server does nothing extra. Both sides return
        // SUCCESS, so the use counts as handled everywhere. Until some client code calls
        // JobBookOpener.setOpener, open() runs the default no-op and nothing appears.
        if (level.isClientSide()) {
            JobBookOpener.open();
        }
        return InteractionResult.SUCCESS;
    }
}
