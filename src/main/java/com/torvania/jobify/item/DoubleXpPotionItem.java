/*
 * Defines an item whose tooltip is a green description line followed by a gray detail line. It
 * also offers a static factory that builds the double-XP effect instance from the mod's registered
 * effect and the duration constant in JobData.
 */
package com.torvania.jobify.item;

import com.torvania.jobify.data.JobData;
import com.torvania.jobify.effect.ModEffects;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

public class DoubleXpPotionItem extends Item {

    public DoubleXpPotionItem(Properties properties) {
        super(properties);
    }

    /**
     * DOUBLE_XP_DURATION_TICKS is 36000 ticks, which is 30 minutes at 20 ticks per second.
     * Amplifier 0 is level I. The flags mean not ambient, particles shown, icon shown.
     */
    public static MobEffectInstance createEffect() {
        return new MobEffectInstance(ModEffects.doubleXp(), JobData.DOUBLE_XP_DURATION_TICKS, 0, false, true, true);
    }

    /**
     * Both lines are translation keys, so the wording comes from the language files. The colour is
     * applied here and the order is fixed: the description always comes before the detail.
     */
    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay tooltipDisplay, Consumer<Component> tooltip, TooltipFlag flag) {
        tooltip.accept(Component.translatable("item.jobify.double_xp_potion.desc").withStyle(ChatFormatting.GREEN));
        tooltip.accept(Component.translatable("item.jobify.double_xp_potion.tooltip").withStyle(ChatFormatting.GRAY));
    }
}
